/*
 * Wraps the four PuDai requests (send code, code login, fetch agreement and confirm) in static
 * methods that compose each Observable with HttpAnsyc.crazcionitemthred and report to a Get
 * callback. protocol and confirm both read KEY_TOKEN at call time, so the data.access_token from
 * CodeLogin must be stored there before either is called. success receives every decoded reply, so
 * the caller must check for status 1 itself. Failures are printed and sent to error.
 */
package com.ixvilor.wanxin.apiurl18;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the PuDai backend (KEY_API "20"). Success is status 1 with the message in info;
 * login hands out data.access_token, which protocol and confirm send as a bearer token.
 */
public class PuDaiHttpPost {
    /**
     * One service for all four methods, built at class load.
     */
    public static final PuDaiHttpUrl API_SERVICE = new OkthhpSet("https://api.pudai.example/pudai/").jianCrazyCionWang(PuDaiHttpUrl.class, MyApplication.getInstance());

    /**
     * 获取验证码
     */
    public static void loginCode(String phone, final Get<BaseBean> get) {
        API_SERVICE.loginCode(phone).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The trace is printed before the callback runs, so it is logged even if error
                // throws.
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 验证码登录
     */
    public static void CodeLogin(String phone, String code, final Get<BaseBean<LoginBean>> get) {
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
     * 协议内容: data.content holds the agreement text.
     */
    public static void protocol(String code, String formId, String productId, final Get<BaseBean<LoginBean>> get) {
        // formId and productId go out as form_id and product_id. The reply reuses
        // BaseBean<LoginBean>, so the agreement text is read from its data.
        API_SERVICE.protocol("Bearer " + SettingUtil.getString("KEY_TOKEN"), code, formId, productId).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 确认申请
     */
    public static void confirm(String stepId, final Get<BaseBean<LoginBean>> get) {
        // The header matches the one protocol sends: "Bearer " followed by the stored token, so a
        // stored abc goes out as "Bearer abc".
        API_SERVICE.confirm("Bearer " + SettingUtil.getString("KEY_TOKEN"), stepId).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
