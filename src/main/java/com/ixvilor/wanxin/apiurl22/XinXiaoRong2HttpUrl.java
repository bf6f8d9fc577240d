/*
 * Retrofit service for XinXiaoRong2: every call is a url-encoded form POST. Login sends the code
 * as "smsCode", and only pushOrg sends credentials, in an Authorization header whose full value
 * the caller builds.
 */
package com.ixvilor.wanxin.apiurl22;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface XinXiaoRong2HttpUrl {
    @FormUrlEncoded
    @POST("login/phoneCode")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/registerPhoneCode")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("order/pushOrg")
    Observable<BaseBean<XinXiaoRong2ApplyBean>> pushOrg(@Header("Authorization") String token, @Field("productId") String productId);
}
