/*
 * Four static partner-b calls, each subscribing through HttpAnsyc.crazcionitemthred() and passing
 * the outcome to a Get. Callers build the body for the login calls. me and pushproduct prefix the
 * stored token, so a stored token abc goes out as Authorization: Bearer abc.
 */
package com.ixvilor.wanxin.apiurl3;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.url.OkthhpSet;

import java.util.List;

import rx.Observer;

/**
 * Client of partner-b (KEY_API 5). Refusals arrive as HTTP errors with an "error" field in the
 * body; me and pushproduct send the stored token.
 */
public class Api3HttpPost {
    /**
     * Built once and shared by all four calls.
     */
    public static final Api3HttpUrl API_SERVICE = new OkthhpSet("http://api.partner-b.example/").jianCrazyCionWang(Api3HttpUrl.class, MyApplication.getInstance());

    /**
     * Requests the SMS code; the caller fills phone, and identification where used, in the body.
     */
    public static void loginCode(Api3Body body, final Get<Api3Bean> get) {
        API_SERVICE.loginCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api3Bean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api3Bean api3Bean) {
                get.success(api3Bean);
            }
        });
    }

    /**
     * The reply is Api3Bean, not BaseBean, so there is no code to check: any 2xx body counts as
     * success.
     */
    public static void CodeLogin(Api3Body body, final Get<Api3Bean> get) {
        API_SERVICE.CodeLogin(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api3Bean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api3Bean api3Bean) {
                get.success(api3Bean);
            }
        });
    }

    /**
     * Needs a stored token; it is read at call time, and the call takes no body.
     */
    public static void me(final Get<Api3MeBean> get) {
        API_SERVICE.me("Bearer " + SettingUtil.getString("KEY_TOKEN")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api3MeBean>() {
            @Override
            public void onCompleted() {

            }

            // Refusals land here as Retrofit's HttpException, and the error text must be read from
            // its error body.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api3MeBean api3MeBean) {
                get.success(api3MeBean);
            }
        });
    }

    /**
     * The reply is parsed as a bare JSON array of untyped elements; this wrapper only forwards it.
     */
    public static void pushproduct(Api3Body body, final Get<List<Object>> get) {
        API_SERVICE.pushproduct("Bearer " + SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<List<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(List<Object> list) {
                get.success(list);
            }
        });
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
