// Stands in for XinKeTong's server on the partner-c host (KEY_API 26, app package apiurl24:
// XinKeTongHttpPost, base URL https://loan-app.partner-c.example/xinketong/): SMS login (JSON, code
// 200 with msg) and the apply, whose body is the text third/apply/testencrypt answered (that route
// is registered by Apiurl25Routes, which also decrypts it); apply answers status 1 or status 0 with
// message.
package wanxin.stub.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl24Routes {
    public static void register(StubServer s) {
        s.route("xinketong/sms/send", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(400, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(200, "发送成功");
        });
        s.route("xinketong/user/login", request -> {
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
        s.route("xinketong/loan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return status(0, "请先登录");
            }
            JsonElement application = Apiurl25Routes.decryptTest(request.body);
            if (application == null || !application.isJsonObject()) {
                return status(0, "申请数据解密失败");
            }
            JsonObject body = application.getAsJsonObject();
            // The product screen puts the logged-in phone in the body as mobile.
            if (!body.has("mobile") || !phone.equals(body.get("mobile").getAsString())) {
                return status(0, "申请人与登录用户不一致");
            }
            JsonObject record = body.deepCopy();
            record.addProperty("phone", phone);
            s.store("apiurl24.apply", record);
            return status(1, "申请成功");
        });
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
