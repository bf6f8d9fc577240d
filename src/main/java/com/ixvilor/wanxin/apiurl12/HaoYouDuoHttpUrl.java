/*
 * Declares HaoYouDuo's three form-encoded POSTs. channel exchanges the channel code for a token,
 * and the SMS and login calls both send that token in the "channelToken" header, so channel must
 * succeed first.
 */
package com.ixvilor.wanxin.apiurl12;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface HaoYouDuoHttpUrl {
    @FormUrlEncoded
    @POST("open/channel/token")
    Observable<BaseBean<LoginBean>> channel(@Field("channelCode") String channelCode);

    /**
     * captcha is always sent as a field, even when it is empty.
     */
    @FormUrlEncoded
    @POST("open/sms/send")
    Observable<BaseBean> phoneCode(@Header("channelToken") String channelToken, @Field("mobile") String mobile, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("open/user/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Header("channelToken") String channelToken, @Field("mobile") String mobile, @Field("code") String code);
}
