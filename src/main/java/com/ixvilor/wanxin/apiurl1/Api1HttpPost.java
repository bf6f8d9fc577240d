/*
 * Wraps each Api1HttpUrl call in an Observer that hands the reply or the failure to a Get
 * callback. loginCode, CodeLogin and cityTreeV1 need no token. setinfo, protocol and confirm read
 * KEY_TOKEN from SettingUtil each time they are called and send it with a "Bearer " prefix. The
 * access_token from login must therefore be stored under KEY_TOKEN before those three run. A newly
 * stored token applies to the very next call.
 */
package com.ixvilor.wanxin.apiurl1;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.ApiProductBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Static wrappers over Api1HttpUrl (KEY_API "1"). Success is status 1 with the message in info;
 * login hands out data.access_token, which the later calls send as a bearer token.
 */
public class Api1HttpPost {
    /**
     * Created once, when the class is first loaded, with whatever getInstance() returns at that
     * moment. That is null if the class loads before Application.onCreate.
     */
    public static final Api1HttpUrl API_SERVICE = new OkthhpSet("https://api.huirong.example/huirong/").jianCrazyCionWang(Api1HttpUrl.class, MyApplication.getInstance());

    /**
     * 获取验证码
     */
    public static void loginCode(String phone, Get<BaseBean> get) {
        API_SERVICE.loginCode(phone).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only failures reported by the Observable come here; a reply with status other
                // than 1 still reaches success.
                get.error(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                // The caller checks status == 1 and reads info for the message.
                get.success(bean);
            }
        });
    }

    /**
     * 验证码登录
     */
    public static void CodeLogin(String phone, String code, Get<BaseBean<LoginBean>> get) {
        API_SERVICE.CodeLogin(phone, code).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
                // On success the caller takes data.access_token from this reply. The later calls
                // find it only if it is saved under KEY_TOKEN.
                get.success(bean);
            }
        });
    }

    /**
     * 省市区列表
     */
    public static void cityTreeV1(Get<Api1CtiyBean> get) {
        // The only call with no arguments; the whole province, city and district tree comes back
        // in one reply.
        API_SERVICE.cityTreeV1().compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<Api1CtiyBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(Api1CtiyBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 提交资料并匹配产品；othercode 为逗号分隔的资产代码
     */
    public static void setinfo(String name, String idcard, String citycode, String zhimacode, String othercode, Get<ApiProductBean> get) {
        // The header is "Bearer " followed by the stored token; for a token abc it is "Bearer
        // abc". Name, id card, city code, zhima code and asset codes are passed to the form fields
        // unchanged.
        API_SERVICE.setinfo("Bearer " + SettingUtil.getString("KEY_TOKEN"), name, idcard, citycode, zhimacode, othercode).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<ApiProductBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(ApiProductBean bean) {
                get.success(bean);
            }
        });
    }

    /**
     * 协议内容（data.content，HTML）
     */
    public static void protocol(String code, String formId, String productId, Get<BaseBean<LoginBean>> get) {
        // The reply is typed BaseBean<LoginBean>, so the HTML comes from the same data type that
        // login uses.
        API_SERVICE.protocol("Bearer " + SettingUtil.getString("KEY_TOKEN"), code, formId, productId).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 确认申请
     */
    public static void confirm(String stepId, Get<BaseBean<LoginBean>> get) {
        // Sends only the step id together with the bearer token.
        API_SERVICE.confirm("Bearer " + SettingUtil.getString("KEY_TOKEN"), stepId).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
                // Confirmation succeeded only if the reply's status is 1; success is called for
                // any parsed reply.
                get.success(bean);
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
