/*
 * Retrofit service whose Observables XinKeTongHttpPost subscribes to; paths resolve against the
 * base URL set there.
 */
package com.ixvilor.wanxin.apiurl24;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface XinKeTongHttpUrl {
    @POST("sms/send")
    Observable<BaseBean> phoneCode(@Body XinKeTongBody body);

    /**
     * Takes the same body type as sms/send, now with code set, and sends no token.
     */
    @POST("user/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Body XinKeTongBody body);

    /** The body is the encrypted application text that third/apply/testencrypt answered. */
    @POST("loan/apply")
    Observable<XinKeTongProductBean> apply(@Header("token") String token, @Body String encrypted);
}
