// Stands in for PengYue2's server (KEY_API 22, app package apiurl20: PengYue2HttpPost, base URL
// https://api.pengyue2.example/py2/): SMS login and the logged-in user's apply, which names no
// product and is stored for the user's phone. Form fields in; success is code 200 with msg; a missing or
// unknown "token" header gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl20Routes {
    public static void register(StubServer s) {
        s.route("py2/login/phoneCode", request -> {
            String phone = request.param("phone");
            if (phone == null || phone.isEmpty()) {
                return reply(400, "手机号不能为空");
            }
            s.sendCode(phone);
            return reply(200, "发送成功");
        });
        s.route("py2/login/registerPhoneCode", request -> {
            String token = s.login(request.param("phone"), request.param("code"));
            if (token == null) {
                return reply(400, "验证码错误");
            }
            JsonObject reply = reply(200, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("py2/order/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return reply(401, "请先登录");
            }
            // The request names no product: the application is stored for the token's phone.
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            s.store("apiurl20.apply", record);
            return reply(200, "申请成功");
        });
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
