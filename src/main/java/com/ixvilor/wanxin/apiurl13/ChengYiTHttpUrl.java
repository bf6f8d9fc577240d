/*
 * Retrofit declarations of the ChengYiT endpoints, resolved against the base URL set in
 * ChengYiTHttpPost: two form posts and one body post.
 */
package com.ixvilor.wanxin.apiurl13;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface ChengYiTHttpUrl {
    @FormUrlEncoded
    @POST("api/sms/code")
    Observable<BaseBean> phoneCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("phone") String phone, @Field("code") String code);

    @POST("api/plan/apply")
    Observable<BaseBean> apply(@Header("token") String token, @Body ChengYiTBody body);
}
