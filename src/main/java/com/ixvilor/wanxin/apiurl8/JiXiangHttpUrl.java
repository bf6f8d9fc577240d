/*
 * Declares the three Retrofit endpoints that JiXiangHttpPost calls, relative to its base URL:
 * sending the SMS code, logging in with that code, and applying for products.
 */
package com.ixvilor.wanxin.apiurl8;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface JiXiangHttpUrl {
    /**
     * Form-encoded, so the phone is sent as the mobile field rather than as JSON.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * The body is the JSON array of the chosen products.
     */
    @POST("order/apply")
    Observable<BaseBean> apply(@Header("token") String token, @Body List<JiXiangProductBean.DataDTO> products);
}
