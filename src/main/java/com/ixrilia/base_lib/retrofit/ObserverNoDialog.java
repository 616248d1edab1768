/*
 * RxJava observer for Retrofit calls with BaseInfoEntity results that shows no loading dialog.
 * While the view reference is non-null, isSuccess chooses between onSuccess and onFail. Errors are
 * logged, sorted into an ExceptionReason, toasted, and then passed to the abstract onError hook.
 */
package com.ixrilia.base_lib.retrofit;

import android.net.ParseException;
import android.text.TextUtils;

import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.base_lib.utils.LoggerUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ObserverNoDialog<T extends BaseInfoEntity> implements Observer<T> {
    /**
     * Used only as a null check in onNext; no context or dialog is taken from it.
     */
    private BaseView baseView;

    /**
     * A null baseView makes onNext drop every result, while errors are still handled.
     */
    public ObserverNoDialog(BaseView baseView) {
        this.baseView = baseView;

    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Only a null reference is checked; a view that is already destroyed but non-null still
        // receives callbacks.
        if (baseView != null) {
            if (t.isSuccess()) {
                onSuccess(t);
            } else {
                onFail(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null message appears as "null" in the concatenated toasts.
        String msg = e.getMessage();
        // The log tag differs from the dialog observers, which use "BaseObserver\n".
        LoggerUtils.e("Exception\n", e);

        // The first match wins: HttpException maps to BAD_NETWORK, InterruptedIOException
        // (including socket timeouts) maps to CONNECT_TIMEOUT, and JsonToBeanException maps to
        // TOKEN_EXPIRED.
        if (e instanceof HttpException) {
            // 网络异常
            onException(ExceptionReason.BAD_NETWORK, msg);
        } else if (e instanceof ConnectException
            || e instanceof UnknownHostException) {
            // 连接异常
            onException(ExceptionReason.CONNECT_ERROR, msg);
        } else if (e instanceof InterruptedIOException) {
            // 连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT, msg);
        } else if (e instanceof JsonParseException
            || e instanceof JSONException
            || e instanceof ParseException) {
            //   解析异常
            onException(ExceptionReason.PARSE_ERROR, msg);
        } else if (e instanceof JsonToBeanException) {
            //   token过期
            onException(ExceptionReason.TOKEN_EXPIRED, msg);
        } else {
            // 未知错误
            onException(ExceptionReason.UNKNOWN_ERROR, msg);
        }

        // Runs after the toast for every error.
        onError();
    }

    @Override
    public void onComplete() {
    }

    /**
     * 这个是请求成功但是后台响应不成功的回调；在主线程中调用；
     * 一般用来回调部分错误信息、并必须终止后续的数据流处理；
     *
     * @param t
     */
    public void onFail(T t) {
        // Null or empty messages fall back to the generic retry text.
        String msg = t.getMessage();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShort("操作失败，请稍后重试！");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 这个是请求异常的回调，根据异常原因提示；
     *
     * @param reason
     * @param msg
     */
    public void onException(ExceptionReason reason, String msg) {

        // TOKEN_EXPIRED ignores msg; the other reasons prefix msg with a label.
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showShort("connect_error " + msg); //连接错误
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showShort("connect_timeout " + msg);  //连接超时
                break;
            case BAD_NETWORK:
                ToastUtils.showShort("bad_network " + msg);  //网络异常
                break;
            case PARSE_ERROR:
                ToastUtils.showShort("json解析异常 " + msg);  //解析错误
                break;
            case TOKEN_EXPIRED:
                ToastUtils.showShort("token失效，请重新登录！");  //token失效
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.showShort("未知错误：" + msg);  //未知错误：
                break;
        }

    }

    /**
     * 请求出错时，在onException之后回调；
     * 由调用处覆写，做统一的出错处理
     */
    public abstract void onError();

    /**
     * Called only when isSuccess is true and baseView is non-null.
     */
    public abstract void onSuccess(T t);

}
