/*
 * Retrofit declarations of three WY calls, each posting an ApiWYBody: send the SMS code, log in
 * with it, and confirm a plan with the caller's value in the Authorization header.
 */
package com.ixvilor.wanxin.apiurl5;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface Api5HttpUrl {
    @POST("api/v1/sms/code")
    Observable<BaseBean> loginCode(@Body ApiWYBody body);

    @POST("api/v1/user/login")
    Observable<BaseBean<LoginBean>> CodeLogin(@Body ApiWYBody body);

    @POST("api/v1/plan/confirm")
    Observable<BaseBean<LoginBean>> confirm(@Header("Authorization") String token, @Body ApiWYBody body);
}
