// Stands in for SR's server (KEY_API 9, app package apiurl7: Api7HttpPost, base URL
// https://api.sr.example/sr/): SMS login (form fields), the work-city list (from the bundled
// province list), the borrower's profile (info), the products matched to that profile's loan amount
// (into), agreeing to the products' protocols and applying. Success is code 200 with the text in
// message; calls after login send the token in the "token" header and are answered with code 401
// without a valid one.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl7Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "message");

    public static void register(StubServer s) {
        s.smsLogin("sr/api/sms/send", "sr/api/user/login", "mobile", "code", "1\\d{10}",
                REPLY.of(400, "手机号格式错误"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("sr/api/city/list", request -> {
            JsonObject reply = REPLY.of(200, "成功");
            reply.add("data", cities(s));
            return reply;
        });
        s.route("sr/api/user/info", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "登录已失效，请重新登录");
            }
            JsonObject profile = request.json();
            String name = request.param("name");
            String idCardNo = request.param("idCardNo");
            if (name == null || name.isEmpty() || idCardNo == null || idCardNo.isEmpty()) {
                return REPLY.of(400, "请填写姓名和身份证号");
            }
            String city = cityName(s, request.param("cityOfWorkCode"));
            if (city == null) {
                return REPLY.of(400, "工作城市不存在");
            }
            if (amount(request.param("loanAmount")) < 0) {
                return REPLY.of(400, "贷款额度不正确");
            }
            JsonObject record = profile.deepCopy();
            record.addProperty("phone", phone);
            record.addProperty("cityOfWork", city);
            s.store("apiurl7.info", record);
            return REPLY.of(200, "提交成功");
        });
        s.route("sr/api/product/match", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "登录已失效，请重新登录");
            }
            JsonObject profile = s.record("apiurl7.info", "phone", phone);
            if (profile == null) {
                return REPLY.of(400, "请先提交资料");
            }
            JsonArray products = new JsonArray();
            for (JsonObject entry : s.match(amount(profile.get("loanAmount").getAsString()))) {
                products.add(product(entry));
            }
            JsonObject data = new JsonObject();
            data.add("products", products);
            return REPLY.of(200, "匹配成功", data);
        });
        s.route("sr/api/protocol/agree", request -> chosen(s, request, "apiurl7.agreement", "协议已签署", false));
        s.route("sr/api/product/apply", request -> chosen(s, request, "apiurl7.apply", "申请成功", true));
    }

    /**
     * Stores the chosen productIds with their product names under kind for the token's phone; the
     * reply names them in data when withData.
     */
    private static JsonObject chosen(StubServer s, StubServer.Request request, String kind, String done, boolean withData) {
        String phone = s.phoneOf(request.header("token"));
        if (phone == null) {
            return REPLY.of(401, "登录已失效，请重新登录");
        }
        JsonArray names = names(s, request.json().get("productIds"));
        if (names == null) {
            return REPLY.of(400, "产品不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("phone", phone);
        record.add("productIds", request.json().get("productIds"));
        record.add("products", names);
        s.store(kind, record);
        JsonObject reply = REPLY.of(200, done);
        if (withData) {
            JsonObject data = new JsonObject();
            data.add("productIds", request.json().get("productIds"));
            data.add("products", names);
            reply.add("data", data);
        }
        return reply;
    }

    /** Provinces and their cities as {title, value, children}; a city's value is its code (ppcc00). */
    private static JsonArray cities(StubServer s) {
        JsonArray data = new JsonArray();
        JsonArray provinces = s.provinces();
        for (int p = 0; p < provinces.size(); p++) {
            JsonObject province = provinces.get(p).getAsJsonObject();
            JsonArray children = new JsonArray();
            JsonArray cityList = province.getAsJsonArray("city");
            for (int c = 0; c < cityList.size(); c++) {
                JsonObject city = new JsonObject();
                city.add("title", cityList.get(c).getAsJsonObject().get("name"));
                city.addProperty("value", String.format("%02d%02d00", p + 1, c + 1));
                children.add(city);
            }
            JsonObject item = new JsonObject();
            item.add("title", province.get("name"));
            item.addProperty("value", String.format("%02d0000", p + 1));
            item.add("children", children);
            data.add(item);
        }
        return data;
    }

    /** The city name for a city code of the list, or null. */
    private static String cityName(StubServer s, String code) {
        for (JsonElement province : cities(s)) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                if (city.getAsJsonObject().get("value").getAsString().equals(code)) {
                    return city.getAsJsonObject().get("title").getAsString();
                }
            }
        }
        return null;
    }

    /** A catalogue entry in SR's shape, with the protocol to agree to before applying. */
    private static JsonObject product(JsonObject entry) {
        JsonObject protocol = new JsonObject();
        protocol.addProperty("protocolName", entry.get("org").getAsString() + "借款服务协议");
        protocol.addProperty("protocolUrl", entry.get("url").getAsString() + "/protocol");
        JsonArray protocolList = new JsonArray();
        protocolList.add(protocol);
        JsonObject product = new JsonObject();
        product.add("id", entry.get("id"));
        product.add("name", entry.get("name"));
        product.add("logo", entry.get("logo"));
        product.add("amount", entry.get("amount"));
        product.add("rate", entry.get("rate"));
        product.add("term", entry.get("term"));
        product.add("protocolList", protocolList);
        return product;
    }

    /** The names of the catalogue products with these ids, or null when the list is empty or an id is unknown. */
    private static JsonArray names(StubServer s, JsonElement ids) {
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return null;
        }
        JsonArray names = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject found = s.product(id.getAsString());
            if (found == null) {
                return null;
            }
            names.add(found.get("name"));
        }
        return names;
    }

    /** The loan amount in yuan, or -1 when it is not a number. */
    private static long amount(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
