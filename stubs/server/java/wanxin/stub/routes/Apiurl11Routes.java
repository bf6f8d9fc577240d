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
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("wei51/login/sendCode", "wei51/login/codeLogin", "mobile", "code", ".+",
                REPLY.of(400, "请输入手机号"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "only", token));
        s.route("wei51/loan/apply", request -> {
            String phone = s.phoneOf(request.header("only"));
            if (phone == null) {
                return REPLY.of(401, "登录已失效");
            }
            JsonObject body = request.json();
            long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
            List<JsonObject> matched = s.match(amount);
            if (amount <= 0 || matched.isEmpty()) {
                return REPLY.of(404, "暂无可申请的机构");
            }
            JsonArray orgs = new JsonArray();
            for (JsonObject product : matched) {
                orgs.add(product.get("name").getAsString());
            }
            JsonObject record = body.deepCopy();
            record.addProperty("phone", phone);
            record.add("orgs", orgs);
            s.store("apiurl11.apply", record);
            return REPLY.of(200, "申请成功", record);
        });
    }
}
