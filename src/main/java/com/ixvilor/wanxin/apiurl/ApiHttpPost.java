/*
 * Wraps each ApiHttpUrl call in an Observer that hands the reply or the failure to a Get callback.
 * The flow is: loginCode sends the code, CodeLogin logs in with phoneNum, code and ip, and
 * pushproduct sends the filled ApiBody. No call reads stored settings, so everything a request
 * carries comes from the body passed in.
 */
package com.ixvilor.wanxin.apiurl;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.ApiLoginBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Static wrappers over ApiHttpUrl (KEY_API "3"). Success is code 200; the code request answers
 * its text in message, the login and the push in msg. Each body is sent as the caller built it.
 */
public class ApiHttpPost {
    /**
     * Built once, when the class is first loaded, with whatever getInstance() returns at that
     * moment, which is null before Application.onCreate has run.
     */
    public static final ApiHttpUrl API_SERVICE = new OkthhpSet("https://api.anxin.example/anxin/").jianCrazyCionWang(ApiHttpUrl.class, MyApplication.getInstance());

    /**
     * 获取验证码（phoneNum）
     */
    public static void loginCode(ApiBody body, Get<BaseBean> get) {
        API_SERVICE.loginCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only failures reported by the Observable arrive here; a reply with a non-200
                // code still goes to success.
                get.error(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                // The reply is passed on whatever its code, so the caller checks code == 200 and
                // reads the text from message.
                get.success(bean);
            }
        });
    }

    /**
     * 验证码登录（phoneNum, code, ip）
     */
    public static void CodeLogin(ApiBody body, Get<ApiLoginBean> get) {
        API_SERVICE.CodeLogin(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<ApiLoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(ApiLoginBean bean) {
                // Login and push replies carry their text in msg, not in message.
                get.success(bean);
            }
        });
    }

    /**
     * 推送申请资料
     */
    public static void pushproduct(ApiBody body, Get<AnXinProductBean> get) {
        API_SERVICE.pushproduct(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<AnXinProductBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(AnXinProductBean bean) {
                // A push that is rejected arrives here with a code other than 200.
                get.success(bean);
            }
        });
    }

    /**
     * Callback for one request: success receives the parsed reply and error receives the
     * throwable. onCompleted forwards nothing.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
