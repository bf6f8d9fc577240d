// Stands in for ChengYiT's server (KEY_API 15, app package apiurl13: ChengYiTHttpPost, base URL
// https://api.chengyit.example/cyt/): SMS login (form fields phone, code) and the application to
// the chosen plans (ChengYiTBody JSON: list of {orgId, planId}, planId being the catalogue id;
// token in the "token" header). Success is code 1000; the message is message.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl13Routes {
    public static void register(StubServer s) {
        s.route("cyt/api/sms/code", request -> {
            String phone = request.param("phone");
            if (phone == null || phone.isEmpty()) {
                return reply(1001, "手机号不能为空");
            }
            s.sendCode(phone);
            return reply(1000, "发送成功");
        });
        s.route("cyt/api/user/login", request -> {
            String token = s.login(request.param("phone"), request.param("code"));
            if (token == null) {
                return reply(1002, "验证码错误或已失效");
            }
            JsonObject reply = reply(1000, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("cyt/api/plan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return reply(1401, "请重新登录");
            }
            JsonElement list = request.json().get("list");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return reply(1003, "请选择方案");
            }
            JsonArray plans = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = s.product(item.has("planId") && !item.get("planId").isJsonNull() ? item.get("planId").getAsString() : null);
                if (product == null) {
                    return reply(1004, "方案不存在");
                }
                JsonObject plan = item.deepCopy();
                plan.addProperty("productName", product.get("name").getAsString());
                plans.add(plan);
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.add("list", plans);
            s.store("apiurl13.apply", record);
            JsonObject reply = reply(1000, "申请成功");
            reply.add("data", plans);
            return reply;
        });
    }

    private static JsonObject reply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
