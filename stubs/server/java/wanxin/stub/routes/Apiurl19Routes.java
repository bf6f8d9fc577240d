// Stands in for YouQianLai's server (KEY_API 21, app package apiurl19: YouQianLaiHttpPost, base URL
// https://api.youqianlai.example/yql/): SMS login, the text of a protocol by id and the apply of
// the matched order. JSON bodies; success is code 200 with msg; a missing or unknown "token"
// header gets code 401.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl19Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("yql/app/sms/code", "yql/app/user/login", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(200, "发送成功"),
                REPLY.of(400, "验证码错误"), token -> REPLY.of(200, "登录成功", "token", token));
        s.route("yql/app/protocol/detail", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            String id = request.param("id");
            if (id == null || id.isEmpty()) {
                return REPLY.of(400, "协议不存在");
            }
            return REPLY.of(200, "成功", "content", "<h3>有钱来服务协议</h3>"
                    + "<p>协议编号：" + id + "</p>"
                    + "<p>用户：" + phone + "</p>"
                    + "<p>用户授权本平台将其借款申请信息提供给所选产品的合作机构，用于审核与放款。</p>");
        });
        s.route("yql/app/product/apply", request -> {
            String phone = s.phoneOf(request.header("token"));
            if (phone == null) {
                return REPLY.of(401, "请先登录");
            }
            JsonObject body = request.json();
            String serialNo = request.param("serialNo");
            if (serialNo == null || serialNo.isEmpty()) {
                return REPLY.of(400, "订单号不能为空");
            }
            JsonObject record = body.deepCopy();
            record.addProperty("phone", phone);
            s.store("apiurl19.apply", record);
            JsonObject reply = REPLY.of(200, "申请成功");
            JsonObject data = new JsonObject();
            data.addProperty("serialNo", serialNo);
            if (body.has("productIds")) {
                data.add("productIds", body.get("productIds"));
            }
            reply.add("data", data);
            return reply;
        });
    }
}
