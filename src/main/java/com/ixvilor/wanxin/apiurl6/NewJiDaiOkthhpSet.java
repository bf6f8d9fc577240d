/*
 * Builds Retrofit service proxies that use Gson for JSON and RxJava Observables for results. They
 * run on an OkHttp client with 60-second connect and read timeouts and a logging interceptor. The
 * factory is a lazily created singleton. Each jianCrazyCionWang call builds a new Retrofit and
 * OkHttpClient for the requested interface.
 */
package com.ixvilor.wanxin.apiurl6;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvilor.wanxin.url.ServerUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewJiDaiOkthhpSet {

    /**
     * Shared by every Retrofit built here. Characters such as < and & are written literally, not
     * escaped, and Date fields are read and written with this pattern.
     */
    private final Gson mGsonDateFormat = new GsonBuilder().disableHtmlEscaping()
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static final long DEFAULT_TIMEOUT = 1000L;

    public static NewJiDaiOkthhpSet getCrazyCionWangChuShi(){
        return NewJiDaiOkthhpSet.SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder only on first access, so the instance is created lazily and
     * exactly once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final NewJiDaiOkthhpSet INSTANCE = new NewJiDaiOkthhpSet();
    }

    public <S> S jianCrazyCionWang(Class<S> service, Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.service.example/"))//服务器地址
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        builder.addInterceptor(getHttpLoggingInterceptor());

        return builder.build();
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // A debuggable build logs the full headers and bodies of every request and response; any
        // other build logs nothing.
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 信息太长导致不能全部显示,分段打印
                int maxLogSize = 4000;
                if (message.length() > maxLogSize) {
                    for (int i = 0; i < message.length(); i += maxLogSize) {
                        int end = i + maxLogSize;
                        // Clamps the last piece to the message end so substring never runs past
                        // it.
                        end = end < message.length() ? end : message.length();
                        Log.e("Net_" + "JavaShop" + i, message.substring(i, end));
                    }
                } else {
                    Log.e("Net_" + "JavaShop", message);
                }
            }
        }).setLevel(com.ixvilor.wanxin.url.OkthhpSet.logLevel());
    }
}
