// Stands in for HaoYouDuo's server (KEY_API 14, app package apiurl12: HaoYouDuoHttpPost, base URL
// https://api.haoyouduo.example/hyd/): a channel token for a channel code, then SMS login (form
// fields mobile, captcha, code) under that channel token (header "channelToken"), handing the
// user token out as "licence". Success is code 0; the message is msg.
package wanxin.stub.routes;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import wanxin.stub.StubServer;

public class Apiurl12Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");

    public static void register(StubServer s) {
        // Channel token -> channel code, for the tokens this server handed out.
        Map<String, String> channels = new ConcurrentHashMap<>();
        s.route("hyd/open/channel/token", request -> {
            String channelCode = request.param("channelCode");
            if (channelCode == null || channelCode.isEmpty()) {
                return REPLY.of(1, "渠道编码不能为空");
            }
            String channelToken = UUID.randomUUID().toString().replace("-", "");
            channels.put(channelToken, channelCode);
            return REPLY.of(0, "success", "channelToken", channelToken);
        });
        s.route("hyd/open/sms/send", request -> {
            if (!validChannel(channels, request.header("channelToken"))) {
                return REPLY.of(401, "渠道未授权");
            }
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return REPLY.of(1, "手机号不能为空");
            }
            s.sendCode(mobile);
            return REPLY.of(0, "发送成功");
        });
        s.route("hyd/open/user/login", request -> {
            if (!validChannel(channels, request.header("channelToken"))) {
                return REPLY.of(401, "渠道未授权");
            }
            String licence = s.login(request.param("mobile"), request.param("code"));
            if (licence == null) {
                return REPLY.of(1, "验证码错误");
            }
            return REPLY.of(0, "登录成功", "licence", licence);
        });
    }

    private static boolean validChannel(Map<String, String> channels, String channelToken) {
        return channelToken != null && channels.containsKey(channelToken);
    }
}
