/*
 * Retrofit declarations of the three WeiHaoYong endpoints; each one posts a WeiHaoYongBody as the
 * request body rather than as form fields.
 */
package com.ixvilor.wanxin.apiurl17;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface WeiHaoYongHttpUrl {
    @POST("api/sms/send")
    Observable<BaseBean> loginCode(@Body WeiHaoYongBody body);

    @POST("api/login/code")
    Observable<BaseBean<LoginBean>> CodeLogin(@Body WeiHaoYongBody body);

    /**
     * This is the only endpoint here that decodes into WeiHaoYongDispatchBean rather than
     * BaseBean.
     */
    @POST("api/dispatch/confirm")
    Observable<WeiHaoYongDispatchBean> confirm(@Header("Authorization") String token, @Body WeiHaoYongBody body);
}
