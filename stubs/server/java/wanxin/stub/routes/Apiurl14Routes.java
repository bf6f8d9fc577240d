// Stands in for YouYi's server (KEY_API 16, app package apiurl14: YouYiHttpPost, base URL
// https://api.youyi.example/youyi/): SMS login (form fields mobile, code) and the application of
// the signed-in user (token in the "token" header, no body). Success is code 200; the message is
// msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl14Routes {
    public static void register(StubServer s) {
        s.route("youyi/member/sms", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(400, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(200, "发送成功");
        });
        s.route("youyi/member/login", request -> {
            String token = s.login(request.param("mobile"), request.param("code"));
            if (token == null) {
                return reply(400, "验证码错误");
            }
            JsonObject reply = reply(200, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("youyi/loan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return reply(401, "请先登录");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", phone);
            s.store("apiurl14.apply", record);
            JsonObject reply = reply(200, "申请成功");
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
