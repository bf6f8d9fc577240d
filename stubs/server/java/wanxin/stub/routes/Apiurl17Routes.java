// Stands in for WeiHaoYong's server (KEY_API 19, app package apiurl17: WeiHaoYongHttpPost, base URL
// https://api.weihaoyong.example/why/): SMS login with the phone AES-encrypted by WeiHaoYongAESUtil,
// and the confirm (dispatch) of a matched plan. JSON bodies; success is code 0. The login screen
// shows message after a code request and msg after a login, so every reply carries both.
package wanxin.stub.routes;

import wanxin.stub.StubServer;

public class Apiurl17Routes {
    /** The key and IV of WeiHaoYongAESUtil. */
    private static final String KEY = "Wh7yQ2mZ8cR4tLx6";
    private static final String IV = "p3Nv9KsB1dG5fJ0e";

    public static void register(StubServer s) {
        // Any phone that decrypts to something is accepted.
        Apiurl5Routes.register(s, KEY, IV, "(?s).+", "why/api/", "sms/send", "login/code", "dispatch/confirm", "apiurl17.confirm", "派单成功");
    }
}
