// Stands in for PengYue's server (KEY_API 11, app package apiurl9: PengYueHttpPost, base URL
// https://api.pengyue.example/pengyue/): SMS login with form fields phone and code. Success is
// code 200; the message is msg.
package wanxin.stub.routes;

import wanxin.stub.StubServer;

public class Apiurl9Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("pengyue/api/code/send", "pengyue/api/code/login", "phone", "code", ".+",
                REPLY.of(500, "手机号不能为空"), REPLY.of(200, "验证码已发送"),
                REPLY.of(500, "验证码不正确"), token -> REPLY.of(200, "登录成功", "token", token));
    }
}
