/*
 * Shows a store list under a header with a start date, an end date and a store field, and sends
 * stock queries through StockSearchPresenter with request code 1. The search range, the selected
 * store id and the shared shopList live in fields, and getSearchMap reads all of them, so every
 * trigger (a date pick, a store pick, or an OK result from another screen) sends the current
 * combination. The store list is filled locally by initShop, not from the server. Request code 4
 * serializes an entity for deletion, and deleteStock later removes the matching row using the
 * position that delete recorded.
 */
package com.ixrilia.electronic_module.fourth.stock;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.utils.LoggerUtils;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.entity.StockSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存查询
 */
@CreatePresenter(StockSearchPresenter.class)
public class StockSearchActivity
        extends ListActivity<LoginEntity.InfoBean.LStoreBean, V.StockSearchView, StockSearchPresenter>
        implements V.StockSearchView {

    /**
     * Header views created in setupView; initData and addEvent dereference them, so setupView must
     * run first.
     */
    private TextView tvDate, tv_end_date, tvShop;
    private TimePickerView pvTime,pvEndTime;
    private String searchStartTime;
    private String searchEndTime;
    /**
     * Request code for the store-by-staff query; it must equal the literal 10011 case in
     * StockSearchPresenter.onStart.
     */
    public static final int SEARCH_SHOP_USR = 10011;
    /**
     * Adapter position of the row being deleted, which counts the header view; deleteStock
     * subtracts one to reach the data index.
     */
    private int deletePosition;
    /**
     * Sent as z_store_id. It is empty for the "全部门店" entry given to manager class 1, otherwise the
     * id of the first or chosen store.
     */
    private String selectShopId = "";

    private String selectShopName = "";
    /**
     * Backs both the adapter and the selection dialog, so a dialog position indexes this list
     * directly.
     */
    final List<LoginEntity.InfoBean.LStoreBean> shopList = new ArrayList<>();



    @Override
    protected void initConvert(BaseViewHolder holder, LoginEntity.InfoBean.LStoreBean item) {
        holder.setText(R.id.tv_store, item.getZ_store_nm());
    }

    @Override public int getItemLayoutId() { return R.layout.item_my_store; }

    @Override
    protected void setupView() {
        setToolbarTitle("门店权限");
        // The header is added to the adapter, so it occupies adapter position 0 and every data row
        // is shifted down by one.
        View view =  getLayoutInflater().inflate(R.layout.include_head_title,null);
        tvDate = view.findViewById(R.id.tv_date);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        tvShop = view.findViewById(R.id.tv_shop);
        adapter.addHeaderView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Records the row position, sends the entity as JSON under z_data with request code 4, and
     * relies on deleteStock to drop the row. For example, index 3 removes data element 2.
     */
    private void delete(StockSearchEntity stockSearchEntity, int index) {
        this.deletePosition = index;
        // The goods list is replaced with an empty list before serializing, so the request carries
        // no goods for this entity.
        stockSearchEntity.setZ_goods_list(new ArrayList<>());
        Map<String, String> params = new HashMap<>();
        params.put("z_data", new Gson().toJson(stockSearchEntity));
        Log.e("z_data_delete:", new Gson().toJson(stockSearchEntity));
        getPresenter().onStart(params, 4);
    }
    @Override protected boolean isLoadMore() { return false; }

    @Override
    protected void initData() {
        tv_end_date.setVisibility(View.VISIBLE);
        // The default range is seven days back to today. formatDate reads the month from index 5–6
        // and the day from index 8, so these strings are expected in that layout.
        searchStartTime = Func.getNDaysBefore(7);
        searchEndTime = Func.getCurDate();
        Calendar.getInstance().get(Calendar.MONTH);
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tvDate.setText(formatDate(searchStartTime));
        tv_end_date.setText(formatDate(searchEndTime));
        // No query is sent here; the first search happens only after a date or store is chosen.
        initShop();
        initTimePicker();
    }

    /**
     * Input shorter than 9 characters yields an empty string. Otherwise it takes the month at
     * index 5 and 6 as a number and everything from index 8 on.
     */
    private String formatDate(String searchStartTime) {
        if (searchStartTime.length() < 9) return "";
        // parseInt drops a leading zero from the month while the day is kept as text: "03" at
        // index 5–6 and "09" from index 8 give "3月09日". A non-numeric month throws
        // NumberFormatException.
        return Integer.parseInt(searchStartTime.substring(5, 7)) + "月" + searchStartTime.substring(8) + "日";
    }



    /**
     * Rebuilds shopList from the cached login stores. Manager class 1 gets a leading "全部门店" entry
     * with an empty selectShopId; others get the first store preselected. If there are no stores
     * for a non-manager, selectShopId and tvShop keep their old values.
     */
    private void initShop() {
        // Cleared first, so repeated calls such as from getShopsUsrFromServer do not duplicate
        // entries.
        shopList.clear();
        if (Func.getsInfo().getInfo().getManagerclassid() == 1) {
            shopList.add(new LoginEntity.InfoBean.LStoreBean("全部门店"));
            tvShop.setText("全部门店");
            selectShopId = "";
            if (Func.getLstore().size() > 0)
                shopList.addAll(Func.getLstore());
        } else {
            if (Func.getLstore().size() > 0) {
                shopList.addAll(Func.getLstore());
                selectShopId = shopList.get(0).getZ_store_id();
                tvShop.setText(((LoginEntity.InfoBean.LStoreBean) Func.getLstore().get(0)).getZ_store_nm());
            }
        }
        adapter.setNewData(shopList);
    }

    private void initTimePicker() {
        // One listener serves both pickers and decides which bound to update from the id of the
        // view passed to show(). Either change immediately queries again with code 1.
        TimePickerUtils.OnDateResultListener listener = new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String result, View v) {
                int id = v.getId();
                if (id == R.id.tv_end_date) {
                    searchEndTime = result;
                    tv_end_date.setText(formatDate(result));
                    getPresenter().onStart(getSearchMap(),1);
                } else if (id == R.id.tv_date) {
                    searchStartTime = result;
                    tvDate.setText(formatDate(result));
                    getPresenter().onStart(getSearchMap(),1);
                }
            }
        };
        pvEndTime = TimePickerUtils.getInstance().init(this, listener);
        pvTime = TimePickerUtils.getInstance().init(this, listener);
    }



    /**
     * Paging uses the inherited StartPage with a fixed page size of 10; load-more is disabled, so
     * in practice only the start page is requested.
     */
    private Map getSearchMap() {
        Map map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", selectShopId);
        map.put("z_end", searchEndTime);
        map.put("z_begin", searchStartTime);
        map.put("z_begin_page", StartPage+"");
        map.put("z_page_count", "10");
        LoggerUtils.d(map.toString());
        return map;
    }

    @Override
    protected void addEvent() {
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed to show so the shared listener can identify the
                // start-date field by its id.
                pvTime.show(v);
            }
        });
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvEndTime.show(v);
            }
        });
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreList();
            }
        });
    }




    /**
     * Opens a selection dialog over shopList. Position -1 means nothing was chosen and leaves the
     * selection unchanged. Any other position updates the id, the name and the label, then queries
     * again.
     */
    private void showStoreList() {
        SingleAMutiSelectDialog phoneDialog = SingleAMutiSelectDialog.newInstance(shopList);
        phoneDialog.setOnConfirmClickListener(new SingleAMutiSelectDialog.onConfirmClickListener() {
            @Override
            public void onConfirm(int position) {
                if (position == -1) return;
                selectShopId = shopList.get(position).getZ_store_id();
                selectShopName = shopList.get(position).getZ_store_nm();
                tvShop.setText(selectShopName);
                getPresenter().onStart(getSearchMap(),1);
            }
        });
        phoneDialog.show(getSupportFragmentManager(), "selectdialog1");
    }

    /**
     * Any OK result refreshes with the current search map, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getPresenter().refresh(getSearchMap(),1);
        }
    }

    @Override
    public void getDataFromService(BaseInfoNewEntity<StockSearchEntity> result,int requestCode,int loadStatus) {
        // loadStatus comes from the presenter: 1 or 3 on success, 2 or 4 on error, depending on
        // refresh versus load-more.
        setLoadDataResult(result.getInfos(),loadStatus);
    }

    @Override
    public void getShopsUsrFromServer(List<ShopSearchEntity> shopSearchEntities) {
        // The server list is ignored. The dialog is rebuilt from the cached login stores and then
        // opened.
        initShop();
        showStoreList();
    }

    /**
     * Queries stores for the logged-in staff id under SEARCH_SHOP_USR; the response arrives in
     * getShopsUsrFromServer.
     */
    private void initShopUsr() {
        Map<String, String> params = new HashMap<>();
        params.put("z_staff_id", Func.getsInfo().getInfo().getUsrid());
        getPresenter().onStart(params, SEARCH_SHOP_USR);
    }

    @Override
    public void deleteStock(BaseInfoEntity result) {
        String message = result.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "删除成功！" : message);
        // Subtracts one for the header view, matching the adapter position stored by delete.
        adapter.getData().remove(deletePosition - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onRefresh() {
    }

}
