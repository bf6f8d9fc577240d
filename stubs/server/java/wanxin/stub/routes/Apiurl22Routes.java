// Stands in for XinXiaoRong2's server (KEY_API 24, app package apiurl22: XinXiaoRong2HttpPost, base
// URL https://api.xinxiaorong.example/xxr2/): SMS login and the push of the application to the
// institution of a catalogue product, answering that institution's page. Form fields in; success
// is code 0 with msg; a missing or unknown bearer token gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl22Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("xxr2/login/phoneCode", "xxr2/login/registerPhoneCode", "mobile", "smsCode", ".+",
                REPLY.of(1, "手机号不能为空"), REPLY.of(0, "发送成功"),
                REPLY.of(1, "验证码错误"), token -> REPLY.of(0, "登录成功", "token", token));
        s.route("xxr2/order/pushOrg", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            // productId is the catalogue id of the matched product.
            JsonObject product = s.product(request.param("productId"));
            if (product == null) {
                return REPLY.of(1, "产品不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("productId", request.param("productId"));
            record.addProperty("productName", product.get("name").getAsString());
            s.store("apiurl22.pushOrg", record);
            return REPLY.of(0, "推送成功", "url", product.get("url").getAsString());
        });
    }
}
