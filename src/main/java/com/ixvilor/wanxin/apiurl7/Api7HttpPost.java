/*
 * Turns each SR Retrofit call into a Get callback. Every method subscribes through HttpAnsyc, so
 * the request runs on the io thread and the callback runs on the main thread. Get.success receives
 * any reply body that parsed, and Get.error receives any failure the Observable signals, after a
 * printed stack trace. info, into, xieyiagreement and apply read KEY_TOKEN at the moment they are
 * called and send it as is, without the Bearer prefix the WY client adds.
 */
package com.ixvilor.wanxin.apiurl7;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Client of the SR backend (KEY_API 9): SMS login, the work-city list, the profile (info), the
 * matched products (into), agreeing to their protocols and applying. Success is code 200; calls
 * after login send the stored token, and a missing or unknown token is answered with code 401.
 */
public class Api7HttpPost {
    /**
     * Created once at class load with the application instance. The trailing slash of the base
     * path lets the relative paths of Api7HttpUrl resolve beneath it.
     */
    public static final Api7HttpUrl API_SERVICE = new OkthhpSet("https://api.sr.example/sr/").jianCrazyCionWang(Api7HttpUrl.class, MyApplication.getInstance());

    /**
     * Needs no token; phone is passed on unchanged as the mobile form field.
     */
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
                // A parsed reply lands here whatever its code, so that code must still be compared
                // with 200.
                get.success(baseBean);
            }
        });
    }

    /**
     * Needs no token; phone and code go out as the mobile and code form fields.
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
     * Needs no token. The reply is SRCityBean itself, not a BaseBean, so its code and data are
     * read straight from it.
     */
    public static void getCityList(final Get<SRCityBean> get) {
        API_SERVICE.getCityList().compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<SRCityBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(SRCityBean srCityBean) {
                get.success(srCityBean);
            }
        });
    }

    public static void info(Api7Body body, final Get<BaseBean<LoginBean>> get) {
        // The token is read here rather than passed in, so a call made before any token is stored
        // goes out with whatever SettingUtil returns for the missing key.
        API_SERVICE.info(SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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

    public static void into(final Get<BaseBean<SRProductBean>> get) {
        API_SERVICE.into(SettingUtil.getString("KEY_TOKEN")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<SRProductBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<SRProductBean> srProductBeanBaseBean) {
                get.success(srProductBeanBaseBean);
            }
        });
    }

    /** Agrees to the protocols of the products with these ids. */
    public static void xieyiagreement(List<Integer> productIds, final Get<BaseBean> get) {
        // A fresh map is built per call, with the single key productIds pointing at the caller's
        // list as given; the list is not copied.
        Map<String, Object> map = new HashMap<>();
        map.put("productIds", productIds);
        API_SERVICE.xieyiagreement(SettingUtil.getString("KEY_TOKEN"), map).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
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

    public static void apply(List<Integer> productIds, final Get<BaseBean<LoginBean>> get) {
        Map<String, Object> map = new HashMap<>();
        map.put("productIds", productIds);
        // A separate request from xieyiagreement with the same body shape; nothing here makes
        // apply wait for or depend on an earlier agreement.
        API_SERVICE.apply(SettingUtil.getString("KEY_TOKEN"), map).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * Callback of these methods; whichever method is called runs on the Android main thread.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
