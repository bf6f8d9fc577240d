/*
 * Sends YouQianLai's SMS-code, code-login, agreement and apply requests and reports each one to a
 * Get callback after HttpAnsyc.crazcionitemthred. phoneCode and CodeLogin build their own
 * YouQianLaiBody from plain strings. apply instead takes a body the caller has filled with the
 * order number, serial number and chosen protocol and product ids. protocol and apply read
 * KEY_TOKEN when they are called, so the token from login must be stored there first. Replies go
 * to success without any check for code 200, and failures are printed and passed to error.
 */
package com.ixvilor.wanxin.apiurl19;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the YouQianLai backend (KEY_API "21"). Success is code 200 with the message in msg;
 * protocol and apply send the stored token in a "token" header.
 */
public class YouQianLaiHttpPost {
    /**
     * Built once, at class load, and shared by all four methods.
     */
    public static final YouQianLaiHttpUrl API_SERVICE = new OkthhpSet("https://api.youqianlai.example/yql/").jianCrazyCionWang(YouQianLaiHttpUrl.class, MyApplication.getInstance());

    public static void phoneCode(String phone, final Get<BaseBean> get) {
        // A fresh body is made for each call with only mobile set. The other fields keep their
        // defaults, so orderNum is 0 and the strings and lists are null.
        YouQianLaiBody body = new YouQianLaiBody();
        body.setMobile(phone);
        API_SERVICE.phoneCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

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

    public static void CodeLogin(String phone, String code, final Get<BaseBean<LoginBean>> get) {
        YouQianLaiBody body = new YouQianLaiBody();
        body.setMobile(phone);
        // Both mobile and code are set; the order fields stay at their defaults.
        body.setCode(code);
        API_SERVICE.CodeLogin(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * The text of one protocol by its id, in data.content.
     */
    public static void protocol(String id, final Get<BaseBean<LoginBean>> get) {
        // The stored token is passed as it is, with no Bearer prefix.
        API_SERVICE.protocol(SettingUtil.getString("KEY_TOKEN"), id).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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

    public static void apply(YouQianLaiBody body, final Get<BaseBean> get) {
        // The caller's body is sent as given; nothing here fills in or checks its ids.
        API_SERVICE.apply(SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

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

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
