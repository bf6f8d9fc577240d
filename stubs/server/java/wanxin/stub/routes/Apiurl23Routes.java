// Stands in for RenYiHua's server (KEY_API 25, app package apiurl23: RenYiHuaHttpPost, base URL
// https://api.renyihua.example/ryh/): SMS login and the apply to a catalogue product by its tag.
// Form fields in. Code 0 means the request was taken (msg otherwise, code 401 for a missing or
// unknown "token" header); data.result 1 means the step succeeded, otherwise data.failCause says why.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl23Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("ryh/user/sendSms", "ryh/user/smsLogin", "phone", "code", ".+",
                REPLY.of(400, "手机号不能为空"), result(1, ""),
                result(0, "验证码错误"), token -> {
            JsonObject reply = result(1, "");
            reply.getAsJsonObject("data").addProperty("token", token);
            return reply;
        });
        s.route("ryh/loan/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            // The tag is the catalogue id of the product.
            JsonObject product = s.product(request.param("tag"));
            if (product == null) {
                return result(0, "产品已下架");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("tag", request.param("tag"));
            record.addProperty("productName", product.get("name").getAsString());
            s.store("apiurl23.apply", record);
            JsonObject reply = result(1, "");
            reply.getAsJsonObject("data").addProperty("jumpUrl", product.get("url").getAsString());
            return reply;
        });
    }

    /** A taken request (code 0) with its business result. */
    private static JsonObject result(int result, String failCause) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        data.addProperty("failCause", failCause);
        return REPLY.of(0, "成功", data);
    }
}
