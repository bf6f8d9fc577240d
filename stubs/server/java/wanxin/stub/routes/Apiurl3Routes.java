// Stands in for partner-b's server (KEY_API 5, app package apiurl3: Api3HttpPost, base URL
// http://api.partner-b.example/, every path under partnerb/): SMS login (the device's OAID comes
// along as identification), the current user (me), the agreement templates that ApiProductActivity
// fetches with its own Retrofit and fills ({$reg_user_phone}, {$date}, {$reg_user_id},
// {$reg_user_name}, {$reg_company}), and the push of a product with the filled agreement. JSON
// bodies; a refusal is an HTTP 4xx whose body is {"error": "..."}, which is what the login screen shows.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import wanxin.stub.StubServer;

public class Apiurl3Routes {
    /** The agreement templates by key; the app fills the placeholders before showing or pushing them. */
    private static final Map<String, String> AGREEMENTS = new HashMap<>();

    static {
        AGREEMENTS.put("InfoEmpower", "<h3>个人信息共享授权书</h3>"
                + "<p>授权人：{$reg_user_name}（手机号：{$reg_user_phone}，用户编号：{$reg_user_id}）</p>"
                + "<p>本人同意将本人填写的姓名、手机号、身份证号、工作城市、收入及资产等信息共享给{$reg_company}，"
                + "仅用于本人贷款申请的审核与联系。本授权自签署之日起生效。</p>"
                + "<p>签署日期：{$date}</p>");
        AGREEMENTS.put("PrivacyPolicy", "<h3>隐私政策</h3>"
                + "<p>{$reg_company}将依法保护用户{$reg_user_name}（手机号：{$reg_user_phone}，用户编号：{$reg_user_id}）"
                + "提供的个人信息，不会将其用于贷款申请以外的用途。</p>"
                + "<p>更新日期：{$date}</p>");
    }

    public static void register(StubServer s) {
        s.route("partnerb/api/auth/sms", request -> {
            String phone = request.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error(422, "手机号格式不正确");
            }
            s.sendCode(phone);
            JsonObject reply = new JsonObject();
            reply.addProperty("phone", phone);
            reply.addProperty("message", "验证码已发送");
            return reply;
        });
        s.route("partnerb/api/auth/login", request -> {
            String phone = request.param("phone");
            String token = s.login(phone, request.param("code"));
            if (token == null) {
                return error(422, "验证码错误或已过期");
            }
            // The device the user logged in from ("" when the device has no OAID).
            JsonObject device = new JsonObject();
            device.addProperty("phone", phone);
            device.addProperty("identification", request.param("identification") == null ? "" : request.param("identification"));
            s.store("apiurl3.login", device);
            JsonObject reply = new JsonObject();
            reply.addProperty("token", token);
            reply.addProperty("uuid", uuid(phone));
            return reply;
        });
        s.route("partnerb/api/me", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return error(401, "登录已失效，请重新登录");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("uuid", uuid(phone));
            reply.addProperty("phone", phone);
            return reply;
        });
        s.route("partnerb/api/agreement", request -> {
            if (s.phoneOf(request.header("Authorization")) == null) {
                return error(401, "登录已失效，请重新登录");
            }
            String template = AGREEMENTS.get(request.param("key"));
            if (template == null) {
                return error(404, "协议不存在");
            }
            return template;
        });
        s.route("partnerb/api/push", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return error(401, "登录已失效，请重新登录");
            }
            String content = request.param("content");
            // The pushed agreement must be the filled template: no placeholder left.
            if (content == null || content.isEmpty() || content.contains("{$")) {
                return error(422, "授权协议未填写完整");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("plan_id", request.param("plan_id"));
            record.addProperty("info_id", request.param("info_id"));
            record.addProperty("content", content);
            s.store("apiurl3.push", record);
            JsonObject pushed = new JsonObject();
            pushed.addProperty("id", s.records("apiurl3.push").size());
            pushed.addProperty("plan_id", request.param("plan_id"));
            pushed.addProperty("info_id", request.param("info_id"));
            pushed.addProperty("status", "pushed");
            JsonArray reply = new JsonArray();
            reply.add(pushed);
            return reply;
        });
    }

    /** The user's stable id at this partner. */
    private static String uuid(String phone) {
        return UUID.nameUUIDFromBytes(("partner-b:" + phone).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static StubServer.Reply error(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("error", text);
        return new StubServer.Reply(status, body);
    }
}
