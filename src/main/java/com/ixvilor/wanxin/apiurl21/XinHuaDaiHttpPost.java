/*
 * Static wrappers over XinHuaDaiHttpUrl. Each call is composed with HttpAnsyc.crazcionitemthred
 * and subscribed, and its parsed reply goes to Get.success without any check of its code. Failures
 * are printed and handed to Get.error. pushOrg takes no argument and sends whatever value is
 * stored under KEY_PHON when it is called.
 */
package com.ixvilor.wanxin.apiurl21;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the XinHuaDai backend (KEY_API "23"). Success is code 200 with the message in msg.
 * The login screen keeps no token for this backend, so pushOrg names the user by the stored
 * phone (KEY_PHON).
 */
public class XinHuaDaiHttpPost {
    /**
     * Created once when the class loads; the form paths of XinHuaDaiHttpUrl resolve against this
     * base URL.
     */
    public static final XinHuaDaiHttpUrl API_SERVICE = new OkthhpSet("https://api.xinhuadai.example/xhd/").jianCrazyCionWang(XinHuaDaiHttpUrl.class, MyApplication.getInstance());

    /**
     * The phone is posted as the form field "mobile".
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
     * The reply is typed BaseBean<LoginBean>, but nothing in this class keeps any of its data.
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
     * The user is named only by the stored phone; no token or product id is sent.
     */
    public static void pushOrg(final Get<BaseBean> get) {
        API_SERVICE.pushOrg(SettingUtil.getString("KEY_PHON")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            // Network and parse failures both end up here.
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

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
