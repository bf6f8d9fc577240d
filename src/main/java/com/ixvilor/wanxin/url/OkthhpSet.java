/*
 * Each instance holds one base URL, resolved through ServerUrl.of when it is built, and one Gson.
 * jianCrazyCionWang builds a fresh OkHttpClient and Retrofit on every call and returns a proxy for
 * the given interface. Because ServerUrl reads wanxin.server at construction, the property must be
 * set before the shared instance is first requested.
 */
package com.ixvilor.wanxin.url;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvilor.wanxin.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit services. getCrazyCionWangChuShi() serves the app's own server; the partner
 * clients make one for their own host with new OkthhpSet(baseUrl).
 */
public class OkthhpSet {
    /**
     * Leaves HTML characters unescaped, reads dates as "yyyy-MM-dd HH:mm:ss" and accepts lenient
     * JSON.
     */
    private final Gson mGsonDateFormat = new GsonBuilder().disableHtmlEscaping()
            .setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create();
    private final String baseUrl;

    /**
     * JVM class initialization creates the shared instance once, the first time
     * getCrazyCionWangChuShi runs.
     */
    private static class SingletonHolder {
        private static final OkthhpSet INSTANCE = new OkthhpSet("https://api.wanxin.example/app/");
    }

    public static OkthhpSet getCrazyCionWangChuShi() {
        return SingletonHolder.INSTANCE;
    }

    public OkthhpSet(String baseUrl) {
        // Resolved once; changing wanxin.server later does not move an existing instance.
        this.baseUrl = ServerUrl.of(baseUrl);
    }

    public <S> S jianCrazyCionWang(Class<S> sClass, Context context) {
        // Retrofit tries converters in order: String results come back as raw text from the
        // scalars converter, and everything else goes to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(sClass);
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Every line, including bodies at BODY level, is written at error level under this
                // tag.
                Log.e("Net_JavaShop", message);
            }
        }).setLevel(logLevel()));
        return builder.build();
    }

    /** Every client's log level: full headers and bodies in a debuggable build, nothing in any other. */
    public static HttpLoggingInterceptor.Level logLevel() {
        // FLAG_DEBUGGABLE is the manifest's debuggable bit.
        return (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }
}
