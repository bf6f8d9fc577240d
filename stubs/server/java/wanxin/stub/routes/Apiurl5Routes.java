// Stands in for WY's server (KEY_API 7, app package apiurl5: Api5HttpPost, base URL
// https://api.wy.example/wy/): SMS login with the phone AES-encrypted by WYAESUtil, and the confirm
// of a matched plan with the token as "Authorization: Bearer". JSON bodies; success is code 0. The
// login screen shows message after a code request and msg after a login, so every reply carries both.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl5Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg", "message");

    /** The key and IV of WYAESUtil. */
    private static final String KEY = "Wy3mR9xT6bQ1cV8k";
    private static final String IV = "n4Hs7Lf2Zd0Pq5Jw";

    public static void register(StubServer s) {
        register(s, KEY, IV, "1\\d{10}", "wy/api/v1/", "sms/code", "user/login", "plan/confirm", "apiurl5.confirm", "提交成功");
    }

    /**
     * Also serves WeiHaoYong (Apiurl17Routes), whose server has the same shape: only its key, the
     * phones it accepts, its paths, the kind its confirms are stored under and its success text differ.
     */
    static void register(StubServer s, String key, String iv, String phones, String prefix, String sms,
                         String login, String confirm, String kind, String done) {
        s.route(prefix + sms, request -> {
            String phone = StubServer.aesDecrypt(key, iv, request.param("phone"));
            if (phone == null || !phone.matches(phones)) {
                return REPLY.of(1, "手机号格式错误");
            }
            s.sendCode(phone);
            return REPLY.of(0, "发送成功");
        });
        s.route(prefix + login, request -> {
            String token = s.login(StubServer.aesDecrypt(key, iv, request.param("phone")), request.param("vcode"));
            if (token == null) {
                return REPLY.of(1, "验证码错误");
            }
            return REPLY.of(0, "登录成功", "token", token);
        });
        confirm(s, prefix + confirm, "Authorization", "请先登录", kind, done);
    }

    /**
     * The confirm of a matched plan for the phone of the token in tokenHeader, stored under kind. Also
     * serves QHT (Apiurl4Routes), whose confirm has the same shape.
     */
    static void confirm(StubServer s, String path, String tokenHeader, String expired, String kind, String done) {
        s.route(path, request -> {
            String phone = s.phoneOf(request.header(tokenHeader));
            if (phone == null) {
                return REPLY.of(401, expired);
            }
            // planId is the catalogue id of the matched product.
            JsonObject product = s.product(request.param("planId"));
            if (product == null) {
                return REPLY.of(1, "方案不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("planId", request.param("planId"));
            record.addProperty("productName", product.get("name").getAsString());
            s.store(kind, record);
            JsonObject data = new JsonObject();
            data.addProperty("planId", request.param("planId"));
            data.addProperty("productName", product.get("name").getAsString());
            data.addProperty("org", product.get("org").getAsString());
            return REPLY.of(0, done, data);
        });
    }
}
