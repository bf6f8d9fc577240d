// Stands in for Wei51's server (KEY_API 13, app package apiurl11: Wei51HttpPost, base URL
// https://api.wei51.example/wei51/): SMS login (form fields mobile, code) handing the user key out
// as "only", and the loan application (Wei51Body JSON: name, idcard, amount; key in the "only"
// header), sent on to the catalogue's institutions whose range holds the amount. Success is
// code 200; the message is msg.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import wanxin.stub.StubServer;

public class Apiurl11Routes {
    public static void register(StubServer s) {
        s.route("wei51/login/sendCode", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(400, "请输入手机号");
            }
            s.sendCode(mobile);
            return reply(200, "发送成功");
        });
        s.route("wei51/login/codeLogin", request -> {
            String token = s.login(request.param("mobile"), request.param("code"));
            if (token == null) {
                return reply(400, "验证码错误");
            }
            JsonObject reply = reply(200, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("only", token);
            reply.add("data", data);
            return reply;
        });
        s.route("wei51/loan/apply", request -> {
            String phone = s.phoneOf(request.header("only"));
            if (phone == null) {
                return reply(401, "登录已失效");
            }
            JsonObject body = request.json();
            long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
            List<JsonObject> matched = s.match(amount);
            if (amount <= 0 || matched.isEmpty()) {
                return reply(404, "暂无可申请的机构");
            }
            JsonArray orgs = new JsonArray();
            for (JsonObject product : matched) {
                orgs.add(product.get("name").getAsString());
            }
            JsonObject record = body.deepCopy();
            record.addProperty("phone", phone);
            record.add("orgs", orgs);
            s.store("apiurl11.apply", record);
            JsonObject reply = reply(200, "申请成功");
            reply.add("data", record);
            return reply;
        });
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
