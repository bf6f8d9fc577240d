/*
 * Wraps the three PengYue2HttpUrl calls in static methods that subscribe and report through a Get
 * callback. Each composes with HttpAnsyc.crazcionitemthred and hands the parsed reply to success
 * without checking its code. It prints any exception and then hands it to error. apply takes no
 * product argument and sends only the token stored under KEY_TOKEN, read when the call is made.
 */
package com.ixvilor.wanxin.apiurl20;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the PengYue2 backend (KEY_API "22"). Success is code 200 with the message in msg;
 * apply sends the stored token in a "token" header and applies the logged-in user.
 */
public class PengYue2HttpPost {
    /**
     * Created once at class load and shared by every call here.
     */
    public static final PengYue2HttpUrl API_SERVICE = new OkthhpSet("https://api.pengyue2.example/py2/").jianCrazyCionWang(PengYue2HttpUrl.class, MyApplication.getInstance());

    /**
     * The reply is a plain BaseBean, so only its code and message are typed.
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
            public void onNext(BaseBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * apply takes its token from KEY_TOKEN, not from this reply, so whatever token login yields
     * has to be stored there before apply can send it.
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
            public void onNext(BaseBean<LoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * The stored value is sent exactly as read, with no check here.
     */
    public static void apply(final Get<BaseBean<PengYue2ProductBean>> get) {
        API_SERVICE.apply(SettingUtil.getString("KEY_TOKEN")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<PengYue2ProductBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<PengYue2ProductBean> bean) {
                get.success(bean);
            }
        });
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
