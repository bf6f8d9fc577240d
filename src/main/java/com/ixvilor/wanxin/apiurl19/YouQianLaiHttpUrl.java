/*
 * Declares the Retrofit calls for this backend: SMS code and login post a YouQianLaiBody as JSON,
 * while protocol and apply send the login token in a "token" header.
 */
package com.ixvilor.wanxin.apiurl19;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface YouQianLaiHttpUrl {
    @POST("app/sms/code")
    Observable<BaseBean> phoneCode(@Body YouQianLaiBody body);

    @POST("app/user/login")
    Observable<BaseBean<LoginBean>> CodeLogin(@Body YouQianLaiBody body);

    /**
     * The protocol id goes in the query string and this call has no body parameter.
     */
    @POST("app/protocol/detail")
    Observable<BaseBean<LoginBean>> protocol(@Header("token") String token, @Query("id") String id);

    @POST("app/product/apply")
    Observable<BaseBean> apply(@Header("token") String token, @Body YouQianLaiBody body);
}
