/*
 * Retrofit service for XinHuaDai: all three calls post url-encoded forms keyed by "mobile", and
 * none sends a header, so each request identifies the user only by phone number.
 */
package com.ixvilor.wanxin.apiurl21;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface XinHuaDaiHttpUrl {
    @FormUrlEncoded
    @POST("login/phoneCode")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/registerPhoneCode")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("order/pushOrg")
    Observable<BaseBean> pushOrg(@Field("mobile") String mobile);
}
