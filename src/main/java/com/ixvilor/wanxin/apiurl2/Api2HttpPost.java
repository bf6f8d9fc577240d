/*
 * Runs each KEY_API "2" call through the shared service and reports back through a Get callback.
 * Every wrapper composes the request with HttpAnsyc.crazcionitemthred and subscribes. It hands the
 * parsed bean to success and any exception to error after printing it. The bean reaches success
 * whatever its code, so checking for 200 falls to the caller. productRecord and setproduct send
 * whatever is stored under KEY_TOKEN at call time, with a body holding only the product id.
 */
package com.ixvilor.wanxin.apiurl2;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Static wrappers over Api2HttpUrl (KEY_API "2"). Success is code 200 with the message in msg.
 */
public class Api2HttpPost {
    /**
     * Built once when the class loads, from the base URL and the application instance. The
     * relative paths in Api2HttpUrl resolve against this URL, which ends in a slash as Retrofit
     * requires.
     */
    public static final Api2HttpUrl API_SERVICE = new OkthhpSet("https://api.daichao.example/daichao/").jianCrazyCionWang(Api2HttpUrl.class, MyApplication.getInstance());

    /**
     * 获取验证码
     */
    public static void loginCode(Api2Body body, Get<BaseBean> get) {
        // The request is only issued on subscribe, after the shared transformer has been applied
        // to the observable.
        API_SERVICE.loginCode(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The exception is printed here and still passed on, so the caller decides what
                // the user sees.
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
    public static void CodeLogin(Api2Body body, Get<Api2BaseBean> get) {
        // Typed as Api2BaseBean rather than BaseBean so the caller can read the token from data.
        API_SERVICE.CodeLogin(body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api2BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api2BaseBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 记录产品浏览
     */
    public static void productRecord(int id, Get<Api2BaseBean> get) {
        // The token is read on each call, so a newly stored token is used on the next request
        // without rebuilding the service.
        API_SERVICE.productRecord(SettingUtil.getString("KEY_TOKEN"), product(id)).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api2BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api2BaseBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 申请产品
     */
    public static void setproduct(int id, Get<Api2BaseBean> get) {
        // Uses the same header and body as productRecord; only the endpoint differs.
        API_SERVICE.setproduct(SettingUtil.getString("KEY_TOKEN"), product(id)).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api2BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api2BaseBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * Only productId is set. Phone, type and code stay null, so for id 12 the body carries
     * productId 12 alone.
     */
    private static Api2Body product(int id) {
        Api2Body body = new Api2Body();
        body.setProductId(id);
        return body;
    }

    /**
     * success receives the parsed reply, and error receives any failure of the request or of
     * parsing.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
