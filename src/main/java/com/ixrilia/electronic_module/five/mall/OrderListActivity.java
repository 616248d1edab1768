/*
 * Shows a paged list of shop orders filtered by a status named in the launching intent, and lets
 * the operator move each order on to its next status. initData sends three presenter requests,
 * told apart by index: 1 for the first order page, 5 for logistics names and 16 for store staff.
 * Their replies come back through getDataFromService, getLogisticsName and getStoreName. The row
 * buttons open a confirmation dialog, sometimes after a picker dialog, and then upStatus sends
 * request 15. A successful reply to that request reloads the list from page 1, and every list
 * request is rebuilt by getSearchMap from the search, time and page fields.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.AllStoreUsersBean;
import com.ixrilia.electronic_module.entity.LogisticsNameBean;
import com.ixrilia.electronic_module.entity.OrderListEntity;
import com.ixrilia.electronic_module.entity.PayTypeEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.view.SpacesItemDecoration;
import com.ixrilia.electronic_module.view.dialog.OrderExpressDialog;
import com.ixrilia.electronic_module.view.dialog.OrderPeopleDialog;
import com.ixrilia.electronic_module.view.dialog.QueryTimeDialog;
import com.ixrilia.electronic_module.view.dialog.SelectCollectionTypeDialog;
import com.ixrilia.electronic_module.view.dialog.TwoConfirmationDialog;
import com.ixrilia.electronic_module.view.popwindow.CustomPopWindow;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderListPresenter.class)
public class OrderListActivity
        extends ListActivity<OrderListEntity, V.OrderListView, OrderListPresenter>
        implements V.OrderListView {

    /**
     * Holds the activity itself; the time and confirmation dialogs are built with it.
     */
    private Context context = this;
    private ImageView iv_search;
    private EditText ev_search;
    private ImageView iv_torch;
    private CustomPopWindow popWindow;
    private String searchTime = "";
    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    private PayTypeEntity object;
    private OptionsPickerView optionsPickerView;
    /**
     * Set only as a side effect of getStateToCode; stays null when the intent status matches none
     * of its texts.
     */
    private String title;
    /**
     * Status text from the intent, matched by substring in getStateToCode on every list request
     * and every row bind.
     */
    private String stringExtra = "";
    /**
     * Shop id from the intent; when it is null or empty, requests use the logged-in user's dept id
     * instead.
     */
    private String selectShopId = "";
    private String paytype = "";
    /**
     * Filled together with startime by QueryTimeDialog and sent on every list request; an empty
     * string adds no time bound.
     */
    private String endtime = "";
    private String startime = "";
    private String orderno = "";
    private OrderListEntity item = null;
    /**
     * Refilled in place by getLogisticsName; this same list object is handed to each
     * OrderExpressDialog.
     */
    private ArrayList<String> logisticNameList = new ArrayList<>();
    /**
     * Refilled in place by getStoreName; this same list object is handed to each
     * OrderPeopleDialog.
     */
    private ArrayList<AllStoreUsersBean> storeNameList = new ArrayList<>();
    /**
     * Request code for CollectionActivity, checked again in onActivityResult.
     */
    public static int COLLECT = 999;

    @Override
    protected void initView() {
        // The base setup runs first, then the search field and the two icons are bound.
        super.initView();
        ev_search = (EditText) findViewById(R.id.ev_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_torch = (ImageView) findViewById(R.id.iv_torch);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * getSearchMap reads ev_search, so the views must already be bound by initView when this runs.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        stringExtra = intent.getStringExtra("key_status");//订单状态
        selectShopId = intent.getStringExtra("shop_id");//商家id
        getPresenter().onStart(getSearchMap(), 1);

        getPresenter().onStart(new HashMap<>(), 5);

        // Request 16 carries the same shop id fallback as the list query, but under the key
        // storeId.
        HashMap<String, String> map = new HashMap<>();
        //storeId     门店id
        map.put("storeId", TextUtils.isEmpty(selectShopId) ? Func.getsInfo().getInfo().getDeptid() : selectShopId);
        getPresenter().onStart(map, 16);
    }

    /**
     * Example: StartPage 2, intent status "待发货" and search text "Li" give pageNum "2", status "3"
     * and receivers "Li". The page size is fixed at 10.
     */
    private Map getSearchMap() {
        String searchText = ev_search.getText().toString().trim();
        Map map = new HashMap();
        map.put("pageNum", "" + StartPage);
        map.put("pageSize", "10");
        map.put("status", getStateToCode(stringExtra));
        map.put("startime", startime);
        map.put("endtime", endtime);
        map.put("paytype", paytype);
        map.put("orderno", orderno);
        map.put("receivers", searchText);
        //shopId 门店id
        map.put("shopId", TextUtils.isEmpty(selectShopId) ? Func.getsInfo().getInfo().getDeptid() : selectShopId);
        return map;
    }

    /**
     * Conditions are tested in order and the first match wins. A null or unmatched state returns
     * "". For example, "待接单" sets title to "待接单" and returns "7".
     */
    private String getStateToCode(String state) {
        String code = "";
        if (state == null) {
            code = "";
        } else if (state.contains("已完成")) {
            title = "已完成";
            code = "1";
        } else if (state.contains("待付款")) {
            title = "待付款";
            code = "2";
        } else if (state.contains("待发货")) {
            code = "3";
            title = "待发货";
        } else if (state.contains("已发货")) {
            code = "4";
            title = "已发货";
        } else if (state.contains("取消中")) {
            code = "5";
            title = "取消中";
        } else if (state.contains("已取消")) {
            code = "6";
            title = "已取消";
        } else if (state.contains("待接单")) {
            title = "待接单";
            code = "7";
        } else if (state.contains("已接单")) {
            title = "已接单";
            code = "8";
        } else if (state.contains("已配货")) {
            title = "已配货";
            code = "9";
        } else if (state.contains("配送中")) {
            title = "配送中";
            code = "10";
        }
        return code;
    }

    @Override
    protected void addEvent() {
        // Called here only for its side effect on title, which the toolbar then shows.
        getStateToCode(stringExtra);
        setToolbarTitle(title);
        iv_search.setOnClickListener(v -> search());

        ev_search.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action hides the soft keyboard before searching; other actions
            // return false and are left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                search();
                return true;
            }
            return false;
        });

        iv_torch.setOnClickListener(v -> {

            // The dialog opens with the current range; a new choice is stored and the list reloads
            // from page 1.
            QueryTimeDialog dialog = new QueryTimeDialog(context, startime, endtime);
            dialog.setListenter((time1, time2) -> {
                startime = time1;
                endtime = time2;
                search();
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        });

    }

    /**
     * Runs for each row. Every action button except button_delivery_people is hidden first, then
     * one set is shown. The choice uses the intent's status rather than any field of the item, so
     * all rows on this screen get the same kind of button.
     */
    @Override
    protected void initConvert(BaseViewHolder helper, OrderListEntity item) {
//        1.已完成;2.待付款;3.待发货;4.已发货;5.取消中;6.已取消;7.待接单8.已接单;9.已配货；10.配送中
//        支付方式：支付方式：1、微信支付,2、支付宝支付,3、会员支付;4、积分支付;5、到店支付；6、到付

        String province = item.getProvince();
        String area = item.getArea();
        String address = item.getAddress();
        String adddestail = item.getAdddestail();
        helper.setText(R.id.tv_order_no, getString(R.string.order_no) + item.getOrderno());//订单编号
        // created_at holds seconds; timeStamp2Date turns it into milliseconds.
        helper.setText(R.id.tv_time, "下单时间：" + timeStamp2Date(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_customer_name, "收件人：" + item.getReceivers());//收货人
        // Province, area and address are joined with no separator; the detail part is added only
        // when it is non-empty.
        helper.setText(R.id.tv_address, "收件地址：" + province + area + address + (TextUtils.isEmpty(adddestail) ? "" : adddestail));//收货地址
        helper.setText(R.id.tv_real_pay, "订单金额：" + item.getMoney());

        TextView tv_paytype = helper.getView(R.id.tv_paytype);
        Button button_receiv = helper.getView(R.id.button_receiv);
        Button button_delivery = helper.getView(R.id.button_delivery);
        Button button_delivery_people = helper.getView(R.id.button_delivery_people);
        Button button_delivery_goods = helper.getView(R.id.button_delivery_goods);
        Button button_complete = helper.getView(R.id.button_complete);
        Button button_collection = helper.getView(R.id.button_collection);
        Button button_sign = helper.getView(R.id.button_sign);
        Button button_agree = helper.getView(R.id.button_agree);
        Button button_confirm = helper.getView(R.id.button_confirm);
        button_receiv.setVisibility(View.GONE);
        button_delivery.setVisibility(View.GONE);
        button_delivery_goods.setVisibility(View.GONE);
        button_complete.setVisibility(View.GONE);
        button_collection.setVisibility(View.GONE);
        button_sign.setVisibility(View.GONE);
        button_agree.setVisibility(View.GONE);
        button_confirm.setVisibility(View.GONE);

        String paytype = item.getPaytype();

        // Maps pay type codes 1 to 6 to labels; any other code sets no text here.
        if ("6".equals(paytype)) {
            tv_paytype.setText("货到付款");
        } else if ("5".equals(paytype)) {
            tv_paytype.setText("到店支付");
        } else if ("4".equals(paytype)) {
            tv_paytype.setText("积分支付");
        } else if ("3".equals(paytype)) {
            tv_paytype.setText("会员支付");
        } else if ("2".equals(paytype)) {
            tv_paytype.setText("支付宝支付");
        } else if ("1".equals(paytype)) {
            tv_paytype.setText("微信支付");
        }

        // An empty merchant ask time means self-pickup; any value means merchant delivery.
        if (TextUtils.isEmpty(item.getMerchant_ask_time())) {//没有商家配送选项，选到店自取
            helper.setText(R.id.tv_delivery_mode, "配送方式：到店自取");

        } else {//商家配送
            helper.setText(R.id.tv_delivery_mode, "配送方式：商家配送");

        }
        switch (getStateToCode(stringExtra)) {//对应的状态显示一个按钮
            // Shipping opens OrderExpressDialog and moves the order to 4.
            case "3"://待发货
                button_delivery_goods.setVisibility(View.VISIBLE);
                break;
            // Both cancellation buttons move the order to 6.
            case "5"://取消

                button_agree.setVisibility(View.VISIBLE);//同意取消订单
                button_confirm.setVisibility(View.VISIBLE);//确认取消订单
                break;
            // Accepting moves the order to 8.
            case "7"://接单
                button_receiv.setVisibility(View.VISIBLE);
                break;
            // Self-pickup orders are marked as allocated (9); merchant-delivered orders are
            // assigned a courier and move to 10.
            case "8"://配货
                if (TextUtils.isEmpty(item.getMerchant_ask_time())) {//没有商家配送选项
                    button_complete.setVisibility(View.VISIBLE);
                    button_delivery_people.setVisibility(View.GONE);
                } else {
                    button_complete.setVisibility(View.GONE);
                    button_delivery_people.setVisibility(View.VISIBLE);
                }

                break;
            // Cash on delivery starts delivery (10), pay-at-store goes to collection, and any
            // other pay type is signed off as picked up (1).
            case "9"://已配货
                if ("6".equals(paytype)) {//到付
                    button_collection.setVisibility(View.GONE);
                    button_sign.setVisibility(View.GONE);
                    button_delivery.setVisibility(View.VISIBLE);
                } else if ("5".equals(paytype)) {//到店支付
                    button_collection.setVisibility(View.VISIBLE);
                    button_sign.setVisibility(View.GONE);
                    button_delivery.setVisibility(View.GONE);
                } else {//取货
                    button_collection.setVisibility(View.GONE);
                    button_delivery.setVisibility(View.GONE);
                    button_sign.setText("取货");
                    button_sign.setVisibility(View.VISIBLE);
                }
                break;
            // Cash on delivery still has to collect payment; other pay types are signed as
            // received (1).
            case "10"://签收
                if ("6".equals(paytype)) {//到付
                    button_collection.setVisibility(View.VISIBLE);
                    button_sign.setVisibility(View.GONE);

                } else {
                    button_collection.setVisibility(View.GONE);
                    button_sign.setText("签收");
                    button_sign.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Listeners are set again on every bind so that each one uses this row's item.
        button_receiv.setOnClickListener(v -> {

            updataOrderDialog(item.getId(), "8", "", "", "", "", "");

        });
        button_complete.setOnClickListener(v -> {

            updataOrderDialog(item.getId(), "9", "", "", "", "", "");

        });
        button_agree.setOnClickListener(v -> {
            updataOrderDialog(item.getId(), "6", "", "", "", "", "");
        });
        button_confirm.setOnClickListener(v -> {
            // Confirming the cancellation moves it to 6, cancelled.
            updataOrderDialog(item.getId(), "6", "", "", "", "", "");
        });
        button_delivery.setOnClickListener(v -> {//已配送

            updataOrderDialog(item.getId(), "10", "", "", "", "", "");


        });

        button_sign.setOnClickListener(v -> {//签收

            updataOrderDialog(item.getId(), "1", "", "", "", "", "");


        });
        button_delivery_goods.setOnClickListener(v -> {
            OrderExpressDialog dialog = new OrderExpressDialog(this, logisticNameList);
            // The dialog returns two values, which become express and expressno in that order,
            // with status 4.
            dialog.setListenter((logistics, logistic) -> {
                //1 已完成 2 待付款 3待发货  4.已发货 5,取消中 6已取消 7待接单 8已接单 9已配货，10配送中
                updataOrderDialog(item.getId(), "4", logistics, logistic, "", "", "");
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        });
        button_delivery_people.setOnClickListener(v -> {
            OrderPeopleDialog dialog = new OrderPeopleDialog(this, storeNameList);
            // The dialog returns courier name, id and mobile, which are passed as sj_dm_id,
            // sj_dm_name and sj_dm_mobile, with status 10.
            dialog.setListenter((sjmc, sjDmId, sjDmMobile) -> {
                //1 已完成 2 待付款 3待发货  4.已发货 5,取消中 6已取消 7待接单 8已接单 9已配货，10配送中
                updataOrderDialog(item.getId(), "10", "", "", sjDmId, sjmc, sjDmMobile);
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        });

        button_collection.setOnClickListener(v -> {

            // Cash marks the order completed (1) after confirmation. Code collection opens
            // CollectionActivity for a result, keyed by COLLECT. Touching outside does not dismiss
            // this dialog.
            SelectCollectionTypeDialog dialog = new SelectCollectionTypeDialog(OrderListActivity.this);
            dialog.setListenter(new SelectCollectionTypeDialog.TwoListener() {

                @Override
                public void goCash() {
                    updataOrderDialog(item.getId(), "1", "", "", "", "", "");
                }


                @Override
                public void goCode() {
                    Intent collection = new Intent(OrderListActivity.this, CollectionActivity.class);
                    collection.putExtra("id", item.getId());
                    collection.putExtra("money", item.getMoney());
                    collection.putExtra("orderno", item.getOrderno());
                    collection.putExtra("receivers_nm", item.getReceivers());
                    startActivityForResult(collection, COLLECT);
                }
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        });
    }

    /**
     * 确认后更改订单状态
     */
    final void updataOrderDialog(String id, String status, String express, String expressno, String sj_dm_id, String sj_dm_name, String sj_dm_mobile) {
        // Nothing is sent until the user confirms; the arguments are captured by the listener and
        // passed unchanged to upStatus.
        TwoConfirmationDialog dialog = new TwoConfirmationDialog(context, "是否确认操作");
        dialog.setListenter(() -> {
            upStatus(id, status, express, expressno, sj_dm_id, sj_dm_name, sj_dm_mobile);
        });
        dialog.show();
    }

    /**
     * Every key is always sent, with empty strings for fields the transition doesn't use. Reply
     * index 15 arrives in getDataFromService(Object, int).
     */
    private void upStatus(String id, String status, String express, String expressno, String sj_dm_id, String sj_dm_name, String sj_dm_mobile) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        map.put("expressno", expressno);
        map.put("express", express);
        map.put("sj_dm_id", sj_dm_id);
        map.put("sj_dm_name", sj_dm_name);
        map.put("sj_dm_mobile", sj_dm_mobile);

        getPresenter().onStart(map, 15);
    }

    @Override
    protected boolean isNot() {

        // Adds a zero-spacing decoration to the list each time this is called.
        SpacesItemDecoration decoration = new SpacesItemDecoration(0);
        recyclerView.addItemDecoration(decoration);
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void setupView() {
        // Tapping a row opens CheckOrderActivity with the order id under KEY_ID.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListEntity mOrderEntity = (OrderListEntity) adapter.getData().get(position);
            Intent orderClick = new Intent(OrderListActivity.this, CheckOrderActivity.class);
            orderClick.putExtra("KEY_ID", mOrderEntity.getId());
            startActivity(orderClick);
        });
    }

    private void search() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the map is built, because getSearchMap reads StartPage.
        StartPage = 1;
        getPresenter().refresh(getSearchMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the map is built, so after page 1 the request asks for
        // page 2.
        StartPage++;
        getPresenter().loadMore(getSearchMap(), 1);
    }

    @Override
    public void getDataFromService(BaseInfoEntity<OrderListEntity> base, int index, int start) {
        ArrayList<OrderListEntity> items = new ArrayList<>();
        // A null response is treated as an empty page; start is passed on so the base class can
        // tell a refresh from a load-more.
        items = base != null ? base.getInfo() : items;

        setLoadDataResult(items, start);

    }

    /**
     * Handles the status update reply. The message is always shown, but the list reloads only when
     * the flag is true, so the changed order can leave this status filter.
     */
    @Override
    public void getDataFromService(Object object, int index) {
        BaseInfoNewEntity infoNewEntity = (BaseInfoNewEntity) object;
        ToastUtils.showShort(infoNewEntity.getMessage());
        if (infoNewEntity.getFlag()) {
            onRefresh();
        }
    }

    /**
     * Rebuilds the names from the response's infos and clears the old ones first, so repeated
     * replies don't duplicate entries.
     */
    @Override
    public void getLogisticsName(Object object, int index) {
        BaseInfoNewEntity baseInfoNewEntity = (BaseInfoNewEntity) object;
        ArrayList<LogisticsNameBean> list = baseInfoNewEntity.getInfos();
        logisticNameList.clear();
        for (int i = 0; i < list.size(); i++) {
            LogisticsNameBean bean = list.get(i);
            logisticNameList.add(bean.getName());
        }

    }

    /**
     * Replaces the staff entries with the response's info list.
     */
    @Override
    public void getStoreName(Object object, int index) {
        BaseInfoEntity baseInfoNewEntity = (BaseInfoEntity) object;
        ArrayList<AllStoreUsersBean> list = baseInfoNewEntity.getInfo();
        storeNameList.clear();
        storeNameList.addAll(list);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful code collection, the row with the returned order number is removed
        // locally instead of reloading the list; only the first match is removed.
        if (requestCode == COLLECT && resultCode == RESULT_OK) {

            String orderno = data.getStringExtra("orderno");
            List<OrderListEntity> data1 = adapter.getData();
            for (int i = 0; i < data1.size(); i++) {
                if(orderno.equals(data1.get(i).getOrderno())){
                    data1.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    //将时间戳转化为时间,时间戳单位s
    private String timeStamp2Date(String seconds, String format) {
        // A null, empty or literal "null" value gives an empty string.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" to the text turns seconds into milliseconds; for example, "12" becomes
        // 12000 ms. Non-numeric text makes Long.valueOf throw NumberFormatException. The output
        // uses the default locale and time zone.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }
}
