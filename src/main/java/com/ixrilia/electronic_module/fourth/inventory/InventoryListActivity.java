/*
 * Shows stock summaries for one store and day, grouped by store with a row per goods type, and
 * lets the user change the store or the date. Each filter change goes through postA, which shows
 * loading and asks PdPresenter for data keyed by z_store_id and z_date. getDataFromService
 * flattens the reply into store headers, each followed by its type rows, for MultiDelegateAdapter.
 * The activity listens on EventBus from initData until onDestroy for the shop list, and tapping a
 * type row opens InventoryDetailsActivity with that row and the current date.
 */
package com.ixrilia.electronic_module.fourth.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.Event;
import com.ixrilia.electronic_module.entity.InventoryEntity;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V.PdView;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 盘点列表
 */
@CreatePresenter(PdPresenter.class)
public class InventoryListActivity extends ListActivity<Object, PdView, PdPresenter> implements PdView {
    private TextView tvShop;

    private TextView tvDate;
    private TimePickerView pvTime;
    /**
     * The date sent as z_date. It starts as Func.getCurDate() and is replaced by each date picked
     * in the picker.
     */
    private String searchTime = "";
    /**
     * Holds the chosen shop's id_key as text. An empty value is what tells getSearchMap that no
     * shop has been chosen.
     */
    private String selectShopId = "";
    private String selectShopName = "";
    /**
     * The shops offered in the selection dialog, filled only by initShop. Dialog positions index
     * into this list.
     */
    private List<ShopSearchEntity> shopEntityList = new ArrayList<>();
    public static final String KEY_TYPE_ID = "key_type_id";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_inventory_list;
    }


    @Override
    protected boolean initAdapter(int requestCode) {
        // Installs MultiDelegateAdapter so that store headers (type 2) and goods-type rows (type
        // 3) get separate layouts.
        mAdapter = new MultiDelegateAdapter(new ArrayList<>());
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pd;
    }

    @Override
    protected void setupView() {
        tvShop =  findViewById(R.id.tv_shop);
        tvDate =  findViewById(R.id.tv_date);
        findViewById(R.id.ll).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initConvert(BaseViewHolder helper, Object item) {

    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; without this registration initShop never
        // receives the shop list.
        EventBus.getDefault().register(this);
        // Calendar.MONTH counts from 0, so 1 is added. The label shows the month and day without
        // leading zeros, while searchTime takes Func.getCurDate() for the request.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tvDate.setText(month + "月" + day + "日");
        searchTime = Func.getCurDate();
        initTimePicker();
        postA();
        setToolbarTitle(getString(R.string.inventory));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShop(Event event) {
        // Runs on the main thread for each posted Event. The list is cleared first so that
        // repeated events replace the shops rather than append to them. A new query goes out only
        // when Constants.shopList is non-empty, and the label shows the first shop's z_store_nm
        // when any shops arrived.
        shopEntityList.clear();
        if (Constants.shopList.size() > 0) {
            postA();
        }
        List<ShopSearchEntity> entities = (List<ShopSearchEntity>) event.getEntity();
        shopEntityList.addAll(entities);
        if (shopEntityList.size() > 0) {
            tvShop.setText((shopEntityList.get(0).getZ_store_nm()));
        }

    }

    private void initTimePicker() {
        pvTime = TimePickerUtils.getInstance().init(this, new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View v) {
                searchTime = date;
                // For a yyyy-MM-dd shaped value, characters 5–6 are the month, parsed to drop a
                // leading zero ("03" becomes 3), and everything from index 8 is the day as
                // written. The raw string itself becomes z_date.
                String searchDate =
                        Integer.parseInt(date.substring(5, 7)) + "月" + date.substring(8) + "日";
                tvDate.setText(searchDate);
                postA();
            }
        });
    }

    private void postA() {
        // Shared by the first load, shop changes, date changes and shop events. onRefresh calls
        // the presenter directly instead, without showLoading.
        showLoading();
        getPresenter().onStart(getSearchMap(), 1);
    }

    /**
     * The store filter is the shop chosen in the dialog, or StrUtils.getUsrStoreId until one is chosen.
     */
    private Map getSearchMap() {
        Map<String, String> map = new HashMap<>();
        map.put("z_store_id", selectShopId.isEmpty() ? StrUtils.getUsrStoreId(-1) : selectShopId);
        map.put("z_date", searchTime);
        return map;
    }

    @Override
    protected void addEvent() {
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleAMutiSelectDialog dialog = SingleAMutiSelectDialog.newInstance(shopEntityList);
                dialog.setOnConfirmClickListener(new SingleAMutiSelectDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm(int selectPosition) {
                        // -1 is the dialog's no-selection result. Returning here keeps the
                        // previous shop and skips the reload.
                        if (selectPosition == -1) {
                            return;
                        }
                        // The id and the label are read from the same position, so they stay in
                        // step. The id is kept as a string for the request map.
                        selectShopId = shopEntityList.get(selectPosition).getId_key() + "";
                        selectShopName = shopEntityList.get(selectPosition).getName();
                        tvShop.setText(selectShopName);
                        postA();
                    }
                });
                dialog.show(getSupportFragmentManager(), "selectdialog1");
            }
        });


        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();

            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The items are the flattened list from getDataFromService, so only type 3 rows,
                // the goods-type beans, open anything; store headers are ignored.
                MultiItemEntity item = (MultiItemEntity) adapter.getData().get(position);
                switch (item.getItemType()) {
                    case 3:

                        InventoryEntity.InfosBean.ZTypeListBean bean = (InventoryEntity.InfosBean.ZTypeListBean) item;
                        Intent intent = new Intent();
                        intent.setClass(InventoryListActivity.this, InventoryDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The current search date is written into the bean before serialization,
                        // because the details screen reads it back as z_date.
                        bean.setDate(searchTime);
                        Serializable serializable = bean;
                        bundle.putSerializable(KEY_TYPE_ID, serializable);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void onLoadMoreRequested() {

    }


    @Override
    public void onRefresh() {
        getPresenter().onStart(getSearchMap(), 1);
    }

    @Override
    public void getDataFromService(InventoryEntity inventoryEntity, int requestCode, int loadType) {
        List<InventoryEntity.InfosBean> infos = inventoryEntity.getInfos();
        List<Object> urls = new ArrayList<>();
        // Rows are added only when getFlag is true and infos is non-null; otherwise an empty list
        // is passed on. For example, store A with types x and y plus store B with type z becomes
        // [A, x, y, B, z].
        if (inventoryEntity.getFlag()) {
            if (null != infos) {
                for (InventoryEntity.InfosBean map : infos) {
                    urls.add(map);
                    List<InventoryEntity.InfosBean.ZTypeListBean> z_type_list = map.getZ_type_list();
                    for (InventoryEntity.InfosBean.ZTypeListBean url : z_type_list) {
                        urls.add(url);
                    }
                }
            }

        }
        setLoadDataResult(urls, loadType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
