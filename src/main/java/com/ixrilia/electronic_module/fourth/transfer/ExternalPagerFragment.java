/*
 * Shows one direction of external stock transfers, inbound when type is 0 and outbound when type
 * is 1, for a date range and a store, ten per page. GetSearchMap turns the fields type, startDate,
 * endDate, z_store_id, zDispatching_no and StartPage into request parameters.
 * ExternalPagerPresenter sends request 1 to list, 4 to delete and 5 to confirm, and answers
 * through getDataFromService, deleteDeliver and referDeliver. EventBus "search" events replace the
 * filters and "FRESH" events reload. Registration happens in initData and ends in onDestroy.
 */
package com.ixrilia.electronic_module.fourth.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListFragment;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.DeliverSearchEntity;
import com.ixrilia.electronic_module.entity.Event;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.fourth.transfer.deliver.ExternalDeliverAddActivity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ExternalPagerPresenter.class)
public class ExternalPagerFragment extends ListFragment<V.SaveView, ExternalPagerPresenter> implements V.SaveView {
    private String zDispatching_no = "";//外部调拨编号
    private String zFrom = "";//已确认从此调到门店
    /**
     * Store chosen in the search dialog. Until a search event sets it, GetSearchMap falls back to
     * StrUtils.getUsrStoreId(-1).
     */
    private String z_store_id;
    public static final String KEY_TYPE = "TYPE";
    /**
     * Taken from the arguments in onCreate and 0 when there are none. It picks the query direction
     * in GetSearchMap and the buttons shown on each row.
     */
    private int type;
    /**
     * Holds the row of the last delete request until deleteDeliver removes it, so a second delete
     * sent before the first reply overwrites it.
     */
    private int deletePosition;

