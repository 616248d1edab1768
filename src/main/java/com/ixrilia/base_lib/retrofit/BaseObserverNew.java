/*
 * Base RxJava observer for Retrofit calls whose results extend BaseInfoNewEntity, with the loading
 * dialog optional. When dialogEnable is true, a dialog is shown when the subscription starts and
 * is cancelled on the first result or error. Results are dropped only when the view is a Fragment
 * that had no context at construction. Otherwise isSuccess chooses between onSuccess and onFail.
 * Errors are sorted into an ExceptionReason, toasted, and then passed to the abstract onError
 * hook.
 */
package com.ixrilia.base_lib.retrofit;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

/**
 * 网络请求的观察者
 *
 */

public abstract class BaseObserverNew<T extends BaseInfoNewEntity> implements Observer<T> {
    /**
     * Non-null exactly when dialogEnabled was true at construction.
     */
    private DialogUtils dialogUtils;
    private Context context = null;
    private boolean dialogEnabled;
    /**
     * Set only in the Fragment branch, so an Activity, a View or any other BaseView leaves it
     * false.
     */
    private boolean detached;


    /**
     * The detached value is taken once here; a Fragment that attaches or detaches later does not
     * change it.
     */
    public BaseObserverNew(BaseView baseView,boolean dialogEnable) {
        this.dialogEnabled = dialogEnable;
        if (baseView instanceof Activity) {
            context = (Activity)baseView;
        } else if (baseView instanceof Fragment) {
            context = ((Fragment)baseView).getContext();
            detached = context == null;
        } else if (baseView instanceof View) {
            context = ((View)baseView).getContext();
        }
        // When the dialog is disabled no helper is built, and cancelDialog's null check makes it a
        // no-op.
        if (dialogEnabled) {
            dialogUtils = new DialogUtils(context);
        }
    }

    /**
     * With the dialog disabled, dialogUtils is null, so this skips the cancel call.
     */
    private void cancelDialog() {
        if (dialogUtils != null) {
            dialogUtils.cancelDialog();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Relies on dialogUtils having been built under the same flag in the constructor.
        if(dialogEnabled)
            dialogUtils.showDialog();
    }

    /**
     * 这个是当请求成功和后台有响应，是响应失败或者成功的回调，都会来到这里；
     * 根据泛型对响应的数据进行处理一下；
     * 若响应成功，则回调onSuccess(o)；若响应失败，则回调onFail(e)；
     * 其中这两个方法都是在主线程中回调的；
     *
     * @param t
     */
    @Override
    public void onNext(T t) {
        // A detached Fragment drops the result and leaves any dialog open. Every other view
        // reaches onSuccess or onFail, even when its context is null.
        if (!detached) {
            cancelDialog();
            if (t.isSuccess()) {
                onSuccess(t);
            } else {
                onFail(t);
            }
        }
    }

    /**
     * 这个是请求后台的响应的回调，不成功，则直接回调onError(e);
     * 该方法调用在主线程和子线程；
     *
     * @param e
     */

    @Override
    public void onError(Throwable e) {

        // The message may be null; the branches below then show the text "null" through string
        // concatenation.
        String msg = e.getMessage();
        LoggerUtils.e("BaseObserver\n", e);
        cancelDialog();

        // The first matching type wins. Retrofit's HttpException maps to BAD_NETWORK, and a
        // SocketTimeoutException, being an InterruptedIOException, maps to CONNECT_TIMEOUT.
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
        // Both null and an empty message fall back to the generic retry text.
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

        // TOKEN_EXPIRED ignores msg; the other cases prefix msg with a reason label.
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
     * Called only for results whose isSuccess is true, unless a detached Fragment dropped them.
     */
    public abstract void onSuccess(T t);


}
