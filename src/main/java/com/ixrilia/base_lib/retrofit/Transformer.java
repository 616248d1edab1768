/*
 * Supplies a reusable transformer, applied with compose(), that subscribes upstream on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.ixrilia.base_lib.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：子线程请求，主线程回调
 */
public class Transformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the request runs no matter where compose() sits in the
                // chain; observeOn moves only the operators after it and the subscriber to the
                // main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
