// Stands in for the app's own server (package url: HttpPost/HttpUrl, KEY_API 4 and the default,
// base URL https://api.wanxin.example/app/): SMS and password login, which backend the app uses
// (getApi answers the stand-in's own apiType), complaints, tracking events and the user's state.
// Replies: code 0 is success, the text is in message, code 33 means the token is missing or unknown.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class AppRoutes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "message");

    public static void register(StubServer s) {
        s.smsLogin("app/sms/send", "app/user/codeLogin", "phone", "code", ".+",
                REPLY.of(1, "请输入手机号"), REPLY.of(0, "验证码已发送"),
                REPLY.of(1, "验证码错误"), token -> REPLY.of(0, "登录成功", "token", token));
        s.route("app/user/passwordLogin", request -> {
            String phone = request.param("phone");
            String password = request.param("password");
            String stored = phone == null ? null : s.password(phone);
            if (stored == null || !stored.equals(password)) {
                return REPLY.of(1, "手机号或密码错误");
            }
            return REPLY.of(0, "登录成功", "token", s.issueToken(phone));
        });
        s.route("app/config/getApi", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("apiType", s.apiType);
            return REPLY.of(0, "ok", data);
        });
        s.route("app/complaint/add", request -> {
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                return REPLY.of(1, "请输入投诉内容");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("name", request.param("name"));
            complaint.addProperty("phone", request.param("phone"));
            complaint.addProperty("product", request.param("product"));
            complaint.addProperty("content", content);
            s.store("complaint", complaint);
            return REPLY.of(0, "投诉已提交");
        });
        // Tracking is not refused without a token: the app reports events with whatever it holds
        // in KEY_TOKEN (a partner's token, or the phone for KEY_API 3); the phone is kept when the
        // token is one this server knows.
        s.route("app/event/report", request -> {
            String event = request.param("event");
            if (event == null || event.isEmpty()) {
                return REPLY.of(1, "事件不能为空");
            }
            JsonObject record = new JsonObject();
            record.addProperty("event", event);
            record.addProperty("phone", s.phoneOf(request.header("token")));
            s.store("event", record);
            return REPLY.of(0, "ok");
        });
        // ab 1: the user has already applied for a product (reported "pushBiaodan"), so the app
        // goes straight home.
        s.route("app/config/ab", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(33, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("ab", hasEvent(s, phone, "pushBiaodan") ? 1 : 0);
            return REPLY.of(0, "ok", data);
        });
        // status 2: the user has submitted the info form (reported "table"); 1 otherwise.
        s.route("app/user/status", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(33, "请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", hasEvent(s, phone, "table") ? 2 : 1);
            return REPLY.of(0, "ok", data);
        });
        // Institutions serve the city when the catalogue has products and the city is one of the
        // city list's provinces or cities; an empty city (no location) is not restricted.
        s.route("app/user/checkCurrentCityForIns", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(33, "请先登录");
            }
            String city = request.param("city");
            boolean served = !s.match(0).isEmpty() && (city == null || city.isEmpty() || knownCity(s.provinces(), city));
            JsonObject data = new JsonObject();
            data.addProperty("checkCurrentCityRes", served);
            return REPLY.of(0, "ok", data);
        });
    }

    private static boolean hasEvent(StubServer s, String phone, String event) {
        for (JsonObject record : s.records("event")) {
            JsonElement p = record.get("phone");
            if (p != null && !p.isJsonNull() && phone.equals(p.getAsString()) && event.equals(record.get("event").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean knownCity(JsonArray provinces, String city) {
        for (JsonElement p : provinces) {
            JsonObject province = p.getAsJsonObject();
            if (city.equals(province.get("name").getAsString())) {
                return true;
            }
            for (JsonElement c : province.getAsJsonArray("city")) {
                if (city.equals(c.getAsJsonObject().get("name").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
