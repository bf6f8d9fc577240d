package com.ixvilor.wanxin.apiurl14;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface YouYiHttpUrl {
    @FormUrlEncoded
    @POST("member/sms")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("member/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * No body: the backend applies the signed-in user to the product it matched for them.
     */
    @POST("loan/apply")
    Observable<BaseBean> apply(@Header("token") String token);
}
