// Stands in for WY's server (KEY_API 7, app package apiurl5: Api5HttpPost, base URL
// https://api.wy.example/wy/): SMS login with the phone AES-encrypted by WYAESUtil, and the confirm
// of a matched plan with the token as "Authorization: Bearer". JSON bodies; success is code 0. The
// login screen shows message after a code request and msg after a login, so every reply carries both.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import wanxin.stub.StubServer;

public class Apiurl5Routes {
    /** The key and IV of WYAESUtil. */
    private static final String KEY = "Wy3mR9xT6bQ1cV8k";
    private static final String IV = "n4Hs7Lf2Zd0Pq5Jw";

    public static void register(StubServer s) {
        s.route("wy/api/v1/sms/code", request -> {
            String phone = decrypt(request.param("phone"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return reply(1, "手机号格式错误");
            }
            s.sendCode(phone);
            return reply(0, "发送成功");
        });
        s.route("wy/api/v1/user/login", request -> {
            String token = s.login(decrypt(request.param("phone")), request.param("vcode"));
            if (token == null) {
                return reply(1, "验证码错误");
            }
            JsonObject reply = reply(0, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("wy/api/v1/plan/confirm", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return reply(401, "请先登录");
            }
            // planId is the catalogue id of the matched product.
            JsonObject product = product(s, request.param("planId"));
            if (product == null) {
                return reply(1, "方案不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("planId", request.param("planId"));
            record.addProperty("productName", product.get("name").getAsString());
            s.store("apiurl5.confirm", record);
            JsonObject reply = reply(0, "提交成功");
            JsonObject data = new JsonObject();
            data.addProperty("planId", request.param("planId"));
            data.addProperty("productName", product.get("name").getAsString());
            data.addProperty("org", product.get("org").getAsString());
            reply.add("data", data);
            return reply;
        });
    }

    /** The phone from its AES/CBC ciphertext (base64), or null when it does not decrypt. */
    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject product(StubServer s, String id) {
        for (JsonObject entry : s.match(0)) {
            if (entry.get("id").getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject reply(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", text);
        reply.addProperty("message", text);
        return reply;
    }
}
