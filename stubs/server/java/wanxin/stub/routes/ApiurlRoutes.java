// Stands in for the KEY_API 3 partner's server (app package apiurl: ApiHttpPost/ApiHttpUrl, base
// URL https://api.anxin.example/anxin/). It knows a user by phoneNum: the SMS login records the
// phone and the device IP it came from, and pushes are accepted only for a phone that logged in.
// Success is code 200; the code request answers its text in message, the login and push in msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class ApiurlRoutes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");
    private static final StubServer.ReplyShape CODE_REPLY = new StubServer.ReplyShape("code", "message");

    public static void register(StubServer s) {
        s.route("anxin/sms/sendCode", request -> {
            String phone = request.param("phoneNum");
            if (phone == null || phone.isEmpty()) {
                return CODE_REPLY.of(400, "手机号不能为空");
            }
            s.sendCode(phone);
            return CODE_REPLY.of(200, "验证码已发送");
        });
        s.route("anxin/user/login", request -> {
            String phone = request.param("phoneNum");
            if (s.login(phone, request.param("code")) == null) {
                return REPLY.of(400, "验证码错误");
            }
            JsonObject login = new JsonObject();
            login.addProperty("phoneNum", phone);
            login.addProperty("ip", request.param("ip"));
            s.store("apiurl.login", login);
            return REPLY.of(200, "登录成功");
        });
        s.route("anxin/product/push", request -> {
            String phone = request.param("phoneNum");
            if (phone == null || phone.isEmpty()) {
                return REPLY.of(400, "手机号不能为空");
            }
            if (s.record("apiurl.login", "phoneNum", phone) == null) {
                return REPLY.of(401, "用户未登录");
            }
            s.store("apiurl.apply", request.json());
            return REPLY.of(200, "推送成功");
        });
    }
}
