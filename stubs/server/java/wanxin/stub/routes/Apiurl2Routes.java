// Stands in for the KEY_API 2 partner's server (app package apiurl2: Api2HttpPost/Api2HttpUrl,
// base URL https://api.daichao.example/daichao/): SMS login (type "2") handing out a token, and a
// product's view record and application for a catalogue product, both under a "token" header.
// JSON bodies in; replies carry code 200 for success and the text in msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl2Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.route("daichao/sms/send", request -> {
            String phone = request.param("phone");
            if (phone == null || phone.isEmpty()) {
                return REPLY.of(400, "手机号不能为空");
            }
            if (!"2".equals(request.param("type"))) {
                return REPLY.of(400, "不支持的验证码类型");
            }
            s.sendCode(phone);
            return REPLY.of(200, "验证码已发送");
        });
        s.route("daichao/user/login", request -> {
            if (!"2".equals(request.param("type"))) {
                return REPLY.of(400, "不支持的登录类型");
            }
            String token = s.login(request.param("phone"), request.param("code"));
            if (token == null) {
                return REPLY.of(400, "验证码错误");
            }
            return REPLY.of(200, "登录成功", "token", token);
        });
        s.route("daichao/product/record", request -> productCall(s, request, "apiurl2.record", "已记录"));
        s.route("daichao/product/apply", request -> productCall(s, request, "apiurl2.apply", "申请成功"));
    }

    /** Stores {phone, productId, productName} under kind for the token's phone and a catalogue product. */
    private static JsonObject productCall(StubServer s, StubServer.Request request, String kind, String done) {
        String phone = s.phoneOf(request.header("token"));
        if (phone == null) {
            return REPLY.of(401, "请先登录");
        }
        String id = request.param("productId");
        JsonObject product = s.product(id);
        if (product == null) {
            return REPLY.of(404, "产品不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("phone", phone);
        record.addProperty("productId", id);
        record.addProperty("productName", product.get("name").getAsString());
        s.store(kind, record);
        return REPLY.of(200, done);
    }
}
