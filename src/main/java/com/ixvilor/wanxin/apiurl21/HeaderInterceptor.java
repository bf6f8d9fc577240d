/*
 * OkHttp interceptor that rebuilds each outgoing request with JSON Content-Type and Accept headers
 * and then passes it down the chain.
 */
package com.ixvilor.wanxin.apiurl21;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers these partners' JSON APIs expect on every request.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value of that name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
