/*
 * Retrofit declarations of the SR backend. Sending the code and logging in are form-encoded, the
 * city list is a plain GET, and the rest are POSTs that carry the token in a header named token.
 */
package com.ixvilor.wanxin.apiurl7;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface Api7HttpUrl {
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseBean> phoneCode(@Field("mobile") String phone);

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String phone, @Field("code") String code);

    @GET("api/city/list")
    Observable<SRCityBean> getCityList();

    @POST("api/user/info")
    Observable<BaseBean<LoginBean>> info(@Header("token") String token, @Body Api7Body body);

    /**
     * Has no body parameter, so Retrofit sends this POST with an empty body and the token header
     * is its only input.
     */
    @POST("api/product/match")
    Observable<BaseBean<SRProductBean>> into(@Header("token") String token);

    @POST("api/protocol/agree")
    Observable<BaseBean> xieyiagreement(@Header("token") String token, @Body Map<String, Object> body);

    @POST("api/product/apply")
    Observable<BaseBean<LoginBean>> apply(@Header("token") String token, @Body Map<String, Object> body);
}
