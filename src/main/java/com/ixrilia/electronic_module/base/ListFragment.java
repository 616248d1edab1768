/*
 * Fragment counterpart of ListActivity. It inflates a list layout once through BaseFragment, then
 * wires refresh, load-more and a divider around the adapter that the subclass creates in
 * initAdapter. Replies go to setLoadDataResult, which keeps the same loadType codes and the 10-row
 * last-page rule; isNoPage forces paging to end for every loadType except 4. addSearchView puts a
 * search header above the list and stores the typed keyword before calling back.
 */
package com.ixrilia.electronic_module.base;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixrilia.base_lib.mvpframework.presenter.MvpPresenter;
import com.ixrilia.base_lib.mvpframework.view.BaseView;
import com.ixrilia.electronic_module.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class ListFragment<V extends BaseView, P extends MvpPresenter<V>> extends BaseFragment<V, P> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Advanced by subclasses for load-more; only a load-more failure steps it back here.
     */
    protected int StartPage = 1;
    protected DividerItemDecoration decoration;
    private EditText ed_content;
    private View iv_search;
    /**
     * When true, setLoadDataResult ends paging after every reply other than loadType 4, whatever
     * the row count.
     */
    protected boolean isNoPage = false;

    @Override
    protected int setLayoutId() {
        return R.layout.elec_layout_fragment_list;
    }

    protected abstract void setupView(View view);

    protected abstract void initAdapter(@LayoutRes int layoutId);

    public abstract int getItemLayoutId();

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.thumbnailRecyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The subclass must assign adapter inside initAdapter, because the calls that follow use
        // it directly.
        initAdapter(getItemLayoutId());

        // The load animation is turned on whether or not load-more is enabled. Only with load-more
        // does isFirstOnly(false) below replay it each time a row appears.
        adapter.openLoadAnimation(3);
        if (isL()) {
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        if (isR()) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        if (isNot()) {
            decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_recycler_divider_1dp));
            recyclerView.addItemDecoration(decoration);
        }

        // setupView runs after the adapter is attached, so it can add headers such as the one from
        // addSearchView.
        recyclerView.setAdapter(adapter);
        setupView(view);

    }

    protected boolean isL() {
        return true;
    }


    protected boolean isR() {
        return true;
    }


    protected boolean isNot() {
        return true;
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public interface OnSearchListener {

        void onSearch(View view);
    }

    public void addSearchView(final OnSearchListener onSearchListener) {
        // Inflated with no parent and added as the adapter's header, so the adapter must already
        // exist: call this only after initView.
        View view = getLayoutInflater().inflate(R.layout.include_search, null);
        adapter.addHeaderView(view);
        ed_content = (EditText) view.findViewById(R.id.ed_content);
        iv_search = view.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The trimmed text is stored in keyword before the listener runs, so the
                // listener's request reads the new value. An empty box gives an empty string.
                keyword = ed_content.getText().toString().trim();
                showLoading();

                hideSoftInput();
                onSearchListener.onSearch(view);

            }
        });

    }

    protected String keyword = "";

    // loadType：1 刷新成功，2 刷新失败，3 加载更多成功，4 加载更多失败
    protected void setLoadDataResult(List t, int loadType) {
        switch (loadType) {
            case 1:
                adapter.setNewData(t);
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2:
                swipeRefreshLayout.setRefreshing(false);
                break;

            case 3:
                if (t != null) {
                    adapter.addData(t);
                }
                break;
            case 4:
                // Load-more advances StartPage before asking, so a failure steps it back for the retry.
                StartPage -= 1;
                adapter.loadMoreFail();
                // Returns at once so a failed page keeps the retry footer instead of being marked
                // as the end.
                return;
        }
        // Example: a refresh of 7 rows, or any reply while isNoPage is set, ends load-more.
        // Exactly 10 rows keeps it open for the next page.
        if (t == null || t.isEmpty() || t.size() < 10||isNoPage) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
