/*
 * Retrofit service for PengYue2: both login calls post form fields, and apply sends no body, only
 * the token header.
 */
package com.ixvilor.wanxin.apiurl20;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface PengYue2HttpUrl {
    @FormUrlEncoded
    @POST("login/phoneCode")
    Observable<BaseBean> phoneCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("login/registerPhoneCode")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("phone") String phone, @Field("code") String code);

    @POST("order/apply")
    Observable<BaseBean<PengYue2ProductBean>> apply(@Header("token") String token);
}
