package com.ixvilor.wanxin.apiurl2;

import com.ixvilor.wanxin.bean.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for the KEY_API "2" partner. Every call posts an Api2Body as JSON.
 */
public interface Api2HttpUrl {

    @POST("sms/send")
    Observable<BaseBean> loginCode(@Body Api2Body body);

    @POST("user/login")
    Observable<Api2BaseBean> CodeLogin(@Body Api2Body body);

    /**
     * These two send the token from login in a "token" header.
     */
    @POST("product/record")
    Observable<Api2BaseBean> productRecord(@Header("token") String token, @Body Api2Body body);

    @POST("product/apply")
    Observable<Api2BaseBean> setproduct(@Header("token") String token, @Body Api2Body body);
}