    public static ExternalPagerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        ExternalPagerFragment fragment = new ExternalPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    protected void addEvent() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fragment_pager_x;
    }

    @Override
    protected void initAdapter(int layoutResId) {
        // The adapter starts with no data. Rows arrive through setLoadDataResult.
        adapter = new BaseQuickAdapter<DeliverSearchEntity, BaseViewHolder>(layoutResId, null) {
            @Override
            protected void convert(BaseViewHolder helper, DeliverSearchEntity item) {

                String goods = "";//调拨的商品信息
                // Joins the goods into lines, with a newline only between entries. For example,
                // goods A (2 kg, 10) and B (1 kg, 5) give "A   2kg ￥：10\nB   1kg ￥：5".
                for (int i = 0; i < item.getZ_goods_list().size(); i++) {
                    GoodSearchEntity goodSearchEntity = (GoodSearchEntity) item.getZ_goods_list().get(i);
                    if (i == item.getZ_goods_list().size() - 1) {
                        goods += goodSearchEntity.getZ_goods_nm() + "   " + goodSearchEntity.getZ_num() + goodSearchEntity.getZ_unit_nm()
                                + " ￥：" + goodSearchEntity.getZ_money();
                    } else {
                        goods = goods + goodSearchEntity.getZ_goods_nm() + "   " + goodSearchEntity.getZ_num() + goodSearchEntity.getZ_unit_nm()
                                + " ￥：" + goodSearchEntity.getZ_money() + "\n";
                    }
                }

                String shop_namec = item.getZ_from_store_nm() + "->" + item.getZ_to_store_nm();

                // On the inbound tab, delete is hidden and the second button confirms. It is
                // hidden once the status reads "已确认".
                if (type == 0) {
                    helper.getView(R.id.btn_delete).setVisibility(View.GONE);
                    helper.setText(R.id.btn_update, "确认");
                    if (item.getZ_status().equals("已确认")) {
                        helper.getView(R.id.btn_update).setVisibility(View.GONE);
                    } else
                        helper.getView(R.id.btn_update).setVisibility(View.VISIBLE);
                }

                // A confirmed status is shown in the primary colour and any other status in red.
                if (item.getZ_status().equals("已确认")) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_red));
                }
                // On the outbound tab, both buttons are shown and the second one edits.
                if (type == 1) {
                    helper.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                    helper.getView(R.id.btn_update).setVisibility(View.VISIBLE);
                    helper.setText(R.id.btn_update, "修改");
                }
                helper.setText(R.id.tv_shop_name, shop_namec)
                        .setText(R.id.tv_status, item.getZ_status())
                        .setText(R.id.tv_money, "金额：￥" + item.getZ_total_money())
                        .setText(R.id.tv_goods, goods)
                        .setText(R.id.tv_time, item.getZ_date());

                helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the button is clicked, not when the row is
                        // bound, so it matches the row's place at that moment.
                        int adapterPosition = helper.getAdapterPosition();
                        delete(item, adapterPosition);
                    }
                });
                helper.getView(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm: zFrom and zDispatching_no are set before GetSearchMap(), so
                        // request 5 carries this transfer's number. Both are cleared once it is
                        // built, so a failed confirm leaves later queries unnarrowed.
                        if (type == 0) {
                            zFrom = item.getZ_from() + "";
                            zDispatching_no = item.getZ_dispatching_no();
                            Map confirmMap = GetSearchMap();
                            zFrom = "";
                            zDispatching_no = "";
                            getPresenter().onStart(confirmMap, 5);
                        } else if (type == 1) {
                            // Edits reuse the add screen, passing the whole entity and this tab's
                            // type.
                            Intent intent = new Intent(context, ExternalDeliverAddActivity.class);
                            intent.putExtra("entity", item);
                            intent.putExtra("TYPE", type);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        // Registered before the first query so later search and refresh events reach this
        // fragment.
        EventBus.getDefault().register(this);
        // The default range runs from three days ago to today, the same range the hosting activity
        // starts its dialog with.
        startDate = Func.getNDaysBefore(3);
        endDate = Func.getCurDate();
        // The spinner is shown by hand because the first load uses onStart, not refresh.
        swipeRefreshLayout.setRefreshing(true);
        getPresenter().onStart(GetSearchMap(), 1);
    }

    @Override
    protected void setupView(View view) {
    }

    @Override
    public void onRefresh() {
        StartPage = 1;
        getPresenter().refresh(GetSearchMap(), 1);
    }

    /**
     * For type 1 with z_store_id "S1", this gives z_to "" and z_from "S1", plus dates, org id,
     * transfer number, page and a count of 10. A type other than 0 or 1 puts neither z_to nor
     * z_from.
     */
    private Map GetSearchMap() {
        Map map = new HashMap();
        LoginEntity sInfo = Func.getsInfo();
        LoginEntity.InfoBean info = sInfo != null ? sInfo.getInfo() : null;
        switch (type) {
            case 0: //外部入库
                map.put("z_to", TextUtils.isEmpty(z_store_id) ? StrUtils.getUsrStoreId(-1) : z_store_id);
                map.put("z_from", "");
                break;
            case 1: //外部出库
                map.put("z_to", "");
                map.put("z_from", TextUtils.isEmpty(z_store_id) ? StrUtils.getUsrStoreId(-1) : z_store_id);
                break;
        }
        map.put("z_begin", startDate);
        map.put("z_end", endDate);
        // The org id is empty when no login info is stored.
        map.put("z_org_id", info == null ? "" : info.getZ_org_id());
        map.put("z_dispatching_no", zDispatching_no);
        map.put("z_begin_page", StartPage + "");
        map.put("z_page_count", "10");
        return map;
    }

    private void delete(DeliverSearchEntity item, int position) {
        deletePosition = position;
        // The goods list is emptied on a copy before serialising, so request 4 sends only the transfer
        // header. The item held by the adapter keeps its list.
        DeliverSearchEntity copy = new Gson().fromJson(new Gson().toJson(item), DeliverSearchEntity.class);
        copy.setZ_goods_list(new ArrayList<GoodSearchEntity>());
        Map<String, String> map = new HashMap<>();
        map.put("z_data", new Gson().toJson(copy));
        Log.e("z_data_delete:", new Gson().toJson(copy));
        getPresenter().onStart(map, 4);
    }

    /**
     * Any "FRESH" event reloads from page 1 with the current filters and shows loading first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if ("FRESH".equals(event.getMessage())) {
            showLoading();
            //刷新
            StartPage = 1;
            getPresenter().refresh(GetSearchMap(), 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(DateEvent event) {
        // A search replaces the dates and the store and restarts at page 1. It is delivered to
        // every instance registered at that moment.
        if ("search".equals(event.getMessage())) {
            showLoading();
            startDate = event.getStartDate();
            endDate = event.getEndDate();
            z_store_id = event.getZ_store_id();
            StartPage = 1;
            getPresenter().onStart(GetSearchMap(), 1);
        }
    }

    @Override
    public void getDataFromService(BaseInfoEntity<DeliverSearchEntity> entity, int requestCode) {
        // requestCode here is the load type the presenter chose (1 to 4), not the request number.
        setLoadDataResult(entity.getInfo(), requestCode);
    }

    @Override
    public void deleteDeliver(BaseInfoEntity entity) {
        String message = entity.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "删除成功！" : message);
        // Removes the row saved by delete and redraws the whole list.
        adapter.getData().remove(deletePosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void referDeliver(BaseInfoEntity entity) {
        String message = entity.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "提交成功！" : message);
        showLoading();
        // zFrom and zDispatching_no are cleared after a confirm, then the list reloads with the
        // current filters.
        zFrom = "";
        zDispatching_no = "";
        StartPage = 1;
        // The reload uses refresh, so the presenter reports it as a refresh result.
        getPresenter().refresh(GetSearchMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page goes up before the map is built, so the next page is requested.
        StartPage++;
        getPresenter().loadMore(GetSearchMap(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
