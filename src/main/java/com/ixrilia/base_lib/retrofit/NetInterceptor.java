package com.ixrilia.base_lib.retrofit;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络缓存的拦截器
 *
 */

public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (NetworkUtils.isConnected()) {
            // In seconds, as max-age expects.
            int maxTimeHasNet = 60;
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma") //清除头信息，因为服务器如果不支持，这会影响缓存的使用
                    .header("Cache-Control", "public, max-age=" + maxTimeHasNet)
                    .build();
        } else {
            // Offline, the response is returned without any header changes.
            return chain.proceed(request);
        }
    }
}
