/*
 * OkHttp interceptor that adds a token header from Func.token to each outgoing request whenever
 * the token is non-empty, and otherwise forwards the request unchanged.
 */
package com.ixrilia.base_lib.retrofit;

import android.text.TextUtils;

import com.ixrilia.base_lib.method.Func;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加token请求头的拦截器
 *
 */

public class HeaderParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request= chain.request();

        // A null or empty token sends the request exactly as built.
        if(TextUtils.isEmpty(Func.token)){
            return chain.proceed(request);
        }

        HttpUrl.Builder builder = request.url().newBuilder();
        HttpUrl httpUrl = builder.build();
        // Method, body and URL are carried over unchanged; addHeader appends, so a token header
        // already on the request is kept next to this one.
        Request newRequest = request.newBuilder()
            .method(request.method(), request.body())
            .addHeader("token", Func.token)
            .url(httpUrl)
            .build();
        return chain.proceed(newRequest);

    }
}
