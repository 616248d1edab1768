/*
 * Process-wide holder of one OkHttpClient and a Retrofit built on it. Each create() compares
 * Func.BaseUrl with the address the current Retrofit was built with and rebuilds when they differ.
 * The next service therefore follows the new address, while services made earlier keep the old
 * one. getProxy wraps a service so that its calls pass through ProxyHandler.
 */
package com.ixrilia.base_lib.retrofit;

import com.google.gson.Gson;
import com.ixrilia.base_lib.method.Func;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理：地址跟随Func.BaseUrl，登录页改了地址后重新创建
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final OkHttpClient client;
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitManager() {
        // Shared by every Retrofit built here; the header interceptor runs once per call, the
        // network interceptor on each network request.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderParamsInterceptor())
                .addNetworkInterceptor(new NetInterceptor())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private synchronized Retrofit getRetrofit() {
        // Retrofit requires the base URL to end with "/"; otherwise build() throws.
        if (retrofit == null || !Func.BaseUrl.equals(baseUrl)) {
            baseUrl = Func.BaseUrl;
            Gson gson = new Gson();
            // JsonConverterFactory is added first and handles all responses; the Gson factory
            // after it serves request bodies.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new JsonConverterFactory(gson))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * 带token失效重新登录的代理
     */
    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> service) {
        T t = create(service);
        // The proxy implements only the given interface and hands the real service to
        // ProxyHandler.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new ProxyHandler(t));
    }
}
