// Stands in for YouYi's server (KEY_API 16, app package apiurl14: YouYiHttpPost, base URL
// https://api.youyi.example/youyi/): SMS login (form fields mobile, code) and the application of
// the signed-in user (token in the "token" header, no body). Success is code 200; the message is
// msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl14Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("youyi/member/sms", "youyi/member/login", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("youyi/loan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", phone);
            s.store("apiurl14.apply", record);
            return REPLY.of(200, "申请成功", record);
        });
    }
}
