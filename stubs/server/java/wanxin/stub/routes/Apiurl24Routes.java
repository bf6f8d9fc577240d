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
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");
    private static final StubServer.ReplyShape STATUS = new StubServer.ReplyShape("status", "message");

    public static void register(StubServer s) {
        s.smsLogin("xinketong/sms/send", "xinketong/user/login", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("xinketong/loan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return STATUS.of(0, "请先登录");
            }
            JsonElement application = Apiurl25Routes.decryptTest(request.body);
            if (application == null || !application.isJsonObject()) {
                return STATUS.of(0, "申请数据解密失败");
            }
            JsonObject body = application.getAsJsonObject();
            // The product screen puts the logged-in phone in the body as mobile.
            if (!body.has("mobile") || !phone.equals(body.get("mobile").getAsString())) {
                return STATUS.of(0, "申请人与登录用户不一致");
            }
            JsonObject record = body.deepCopy();
            record.addProperty("phone", phone);
            s.store("apiurl24.apply", record);
            return STATUS.of(1, "申请成功");
        });
    }
}
