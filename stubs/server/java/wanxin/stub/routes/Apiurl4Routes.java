// Stands in for QHT's server (KEY_API 6, app package apiurl4: Api4HttpPost, base URL
// https://api.qht.example/qht/): SMS login with the phone AES-encrypted by AESUtil (login type "1"
// is the SMS-code login), and the confirm of a matched plan with the token in the "token" header.
// JSON bodies; success is code 0 and the text is in message.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl4Routes {
    /** The key of AESUtil. */
    private static final String KEY = "Qh5tK8nWz2Lp7Rv4";

    public static void register(StubServer s) {
        s.route("qht/app/user/sendCode", request -> {
            String phone = StubServer.aesDecrypt(KEY, null, request.param("phone"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return reply(1, "手机号格式错误");
            }
            s.sendCode(phone);
            return reply(0, "发送成功");
        });
        s.route("qht/app/user/login", request -> {
            if (!"1".equals(request.param("type"))) {
                return reply(2, "不支持的登录方式");
            }
            String phone = StubServer.aesDecrypt(KEY, null, request.param("phone"));
            String token = s.login(phone, request.param("vcode"));
            if (token == null) {
                return reply(1, "验证码错误");
            }
            JsonObject reply = reply(0, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("qht/app/plan/confirm", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return reply(401, "登录已失效，请重新登录");
            }
            // planId is the catalogue id of the matched product.
            JsonObject product = s.product(request.param("planId"));
            if (product == null) {
                return reply(1, "方案不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("planId", request.param("planId"));
            record.addProperty("productName", product.get("name").getAsString());
            s.store("apiurl4.confirm", record);
            JsonObject reply = reply(0, "提交成功");
            JsonObject data = new JsonObject();
            data.addProperty("planId", request.param("planId"));
            data.addProperty("productName", product.get("name").getAsString());
            data.addProperty("org", product.get("org").getAsString());
            reply.add("data", data);
            return reply;
        });
    }

    private static JsonObject reply(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", text);
        return reply;
    }
}
