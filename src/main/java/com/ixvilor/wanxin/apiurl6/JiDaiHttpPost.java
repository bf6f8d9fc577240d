/*
 * Wraps each HttpUrl endpoint in a static call that returns immediately. Each call builds the
 * request body, attaches the saved token, applies the HttpAnsyc transformer and reports the
 * outcome through a Get callback. Most methods start from getJiDai(), which puts the shared
 * channel, app, version, device-id and package fields on a fresh JiDaiBody before the method adds
 * its own fields. A response from onNext goes to Get.success; a failure is printed and handed to
 * Get.error. onCompleted is ignored, so a request that ends without emitting reaches neither
 * callback. All methods share the single API_SERVICE proxy.
 */
package com.ixvilor.wanxin.apiurl6;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiDaiCityBean;
import com.ixvilor.wanxin.bean.JiGouListBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.bean.ProductListBean;

import java.util.List;

import rx.Observer;

public class JiDaiHttpPost {
    /**
     * Created once, when this class is first initialised, and shared by every method.
     * MyApplication.getInstance() is read only at that moment.
     */
    public static final HttpUrl API_SERVICE = OkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(HttpUrl.class,MyApplication.getInstance());

    /**
     * 登入/注册 获取验证码
     */
    public static void jidaiapiphoneCode(String phone, Get<BaseBean> get){
        // A fresh body per call, so the fields set below never carry over into another request.
        JiDaiBody data = getJiDai();
        data.setPhone(phone);
        // Nothing is sent until subscribe(). The observer forwards the parsed response to
        // get.success and any failure to get.error after printing its stack trace. get is not
        // null-checked, so a null callback fails inside these handlers.
        API_SERVICE.jidaiapiphoneCode(data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean s) {
                get.success(s);
            }
        });
    }


    /**
     * 验证验证码[特指注册时的验证码]
     */
    public static void jidaiapiregisterPhoneCode(String phone,String code, Get<BaseBean<LoginBean>> get){
        JiDaiBody data = getJiDai();
        data.setPhone(phone);
        data.setCode(code);
        API_SERVICE.jidaiapiregisterPhoneCode(data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 用户信息
     */
    public static void jidaiapiupdateUserInfo(JiDaiBody data, Get<BaseBean<LoginBean>> get){
        // The caller's body is sent unchanged, so the shared fields are present only if the caller
        // built it with getJiDai(). The token is read from settings on every call, so a token
        // saved later is used by the next request.
        API_SERVICE.jidaiapiupdateUserInfo(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 贷超列表
     */
    public static void jidaiapiproductList(Get<BaseBean<ProductListBean>> get){
        JiDaiBody data = getJiDai();
        // Only the shared fields from getJiDai() go out; no paging or filter parameters are set
        // here.
        API_SERVICE.jidaiapiproductList(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<ProductListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(BaseBean<ProductListBean> productListBeanBaseBean) {
                get.success(productListBeanBaseBean);
            }
        });
    }


    /**
     * 产品详情
     */
    public static void jidaiapidcproductDetail(int id, Get<BaseBean<LoginBean>> get){
        JiDaiBody data = getJiDai();
        // The product id travels in the body next to the shared fields; getProductUrl below uses
        // the same shape.
        data.setId(id);
        API_SERVICE.jidaiapidcproductDetail(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 产品链接
     */
    public static void jidaiapigetProductUrl(int id,Get<BaseBean<LoginBean>> get){
        JiDaiBody data = getJiDai();
        data.setId(id);
        API_SERVICE.jidaiapigetProductUrl(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 反馈
     */
    public static void jidaiapisaveFk(String name,String phone,String product,String content,Get<BaseBean<LoginBean>> get){
        // Four caller-supplied fields are added on top of the shared ones. All are set before the
        // request is built, so their order does not matter.
        JiDaiBody data = getJiDai();
        data.setName(name);
        data.setProduct(product);
        data.setPhone(phone);
        data.setContent(content);
        API_SERVICE.jidaiapisaveFk(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 机构列表
     */
    public static void jidaiapigetjg(Get<JiGouListBean> get){
        // Uses a bare JiDaiBody, so unlike the getJiDai() callers, no channel, app, version,
        // device-id or package fields are sent.
        JiDaiBody data = new JiDaiBody();
        API_SERVICE.jidaiapigetjg(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<JiGouListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(JiGouListBean jiGouListBeanBaseBean) {
                get.success(jiGouListBeanBaseBean);
            }
        });
    }


    /**
     * 投递
     */
    public static void jidaiapisendProduct(List<String> apiList,Get<BaseBean<LoginBean>> get){
        // Also starts from a bare body; the only field set is the api type list passed in.
        JiDaiBody data = new JiDaiBody();
        data.setApiTypeList(apiList);
        API_SERVICE.jidaiapisendProduct(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * 配置开关
     */
    public static void jidaiapiab(Get<BaseBean<LoginBean>> get){
        JiDaiBody data = getJiDai();
        API_SERVICE.jidaiapiab(SettingUtil.getString("KEY_TOKEN"),data).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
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
     * The only call with no body: it sends just the token header and receives JiDaiCityBean
     * directly, not wrapped in BaseBean.
     */
    public static void jidaiapigetCityList(Get<JiDaiCityBean> get){
        API_SERVICE.jidaiapigetCityList(SettingUtil.getString("KEY_TOKEN")).compose(HttpAnsyc.crazcionitemthred()).subscribe(new Observer<JiDaiCityBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                get.error(e);
            }

            @Override
            public void onNext(JiDaiCityBean jiDaiCityBeanBaseBean) {
                get.success(jiDaiCityBeanBaseBean);
            }
        });
    }




    /**
     * 公共请求参数
     */
    public static JiDaiBody getJiDai(){
        // Returns a new instance on every call, so callers can add fields without affecting other
        // requests. Channel, app id and version are fixed strings. The three device identifiers
        // are read from settings each time, so values stored later appear in later requests.
        JiDaiBody jiDaiBody = new JiDaiBody();
        jiDaiBody.setChannelId("12");
        jiDaiBody.setAppId("63");
        jiDaiBody.setVersion("1");
        jiDaiBody.setAndroidId(SettingUtil.getString("KEY_ANDID"));
        jiDaiBody.setOaid(SettingUtil.getString("KEY_OAID"));
        jiDaiBody.setGoogleId(SettingUtil.getString("KEY_GOID"));
        // The package name comes from the running application, not from settings.
        jiDaiBody.setPkgName(MyApplication.getInstance().getPackageName());
        return jiDaiBody;
    }

    /**
     * Callback for the methods above: success receives whatever onNext delivers and error receives
     * the Throwable from onError. The body is passed on without inspection, so anything the server
     * reports inside a successful response arrives through success.
     */
    public interface Get<T>{
        void success(T data);
        void error(Throwable e);
    }

}
