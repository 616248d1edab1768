/*
 * Base for MVP fragments. The root view is inflated once per fragment instance, and every later
 * onCreateView returns that same view. The first inflation runs the subclass hooks in a fixed
 * order: initView on the new root, then initData, then addEvent, so data loading can rely on views
 * already being found. setEvent runs before all of that on every onCreateView. The Context
 * received in onAttach is kept for subclasses, and showLoading only shows a short toast unless a
 * subclass overrides it.
 */
package com.ixrilia.electronic_module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.base_lib.mvpframework.view.MvpFragment;
import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseFragment<V extends BaseView, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements BaseView {
    public static final int SEARCH = 1;
    public static final int ADD = 2;
    public static final int UPDATE = 3;
    public static final int SEARCH_RATE = 111;
    public static final int SEARCH_TOTAL = 222;
    public static final int SEARCH_ADD = 333;
    private View mRootView;
    protected String startDate, endDate;
    protected Context context;
    public static final String ENTITY = "entity";

    @Override
    public void onAttach(Context context) {
        // Kept so subclasses have a Context from onAttach onward; ListFragment uses it for its
        // layout manager and its divider.
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called on every onCreateView, unlike the once-only hooks in inflaterView, so anything
        // registered here must tolerate being registered again.
        setEvent();
        inflaterView(inflater, container);
        return mRootView;
    }

    public void setEvent() {

    }

    protected abstract void initData();

    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    // 根布局只创建一次，之后直接复用
    private void inflaterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // When mRootView is already set, nothing is inflated or rerun and the earlier view tree is
        // returned with its state.
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutId(), container, false);
            initView(mRootView);
            initData();
            addEvent();
        }
    }

    @Override
    public void showLoading() {
        ToastUtils.showShort("loading");
    }

    public void hideSoftInput() {
        // Must be called while the fragment is attached, since getActivity() is used directly here
        // and on the next lines. The decor view's token closes the keyboard whichever view has
        // focus, and flag 0 adds no extra conditions.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }

    protected abstract void addEvent();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
