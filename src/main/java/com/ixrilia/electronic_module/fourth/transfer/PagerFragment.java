/*
 * Shows a paged list of transfer orders for one tab, picked by the "TYPE" argument. Type 0 lists
 * inbound orders, which can be confirmed, and type 1 lists outbound orders, which can be deleted
 * or edited. Every request, including the confirm request, takes its parameters from GetSearchMap,
 * which reads the fragment's dates, store id, page number and the zFrom/zDispatching_no pair.
 * PagerPresenter sends the request and replies through getDataFromService, deleteDeliver or
 * referDeliver. EventBus events ("search" DateEvent, "FRESH" Event) reset the page to 1 and query
 * again; the fragment registers in initData and unregisters in onDestroy.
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
import com.ixrilia.electronic_module.fourth.transfer.deliver.DeliverAddActivity;
import com.ixrilia.electronic_module.mvpcontact.V.SaveView;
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

@CreatePresenter(PagerPresenter.class)
public class PagerFragment extends ListFragment<SaveView, PagerPresenter> implements SaveView {

    public static final String KEY_TYPE = "TYPE";
    /**
     * Store chosen in the search dialog; null until the first "search" event, and when empty
     * GetSearchMap uses StrUtils.getUsrStoreId(-1) instead.
     */
    private String z_store_id;
    /**
     * Empty except while a confirm request is being built, so ordinary list queries are not
     * narrowed to one order.
     */
    private String zDispatching_no = "";
    /**
     * 0 = inbound, 1 = outbound; stays 0 when the fragment has no arguments.
     */
    private int type;
    /**
     * Adapter position of the most recent delete click, read by deleteDeliver to remove that row
     * when the server replies.
     */
    private int deletePosition;
    /**
     * Holds the row's z_from only while the confirm map is built; otherwise it is empty, so
     * inbound list queries send an empty z_from.
     */
    private String zFrom = "";

    /**
     * 参数：
     * type:0-入库 1-出库
     */
    public static PagerFragment newInstance(int type) {
        // The type goes into the arguments Bundle, which the framework keeps when it re-creates
        // the fragment, so onCreate can read it back.
        PagerFragment fragment = new PagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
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
    protected void initAdapter(int layoutId) {
        // Each row is bound from one DeliverSearchEntity; the list starts with no data and is
        // filled through setLoadDataResult.
        adapter = new BaseQuickAdapter<DeliverSearchEntity, BaseViewHolder>(layoutId, null) {
            @Override
            protected void convert(final BaseViewHolder helper, final DeliverSearchEntity item) {
                String goods = "";
                // Builds one text line per goods entry and adds a newline after every entry but
                // the last. For example, two entries give "A   2kg ￥：10\nB   1box ￥：5", and an
                // empty goods list gives "".
                for (int i = 0; i < item.getZ_goods_list().size(); i++) {
                    GoodSearchEntity entity = item.getZ_goods_list().get(i);
                    if (i == item.getZ_goods_list().size() - 1) {
                        goods = goods + entity.getZ_goods_nm() + "   " + entity.getZ_num() + entity.getZ_unit_nm() + " ￥：" + entity.getZ_money();
                    } else {
                        goods = goods + entity.getZ_goods_nm() + "   " + entity.getZ_num() + entity.getZ_unit_nm() + " ￥：" + entity.getZ_money() + "\n";
                    }
                }
                String shopName = item.getZ_from_store_nm() + "->" + item.getZ_to_store_nm();

                // Inbound rows have no delete button, and the update button becomes a confirm
                // button that is hidden once the status reads as confirmed.
                if (type == 0) {
                    //首页隐藏删除和修改，改为确认及确认状态
                    helper.getView(R.id.btn_delete).setVisibility(View.GONE);
                    helper.setText(R.id.btn_update, "确认");
                    if (item.getZ_status().equals("已确认")) {
                        helper.getView(R.id.btn_update).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.btn_update).setVisibility(View.VISIBLE);
                    }
                }

                // The confirmed status is drawn in the primary color, and any other status in red.
                if (item.getZ_status().equals("已确认")) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.color_red));
                }

                //按钮状态及点击判断区分
                if (type == 1) {
                    // Outbound rows always show both buttons, with the update button labeled as
                    // modify.
                    helper.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                    helper.getView(R.id.btn_update).setVisibility(View.VISIBLE);
                    helper.setText(R.id.btn_update, "修改");
                }

                helper.setText(R.id.tv_shop_name, shopName)
                        .setText(R.id.tv_status, item.getZ_status())
                        .setText(R.id.tv_money, "金额：￥" + item.getZ_total_money())
                        .setText(R.id.tv_goods, goods)
                        .setText(R.id.tv_time, item.getZ_date());
                //删除
                helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind time, so it matches the
                        // row's place after earlier rows have been removed.
                        int pos = helper.getAdapterPosition();
                        PagerFragment.this.delete(item, pos);
                    }
                });
                //确认或修改
                helper.getView(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 0) {
                            // Order matters here: zFrom and zDispatching_no are set first,
                            // GetSearchMap copies them into the confirm map, and both are cleared
                            // before the request goes out. Appending "" turns z_from into a
                            // string.
                            zFrom = item.getZ_from() + "";
                            //确认调拨单
                            zDispatching_no = item.getZ_dispatching_no();
                            Map confirmMap = GetSearchMap();
                            zFrom = "";
                            zDispatching_no = "";
                            // Code 5 sends the map to confirmDispatching, and the reply comes back
                            // through referDeliver.
                            getPresenter().onStart(confirmMap, 5);
                        } else if (type == 1) {
                            // Editing opens DeliverAddActivity with the row entity and TYPE 1.
                            Intent intent = new Intent(context, DeliverAddActivity.class);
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
    public int getItemLayoutId() {
        return R.layout.item_fragment_pager_x;
    }

    @Override
    protected void initData() {
        // The fragment registers before the first query so it can take search events. It first
        // loads orders from three days ago to today, starting at page StartPage.
        EventBus.getDefault().register(this);
        startDate = Func.getNDaysBefore(3);
        endDate = Func.getCurDate();
        swipeRefreshLayout.setRefreshing(true);
        getPresenter().onStart(GetSearchMap(), 1);
    }

    /**
     * Builds the request parameters. Type 0 sends the receiving store as z_to and zFrom as z_from;
     * type 1 sends the sending store as z_from and an empty z_to; any other type sends neither.
     * The page size is fixed at 10, and z_org_id is empty when there is no login info. Example:
     * type 1, no store chosen, page 2 gives z_from = the user's store, z_to = "", z_begin_page =
     * "2", z_page_count = "10".
     */
    private Map GetSearchMap() {
        Map<String, String> map = new HashMap<>();
        LoginEntity.InfoBean userData = null;
        LoginEntity entity = Func.getsInfo();
        if (entity != null) {
            userData = entity.getInfo();
        }

        switch (type) {
            case 0:
                //入库时，未选门店则取当前用户账号的门店ID为接收门店
                map.put("z_to", TextUtils.isEmpty(z_store_id) ? StrUtils.getUsrStoreId(-1) : z_store_id);
                map.put("z_from", zFrom);
                break;
            case 1:
                //出库时，未选门店则取当前用户账号的门店ID为发出门店
                map.put("z_from", TextUtils.isEmpty(z_store_id) ? StrUtils.getUsrStoreId(-1) : z_store_id);
                map.put("z_to", "");
                break;
        }

        map.put("z_begin", startDate);
        map.put("z_end", endDate);
        map.put("z_org_id", userData == null ? "" : userData.getZ_org_id());
        map.put("z_dispatching_no", zDispatching_no);
        map.put("z_begin_page", StartPage + "");
        map.put("z_page_count", "10");
        return map;
    }

    /**
     * 删除
     */
    private void delete(DeliverSearchEntity entity, int position) {
        // Code 4 sends z_data to modifyDispatching. On success deleteDeliver removes the row at
        // this saved position.
        this.deletePosition = position;
        // This empties the goods list on a copy of the row's entity, so z_data carries only
        // the order fields and the displayed row keeps its goods.
        DeliverSearchEntity data = new Gson().fromJson(new Gson().toJson(entity), DeliverSearchEntity.class);
        data.setZ_goods_list(new ArrayList<GoodSearchEntity>());
        Map<String, String> map = new HashMap<>();
        map.put("z_data", new Gson().toJson(data));

        Log.e("z_data_delete:", new Gson().toJson(data));
        getPresenter().onStart(map, 4);
    }

    /**
     * 接收发送通知更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only the "FRESH" message reloads the list. It starts again at page 1 and keeps the
        // current dates and store.
        if ("FRESH".equals(event.getMessage())) {
            showLoading();
            StartPage = 1;
            getPresenter().refresh(GetSearchMap(), 1);
        }
    }

    /**
     * 接收搜索条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(DateEvent event) {
        // Every registered PagerFragment, and so both tabs, takes the same dates and store from
        // the event. The list then reloads from page 1.
        if ("search".equals(event.getMessage())) {
            showLoading();
            StartPage = 1;
            startDate = event.getStartDate();
            endDate = event.getEndDate();
            //将获取到的门店ID赋值给查询参数
            z_store_id = event.getZ_store_id();
            getPresenter().onStart(GetSearchMap(), 1);
        }
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void setupView(View view) {

    }

    //搜索数据返回
    @Override
    public void getDataFromService(BaseInfoEntity<DeliverSearchEntity> data, int type) {
        // Here type is the presenter's status code: 1 or 3 after a refresh or load-more success, 2
        // or 4 after a failure. On failure data holds an empty BaseInfoEntity.
        setLoadDataResult(data.getInfo(), type);
    }

    //删除出库
    @Override
    public void deleteDeliver(BaseInfoEntity data) {
        String message = data.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "删除成功！" : message);
        // Removes the row the delete click saved and redraws the whole list.
        adapter.getData().remove(deletePosition);
        adapter.notifyDataSetChanged();
    }

    //确认调拨单返回
    @Override
    public void referDeliver(BaseInfoEntity data) {
        String message = data.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "提交成功！" : message);
        // After a confirm the narrowing fields are cleared again and the list reloads from page 1,
        // so the confirmed row shows its new status.
        showLoading();
        zFrom = "";
        zDispatching_no = "";
        StartPage = 1;
        //点击确认之后，重新获取列表
        getPresenter().refresh(GetSearchMap(), 1);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again at page 1 with the current filters.
        StartPage = 1;
        //Presenter的一些操作
        getPresenter().refresh(GetSearchMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        //Presenter的一些操作
        StartPage++;
        // StartPage is raised before the map is built, so the request asks for the next page; for
        // example, 1 becomes 2.
        getPresenter().loadMore(GetSearchMap(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed fragment stops receiving search and refresh events.
        EventBus.getDefault().unregister(this);
    }


}
