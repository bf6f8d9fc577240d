// Stands in for JiYong's server (KEY_API 27, app package apiurl25, base URL https://api-one.example/),
// and for the two paths it shares with LianRongQB (apiurl26) and partner-c (XinKeTong, apiurl24):
// api/main/getAreas and third/apply/testencrypt, registered only here.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import wanxin.stub.StubServer;

public class Apiurl25Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    /** Private half (PKCS#8, base64) of the pair whose public half is JiYongHttpPost.publicKey. */
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBANnqSDfbISnhaP+36L/a6b4lUTEM6Gvks0JOI1nDJ8ol9R03Od/knquRFPvGT6I96LZRUUAmiwcFuBNneqa0IHQNz+kSdVVkH05epYP+0FGeHYtzUn4987CBDM7UUpa5DZ2UBDN/FmSlvK+GoMVawo31vzsdrAUPQnf8jGEYwoa5AgMBAAECgYEAkOZiIxIImUqTgQaPM5OjPZaeyFjm62dlcz917igAe0CGHmksiJ4Ci96q70fMh/tWlHS57Eg0xfSdk/mI6vR3ZrnFDX7u+ba0hC2S8/mYULibZXcWF2w8RQgGKE07VRxn0/caoWN+AF19Zzk3a/nqriXLlIQFd0Pg4KHDctteYqECQQD0cKYSXJ3N5N8JCOk04Gb3AXiquyGk7LttthotA54Klo+tsWe7hcZ+e5F3aYGQsw1fqfBG417DcLov93Oc3wzVAkEA5DiBhGNX4YbMa+2j9iuuohqXspyEPLR4uM4oBWKgJGiBvWXioHleBK2joXbX+OBsaQz44UaahAah8zxTD7g0VQJAamV2A9wIXAxZAGe+imN6rd0YFshpNo5Mbs6qyhke+2DZnTLxAfCSm49Rm/ZyjPdCxPcFPPXO06cHg8Vjr05vGQJBALQqK4zwxBrFSLHXW73lxCoyphkZ2Ib3zenOzedacaPsYKe9PAiFZ4R385pu8JaHzO2tkPh+vVKGzejwcX4SZDUCQH/W/0MewvCPhEDKmqjPZqpWqH5YSvrT7ceRHqrGibuHbk/BoL40BR7O94On2BnqGW4QVOdLE7rhPPwfSjOWUug=";

    /** testencrypt's own key, made per run: only this stand-in encrypts and decrypts with it. */
    private static final SecretKeySpec TEST_KEY = newTestKey();

    public static void register(StubServer s) {
        // JiYong: every body is the map() envelope {channel, transSeq, timestamp, data, signature};
        // data is the RSA-encrypted JSON. Success is code 200, the message is msg.
        s.route("channel/feed/apply/sendCode", request -> {
            JsonObject body = open(request);
            if (body == null) {
                return REPLY.of(400, "请求校验失败");
            }
            String mobile = string(body, "mobile");
            if (mobile == null || mobile.isEmpty()) {
                return REPLY.of(400, "手机号不能为空");
            }
            s.sendCode(mobile);
            return REPLY.of(200, "发送成功");
        });
        s.route("channel/feed/apply/login", request -> {
            JsonObject body = open(request);
            if (body == null) {
                return REPLY.of(400, "请求校验失败");
            }
            String token = s.login(string(body, "mobile"), string(body, "code"));
            if (token == null) {
                return REPLY.of(400, "验证码错误");
            }
            return REPLY.of(200, "登录成功", "token", token);
        });
        s.route("channel/feed/apply/check", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            // The client encrypts the areas string as given (plain text or JSON).
            String areas = openText(request);
            if (areas == null) {
                return REPLY.of(400, "请求校验失败");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("areas", areas);
            s.store("apiurl25.check", record);
            JsonObject reply = REPLY.of(200, "校验通过");
            reply.addProperty("data", areas);
            return reply;
        });
        s.route("channel/feed/apply/customer", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            JsonObject profile = open(request);
            if (profile == null) {
                return REPLY.of(400, "请求校验失败");
            }
            profile.addProperty("phone", phone);
            s.store("apiurl25.customer", profile);
            // Of the catalogue products for the submitted loanAmount, the one with the smallest maxAmount
            // (the closest fit); none matched leaves data null.
            List<JsonObject> matched = s.match(amount(profile, "loanAmount"));
            matched.sort(Comparator.comparingLong(p -> p.get("maxAmount").getAsLong()));
            JsonObject reply = REPLY.of(200, matched.isEmpty() ? "暂无匹配产品" : "匹配成功");
            reply.add("data", matched.isEmpty() ? null : product(matched.get(0)));
            return reply;
        });
        s.route("third/apply/customer", request -> {
            JsonObject application = open(request);
            if (application == null) {
                return REPLY.of(400, "请求校验失败");
            }
            // The application names the product the way JiYong showed it: by productName.
            JsonObject entry = s.productNamed(string(application, "productName"));
            if (entry == null) {
                return REPLY.of(400, "产品不存在");
            }
            s.store("apiurl25.apply", application);
            JsonObject reply = REPLY.of(200, "申请成功");
            reply.add("data", product(entry));
            return reply;
        });

        // Shared with LianRongQB (same path under the server setting): the province/city/area tree in
        // apiurl21.XinHuaDaiCityBean's shape (code 200, msg, data), for a valid token only.
        s.route("api/main/getAreas", request -> {
            if (s.phoneOf(request.header("token")) == null) {
                return REPLY.of(401, "请先登录");
            }
            JsonObject reply = REPLY.of(200, "成功");
            reply.add("data", s.provinces());
            return reply;
        });

        // Shared by JiYong, LianRongQB and partner-c (ApiProductActivity's raw POST before
        // XinKeTongHttpPost.apply): encrypts the posted JSON body and answers the ciphertext as a JSON
        // string literal, which the Gson-only JiYong/LianRongQB clients read as a String and the raw
        // caller passes on as is; decryptTest reads it back.
        s.route("third/apply/testencrypt", request -> {
            JsonElement posted = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body);
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, TEST_KEY, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(posted.toString().getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
            return StubServer.GSON.toJson(Base64.getEncoder().encodeToString(out));
        });
    }

    /**
     * The JSON that testencrypt encrypted, from its answer as sent on by a client: the JSON string
     * literal (possibly quoted again) or the bare base64; null when it is not testencrypt's output.
     */
    public static JsonElement decryptTest(String text) {
        try {
            String sealed = text == null ? "" : text.trim();
            while (sealed.startsWith("\"")) {
                sealed = JsonParser.parseString(sealed).getAsString().trim();
            }
            byte[] in = Base64.getDecoder().decode(sealed);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, TEST_KEY, new GCMParameterSpec(128, in, 0, 12));
            return JsonParser.parseString(new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** The envelope's data as a JSON object, or null when the check, decryption or parse fails. */
    private static JsonObject open(StubServer.Request request) throws Exception {
        String text = openText(request);
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Checks signature = md5(channel + data + timestamp + transSeq) and decrypts data; null when either fails. */
    private static String openText(StubServer.Request request) throws Exception {
        String channel = request.param("channel");
        String data = request.param("data");
        String timestamp = request.param("timestamp");
        String transSeq = request.param("transSeq");
        if (data == null || !md5(channel + data + timestamp + transSeq).equals(request.param("signature"))) {
            return null;
        }
        try {
            return decrypt(data);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** RSA/ECB/PKCS1Padding over 128-byte blocks, the inverse of JiYongHttpPost.sign. */
    private static String decrypt(String data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] in = Base64.getMimeDecoder().decode(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += 128) {
            out.write(cipher.doFinal(in, i, Math.min(128, in.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A catalogue entry in JiYongProductBean.DataDTO's shape. */
    private static JsonObject product(JsonObject entry) {
        JsonObject product = new JsonObject();
        product.addProperty("productName", entry.get("name").getAsString());
        JsonArray agreements = new JsonArray();
        agreements.add(agreement(entry.get("org").getAsString() + "借款协议", entry.get("url").getAsString()));
        agreements.add(agreement("个人信息授权书", entry.get("url").getAsString()));
        product.add("agreements", agreements);
        return product;
    }

    private static JsonObject agreement(String name, String url) {
        JsonObject agreement = new JsonObject();
        agreement.addProperty("name", name);
        agreement.addProperty("url", url);
        return agreement;
    }

    private static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long amount(JsonObject json, String name) {
        try {
            return Long.parseLong(string(json, name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static SecretKeySpec newTestKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return new SecretKeySpec(key, "AES");
    }
}
