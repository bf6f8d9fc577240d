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
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "message");

    public static void register(StubServer s) {
        s.smsLogin("cyt/api/sms/code", "cyt/api/user/login", "phone", "code", ".+",
                REPLY.of(1001, "手机号不能为空"), REPLY.of(1000, "发送成功"),
                REPLY.of(1002, "验证码错误或已失效"), token -> REPLY.of(1000, "登录成功", "token", token));
        s.route("cyt/api/plan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(1401, "请重新登录");
            }
            JsonElement list = request.json().get("list");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return REPLY.of(1003, "请选择方案");
            }
            JsonArray plans = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = s.product(item.has("planId") && !item.get("planId").isJsonNull() ? item.get("planId").getAsString() : null);
                if (product == null) {
                    return REPLY.of(1004, "方案不存在");
                }
                JsonObject plan = item.deepCopy();
                plan.addProperty("productName", product.get("name").getAsString());
                plans.add(plan);
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.add("list", plans);
            s.store("apiurl13.apply", record);
            return REPLY.of(1000, "申请成功", plans);
        });
    }
}
