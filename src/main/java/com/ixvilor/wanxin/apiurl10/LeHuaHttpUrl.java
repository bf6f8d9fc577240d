/*
 * Declares three form-encoded POSTs of the LeHua backend, each keyed by the mobile field: send the
 * SMS, register with the code, and push the user to an organisation.
 */
package com.ixvilor.wanxin.apiurl10;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LeHuaHttpUrl {
    @FormUrlEncoded
    @POST("user/sendSms")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Identifies the user only by mobile; no token or code is sent.
     */
    @FormUrlEncoded
    @POST("org/push")
    Observable<BaseBean> pushOrg(@Field("mobile") String mobile);
}
