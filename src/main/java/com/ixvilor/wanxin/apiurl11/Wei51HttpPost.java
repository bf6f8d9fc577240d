/*
 * Wraps each Wei51HttpUrl call in an Observer that hands the reply or the failure to a Get
 * callback. phoneCode and registerPhoneCode need no key. apply reads KEY_TOKEN each time it is
 * called and sends it as the "only" header, so the value from login must be stored under KEY_TOKEN
 * before apply runs.
 */
package com.ixvilor.wanxin.apiurl11;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the Wei51 backend (KEY_API 13): code 200 is success, msg carries the message. Its
 * login hands the user key out as "only"; apply sends it back in the "only" header.
 */
public class Wei51HttpPost {
    /**
     * Created once, when the class is first loaded, with whatever getInstance() returns at that
     * moment. That is null if the class loads before Application.onCreate.
     */
    public static final Wei51HttpUrl API_SERVICE = new OkthhpSet("https://api.wei51.example/wei51/").jianCrazyCionWang(Wei51HttpUrl.class, MyApplication.getInstance());

    public static void phoneCode(String phone, final Get<BaseBean> get) {
        API_SERVICE.phoneCode(phone).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only failures reported by the Observable come here; a reply whose code is not
                // 200 still reaches success.
                get.error(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The caller checks code == 200 and shows msg.
                get.success(baseBean);
            }
        });
    }

    /**
     * The "only" user key comes back in this reply; apply finds it only once it is saved under
     * KEY_TOKEN.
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

    public static void apply(Wei51Body body, final Get<BaseBean> get) {
        // The stored value is sent as it is, with no "Bearer " prefix, unlike the KEY_API "1"
        // calls, and the body goes unchanged as the request body.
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
            public void onNext(BaseBean baseBean) {
                get.success(baseBean);
            }
        });
    }

    /**
     * Callback for one request: success receives the parsed reply and error receives the
     * throwable.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
