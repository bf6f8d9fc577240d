/*
 * Declares the six form-encoded POSTs of the KEY_API "1" partner. The first two handle SMS login.
 * The region tree takes no arguments. The last three carry an Authorization header, which
 * Api1HttpPost fills in.
 */
package com.ixvilor.wanxin.apiurl1;

import com.ixvilor.wanxin.bean.ApiProductBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for the KEY_API "1" partner. Form POSTs; replies carry status (1 = success)
 * and info.
 */
public interface Api1HttpUrl {

    /**
     * The phone goes in the "mobile" form field.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseBean> loginCode(@Field("mobile") String mobile);

    /**
     * Takes the same mobile field plus the code the user received.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<LoginBean>> CodeLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Has no form fields, so it is not form-encoded.
     */
    @POST("region/cityTreeV1")
    Observable<Api1CtiyBean> cityTreeV1();

    /**
     * From here on each call sends the access_token from login as "Authorization: Bearer ...".
     */
    @FormUrlEncoded
    @POST("form/submit")
    Observable<ApiProductBean> setinfo(@Header("Authorization") String authorization, @Field("name") String name,
                                       @Field("idcard") String idcard, @Field("city_code") String cityCode,
                                       @Field("zhima") String zhima, @Field("other") String other);

    /**
     * form_id and product_id pick which agreement text is returned.
     */
    @FormUrlEncoded
    @POST("form/protocol")
    Observable<BaseBean<LoginBean>> protocol(@Header("Authorization") String authorization, @Field("code") String code,
                                             @Field("form_id") String formId, @Field("product_id") String productId);

    /**
     * Takes only step_id besides the header.
     */
    @FormUrlEncoded
    @POST("form/confirm")
    Observable<BaseBean<LoginBean>> confirm(@Header("Authorization") String authorization, @Field("step_id") String stepId);
}
