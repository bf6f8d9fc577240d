// Stands in for HaoHan's server (KEY_API 18, app package apiurl16: HaoHanHttpPost, base URL
// https://api.haohan.example/haohan/): SMS login (form fields mobile, code) answering {token}
// itself, and the application of a match (HaoHanBody JSON: tid, name, idno, authorize_time,
// authorize; "Authorization: Bearer <token>"). Refusals are HTTP errors with {"error": ...}
// (422 for a wrong code, or a bad name or id number); apply answers code 0 with msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import wanxin.stub.StubServer;

public class Apiurl16Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        s.smsLogin("haohan/v1/sms", "haohan/v1/login", "mobile", "code", ".+",
                error(422, "手机号不能为空"), REPLY.of(0, "发送成功"),
                error(422, "验证码错误"), token -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("token", token);
            return reply;
        });
        s.route("haohan/v1/apply", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return error(401, "未登录或登录已过期");
            }
            JsonObject body = request.json();
            String name = request.param("name");
            String idno = request.param("idno");
            if (name == null || name.trim().isEmpty() || idno == null || !idno.matches("\\d{17}[\\dXx]")) {
                return error(422, "姓名或身份证号不正确");
            }
            String tid = request.param("tid");
            if (tid == null || tid.isEmpty()) {
                return error(400, "缺少tid");
            }
            JsonObject record = body.deepCopy();
            record.addProperty("mobile", phone);
            s.store("apiurl16.apply", record);
            JsonObject data = new JsonObject();
            data.addProperty("tid", tid);
            data.addProperty("name", name);
            return REPLY.of(0, "提交成功", data);
        });
    }

    private static StubServer.Reply error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return new StubServer.Reply(status, body);
    }
}
