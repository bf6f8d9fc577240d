/*
 * Each public method sends one request through API_SERVICE, applies HttpAnsyc.crazcionitemthred()
 * to the Observable and passes the single outcome to the caller's Get. onNext goes to success,
 * onError prints the stack trace and goes to error, and onCompleted does nothing. None of the
 * methods inspect the reply code; callers decide what the server's code means. The methods share
 * no state besides API_SERVICE and the stored token, so they can be called in any order.
 */
package com.ixvilor.wanxin.url;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import rx.Observer;

/**
 * Static wrappers over HttpUrl, the app's own server (KEY_API "4", the default). Replies are
 * BaseBean with code 0 for success and the text in message; code 33 means the token is missing or
 * no longer valid. Calls made after login send the stored KEY_TOKEN, read at call time.
 */
public class HttpPost {
    /**
     * Not final: ApiInitCallback and LoginActivity rebuild it after a network error. Every call
     * reads the field when it runs, so a rebuilt service is used from the next call on.
     */
    public static HttpUrl API_SERVICE = OkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(HttpUrl.class, MyApplication.getInstance());

    /**
     * 获取验证码
     */
    public static void loginCode(String phone, Get<BaseBean> get) {
        // The reply type is the raw BaseBean, unlike the other calls here, so success gets no
        // typed data field.
        API_SERVICE.loginCode(phone).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The trace is printed before the caller is told, so failures show in logcat even
                // when the caller ignores them.
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                // Called with the parsed body whatever its code; a code other than 0 still arrives
                // here, not in error.
                get.success(bean);
            }
        });
    }

    /**
     * 验证码登录
     */
    public static void CodeLogin(String phone, String code, Get<BaseBean<LoginBean>> get) {
        // Phone and code are sent as form fields; the LoginBean in the reply is left to the caller
        // to store.
        API_SERVICE.CodeLogin(phone, code).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 密码登录
     */
    public static void passwordLogin(String phone, String password, Get<BaseBean<LoginBean>> get) {
        // Same flow as CodeLogin with a password field instead of the code.
        API_SERVICE.passwordLogin(phone, password).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 接口类型（apiType）
     */
    public static void getApi(Get<BaseBean<LoginBean>> get) {
        // Sends no token, so it can run before any login.
        API_SERVICE.getApi().compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 投诉
     */
    public static void complaint(String name, String phone, String product, String content, Get<BaseBean<LoginBean>> get) {
        // The four arguments go out as the form fields name, phone, product and content, in that
        // order.
        API_SERVICE.complaint(name, phone, product, content).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * ab 配置
     */
    public static void getab(Get<BaseBean<LoginBean>> get) {
        // KEY_TOKEN is read from SettingUtil each time this runs, so a token saved by a login that
        // just finished is the one sent.
        API_SERVICE.getab(SettingUtil.getString("KEY_TOKEN")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 用户状态
     */
    public static void getUserStatus(Get<BaseBean<LoginBean>> get) {
        // Token only, in the header; no form body.
        API_SERVICE.getUserStatus(SettingUtil.getString("KEY_TOKEN")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 当前城市是否有机构
     */
    public static void checkCurrentCityForIns(String city, Get<BaseBean<LoginBean>> get) {
        // The stored token goes in the header and the city as a form field.
        API_SERVICE.checkCurrentCityForIns(SettingUtil.getString("KEY_TOKEN"), city).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 埋点
     */
    public static void MainDian(String event, Get<BaseBean<LoginBean>> get) {
        // Reports one event name; the caller decides whether the outcome matters.
        API_SERVICE.MainDian(SettingUtil.getString("KEY_TOKEN"), event).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * Callback for one request: success receives the decoded body; error receives what the
     * Observable reports, such as a failed connection, an undecodable body or, through Retrofit's
     * Rx adapter, a non-2xx HTTP status.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
