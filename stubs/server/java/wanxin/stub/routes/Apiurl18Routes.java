// Stands in for PuDai's server (KEY_API 20, app package apiurl18: PuDaiHttpPost, base URL
// https://api.pudai.example/pudai/): SMS login handing out an access_token, the text of a matched
// product's agreement and the confirmed application. Form fields in; replies carry status 1 for
// success and the text in info; a missing or unknown bearer token gets status 0.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl18Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("status", "info");

    public static void register(StubServer s) {
        s.smsLogin("pudai/login/sendCode", "pudai/login/codeLogin", "mobile", "code", ".+",
                REPLY.of(0, "请输入手机号"), REPLY.of(1, "验证码已发送"),
                REPLY.of(0, "验证码错误"), token -> REPLY.of(1, "登录成功", "access_token", token));
        s.route("pudai/match/protocol", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(0, "请先登录");
            }
            // product_id is the catalogue id of the matched product.
            JsonObject product = s.product(request.param("product_id"));
            if (product == null) {
                return REPLY.of(0, "产品不存在");
            }
            return REPLY.of(1, "ok", "content", "<h3>" + product.get("name").getAsString() + " 协议（" + request.param("code") + "）</h3>"
                    + "<p>甲方（用户）：" + phone + "</p>"
                    + "<p>乙方：" + product.get("org").getAsString() + "</p>"
                    + "<p>申请表编号：" + request.param("form_id") + "</p>"
                    + "<p>借款额度最高 " + product.get("amount").getAsString() + " 元，期限 " + product.get("term").getAsString()
                    + " 期，年化利率 " + product.get("rate").getAsString() + "。</p>");
        });
        s.route("pudai/match/confirm", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(0, "请先登录");
            }
            String stepId = request.param("step_id");
            if (stepId == null || stepId.isEmpty()) {
                return REPLY.of(0, "缺少申请步骤");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("step_id", stepId);
            s.store("apiurl18.confirm", record);
            return REPLY.of(1, "申请成功");
        });
    }
}
