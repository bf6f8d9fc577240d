// Stands in for HaoYouDuo's server (KEY_API 14, app package apiurl12: HaoYouDuoHttpPost, base URL
// https://api.haoyouduo.example/hyd/): a channel token for a channel code, then SMS login (form
// fields mobile, captcha, code) under that channel token (header "channelToken"), handing the
// user token out as "licence". Success is code 0; the message is msg.
package wanxin.stub.routes;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import wanxin.stub.StubServer;

public class Apiurl12Routes {
    public static void register(StubServer s) {
        // Channel token -> channel code, for the tokens this server handed out.
        Map<String, String> channels = new ConcurrentHashMap<>();
        s.route("hyd/open/channel/token", request -> {
            String channelCode = request.param("channelCode");
            if (channelCode == null || channelCode.isEmpty()) {
                return reply(1, "渠道编码不能为空");
            }
            String channelToken = UUID.randomUUID().toString().replace("-", "");
            channels.put(channelToken, channelCode);
            JsonObject reply = reply(0, "success");
            JsonObject data = new JsonObject();
            data.addProperty("channelToken", channelToken);
            reply.add("data", data);
            return reply;
        });
        s.route("hyd/open/sms/send", request -> {
            if (!validChannel(channels, request.header("channelToken"))) {
                return reply(401, "渠道未授权");
            }
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return reply(1, "手机号不能为空");
            }
            s.sendCode(mobile);
            return reply(0, "发送成功");
        });
        s.route("hyd/open/user/login", request -> {
            if (!validChannel(channels, request.header("channelToken"))) {
                return reply(401, "渠道未授权");
            }
            String licence = s.login(request.param("mobile"), request.param("code"));
            if (licence == null) {
                return reply(1, "验证码错误");
            }
            JsonObject reply = reply(0, "登录成功");
            JsonObject data = new JsonObject();
            data.addProperty("licence", licence);
            reply.add("data", data);
            return reply;
        });
    }

    private static boolean validChannel(Map<String, String> channels, String channelToken) {
        return channelToken != null && channels.containsKey(channelToken);
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
