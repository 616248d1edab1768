/*
 * Dynamic-proxy handler that forwards each call to a wrapped object and adds one re-login retry to
 * the returned Observable. When the request fails with JsonToBeanException, it logs in once with
 * credentials saved under the "user" preferences. It stores the login result through
 * Func.setsInfo, and the login emission then makes retryWhen resubscribe to the original request.
 * Any other error, or a second token error in the same subscription, is passed on unchanged.
 */
package com.ixrilia.base_lib.retrofit;

import android.util.Log;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 对返回结果的监听：
 * 1.登录获取token错误的监听,调用login接口获取token；再请求
 *
 */
public class ProxyHandler implements InvocationHandler {//代理的实现类

    /**
     * Receives every proxied call reflectively in invoke.
     */
    private Object mProxyObject;//要代理的对象

    public <T> ProxyHandler(Object proxyObject) {
        mProxyObject = proxyObject;
    }

    //方法的作用就是当你调用代理类的对象的方法时,这个方法就会被调用,顾名思义,invoke()——调用
    //第一个参数 proxy 表示我们动态代理类的对象,第二个参数 method 表示我们调用的方法是哪一个方法,第三个参数 args 表示我们给方法传递的参数
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The cast assumes every proxied method returns an Observable; exceptions thrown by the
        // target arrive wrapped by Method.invoke.
        Observable observable = (Observable) method.invoke(mProxyObject, args);
        // retryWhen calls this function once per subscription. Each item emitted by the returned
        // source resubscribes to the original Observable; an error ends the stream with that
        // error.
        observable = observable.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                // 3.当接收到Throwable时，会执行retryWhen，此时进行请求token,当登录失败，则不再请求
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    // This flag lives in a flatMap function created per subscription, so each
                    // subscription re-logs in at most once.
                    private boolean mRelogged;

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {

                        // 2.若是token失效导致的异常，则进行登录获取token,利用RxJava特性，会自动再次请求数据
                        if (throwable instanceof JsonToBeanException && !mRelogged) {
                            // Set before the login starts, so a token error after the retry goes
                            // straight to Observable.error instead of looping.
                            mRelogged = true;
                            // 执行登录，获取新的token
                            Map<String, String> params = new HashMap<>();
                            // Both values are read from the "user" preferences at the moment the
                            // token error arrives, not when the proxy is built.
                            params.put("usrname", SPUtils.getInstance("user").getString("usrname"));
                            params.put("password", SPUtils.getInstance("user").getString("password"));


                            // The login Observable's item triggers the resubscribe; if the login
                            // itself errors, that error ends the original stream.
                            Observable<LoginEntity> auth = RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .login(params)
                                    .compose(Transformer.<LoginEntity>switchSchedulers())
                                    .doOnNext(new Consumer<LoginEntity>() {
                                        @Override
                                        public void accept(LoginEntity o) throws Exception {
                                            // doOnNext runs before the item reaches retryWhen, so
                                            // the new login info is stored before the original
                                            // request is resubscribed.
                                            Func.setsInfo(o);
                                            Log.e(ProxyHandler.class.getSimpleName(),"token更新成功！");
                                        }
                                    });

                            return auth;// 1.请求数据时，先通过登录验证token，成功后再去请求数据
                        }

                        // 其他异常，则不纠错，直接返回异常信息
                        return Observable.error(throwable);
                    }
                });
            }
        });

        // The caller receives the wrapped Observable, and nothing runs until it subscribes.
        return observable;
    }
}
