/*
 * Declares Wei51's two form-encoded login POSTs, plus apply, which sends a Wei51Body as the
 * request body with the user key in the "only" header.
 */
package com.ixvilor.wanxin.apiurl11;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface Wei51HttpUrl {
    @FormUrlEncoded
    @POST("login/sendCode")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("login/codeLogin")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("code") String code);

    @POST("loan/apply")
    Observable<BaseBean> apply(@Header("only") String only, @Body Wei51Body body);
}
