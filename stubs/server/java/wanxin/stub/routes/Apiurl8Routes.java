// Stands in for JiXiang's server (KEY_API 10, app package apiurl8: JiXiangHttpPost, base URL
// https://api.jixiang.example/jixiang/): SMS login (form fields mobile, code) and the application
// to the chosen products (a JSON array of {insuranceProductsName}, token in the "token" header).
// Success is code 200; the message is msg.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import wanxin.stub.StubServer;

public class Apiurl8Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("jixiang/sms/send", "jixiang/user/login", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("jixiang/order/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            JsonElement body = request.body.isEmpty() ? null : JsonParser.parseString(request.body);
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return REPLY.of(400, "请选择产品");
            }
            // Each product is named as in the catalogue.
            JsonArray applied = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonElement name = e.isJsonObject() ? e.getAsJsonObject().get("insuranceProductsName") : null;
                if (name == null || name.isJsonNull() || s.productNamed(name.getAsString()) == null) {
                    return REPLY.of(404, "产品不存在：" + (name == null || name.isJsonNull() ? "" : name.getAsString()));
                }
                applied.add(name.getAsString());
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.add("products", applied);
            s.store("apiurl8.apply", record);
            return REPLY.of(200, "申请成功", applied);
        });
    }
}
