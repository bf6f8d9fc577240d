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
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        // The mobiles registered on this server.
        Set<String> registered = ConcurrentHashMap.newKeySet();
        s.smsLogin("lehua/user/sendSms", "lehua/user/register", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> {
            String mobile = s.phoneOf(token);
            registered.add(mobile);
            return REPLY.of(200, "注册成功", "mobile", mobile);
        });
        s.route("lehua/org/push", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !registered.contains(mobile)) {
                return REPLY.of(401, "用户未注册");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", mobile);
            s.store("apiurl10.pushOrg", record);
            return REPLY.of(200, "推送成功", record);
        });
    }
}
