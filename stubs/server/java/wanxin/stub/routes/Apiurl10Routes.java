// Stands in for LeHua's server (KEY_API 12, app package apiurl10: LeHuaHttpPost, base URL
// https://api.lehua.example/lehua/): SMS registration (form fields mobile, code) and pushing a
// registered user to the partner organisation. LeHua hands out no token: the user is named by
// the registered mobile. Success is code 200; the message is msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import wanxin.stub.StubServer;

public class Apiurl10Routes {
    public static void register(StubServer s) {
        // The mobiles registered on this server.
        Set<String> registered = ConcurrentHashMap.newKeySet();
        s.route("lehua/user/sendSms", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(400, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(200, "发送成功");
        });
        s.route("lehua/user/register", request -> {
            String mobile = request.param("mobile");
            if (s.login(mobile, request.param("code")) == null) {
                return reply(400, "验证码错误");
            }
            registered.add(mobile);
            JsonObject reply = reply(200, "注册成功");
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mobile);
            reply.add("data", data);
            return reply;
        });
        s.route("lehua/org/push", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !registered.contains(mobile)) {
                return reply(401, "用户未注册");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", mobile);
            s.store("apiurl10.pushOrg", record);
            JsonObject reply = reply(200, "推送成功");
            reply.add("data", record);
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
