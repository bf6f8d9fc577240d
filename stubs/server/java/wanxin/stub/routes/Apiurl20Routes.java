// Stands in for PengYue2's server (KEY_API 22, app package apiurl20: PengYue2HttpPost, base URL
// https://api.pengyue2.example/py2/): SMS login and the apply of the logged-in user to a product
// of the catalogue, named in the reply. Form fields in; success is code 200 with msg; a missing or
// unknown "token" header gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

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
            // The request names no product: the user goes to the first product of the catalogue.
            List<JsonObject> products = s.match(0);
            if (products.isEmpty()) {
                return reply(404, "暂无可申请的产品");
            }
            JsonObject product = products.get(0);
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("productId", product.get("id").getAsString());
            record.addProperty("productName", product.get("name").getAsString());
            s.store("apiurl20.apply", record);
            JsonObject data = new JsonObject();
            data.addProperty("productName", product.get("name").getAsString());
            JsonArray agreements = new JsonArray();
            JsonObject agreement = new JsonObject();
            agreement.addProperty("protocolName", product.get("org").getAsString() + "借款协议");
            agreement.addProperty("protocolUrl", product.get("url").getAsString());
            agreements.add(agreement);
            data.add("agreementList", agreements);
            JsonObject reply = reply(200, "申请成功");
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
