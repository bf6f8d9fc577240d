/*
 * Declares the Retrofit endpoints of a second backend under app-api: SMS login, profile, address
 * and contact binding, face authentication, bank cards, loan application, contracts and repayment.
 * Apart from the two SMS calls, each method takes a caller-built header map, and each entry is
 * sent as a request header. A request carries a JSON body, URL query parameters, or nothing beyond
 * headers. Responses are parsed into BaseBean<PageBean>, plain BaseBean, or a dedicated bean type
 * per endpoint.
 */
package com.ixvilor.wanxin.apiurl6;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiDaiCityBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface NewJiDaiHttpUrl {

    @POST("app-api/user/app/send-sms-code")
    Observable<BaseBean> sendsmscode(@Body NewJiDaiBody body);

    @POST("app-api/user/app/sms-login")
    Observable<BaseBean<LoginBean>> smslogin(@Body NewJiDaiBody body);


    /**
     * Each of these bind/save steps has a v2 twin at its own path with the same signature; the
     * caller chooses which one to call.
     */
    @POST("app-api/user/app/basic-info/bind")
    Observable<BaseBean<PageBean>> basicinfo(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/user/app/basic-info/v2/bind")
    Observable<BaseBean<PageBean>> basicinfo2(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/user/app/address-info/save")
    Observable<BaseBean<PageBean>> addressinfo(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/user/app/address-info/v2/save")
    Observable<BaseBean<PageBean>> addressinfo2(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/user/app/contacts/bind")
    Observable<BaseBean<PageBean>> contacts(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    /**
     * Returns OrderBean directly instead of BaseBean; the same type serves the loan bank-card
     * list, supported banks and order list below.
     */
    @POST("app-api/user/app/bank-card/list")
    Observable<OrderBean> cardlist(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/user/app/face-auth/init")
    Observable<BaseBean<PageBean>> faceauth(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/user/app/face-auth/query")
    Observable<BaseBean> faceauthquery(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    /**
     * The only endpoint here whose body is the older JiDaiBody, so a body from
     * JiDaiHttpPost.getJiDai() fits this call.
     */
    @POST("app-api/user/jidai/save")
    Observable<BaseBean<PageBean>> jidaisave(@HeaderMap Map<String,String> heads, @Body JiDaiBody body);

    /**
     * Takes no body: a POST with headers only, like nextstep, creditappsubmit and
     * refreshcreditresult.
     */
    @POST("app-api/home/app/firstpage/page-view")
    Observable<BaseBean<PageBean>> pageview(@HeaderMap Map<String,String> heads);

    @POST("app-api/home/app/firstpage/next-step")
    Observable<BaseBean<PageBean>> nextstep(@HeaderMap Map<String,String> heads);

    @POST("app-api/loan/app/order-loan/repay-check-partner")
    Observable<LYXUrlBean> repaycheckpartner(@HeaderMap Map<String,String> heads,@Query("partnerCode") String partnerCode);


    @POST("app-api/loan/app/order-loan/more-detail")
    Observable<BaseBean<PageBean>> moredetail(@HeaderMap Map<String,String> heads, @Query("loanApplyId") String loanApplyId);

    @POST("app-api/loan/app/order-loan/loan-calc")
    Observable<BaseBean<PageBean>> loancalc(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/order/app/credit-app/submit")
    Observable<TrueBean> creditappsubmit(@HeaderMap Map<String,String> heads);

    @POST("app-api/loan/app/order-loan/refresh-credit-result")
    Observable<TrueBean> refreshcreditresult(@HeaderMap Map<String,String> heads);

    @POST("app-api/loan/app/order-loan/detect")
    Observable<BaseBean<PageBean>> apply(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/loanApply")
    Observable<BaseBean> loanApply(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/loan-sms-check")
    Observable<BaseBean<PageBean>> loansmscheck(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    /**
     * The only GET here; the area tree is parsed straight into JiDaiCityBean, the type the older
     * city-list call also returns.
     */
    @GET("app-api/system/area/tree")
    Observable<JiDaiCityBean> areatree(@HeaderMap Map<String,String> heads);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL. The other paths here are appended to the base URL.
     */
    @POST("/app-api/loan/app/order-loan/bank-card-list")
    Observable<OrderBean> bankcardlist(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/bank-card-bind")
    Observable<BaseBean<PageBean>> bankcardbind(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/order/contracts/usercontracts")
    Observable<XieYiBean> contractshallo(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/bank-card-auth")
    Observable<TrueBean> bankcardauth(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/support-bank-list")
    Observable<OrderBean> supportbanklist(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/home/app/firstpage/check-update")
    Observable<BaseBean<PageBean>> checkupdate(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/upodate-semi-download-status")
    Observable<TrueBean> upodatedownload(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/repay-result")
    Observable<BaseBean<PageBean>> repayresult(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/loan/app/order-loan/list")
    Observable<OrderBean> orderloanlist(@HeaderMap Map<String,String> heads, @Query("businessStatus") String businessStatus);

    /**
     * The URL parameter is named loanApplyId even though the Java parameter is called detail.
     */
    @POST("app-api/loan/app/order-loan/detail")
    Observable<BaseBean<PageBean>> detail(@HeaderMap Map<String,String> heads, @Query("loanApplyId") String detail);

    /**
     * All three values travel in the query string; for example, "9", "1", "2" yields
     * ...?loanApplyId=9&period=1&repayType=2.
     */
    @POST("app-api/order/repay/calc")
    Observable<BaseBean<PageBean>> repaycalc(@HeaderMap Map<String,String> heads, @Query("loanApplyId") String loanApplyId
    ,@Query("period") String period , @Query("repayType") String repayType);

    @POST("app-api/order/repay/detect")
    Observable<BaseBean<PageBean>> repaydetect(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/order/repay/plan")
    Observable<BaseBean<PageBean>> repayplan(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

    @POST("app-api/order/repay/submit")
    Observable<BaseBean<PageBean>> repaysubmit(@HeaderMap Map<String,String> heads, @Body NewJiDaiBody body);

}
