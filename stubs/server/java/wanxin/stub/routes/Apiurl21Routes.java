// Stands in for XinHuaDai's server (KEY_API 23, app package apiurl21: XinHuaDaiHttpPost, base URL
// https://api.xinhuadai.example/xhd/): SMS login and the push of a logged-in user's application
// to the institutions. Form fields in; success is code 200 with msg. The app keeps no token for
// this backend, so pushOrg names the user by mobile and is refused for a mobile that never logged in.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl21Routes {
    public static void register(StubServer s) {
        s.route("xhd/login/phoneCode", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(400, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(200, "发送成功");
        });
        s.route("xhd/login/registerPhoneCode", request -> {
            String mobile = request.param("mobile");
            String token = s.login(mobile, request.param("code"));
            if (token == null) {
                return reply(400, "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            s.store("apiurl21.user", user);
            JsonObject reply = reply(200, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            reply.add("data", data);
            return reply;
        });
        s.route("xhd/order/pushOrg", request -> {
            String mobile = request.param("mobile");
            if (s.record("apiurl21.user", "mobile", mobile) == null) {
                return reply(401, "用户未登录");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", mobile);
            s.store("apiurl21.pushOrg", record);
            JsonObject reply = reply(200, "推送成功");
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mobile);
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
