/*
 * Activity base that wires a SwipeRefreshLayout, a RecyclerView and an adapter into
 * pull-to-refresh plus paged load-more. initView either builds its own quick adapter, whose rows
 * are bound by initConvert, or uses the subclass's mAdapter when initAdapter returns false; it
 * calls setupView last. Subclasses count pages in StartPage and report each reply to
 * setLoadDataResult. That method fills or extends the list, steps the page back on a failed
 * load-more, switches the optional placeholder between content and empty, and ends paging when a
 * page holds fewer than 10 rows. onRefresh and onLoadMoreRequested are left to subclasses.
 */
package com.ixrilia.electronic_module.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.fourth.inventory.MultiDelegateAdapter;
import com.ixrilia.electronic_module.view.EmptyView;
import com.ixrilia.electronic_module.view.convention.PlaceHolderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主要实现了加载更多，适配器生成
 *
 * @param <D> 数据类型
 */
public abstract class ListActivity<D, V extends BaseView, P extends MvpPresenter<V>> extends BaseActivity<V, P> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page number of the next request. Subclasses set and advance it; setLoadDataResult only
     * decrements it on a load-more failure.
     */
    protected int StartPage = 1;
    //适配器
    protected BaseQuickAdapter<D, BaseViewHolder> adapter;
    /**
     * Must be non-null before initView uses it whenever initAdapter returns false, because
     * initView builds adapter only in the other case.
     */
    protected MultiDelegateAdapter mAdapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private DividerItemDecoration decoration;

    //true 使用adapter，false 使用子类提供的mAdapter
    private boolean useQuickAdapter;

    //列表项布局id
    public abstract int getItemLayoutId();

    /**
     * 填充数据
     *
     * @param holder
     * @param item
     */
    protected abstract void initConvert(BaseViewHolder holder, D item);

    /**
     * 设置数据相关,一些逻辑,在initView()最后调用
     */
    protected abstract void setupView();

    /**
     * 自定义布局id
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // With refresh turned off the layout still exists, but pulling it triggers nothing.
        if (isReflush()) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        mEmptyView = (EmptyView) findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.thumbnailRecyclerview);
        // getLayoutManager is called twice; a null result falls back to a vertical
        // LinearLayoutManager.
        recyclerView.setLayoutManager(getLayoutManager() != null ? getLayoutManager() : new LinearLayoutManager(this));
        // Defaults to true. A false return switches every later adapter call in this class to
        // mAdapter.
        useQuickAdapter = initAdapter(getItemLayoutId());
        if (useQuickAdapter) {
            // Starts with null data; rows arrive later through setLoadDataResult.
            adapter = new BaseQuickAdapter<D, BaseViewHolder>(getItemLayoutId(), null) {
                @Override
                protected void convert(BaseViewHolder holder, D item) {
                    initConvert(holder, item);
                }
            };
        }

        if (isLoadMore()) {
            if (useQuickAdapter) {
                adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                adapter.isFirstOnly(false);
                adapter.setOnLoadMoreListener(this, recyclerView);
            } else {
                mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                mAdapter.isFirstOnly(false);
                mAdapter.setOnLoadMoreListener(this, recyclerView);
            }
        }

        decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        if (isNot()) {
            decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_recycler_divider_1dp));
            recyclerView.addItemDecoration(decoration);
        }

        if (null != mEmptyView) {
            mEmptyView.bind(recyclerView, swipeRefreshLayout);
        }
        if (useQuickAdapter) {
            recyclerView.setAdapter(adapter);

        }else {
            recyclerView.setAdapter(mAdapter);
        }
        // Runs after the adapter is attached, so subclasses can add headers or listeners here.
        setupView();

        // The empty view also serves as the placeholder, and tapping it reruns onRefresh, so an
        // empty or failed first load can be retried with a tap.
        if (null != mEmptyView) {
            setPlaceHolderView(mEmptyView);
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    /**
     * 默认打开
     */
    protected boolean isReflush() {
        return true;
    }

    /**
     * 默认打开
     */
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * 默认打开
     */
    protected boolean isNot() {
        return true;
    }


    @Override
    public void showLoading() {
        // Shows the pull spinner; loadType 1 and 2 in setLoadDataResult hide it again.
        swipeRefreshLayout.setRefreshing(true);
    }

    // loadType：1 刷新成功，2 刷新失败，3 加载更多成功，4 加载更多失败
    protected void setLoadDataResult(List t, int loadType) {
        switch (loadType) {
            case 1:
                if (useQuickAdapter) {
                    // Replaces all rows, so a refresh drops rows from earlier pages.
                    adapter.setNewData(t);
                } else {
                    mAdapter.setNewData(t);
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                swipeRefreshLayout.setRefreshing(false);
                break;

            case 3:
                // A null page adds nothing, but the end-of-list check below still runs.
                if (t != null) {
                    if (useQuickAdapter) {
                        adapter.addData(t);
                    }else {
                        mAdapter.addData(t);
                    }
                }
                break;
            case 4:
                // Load-more advances StartPage before asking, so a failure steps it back for the retry.
                StartPage -= 1;
                if (useQuickAdapter) {
                    adapter.loadMoreFail();
                }else {
                    mAdapter.loadMoreFail();
                }

                break;
        }
        // Counts the adapter's rows after the change, so a failed refresh that leaves old rows in
        // place still reports content.
        if (null != mPlaceHolderView) {
            boolean full = false;
            if (useQuickAdapter) {
                full = adapter.getData().size() > 0;
            }else {
                full = mAdapter.getData().size() > 0;
            }

            mPlaceHolderView.triggerOkOrEmpty(full);

        }
        // A page shorter than the page size of 10 is taken as the last. With 25 rows, pages of 10,
        // 10 and 5 arrive and the third ends paging. A null or empty list ends it too, except on a
        // load-more failure, which keeps the failed footer so the page can be retried.
        if (loadType == 4) {
            return;
        }
        if (t == null || t.isEmpty() || t.size() < 10) {
            if (useQuickAdapter) {
                adapter.loadMoreEnd(false);
            }else {
                mAdapter.loadMoreEnd(false);
            }
        } else {
            if (useQuickAdapter) {
                adapter.loadMoreComplete();
            }else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Variant for screens that show a list derived from the reply: t decides paging and data is
     * what the adapter shows. It only touches adapter, so it fits subclasses whose initAdapter
     * returns true. Example: a reply of 10 rows mapped into 4 display rows keeps load-more open,
     * because the check reads t.
     */
    protected void setLoadDataResult(List t, int loadType, List data) {
        switch (loadType) {
            case 1:
                adapter.setNewData(data);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                swipeRefreshLayout.setRefreshing(false);
                break;

            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                StartPage -= 1;
                adapter.loadMoreFail();
                break;
        }
        if (null != mPlaceHolderView) {
            boolean full = adapter.getData().size() > 0;

            mPlaceHolderView.triggerOkOrEmpty(full);

        }
        if (loadType == 4) {
            return;
        }
        if (t == null || t.isEmpty() || t.size() < 10) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Override to supply another layout manager, such as a grid; null keeps the linear default.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * Receives the row layout id. Returning false after assigning mAdapter makes initView use
     * mAdapter instead of the generated adapter.
     */
    protected boolean initAdapter(int layoutId) {
        return true;
    }


    protected EmptyView mEmptyView;

    public void setPlaceHolderView(PlaceHolderView placeHolderView) {
        mPlaceHolderView = placeHolderView;
    }

    protected PlaceHolderView mPlaceHolderView;
}
