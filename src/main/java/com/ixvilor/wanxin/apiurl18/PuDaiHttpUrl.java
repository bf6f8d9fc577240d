/*
 * Retrofit form-post declarations of PuDai's login and match endpoints, resolved against the base
 * URL set in PuDaiHttpPost.
 */
package com.ixvilor.wanxin.apiurl18;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for the PuDai backend (KEY_API "20"). Form POSTs; replies carry status
 * (1 = success) and info.
 */
public interface PuDaiHttpUrl {
    @FormUrlEncoded
    @POST("login/sendCode")
    Observable<BaseBean> loginCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/codeLogin")
    Observable<BaseBean<LoginBean>> CodeLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * The form field names use underscores (form_id, product_id) while the Java parameters use
     * camelCase. The header value must already include the Bearer prefix.
     */
    @FormUrlEncoded
    @POST("match/protocol")
    Observable<BaseBean<LoginBean>> protocol(@Header("Authorization") String authorization, @Field("code") String code,
                                             @Field("form_id") String formId, @Field("product_id") String productId);

    /**
     * step_id is the only form field, and the caller supplies it. The reply is decoded as
     * BaseBean<LoginBean>, like protocol's.
     */
    @FormUrlEncoded
    @POST("match/confirm")
    Observable<BaseBean<LoginBean>> confirm(@Header("Authorization") String authorization, @Field("step_id") String stepId);
}
