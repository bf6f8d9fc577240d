// Stands in for PengYue's server (KEY_API 11, app package apiurl9: PengYueHttpPost, base URL
// https://api.pengyue.example/pengyue/): SMS login with form fields phone and code. Success is
// code 200; the message is msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl9Routes {
    public static void register(StubServer s) {
        s.route("pengyue/api/code/send", request -> {
            String phone = request.param("phone");
            if (phone == null || phone.isEmpty()) {
                return reply(500, "手机号不能为空");
            }
            s.sendCode(phone);
            return reply(200, "验证码已发送");
        });
        s.route("pengyue/api/code/login", request -> {
            String token = s.login(request.param("phone"), request.param("code"));
            if (token == null) {
                return reply(500, "验证码不正确");
            }
            JsonObject reply = reply(200, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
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
