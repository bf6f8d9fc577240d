/*
 * Retrofit form-post declarations of the three ZhenXiang endpoints, relative to the base URL set
 * in ZhenXiangHttpPost.
 */
package com.ixvilor.wanxin.apiurl15;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface ZhenXiangHttpUrl {
    @FormUrlEncoded
    @POST("open/api/sendSmsCode")
    Observable<BaseBean> phoneCode(@Field("mobile") String mobile);

    /**
     * The login form names its code field smsCode, not code. The wrapper's code parameter is sent
     * under that name.
     */
    @FormUrlEncoded
    @POST("open/api/smsLogin")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    /**
     * orderItemId is sent once per item (orderItemId=a&orderItemId=b).
     */
    @FormUrlEncoded
    @POST("open/api/order/apply")
    Observable<BaseBean> apply(@Header("token") String token, @Field("orderId") String orderId, @Field("orderItemId") List<String> orderItemId);
}
