// Stands in for LianRongQB's server (KEY_API 28, app package apiurl26, base URL https://api-two.example/).
// Its getAreas and testencrypt paths are the same as JiYong's and are answered by Apiurl25Routes.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import wanxin.stub.StubServer;

public class Apiurl26Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("status", "msg");

    /** The AES key written in LianRongQBHttpPost (KEY_PASS); info's data is encrypted with it. */
    private static final String KEY_PASS = "YOUR_AES_KEY_16B";

    public static void register(StubServer s) {
        // Success is status 0, the message is msg.
        s.smsLogin("api/web/checkcode", "api/web/login", "phone", "code", ".+",
                REPLY.of(1, "手机号不能为空"), REPLY.of(0, "发送成功"),
                REPLY.of(1, "验证码错误"), token -> {
            // The token sits at the top level, next to status.
            JsonObject reply = REPLY.of(0, "登录成功");
            reply.addProperty("token", token);
            return reply;
        });
        s.route("api/web/postApply", request -> {
            // data: the profile JSON, AES/ECB/PKCS5 with KEY_PASS, base64.
            String plain = StubServer.aesDecrypt(KEY_PASS, null, request.param("data"));
            JsonObject profile = null;
            try {
                profile = plain == null ? null : JsonParser.parseString(plain).getAsJsonObject();
            } catch (RuntimeException e) {
                // not a JSON object: refused below
            }
            if (profile == null) {
                return REPLY.of(1, "数据解密失败");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.add("profile", profile);
            s.store("apiurl26.apply", record);
            // The application id (for getMatchList and postItem) and its matches.
            JsonObject reply = REPLY.of(0, "提交成功");
            reply.addProperty("id", id);
            reply.add("data", products(s.match(amount(profile)), null));
            return reply;
        });
        s.route("api/web/getMatchList", request -> {
            if (s.phoneOf(request.param("token")) == null) {
                return REPLY.of(1, "请先登录");
            }
            JsonObject application = s.record("apiurl26.apply", "id", request.param("id"));
            if (application == null) {
                return REPLY.of(1, "申请不存在");
            }
            JsonObject reply = REPLY.of(0, "成功");
            reply.add("data", products(s.match(amount(application.getAsJsonObject("profile"))), null));
            return reply;
        });
        s.route("api/web/postItem", request -> {
            String phone = s.phoneOf(request.param("token"));
            if (phone == null) {
                return REPLY.of(1, "请先登录");
            }
            JsonObject application = s.record("apiurl26.apply", "id", request.param("id"));
            if (application == null) {
                return REPLY.of(1, "申请不存在");
            }
            Set<String> itemIds = new HashSet<>();
            JsonElement items = request.json().get("item_ids");
            if (items != null && items.isJsonArray()) {
                for (JsonElement item : items.getAsJsonArray()) {
                    itemIds.add(item.getAsString());
                }
            }
            // Only products this application matched can be applied for.
            JsonArray chosen = products(s.match(amount(application.getAsJsonObject("profile"))), itemIds);
            if (chosen.size() == 0) {
                return REPLY.of(1, "产品不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", request.param("id"));
            record.addProperty("phone", phone);
            record.add("item_ids", items);
            s.store("apiurl26.item", record);
            return REPLY.of(0, "申请成功", chosen);
        });
    }

    /** Catalogue entries in LianRongQBProductBean.DataDTO's shape, only the given item ids when not null. */
    private static JsonArray products(List<JsonObject> entries, Set<String> itemIds) {
        JsonArray products = new JsonArray();
        for (JsonObject entry : entries) {
            String itemId = entry.get("id").getAsString();
            if (itemIds != null && !itemIds.contains(itemId)) {
                continue;
            }
            JsonObject product = new JsonObject();
            product.addProperty("item_id", itemId);
            product.addProperty("productName", entry.get("name").getAsString());
            JsonArray protocols = new JsonArray();
            protocols.add(protocol(entry.get("org").getAsString() + "借款协议", entry.get("url").getAsString()));
            protocols.add(protocol("个人信息授权书", entry.get("url").getAsString()));
            product.add("protocolList", protocols);
            products.add(product);
        }
        return products;
    }

    private static JsonObject protocol(String name, String url) {
        JsonObject protocol = new JsonObject();
        protocol.addProperty("protocolName", name);
        protocol.addProperty("protocolUrl", url);
        return protocol;
    }

    /** The profile's loanAmount; 0 (every product) when absent or not a number. */
    private static long amount(JsonObject profile) {
        try {
            return Long.parseLong(profile.get("loanAmount").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
