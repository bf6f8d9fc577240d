// Stands in for YouQianLai's server (KEY_API 21, app package apiurl19: YouQianLaiHttpPost, base URL
// https://api.youqianlai.example/yql/): SMS login, the text of a protocol by id and the apply of
// the matched order. JSON bodies; success is code 200 with msg; a missing or unknown "token"
// header gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl19Routes {
    public static void register(StubServer s) {
        s.route("yql/app/sms/code", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(400, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(200, "发送成功");
        });
        s.route("yql/app/user/login", request -> {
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
        s.route("yql/app/protocol/detail", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return reply(401, "请先登录");
            }
            String id = request.param("id");
            if (id == null || id.isEmpty()) {
                return reply(400, "协议不存在");
            }
            JsonObject reply = reply(200, "成功");
            JsonObject data = new JsonObject();
            data.addProperty("content", "<h3>有钱来服务协议</h3>"
                    + "<p>协议编号：" + id + "</p>"
                    + "<p>用户：" + phone + "</p>"
                    + "<p>用户授权本平台将其借款申请信息提供给所选产品的合作机构，用于审核与放款。</p>");
            reply.add("data", data);
            return reply;
        });
        s.route("yql/app/product/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return reply(401, "请先登录");
            }
            JsonObject body = request.json();
            String serialNo = request.param("serialNo");
            if (serialNo == null || serialNo.isEmpty()) {
                return reply(400, "订单号不能为空");
            }
            JsonObject record = body.deepCopy();
            record.addProperty("phone", phone);
            s.store("apiurl19.apply", record);
            JsonObject reply = reply(200, "申请成功");
            JsonObject data = new JsonObject();
            data.addProperty("serialNo", serialNo);
            if (body.has("productIds")) {
                data.add("productIds", body.get("productIds"));
            }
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
