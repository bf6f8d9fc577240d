/*
 * Works like the JiXiang client but has no apply. Each static method sends one PengYueHttpUrl
 * request through the shared API_SERVICE and composes it with HttpAnsyc.crazcionitemthred(). It
 * then hands the reply to Get.success, or prints the stack trace and hands the error to Get.error.
 */
package com.ixvilor.wanxin.apiurl9;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the PengYue backend (KEY_API 11): code 200 is success, msg carries the message.
 */
public class PengYueHttpPost {
    public static final PengYueHttpUrl API_SERVICE = new OkthhpSet("https://api.pengyue.example/pengyue/").jianCrazyCionWang(PengYueHttpUrl.class, MyApplication.getInstance());

    public static void phoneCode(String phone, final Get<BaseBean> get) {
        API_SERVICE.phoneCode(phone).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                get.success(baseBean);
            }
        });
    }

    /**
     * A rejected login still comes through success as a BaseBean<LoginBean>, so the caller checks
     * its code before reading the token.
     */
    public static void registerPhoneCode(String phone, String code, final Get<BaseBean<LoginBean>> get) {
        API_SERVICE.registerPhoneCode(phone, code).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                get.success(loginBeanBaseBean);
            }
        });
    }

    /**
     * This is its own callback type, separate from JiXiangHttpPost.Get, so a caller implements the
     * one that belongs to the backend it calls.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
