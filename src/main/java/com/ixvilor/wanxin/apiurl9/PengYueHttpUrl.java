/*
 * Retrofit endpoints of PengYueHttpPost: both post form fields, the number as phone and, for
 * login, the received SMS code as code.
 */
package com.ixvilor.wanxin.apiurl9;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PengYueHttpUrl {
    @FormUrlEncoded
    @POST("api/code/send")
    Observable<BaseBean> phoneCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/code/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("phone") String phone, @Field("code") String code);
}
