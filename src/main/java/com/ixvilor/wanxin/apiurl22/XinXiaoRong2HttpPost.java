/*
 * Static wrappers that send each XinXiaoRong2HttpUrl call through HttpAnsyc.crazcionitemthred and
 * report through Get. Replies go to success with no check of code, so the caller tests for this
 * backend's success value. Exceptions are printed and go to error. pushOrg reads KEY_TOKEN when
 * called and prefixes it with "Bearer ", so a stored value that already had that prefix would be
 * sent with it twice.
 */
package com.ixvilor.wanxin.apiurl22;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Client of the XinXiaoRong2 backend (KEY_API "24"). Success is code 0 with the message in msg;
 * pushOrg sends the stored token as a bearer token.
 */
public class XinXiaoRong2HttpPost {
    /**
     * Built once at class load and shared by every call.
     */
    public static final XinXiaoRong2HttpUrl API_SERVICE = new OkthhpSet("https://api.xinxiaorong.example/xxr2/").jianCrazyCionWang(XinXiaoRong2HttpUrl.class, MyApplication.getInstance());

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
     * The code is posted as the field "smsCode" here, where the other login calls in this document
     * use "code".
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
     * Pushes the user's application to the institution of the product id.
     */
    public static void pushOrg(String productId, final Get<BaseBean<XinXiaoRong2ApplyBean>> get) {
        // For example, a stored token abc123 becomes the header "Authorization: Bearer abc123".
        // productId is posted unchanged as a form field.
        API_SERVICE.pushOrg("Bearer " + SettingUtil.getString("KEY_TOKEN"), productId).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<XinXiaoRong2ApplyBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            // data may carry the url to continue on; the bean is forwarded exactly as received.
            @Override
            public void onNext(BaseBean<XinXiaoRong2ApplyBean> bean) {
                get.success(bean);
            }
        });
    }

    public interface Get<T> {
        void success(T t);

        void error(Throwable e);
    }
}
