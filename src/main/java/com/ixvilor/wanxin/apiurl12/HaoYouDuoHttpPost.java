package com.ixvilor.wanxin.apiurl12;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the HaoYouDuo backend (KEY_API 14): code 0 is success, msg carries the message.
 * channel first gets a channel token for this app's channel code (the login screen stores it in
 * KEY_HYDCHANNEL); the SMS and login calls send it in the "channelToken" header. Login hands the
 * user token out as "licence".
 */
public class HaoYouDuoHttpPost {
    private static final String CHANNEL_CODE = "wanxin";
    public static final HaoYouDuoHttpUrl API_SERVICE = new OkthhpSet("https://api.haoyouduo.example/hyd/").jianCrazyCionWang(HaoYouDuoHttpUrl.class, MyApplication.getInstance());

    public static void channel(final Get<BaseBean<LoginBean>> get) {
        API_SERVICE.channel(CHANNEL_CODE).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * captcha is the picture code; the login screen sends none ("").
     */
    public static void phoneCode(String phone, String captcha, final Get<BaseBean> get) {
        API_SERVICE.phoneCode(SettingUtil.getString("KEY_HYDCHANNEL"), phone, captcha).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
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

    public static void registerPhoneCode(String phone, String code, final Get<BaseBean<LoginBean>> get) {
        API_SERVICE.registerPhoneCode(SettingUtil.getString("KEY_HYDCHANNEL"), phone, code).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
