package com.ixvilor.wanxin.url;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for the app's own server. Every call is a form POST; paths resolve against
 * the base URL of OkthhpSet.getCrazyCionWangChuShi() (".../app/").
 */
public interface HttpUrl {

    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseBean> loginCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/codeLogin")
    Observable<BaseBean<LoginBean>> CodeLogin(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/passwordLogin")
    Observable<BaseBean<LoginBean>> passwordLogin(@Field("phone") String phone, @Field("password") String password);

    /**
     * No body: the server answers which backend (apiType) the app uses.
     */
    @POST("config/getApi")
    Observable<BaseBean<LoginBean>> getApi();

    @FormUrlEncoded
    @POST("complaint/add")
    Observable<BaseBean<LoginBean>> complaint(@Field("name") String name, @Field("phone") String phone,
                                              @Field("product") String product, @Field("content") String content);

    /**
     * From here on each call sends the stored token in a "token" header.
     */
    @POST("config/ab")
    Observable<BaseBean<LoginBean>> getab(@Header("token") String token);

    @POST("user/status")
    Observable<BaseBean<LoginBean>> getUserStatus(@Header("token") String token);

    @FormUrlEncoded
    @POST("user/checkCurrentCityForIns")
    Observable<BaseBean<LoginBean>> checkCurrentCityForIns(@Header("token") String token, @Field("city") String city);

    @FormUrlEncoded
    @POST("event/report")
    Observable<BaseBean<LoginBean>> MainDian(@Header("token") String token, @Field("event") String event);
}
