/*
 * Declares the Retrofit endpoints that JiYongHttpPost calls, each a POST returning an RxJava
 * Observable of the parsed response. The Map bodies are the encrypted envelopes built by map,
 * serialized to JSON by the Gson converter; getAreas sends only a token header, and testencrypt
 * posts a JiYongBody directly. Paths resolve against the base URL set in JiYongOkthhpSet.
 */
package com.ixvilor.wanxin.apiurl25;

import com.ixvilor.wanxin.apiurl21.XinHuaDaiCityBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface JiYongHttpUrl {
    @POST("channel/feed/apply/sendCode")
    Observable<BaseBean> phoneCode (@Body Map body);
    
    @POST("channel/feed/apply/login")
    Observable<BaseBean<LoginBean>> registerPhoneCode (@Body Map body);
    
    @POST("api/main/getAreas")
    Observable<XinHuaDaiCityBean> getAreas (@Header("token") String token);
    
    @POST("channel/feed/apply/check")
    Observable<BaseBean> getDatas (@Header("Authorization") String token, @Body Map body);
    
    @POST("channel/feed/apply/customer")
    Observable<JiYongProductBean> info (@Header("Authorization") String token, @Body Map body);
    
    @POST("third/apply/customer")
    Observable<JiYongProductBean> apply (@Body Map body);
    
    @POST("third/apply/testencrypt")
    Observable<String> testencrypt (@Body JiYongBody body);
    

}
