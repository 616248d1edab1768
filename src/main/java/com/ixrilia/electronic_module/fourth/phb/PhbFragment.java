/*
 * One ranking list, store or goods, chosen by the page index in its arguments. It registers for
 * DateEvents in initData and asks PhbPresenter for action 1 (store) or 2 (goods) using a query map
 * built from the current start date. Results come back through getStore or getGood, which add a
 * "total" header row summing z_money before handing the rows to setLoadDataResult. A date event or
 * pull-to-refresh removes that header first and then queries again; paging is off.
 */
package com.ixrilia.electronic_module.fourth.phb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListFragment;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.QueryGoodsSaleOrder;
import com.ixrilia.electronic_module.entity.QueryStoreSaleOrder;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(PhbPresenter.class)
public class PhbFragment extends ListFragment<V.PhbView, PhbPresenter> implements V.PhbView {
    public static final String KEY_TYPE = "TYPE";


    View mHeadView;

    /**
     * Read in onCreate; stays 0, the store list, when no arguments were set.
     */
    private int type;//pager的位置索引

    private String zDispatching_no = "";
    /**
     * Sent as z_from in every query and stays empty in this class, as does storeId.
     */
    private String zFrom = "";


    private String storeId = "";


    /**
     * The index goes into the arguments Bundle so the framework restores it when it re-creates the
     * fragment.
     */
    public static PhbFragment newInstance(int type) {
        PhbFragment phbFragment = new PhbFragment();

        Bundle args = new Bundle();

        args.putInt(KEY_TYPE, type);

        phbFragment.setArguments(args);
        return phbFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }

    }


    @Override
    protected void setupView(View view) {

    }

    /**
     * 子类override，可自定义adapter
     */
    @Override
    protected void initAdapter(int layoutId) {
        // The adapter's row type is fixed once by type; both kinds bind money to tv_jg (one
        // decimal place plus "元") and the name to tv_md, and start with no data.
        if (type == 0) {
            adapter = new BaseQuickAdapter<QueryStoreSaleOrder, BaseViewHolder>(layoutId, null) {
                @Override
                protected void convert(BaseViewHolder helper, QueryStoreSaleOrder item) {
                    helper.setText(R.id.tv_jg, StrUtils.getOneDecimalPlaces(item.getZ_money()) + "元");
                    helper.setText(R.id.tv_md, item.getZ_store_nm());
                }
            };
        } else {
            adapter = new BaseQuickAdapter<QueryGoodsSaleOrder, BaseViewHolder>(layoutId, null) {
                @Override
                protected void convert(BaseViewHolder helper, QueryGoodsSaleOrder item) {
                    helper.setText(R.id.tv_jg, StrUtils.getOneDecimalPlaces(item.getZ_money()) + "元");
                    helper.setText(R.id.tv_md, item.getZ_goods_nm());
                }
            };
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_phb;
    }

    @Override
    protected void initData() {

        // Rankings arrive as one page; onLoadMoreRequested is empty to match.
        isNoPage = true;

        // Must run before any DateEvent is posted; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        startDate = Func.getCurDate();

        // The spinner is shown by hand because this first load is not triggered by a swipe.
        swipeRefreshLayout.setRefreshing(true);

        post();
    }


    /**
     * Action 1 queries store sales and 2 goods sales; PhbPresenter ignores any other value.
     */
    private void post() {
        if (type == 0) {
            //门店排行榜
            ((PhbPresenter) getPresenter()).onStart(GetSearchMap(), 1);
        } else {
            //商品排行榜
            ((PhbPresenter) getPresenter()).onStart(GetSearchMap(), 2);
        }

    }

    /**
     * Built fresh on each call, so every request carries the latest startDate; z_org_id comes from
     * the logged-in info.
     */
    private Map GetSearchMap() {
        Map map = new HashMap();

        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_from", zFrom);
        map.put("z_sale_dt", startDate);
        map.put("z_store_id", storeId);

        return map;
    }

    @Override
    public void onRefresh() {
        // Each non-empty result adds a new header, so the old one is removed first; otherwise
        // totals would stack above the list.
        removeHead();
        if (type == 0) {
            //门店排行榜
            ((PhbPresenter) getPresenter()).refresh(GetSearchMap(), 1);
        } else {
            //商品排行榜
            ((PhbPresenter) getPresenter()).refresh(GetSearchMap(), 2);
        }
    }


    @Override
    protected void addEvent() {

    }

    @Override
    public void onLoadMoreRequested() {

    }


    /**
     * Delivered on the main thread because it touches the adapter and loading views; other
     * DateEvent keys pass through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DateEvent event) {
        if (event.getKey().equals("phgDate")) {

            startDate = event.getValue();

            showLoading();

            removeHead();

            post();
        }
    }


    /**
     * notifyDataSetChanged redraws the list once the header is gone.
     */
    private void removeHead() {
        adapter.removeAllHeaderView();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Rows with null money are skipped; a non-numeric value throws NumberFormatException. Example:
     * "12.5" and "7.25" add to 19.75, so "19.75" goes to getOneDecimalPlaces and "元" is appended.
     */
    private String getSumGood(ArrayList<QueryGoodsSaleOrder> infoGoodSum) {
        double sum = 0;
        for (QueryGoodsSaleOrder qgso : infoGoodSum) {
            String aDouble = qgso.getZ_money();
            if (aDouble == null) continue;
            sum += Double.parseDouble(aDouble);
        }
        return StrUtils.getOneDecimalPlaces(sum + "") + "元";
    }

    /**
     * Same summing as getSumGood, for store rows.
     */
    private String getSum(ArrayList<QueryStoreSaleOrder> infoSum) {
        double sum = 0;
        for (QueryStoreSaleOrder qgso : infoSum) {
            String aDouble = qgso.getZ_money();
            if (aDouble == null) continue;
            sum += Double.parseDouble(aDouble);
        }
        return StrUtils.getOneDecimalPlaces(sum + "") + "元";
    }


    /**
     * A header is added only when the list has rows; it reuses item_phb so the total lines up with
     * the rows under it. Its label is "合计". The list and loadMode reach setLoadDataResult either
     * way, including the empty entity sent on error.
     */
    @Override
    public void getStore(BaseInfoEntity<QueryStoreSaleOrder> infoEntity, int loadMode) {
        if (infoEntity.getInfo() != null && infoEntity.getInfo().size() > 0) {
            //添加头布局

            mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_phb, null);

            TextView tv_price = mHeadView.findViewById(R.id.tv_jg);
            TextView tv_name = mHeadView.findViewById(R.id.tv_md);

            tv_price.setText(getSum(infoEntity.getInfo()));
            tv_name.setText("合计");

            adapter.addHeaderView(mHeadView);
        }

        setLoadDataResult(infoEntity.getInfo(), loadMode);
    }

    /**
     * Goods counterpart of getStore, summing with getSumGood.
     */
    @Override
    public void getGood(BaseInfoEntity<QueryGoodsSaleOrder> infoEntity, int loadMode) {
        if (infoEntity.getInfo() != null && infoEntity.getInfo().size() > 0) {
            //添加头布局
            mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_phb, null);

            TextView tv_price = mHeadView.findViewById(R.id.tv_jg);
            TextView tv_name = mHeadView.findViewById(R.id.tv_md);

            tv_price.setText(getSumGood(infoEntity.getInfo()));
            tv_name.setText("合计");

            adapter.addHeaderView(mHeadView);

        }
        setLoadDataResult(infoEntity.getInfo(), loadMode);
    }
}
