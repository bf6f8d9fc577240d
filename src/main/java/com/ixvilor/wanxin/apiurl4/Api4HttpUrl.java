/*
 * Retrofit declarations of three QHT calls, each posting an ApiQHTBody and returning an RxJava
 * Observable: send the SMS code, log in with it, and confirm a plan under a token header.
 */
package com.ixvilor.wanxin.apiurl4;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface Api4HttpUrl {
    @POST("app/user/sendCode")
    Observable<BaseBean> loginCode(@Body ApiQHTBody body);

    @POST("app/user/login")
    Observable<BaseBean<LoginBean>> CodeLogin(@Body ApiQHTBody body);

    @POST("app/plan/confirm")
    Observable<BaseBean<LoginBean>> confirm(@Header("token") String token, @Body ApiQHTBody body);
}
