/*
 * Three static QHT calls: request a login code, log in, and confirm. Each takes a caller-built
 * ApiQHTBody, subscribes through HttpAnsyc.crazcionitemthred(), and hands the reply or Throwable
 * to a Get. Only confirm adds the token, as a raw header value read from SettingUtil at call time.
 */
package com.ixvilor.wanxin.apiurl4;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the QHT backend (KEY_API 6). The phone travels AES-encrypted (AESUtil); confirm sends
 * the stored token.
 */
public class Api4HttpPost {
    /**
     * Created once and shared by the three calls.
     */
    public static final Api4HttpUrl API_SERVICE = new OkthhpSet("https://api.qht.example/qht/").jianCrazyCionWang(Api4HttpUrl.class, MyApplication.getInstance());

    /**
     * The reply is a plain BaseBean with no payload type.
     */
    public static void loginCode(ApiQHTBody body, final Get<BaseBean> get) {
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

    /**
     * The reply wraps a LoginBean; this wrapper stores nothing, so saving any token is up to the
     * caller.
     */
    public static void CodeLogin(ApiQHTBody body, final Get<BaseBean<LoginBean>> get) {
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

    /**
     * Returns the same BaseBean<LoginBean> type as CodeLogin, but needs a token stored beforehand.
     */
    public static void confirm(ApiQHTBody body, final Get<BaseBean<LoginBean>> get) {
        API_SERVICE.confirm(SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * One callback pair per call; error() also receives non-2xx answers as Retrofit's
     * HttpException.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
