/*
 * Builds the Retrofit service proxies used by JiYongHttpPost from one lazily created instance.
 * Each call to jianCrazyCionWang makes a new OkHttpClient with 60-second connect and read
 * timeouts, HeaderInterceptor and a logging interceptor. It pairs that client with a Retrofit that
 * uses the shared Gson for conversion and returns RxJava Observables from calls.
 */
package com.ixvilor.wanxin.apiurl25;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvilor.wanxin.apiurl21.HeaderInterceptor;
import com.ixvilor.wanxin.url.OkthhpSet;
import com.ixvilor.wanxin.url.ServerUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JiYongOkthhpSet {
    private final static long DEFAULT_TIMEOUT = 1000;
    /**
     * Lenient, with no HTML escaping and dates as yyyy-MM-dd HH:mm:ss; it converts both request
     * bodies and responses.
     */
    private final Gson mGsonDateFormat = new GsonBuilder()
            .disableHtmlEscaping()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setLenient()
            .create();
    
    /**
     * The JVM initializes this holder on the first call to getCrazyCionWangChuShi, so the single
     * instance is created then and only once.
     */
    private static class SingletonHolder {
        private final static JiYongOkthhpSet INSTANCE = new JiYongOkthhpSet();
    }
    
    public static JiYongOkthhpSet getCrazyCionWangChuShi() {
        return JiYongOkthhpSet.SingletonHolder.INSTANCE;
    }
    
    
    /**
     * Every call builds a fresh client and Retrofit; JiYongHttpPost keeps the result in a static
     * field, so for that class this runs once.
     */
    public <S> S jianCrazyCionWang(Class<S> sClass, Context context) {
        Retrofit build = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api-one.example/"))
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return build.create(sClass);
    }
    
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置 请求超时 单位：秒
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        //设置 读操作/取 超时
        builder.readTimeout(60L, TimeUnit.SECONDS);
        
        //请求头拦截器
        builder.addInterceptor(new HeaderInterceptor());
        // Added after HeaderInterceptor, so the logger sees requests after HeaderInterceptor has
        // changed them and sees responses before it does.
        builder.addInterceptor(getHttpLoggingInterceptor());
        return builder.build();
    }
    
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Every log line goes out at error level under one tag, and the amount of detail
                // comes from OkthhpSet.logLevel.
                Log.e("Net_JavaShop", message);
            }
        }).setLevel(OkthhpSet.logLevel());
    }
}
