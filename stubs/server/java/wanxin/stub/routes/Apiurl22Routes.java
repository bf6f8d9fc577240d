// Stands in for XinXiaoRong2's server (KEY_API 24, app package apiurl22: XinXiaoRong2HttpPost, base
// URL https://api.xinxiaorong.example/xxr2/): SMS login and the push of the application to the
// institution of a catalogue product, answering that institution's page. Form fields in; success
// is code 0 with msg; a missing or unknown bearer token gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl22Routes {
    public static void register(StubServer s) {
        s.route("xxr2/login/phoneCode", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(1, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(0, "发送成功");
        });
        s.route("xxr2/login/registerPhoneCode", request -> {
            String token = s.login(request.param("mobile"), request.param("smsCode"));
            if (token == null) {
                return reply(1, "验证码错误");
            }
            JsonObject reply = reply(0, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("xxr2/order/pushOrg", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return reply(401, "请先登录");
            }
            // productId is the catalogue id of the matched product.
            JsonObject product = s.product(request.param("productId"));
            if (product == null) {
                return reply(1, "产品不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("productId", request.param("productId"));
            record.addProperty("productName", product.get("name").getAsString());
            s.store("apiurl22.pushOrg", record);
            JsonObject reply = reply(0, "推送成功");
            JsonObject data = new JsonObject();
            data.addProperty("url", product.get("url").getAsString());
            reply.add("data", data);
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
