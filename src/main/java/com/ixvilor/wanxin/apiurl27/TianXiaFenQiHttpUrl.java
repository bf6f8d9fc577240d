package com.ixvilor.wanxin.apiurl27;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service of TianXiaFenQi. The two login calls go without a token; info and apply send
 * the stored one in a "token" header.
 */
public interface TianXiaFenQiHttpUrl {
    @POST("user/sendCode")
    Observable<BaseBean> phoneCode(@Body TianXiaFenQiBody body);

    @POST("user/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode(@Body TianXiaFenQiBody body);

    @POST("loan/info")
    Observable<TianXiaFenQiProductBean> info(@Header("token") String token, @Body TianXiaFenQiBody body);

    @POST("loan/apply")
    Observable<TianXiaFenQiProductBean> apply(@Header("token") String token, @Body TianXiaFenQiBody body);
}
