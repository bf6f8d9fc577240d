// Stands in for ZhenXiang's server, partner-a (KEY_API 17, app package apiurl15:
// ZhenXiangHttpPost, base URL http://apitest.partner-a.example/zhenxiang/): SMS login (form fields
// mobile, smsCode) and the application of an order's items (form fields orderId and orderItemId,
// repeated once per item; token in the "token" header). Success is rspCode 1; the message is
// rspMsg (a refused code request also carries msg, which the login screen shows there).
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import wanxin.stub.StubServer;

public class Apiurl15Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("rspCode", "rspMsg");

    public static void register(StubServer s) {
        s.smsLogin("zhenxiang/open/api/sendSmsCode", "zhenxiang/open/api/smsLogin", "mobile", "smsCode", ".+",
                new StubServer.ReplyShape("rspCode", "rspMsg", "msg").of(0, "手机号不能为空"), REPLY.of(1, "发送成功"),
                REPLY.of(0, "短信验证码错误"), token -> REPLY.of(1, "登录成功", "token", token));
        s.route("zhenxiang/open/api/order/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(-1, "登录已过期");
            }
            String orderId = request.param("orderId");
            JsonArray items = allValues(request.body, "orderItemId");
            if (orderId == null || orderId.isEmpty() || items.size() == 0) {
                return REPLY.of(0, "订单信息不完整");
            }
            JsonObject record = new JsonObject();
            record.addProperty("mobile", phone);
            record.addProperty("orderId", orderId);
            record.add("orderItemId", items);
            s.store("apiurl15.apply", record);
            return REPLY.of(1, "提交成功", record);
        });
    }

    /** Every value of a form field that is repeated in the body (Request.form keeps only one). */
    private static JsonArray allValues(String body, String name) {
        JsonArray values = new JsonArray();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
