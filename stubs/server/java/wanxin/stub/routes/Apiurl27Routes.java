// Stands in for TianXiaFenQi's server (KEY_API 29, app package apiurl27,
// base URL https://api.tianxiafenqi.example/txfq/).
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

import wanxin.stub.StubServer;

public class Apiurl27Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    /** Private half (PKCS#8, base64) of the pair whose public half is in the app's apiurl27.RsaUtils. */
    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBANDMJxUOJulrDEWCDLd7WXBhaibRczlWpIxu0Dh9SvDsTbgCEhNaTROTjMVuBlccyXlZdicdW1dsDAnugxcsdi9f+nm/g6zp+T4z744vQzQ6v1G1ymVomxf6chwcQz8hYZ63T5tervlqY+vi0Ntgc8lvdJR0o6eCnFh20roaioMVAgMBAAECgYAt06EATgrcUFJxLwn7e2c18yuJOY9AlnOnHus0estn9XVZXZr6BGfGVCwhaPSbSgYuTCRSkW7q0RwTUfYTr/6AId2tQYVZ4H0AGMBfoP0hhW+I2GTpfB0eGYRNjFV1K08lkHd/jiOmEjxCaYG6qLKEdB65BLlauXpjty4yQUKiAQJBAOxMyMYIUliaZhw17FaKOUIcODMZVj4i6AxJmlXBdDCYz4mvMWvhypnLZapSyYOMZOWlgDVmza1a5GD9yTVRnYkCQQDiNGYYwldU4PgrFJtF1/mAcwFzEdgwVPrYwibs5W6qFj+qZ3YXw20SnmvriIgjSkFlBKpBMFTMnzCRqzKvUMItAkA8pWhSCwi3XMkgLGa/vzH62atC0hnkUKklni5SHBhp8I4zVBdnDMgmuKEbGaxGat3qYpOJIR1ghJdgnUHqwUuhAkAK6tJ+oWqLmyv/EEiKL2lITMSmJBdWBdPxgDVWu6ACr341IDcv4Gu0OVcmD/naEixjzrzU1ptRIOG8NhIFKhWlAkB9fh9h0/9niweV2Ph3TzpsLCCz3FKXA4FbHinbOzhvofFYOwKksWBw3IzMq8Fgc6Ch927gKBQPj4DYSvxH9t0m";

    public static void register(StubServer s) {
        // Success is code 200, the message is msg.
        s.smsLogin("txfq/user/sendCode", "txfq/user/login", "phone", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("txfq/loan/info", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            JsonObject profile = request.json().deepCopy();
            try {
                // Name and ID number arrive RSA-encrypted (RsaUtils).
                profile.addProperty("realName", decrypt(request.param("realName")));
                profile.addProperty("idCard", decrypt(request.param("idCard")));
            } catch (Exception e) {
                return REPLY.of(400, "身份信息解密失败");
            }
            String applyId = UUID.randomUUID().toString().replace("-", "");
            profile.addProperty("applyId", applyId);
            profile.addProperty("phone", phone);
            // Of the catalogue products for the chosen loanAmount, the one with the smallest maxAmount
            // (the closest fit); none leaves productId null, which the app shows as the result page.
            List<JsonObject> matched = s.match(amount(request.param("loanAmount")));
            matched.sort(Comparator.comparingLong(p -> p.get("maxAmount").getAsLong()));
            JsonObject data = new JsonObject();
            data.addProperty("applyId", applyId);
            if (!matched.isEmpty()) {
                JsonObject entry = matched.get(0);
                data.addProperty("productId", entry.get("id").getAsString());
                data.addProperty("apiAlias", entry.get("name").getAsString());
                data.add("agreements", agreements(entry));
                profile.addProperty("productId", entry.get("id").getAsString());
            }
            s.store("apiurl27.info", profile);
            return REPLY.of(200, matched.isEmpty() ? "暂无匹配产品" : "匹配成功", data);
        });
        s.route("txfq/loan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            String applyId = request.param("applyId");
            String productId = request.param("productId");
            for (JsonObject info : s.records("apiurl27.info")) {
                // Only the user's own application, for the product it was matched with.
                if (info.get("applyId").getAsString().equals(applyId) && info.get("phone").getAsString().equals(phone)) {
                    JsonElement matched = info.get("productId");
                    if (matched == null || !matched.getAsString().equals(productId)) {
                        return REPLY.of(400, "产品不存在");
                    }
                    JsonObject record = new JsonObject();
                    record.addProperty("applyId", applyId);
                    record.addProperty("productId", productId);
                    record.addProperty("phone", phone);
                    s.store("apiurl27.apply", record);
                    JsonObject data = new JsonObject();
                    data.addProperty("applyId", applyId);
                    data.addProperty("productId", productId);
                    JsonObject entry = s.product(productId);
                    if (entry != null) {
                        data.addProperty("apiAlias", entry.get("name").getAsString());
                        data.add("agreements", agreements(entry));
                    }
                    return REPLY.of(200, "申请成功", data);
                }
            }
            return REPLY.of(400, "申请不存在");
        });
    }

    /** RSA/ECB/PKCS1Padding with the private key; the base64 may have lost its line breaks. */
    private static String decrypt(String sealed) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
    }

    /** The platform's own agreement first, then the lending institution's. */
    private static JsonObject agreements(JsonObject entry) {
        JsonArray defaults = new JsonArray();
        defaults.add(contract("个人信息授权书", entry.get("url").getAsString()));
        JsonArray third = new JsonArray();
        third.add(contract(entry.get("org").getAsString() + "借款协议", entry.get("url").getAsString()));
        JsonObject thirdAgreement = new JsonObject();
        thirdAgreement.add("agreements", third);
        JsonObject agreements = new JsonObject();
        agreements.add("defaultAgreements", defaults);
        agreements.add("thirdAgreement", thirdAgreement);
        return agreements;
    }

    private static JsonObject contract(String name, String url) {
        JsonObject contract = new JsonObject();
        contract.addProperty("contractName", name);
        contract.addProperty("contractUrl", url);
        return contract;
    }

    private static long amount(String loanAmount) {
        try {
            return Long.parseLong(loanAmount);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
