/*
 * Retrofit service for RenYiHua: three url-encoded form POSTs that all reply with
 * BaseBean<RenYiHuaLoginBean>. Only apply carries the token, in a "token" header, and it names the
 * product by its tag.
 */
package com.ixvilor.wanxin.apiurl23;

import com.ixvilor.wanxin.bean.BaseBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface RenYiHuaHttpUrl {
    @FormUrlEncoded
    @POST("user/sendSms")
    Observable<BaseBean<RenYiHuaLoginBean>> phoneCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/smsLogin")
    Observable<BaseBean<RenYiHuaLoginBean>> registerPhoneCode(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("loan/apply")
    Observable<BaseBean<RenYiHuaLoginBean>> apply(@Header("token") String token, @Field("tag") String tag);
}
