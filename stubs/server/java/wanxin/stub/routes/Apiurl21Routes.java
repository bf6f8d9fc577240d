// Stands in for XinHuaDai's server (KEY_API 23, app package apiurl21: XinHuaDaiHttpPost, base URL
// https://api.xinhuadai.example/xhd/): SMS login and the push of a logged-in user's application
// to the institutions. Form fields in; success is code 200 with msg. The app keeps no token for
// this backend, so pushOrg names the user by mobile and is refused for a mobile that never logged in.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl21Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("xhd/login/phoneCode", "xhd/login/registerPhoneCode", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> {
            JsonObject user = new JsonObject();
            user.addProperty("mobile", s.phoneOf(token));
            s.store("apiurl21.user", user);
            return REPLY.of(200, "登录成功", "token", token);
        });
        s.route("xhd/order/pushOrg", request -> {
            String mobile = request.param("mobile");
            if (s.record("apiurl21.user", "mobile", mobile) == null) {
                return REPLY.of(401, "用户未登录");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", mobile);
            s.store("apiurl21.pushOrg", record);
            return REPLY.of(200, "推送成功", "mobile", mobile);
        });
    }
}
