// Stands in for QHT's server (KEY_API 6, app package apiurl4: Api4HttpPost, base URL
// https://api.qht.example/qht/): SMS login with the phone AES-encrypted by AESUtil (login type "1"
// is the SMS-code login), and the confirm of a matched plan with the token in the "token" header.
// JSON bodies; success is code 0 and the text is in message.
package wanxin.stub.routes;

import wanxin.stub.StubServer;

public class Apiurl4Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "message");

    /** The key of AESUtil. */
    private static final String KEY = "Qh5tK8nWz2Lp7Rv4";

    public static void register(StubServer s) {
        s.route("qht/app/user/sendCode", request -> {
            String phone = StubServer.aesDecrypt(KEY, null, request.param("phone"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return REPLY.of(1, "手机号格式错误");
            }
            s.sendCode(phone);
            return REPLY.of(0, "发送成功");
        });
        s.route("qht/app/user/login", request -> {
            if (!"1".equals(request.param("type"))) {
                return REPLY.of(2, "不支持的登录方式");
            }
            String phone = StubServer.aesDecrypt(KEY, null, request.param("phone"));
            String token = s.login(phone, request.param("vcode"));
            if (token == null) {
                return REPLY.of(1, "验证码错误");
            }
            return REPLY.of(0, "登录成功", "token", token);
        });
        Apiurl5Routes.confirm(s, "qht/app/plan/confirm", "token", "登录已失效，请重新登录", "apiurl4.confirm", "提交成功");
    }
}
