/*
 * A centered TextView placeholder for a list screen, which swaps its message for loading, empty
 * and error states and hides itself once content is ready. bind hands it the list and refresh
 * layout it coordinates. Each message turns the refresh spinner off, loading turns it back on, and
 * the ok state reveals the RecyclerView.
 */
package com.ixrilia.electronic_module.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.electronic_module.view.convention.PlaceHolderView;

/**
 * 列表的占位视图：无数据、出错、加载中时显示一行提示，有数据时隐藏
 */
public class EmptyView extends TextView implements PlaceHolderView {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * Both arguments may be null, and bind may be skipped entirely; the placeholder then changes
     * only its own text and visibility.
     */
    public void bind(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        mRecyclerView = recyclerView;
        mRefreshLayout = refreshLayout;
    }

    private void show(CharSequence text) {
        setText(text);
        setVisibility(VISIBLE);
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void triggerNetError() {
        show("网络错误，点击重试");
    }

    @Override
    public void triggerError(@StringRes int error) {
        show(getResources().getString(error));
    }

    @Override
    public void triggerEmpty() {
        show("暂无数据");
    }

    /**
     * ListActivity 传入的是“列表里有数据”
     */
    @Override
    public void triggerOkOrEmpty(boolean isEmpty) {
        // A true argument goes to the ok state and hides the placeholder, while false shows the
        // empty message.
        if (isEmpty) {
            triggerOk();
        } else {
            triggerEmpty();
        }
    }

    @Override
    public void triggerLoading() {
        show("加载中…");
        // The spinner is re-enabled here because show has just stopped it.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void triggerOk() {
        setVisibility(GONE);
        // This is the only state that touches the RecyclerView's visibility; the message states
        // leave it as it was.
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
