// Stands in for PengYue2's server (KEY_API 22, app package apiurl20: PengYue2HttpPost, base URL
// https://api.pengyue2.example/py2/): SMS login and the logged-in user's apply, which names no
// product and is stored for the user's phone. Form fields in; success is code 200 with msg; a missing or
// unknown "token" header gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl20Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("py2/login/phoneCode", "py2/login/registerPhoneCode", "phone", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("py2/order/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            // The request names no product: the application is stored for the token's phone.
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            s.store("apiurl20.apply", record);
            return REPLY.of(200, "申请成功");
        });
    }
}
