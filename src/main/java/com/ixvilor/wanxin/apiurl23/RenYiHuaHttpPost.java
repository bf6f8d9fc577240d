/*
 * Static wrappers that subscribe to each RenYiHuaHttpUrl call via HttpAnsyc.crazcionitemthred and
 * report through Get. All three replies share the type BaseBean<RenYiHuaLoginBean>, so a caller
 * checks the code first and then data.result. Replies go to success unchecked, and exceptions are
 * printed and passed to error. apply reads the token under KEY_TOKEN at call time and sends it
 * without any prefix.
 */
package com.ixvilor.wanxin.apiurl23;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the RenYiHua backend (KEY_API "25"). Code 0 means the request was taken (msg
 * otherwise); data.result 1 means the step succeeded (data.failCause otherwise). apply sends the
 * stored token in a "token" header.
 */
public class RenYiHuaHttpPost {
    /**
     * Created once when the class loads and shared by all three calls.
     */
    public static final RenYiHuaHttpUrl API_SERVICE = new OkthhpSet("https://api.renyihua.example/ryh/").jianCrazyCionWang(RenYiHuaHttpUrl.class, MyApplication.getInstance());

    /**
     * Typed with RenYiHuaLoginBean like the other calls, so the same result and failCause checks
     * apply to the SMS send.
     */
    public static void phoneCode(String phone, final Get<BaseBean<RenYiHuaLoginBean>> get) {
        API_SERVICE.phoneCode(phone).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<RenYiHuaLoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<RenYiHuaLoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * On success data holds the token. This class does not store it, because apply reads KEY_TOKEN
     * instead.
     */
    public static void registerPhoneCode(String phone, String code, final Get<BaseBean<RenYiHuaLoginBean>> get) {
        API_SERVICE.registerPhoneCode(phone, code).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<RenYiHuaLoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<RenYiHuaLoginBean> bean) {
                get.success(bean);
            }
        });
    }

    /**
     * Applies to the product of the tag.
     */
    public static void apply(String tag, final Get<BaseBean<RenYiHuaLoginBean>> get) {
        // tag is posted as the form field "tag", and the token goes in a "token" header with no
        // "Bearer " prefix.
        API_SERVICE.apply(SettingUtil.getString("KEY_TOKEN"), tag).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<RenYiHuaLoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<RenYiHuaLoginBean> bean) {
                get.success(bean);
            }
        });
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
