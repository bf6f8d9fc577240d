package com.ixvilor.wanxin.apiurl;

import com.ixvilor.wanxin.bean.ApiLoginBean;
import com.ixvilor.wanxin.bean.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for the KEY_API "3" partner. Every call posts an ApiBody as JSON; the partner
 * knows the user by phoneNum, so no token is sent.
 */
public interface ApiHttpUrl {

    @POST("sms/sendCode")
    Observable<BaseBean> loginCode(@Body ApiBody body);

    @POST("user/login")
    Observable<ApiLoginBean> CodeLogin(@Body ApiBody body);

    @POST("product/push")
    Observable<AnXinProductBean> pushproduct(@Body ApiBody body);
}
