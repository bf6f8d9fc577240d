/*
 * Wraps the XinKeTong Retrofit service in three static calls: request an SMS code, log in with
 * mobile and code, and submit an encrypted application. Each call builds or receives its request
 * and composes the Observable with HttpAnsyc.crazcionitemthred(). It then hands the single outcome
 * to a Get callback: the parsed reply to success() or the Throwable to error(). Nothing is
 * returned, so callers act only inside the callback.
 */
package com.ixvilor.wanxin.apiurl24;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the XinKeTong backend (KEY_API "26") on the partner-c host. SMS and login answer
 * code 200 with msg; apply answers status 1 with message and sends the stored token in a
 * "token" header.
 */
public class XinKeTongHttpPost {
    /**
     * Built once when the class initializes and shared by every call, so relative paths in
     * XinKeTongHttpUrl resolve against this one base.
     */
    public static final XinKeTongHttpUrl API_SERVICE = new OkthhpSet("https://loan-app.partner-c.example/xinketong/").jianCrazyCionWang(XinKeTongHttpUrl.class, MyApplication.getInstance());

    /**
     * Sends a body with only mobile set; md5Mobile and code stay unset.
     */
    public static void phoneCode(String phone, final Get<BaseBean> get) {
        XinKeTongBody body = new XinKeTongBody();
        body.setMobile(phone);
        API_SERVICE.phoneCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            // RxJava 1 wraps the Observer in a safe subscriber, so an exception thrown by
            // success() inside onNext is routed here, and error() can then follow success() for
            // the same call.
            @Override
            public void onError(Throwable e) {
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
     * Posts mobile and code to user/login; a caller gets the LoginBean inside the BaseBean on
     * success.
     */
    public static void registerPhoneCode(String phone, String code, final Get<BaseBean<LoginBean>> get) {
        XinKeTongBody body = new XinKeTongBody();
        body.setMobile(phone);
        body.setCode(code);
        API_SERVICE.registerPhoneCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * Posts the encrypted application (the text third/apply/testencrypt answered) as the raw body.
     */
    public static void apply(String encrypted, final Get<XinKeTongProductBean> get) {
        // The token is read from SettingUtil on every call, not cached, so a login must have
        // stored it first; it goes into the header as is, with no Bearer prefix.
        API_SERVICE.apply(SettingUtil.getString("KEY_TOKEN"), encrypted).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<XinKeTongProductBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(XinKeTongProductBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * One callback pair per request; error() also receives non-2xx answers and parse failures.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
