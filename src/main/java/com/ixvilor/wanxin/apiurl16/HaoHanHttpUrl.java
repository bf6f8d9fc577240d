/*
 * Retrofit declarations of the HaoHan endpoints: form posts for the SMS code and login, and a body
 * post for apply authorised by the Authorization header.
 */
package com.ixvilor.wanxin.apiurl16;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface HaoHanHttpUrl {
    @FormUrlEncoded
    @POST("v1/sms")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    /**
     * Answers the LoginBean itself; a refusal is an HTTP error whose body carries "error".
     */
    @FormUrlEncoded
    @POST("v1/login")
    Observable<LoginBean> registerPhoneCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * The header value must already carry the Bearer prefix; HaoHanHttpPost adds it before
     * calling.
     */
    @POST("v1/apply")
    Observable<BaseBean> apply(@Header("Authorization") String token, @Body HaoHanBody body);
}
