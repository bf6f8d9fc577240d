package com.ixvilor.wanxin.apiurl3;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Partner-b's API. The base URL is the bare host http://api.partner-b.example/ (ApiProductActivity
 * builds its own Retrofit on it for agreement), so every path carries the partnerb/ prefix itself.
 */
public interface Api3HttpUrl {
    @POST("partnerb/api/auth/sms")
    Observable<Api3Bean> loginCode(@Body Api3Body body);

    @POST("partnerb/api/auth/login")
    Observable<Api3Bean> CodeLogin(@Body Api3Body body);

    @GET("partnerb/api/me")
    Observable<Api3MeBean> me(@Header("Authorization") String token);

    @POST("partnerb/api/push")
    Observable<List<Object>> pushproduct(@Header("Authorization") String token, @Body Api3Body body);

    /** The agreement template (HTML with {$...} placeholders) for an agreement key, as raw text. */
    @GET("partnerb/api/agreement")
    Call<String> agreement(@Header("Authorization") String token, @Query("key") String key);
}
