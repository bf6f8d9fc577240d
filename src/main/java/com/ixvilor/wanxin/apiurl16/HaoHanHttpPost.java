/*
 * Runs the HaoHan SMS-code, login and apply requests through HttpAnsyc.crazcionitemthred and
 * reports each one to a Get callback. Refusals come back as HTTP errors, so they arrive at error
 * as Retrofit's HttpException rather than at success. The body with its error field has to be read
 * from that exception. Login differs from the other two calls: its success receives the LoginBean
 * directly, not wrapped in a BaseBean.
 */
package com.ixvilor.wanxin.apiurl16;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the HaoHan backend (KEY_API 18): refusals are HTTP errors with an "error" field in
 * the body (422 for a bad name or id number); apply answers code 0 on success and sends the
 * stored token as a Bearer token.
 */
public class HaoHanHttpPost {
    /**
     * Created once, at class load, and shared by the three methods.
     */
    public static final HaoHanHttpUrl API_SERVICE = new OkthhpSet("https://api.haohan.example/haohan/").jianCrazyCionWang(HaoHanHttpUrl.class, MyApplication.getInstance());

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

    public static void registerPhoneCode(String phone, String code, final Get<LoginBean> get) {
        API_SERVICE.registerPhoneCode(phone, code).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(LoginBean loginBean) {
                get.success(loginBean);
            }
        });
    }

    public static void apply(HaoHanBody body, final Get<BaseBean> get) {
        // Whatever getString returns is appended after "Bearer ", so a stored token abc123 is sent
        // as "Bearer abc123".
        API_SERVICE.apply("Bearer " + SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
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
                // Only code 0 means the apply succeeded, yet replies with other codes still land
                // here unchecked.
                get.success(baseBean);
            }
        });
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
