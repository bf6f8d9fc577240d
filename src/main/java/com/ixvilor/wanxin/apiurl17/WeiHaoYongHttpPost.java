/*
 * Sends the WeiHaoYong SMS-code, code-login and confirm requests and reports the reply or failure
 * to a Get callback. Each call takes a WeiHaoYongBody the caller has filled and is composed with
 * HttpAnsyc.crazcionitemthred. Nothing here encrypts, so the phone must already have been passed
 * through WeiHaoYongAESUtil.encrypt when the body is built. confirm answers a
 * WeiHaoYongDispatchBean, and success receives every reply, so the caller has to check its code
 * for 0.
 */
package com.ixvilor.wanxin.apiurl17;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the WeiHaoYong backend (KEY_API 19). The phone travels AES-encrypted
 * (WeiHaoYongAESUtil); confirm sends the stored token.
 */
public class WeiHaoYongHttpPost {
    /**
     * Shared service instance, built once at class load.
     */
    public static final WeiHaoYongHttpUrl API_SERVICE = new OkthhpSet("https://api.weihaoyong.example/why/").jianCrazyCionWang(WeiHaoYongHttpUrl.class, MyApplication.getInstance());

    /**
     * For this call the body only needs its encrypted phone set.
     */
    public static void loginCode(WeiHaoYongBody body, final Get<BaseBean> get) {
        API_SERVICE.loginCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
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

    public static void CodeLogin(WeiHaoYongBody body, final Get<BaseBean<LoginBean>> get) {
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
            public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                get.success(loginBeanBaseBean);
            }
        });
    }

    public static void confirm(WeiHaoYongBody body, final Get<WeiHaoYongDispatchBean> get) {
        // The header is "Bearer " plus the stored token, so the token from CodeLogin must be saved
        // under KEY_TOKEN before confirm is called.
        API_SERVICE.confirm("Bearer " + SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<WeiHaoYongDispatchBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(WeiHaoYongDispatchBean dispatchBean) {
                get.success(dispatchBean);
            }
        });
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
