/*
 * Declares the Retrofit endpoints for the login, product, feedback, institution and configuration
 * services. Each method returns an Observable that performs its POST when subscribed. Every method
 * except the two phone-code calls passes the saved token in a "token" header. Every method except
 * getCityList sends a JiDaiBody as its JSON body.
 */
package com.ixvilor.wanxin.apiurl6;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiDaiCityBean;
import com.ixvilor.wanxin.bean.JiGouListBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.bean.ProductListBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpUrl {

    @POST("jidaiapi/login/phoneCode")
    Observable<BaseBean> jidaiapiphoneCode(@Body JiDaiBody body);

    @POST("jidaiapi/login/registerPhoneCode")
    Observable<BaseBean<LoginBean>> jidaiapiregisterPhoneCode(@Body JiDaiBody body);

    @POST("jidaiapi/user/updateUserInfo")
    Observable<BaseBean<LoginBean>> jidaiapiupdateUserInfo(@Header("token") String token,@Body JiDaiBody body);

    @POST("jidaiapi/dc/productList")
    Observable<BaseBean<ProductListBean>> jidaiapiproductList(@Header("token") String token,@Body JiDaiBody body);

    @POST("jidaiapi/dc/productDetail")
    Observable<BaseBean<LoginBean>> jidaiapidcproductDetail(@Header("token") String token,@Body JiDaiBody body);

    @POST("jidaiapi/dc/getProductUrl")
    Observable<BaseBean<LoginBean>> jidaiapigetProductUrl(@Header("token") String token,@Body JiDaiBody body);

    @POST("jidaiapi/user/saveFk")
    Observable<BaseBean<LoginBean>> jidaiapisaveFk(@Header("token") String token,@Body JiDaiBody body);

    /**
     * Unlike most endpoints here, the response is parsed straight into JiGouListBean rather than
     * wrapped in BaseBean.
     */
    @POST("jidaiapi/jg/productList")
    Observable<JiGouListBean> jidaiapigetjg(@Header("token") String token,@Body JiDaiBody body);

    @POST("jidaiapi/jg/sendProduct")
    Observable<BaseBean<LoginBean>> jidaiapisendProduct(@Header("token") String token,@Body JiDaiBody body);

    @POST("jidaiapi/config/ab")
    Observable<BaseBean<LoginBean>> jidaiapiab(@Header("token") String token,@Body JiDaiBody body);

    /**
     * Sends no body at all, only the token header; Retrofit leaves the header out when the token
     * is null.
     */
    @POST("jidaiapi/config/getCityList")
    Observable<JiDaiCityBean> jidaiapigetCityList(@Header("token") String token);

}
