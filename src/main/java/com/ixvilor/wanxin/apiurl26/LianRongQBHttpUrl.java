/*
 * Declares the Retrofit endpoints that LianRongQBHttpPost calls. Each is a POST whose
 * LianRongQBBody the Gson converter sends as JSON and whose response arrives as an RxJava
 * Observable. getAreas carries its token in a header and has no body, while the others carry any
 * token inside the body.
 */
package com.ixvilor.wanxin.apiurl26;

import com.ixvilor.wanxin.apiurl21.XinHuaDaiCityBean;
import com.ixvilor.wanxin.bean.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface LianRongQBHttpUrl {
    @POST("api/web/checkcode")
    Observable<BaseBean> phoneCode(@Body LianRongQBBody body);

    @POST("api/web/login")
    Observable<BaseBean> registerPhoneCode(@Body LianRongQBBody body);

    @POST("api/main/getAreas")
    Observable<XinHuaDaiCityBean> getAreas(@Header("token") String token);

    @POST("api/web/getMatchList")
    Observable<LianRongQBProductBean> getDatas(@Body LianRongQBBody map);

    @POST("api/web/postApply")
    Observable<LianRongQBProductBean> info(@Body LianRongQBBody body);

    @POST("api/web/postItem")
    Observable<LianRongQBProductBean> apply(@Body LianRongQBBody body);

    @POST("third/apply/testencrypt")
    Observable<String> testencrypt (@Body LianRongQBBody body);
}
