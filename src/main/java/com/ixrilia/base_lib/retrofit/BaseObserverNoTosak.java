/*
 * RxJava observer for Retrofit calls with BaseInfoNewEntity results that passes every result to
 * onSuccess without checking isSuccess. The optional loading dialog follows the same rules as the
 * other observers: it is shown when the subscription starts and cancelled on the first result or
 * error. Errors are still sorted into an ExceptionReason, toasted, and passed to onError. The
 * onFail hook is empty and this class never calls it.
 */
package com.ixrilia.base_lib.retrofit;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrilia.base_lib.dialog.DialogUtils;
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

public abstract class BaseObserverNoTosak<T extends BaseInfoNewEntity> implements Observer<T> {
    /**
     * Built only when dialogEnable is true; otherwise it stays null.
     */
    private DialogUtils dialogUtils;
    private Context context = null;
    private boolean dialogEnabled;
    /**
     * True only when the view is a Fragment whose context was null at construction.
     */
    private boolean detached;


    /**
     * The Fragment's context is read once; detached is not updated if the Fragment attaches later.
     */
    public BaseObserverNoTosak(BaseView baseView, boolean dialogEnable) {
        this.dialogEnabled = dialogEnable;
        if (baseView instanceof Activity) {
            context = (Activity)baseView;
        } else if (baseView instanceof Fragment) {
            context = ((Fragment)baseView).getContext();
            detached = context == null;
        } else if (baseView instanceof View) {
            context = ((View)baseView).getContext();
        }
        // Skipping the helper when the dialog is disabled keeps onSubscribe and cancelDialog from
        // touching it.
        if (dialogEnabled) {
            dialogUtils = new DialogUtils(context);
        }
    }

    /**
     * The null check covers the dialog-disabled case.
     */
    private void cancelDialog() {
        if (dialogUtils != null) {
            dialogUtils.cancelDialog();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Safe to dereference only because dialogUtils exists exactly when dialogEnabled is true.
        if(dialogEnabled) {
            dialogUtils.showDialog();
        }
    }

    /**
     * onNext不判断响应是否成功，直接回调onSuccess；
     * 需要外部判断返回数据是否有错误
     *
     * @param t
     */
    @Override
    public void onNext(T t) {
        // The only filter is the detached flag; a result with isSuccess false still reaches
        // onSuccess, so callers must check it.
        if (!detached) {
            cancelDialog();
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null message shows up as "null" in the toasts below.
        String msg = e.getMessage();
        LoggerUtils.e("BaseObserver\n", e);
        cancelDialog();

        // The first matching branch wins. HttpException maps to BAD_NETWORK; socket timeouts,
        // being InterruptedIOException, map to CONNECT_TIMEOUT; JsonToBeanException maps to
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

        // Called after the toast for every error.
        onError();
    }

    @Override
    public void onComplete() {
    }

    /**
     * 一般不需要覆写，相比于BaseObserverNew，没有实现该方法；
     * 因为该方法若不覆写，什么都不做；但需要的时候也可以覆写；
     *
     * @param t
     */
    public void onFail(T t) {
    }

    /**
     * 这个是请求异常的回调，根据异常原因提示；
     *
     * @param reason
     * @param msg
     */
    public void onException(ExceptionReason reason, String msg) {

        // TOKEN_EXPIRED shows a fixed text; the other cases append msg.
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
     * Receives every result that is not dropped by the detached check, successful or not.
     */
    public abstract void onSuccess(T t);
}
