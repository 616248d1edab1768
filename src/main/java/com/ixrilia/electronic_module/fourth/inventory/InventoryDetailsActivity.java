/*
 * Shows per-goods stock figures for one store and goods type chosen in InventoryListActivity. The
 * type bean arrives serialized under "key_type_id". initData reads it and sends its store id, date
 * and type id to PdDetailsPresenter, and the answer comes back through getDataFromService into the
 * list. Once loaded the list stays fixed, because the refresh and load-more listeners are cleared
 * and their callbacks do nothing.
 */
package com.ixrilia.electronic_module.fourth.inventory;

import android.os.Bundle;
import android.widget.TextView;

import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.InventoryDetailsEntity;
import com.ixrilia.electronic_module.entity.InventoryEntity;
import com.ixrilia.electronic_module.mvpcontact.V.PdDetailsView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 盘点 商品详情
 */
@CreatePresenter(PdDetailsPresenter.class)
public class InventoryDetailsActivity extends ListActivity<InventoryDetailsEntity.InfosBean, PdDetailsView, PdDetailsPresenter>
        implements PdDetailsView {
    private int id_2;
    /**
     * The bean passed from the list screen. Its date was set there from the search date, so z_date
     * matches the day the user was viewing.
     */
    private InventoryEntity.InfosBean.ZTypeListBean serializable;
    private TextView tv_type;
    private String date;

    @Override
    protected void initConvert(BaseViewHolder helper, InventoryDetailsEntity.InfosBean item) {
        // The columns use the count getters, where the list screen uses the weight getters in the
        // same item_pd layout. Each value is turned into text with + "".
        helper.setText(R.id.tv_goods_name, item.getZ_goods_nm() + item.getZ_unit_nm())
                .setText(R.id.tv_kc, item.getZ_check_count_yestoday() + "")
                .setText(R.id.tv_rk, item.getZ_dispatching_count() + "")
                .setText(R.id.tv_deliver, item.getZ_dispatching_out_count() + "")
                .setText(R.id.tv_sale, item.getZ_sale_num() + "")
                .setText(R.id.tv_pd, item.getZ_check_count() + "")
                .setText(R.id.tv_sh, item.getZ_loss() + "");

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pd;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView() {
        // super.initView stays first so the base class setup happens before this screen relabels
        // the tv_type header for goods rows.
        super.initView();
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type.setText("商品");

    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        serializable = (InventoryEntity.InfosBean.ZTypeListBean) extras.getSerializable("key_type_id");
        postA();
        setToolbarTitle(serializable.getZ_store_nm() + "--" + serializable.getZ_type_nm());
        // Both listeners are cleared after the request starts, so scrolling or pulling no longer
        // triggers a reload.
        adapter.setOnLoadMoreListener(null, null);
        swipeRefreshLayout.setOnRefreshListener(null);
    }

    private void postA() {
        Map<String, String> map = new HashMap<>();
        // Without a bean the map stays empty, and the request is still sent with no filters.
        if (null != serializable) {
            map.put("z_store_id", serializable.getZ_store_id());
            map.put("z_date", serializable.getDate());
            map.put("z_type_id", serializable.getZ_type_id() + "");
        }
        getPresenter().onStart(map, 1);
    }

    @Override
    protected void addEvent() {

    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getDataFromService(InventoryDetailsEntity inventoryEntity, int requestCode, int loadType) {
        setLoadDataResult(inventoryEntity.getInfos(), loadType);
    }
}
