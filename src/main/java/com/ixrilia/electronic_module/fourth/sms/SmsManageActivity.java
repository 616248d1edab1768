/*
 * Shows the organization's remaining SMS count and a grid of SMS packages, and sells a package by
 * WeChat Pay or Alipay. Tapping a package stores its price, count, id and name in fields that the
 * buy button, getExchange and setSms later read. The buy button serializes an order and sends it
 * to SmsPresenter as request 6 (WeChat) or 7 (Alipay); the presenter calls back
 * wxAddValuedownOrder or addValuedownOrder, which start the matching payment SDK. Results come
 * back through mHandler (Alipay) or the EventBus WXPayEvent (WeChat), and a success adds the
 * package count to the displayed number without asking the server.
 */
package com.ixrilia.electronic_module.fourth.sms;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.AddValuedownOrderEntity;
import com.ixrilia.electronic_module.entity.AddValuedownOrderResultBean;
import com.ixrilia.electronic_module.entity.RemainSmsBean;
import com.ixrilia.electronic_module.entity.SmsPackageBean;
import com.ixrilia.electronic_module.entity.WXPayEvent;
import com.ixrilia.electronic_module.entity.WxValuedownOrderBean;
import com.ixrilia.electronic_module.mvpcontact.V.SmsManageView;
import com.ixrilia.electronic_module.utils.alipay.PayResult;
import com.ixrilia.electronic_module.view.dialog.SelectPayTypeDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 功能描述：短信管理
 ****/

@CreatePresenter(SmsPresenter.class)
public class SmsManageActivity extends BaseActivity<SmsManageView, SmsPresenter> implements SmsManageView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Captured at construction; used to build the adapter, the WeChat API and the pay-type dialog.
     */
    private Context context = SmsManageActivity.this;
    private TextView tv_sms;
    private TextView tv_null;
    private RecyclerView mRv;
    private SmsSetMealAdapter smsSetMealAdapter;
    private Button bt_sure;
    private RelativeLayout rv_exchange,rv_send;
    /**
     * The same list object is handed to SmsSetMealAdapter, so appending here and calling
     * notifyDataSetChanged is what updates the grid.
     */
    private ArrayList<SmsPackageBean> list = new ArrayList<>();

    /**
     * pay_money, pay_sum, id_key and name hold the selected package; they stay empty until a grid
     * item is tapped and are all set together in onItemClick.
     */
    private String pay_money = "";
    private String pay_sum = "";
    private String id_key = "";
    private String name = "";
    /**
     * Filled from the WeChat pre-order response and cleared again in alipayResult.
     */
    private String wx_trade_no = "";
    private String wx_out_trade_no = "";
    /**
     * Reused for every order; getExchange clears it so each order carries exactly one detail line.
     */
    private List<AddValuedownOrderEntity.InfosBean> detailsInfo = new ArrayList<>();
    /**
     * Message.what value that marks an Alipay result posted to mHandler.
     */
    private final static int SDK_PAY_FLAG = 1;
    private IWXAPI mWxApi;
    protected SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_sms_manage;
    }

    @Override
    protected void initView() {
        tv_sms = (TextView) findViewById(R.id.tv_sms);
        tv_null = (TextView) findViewById(R.id.tv_null);
        mRv = (RecyclerView) findViewById(R.id.mrv);
        bt_sure = (Button) findViewById(R.id.bt_log);
        rv_exchange = findViewById(R.id.rv_exchange);
        rv_send = findViewById(R.id.rv_send);
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() {
        setToolbarTitle("短信服务");
        // A pull-to-refresh only re-queries the remaining count (see onRefresh); the package list
        // is not reloaded.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //请求短信发送数量
        getPresenter().onStart(getRemainSmsMap(), 1);
        //请求短信套餐数据
        getPresenter().onStart(getSmsPackageMap(), 3);
        //初始化recycleView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three packages per row.
        mRv.setLayoutManager(gridLayoutManager);
        // The list is still empty at this point; querySmsPackage fills it when request 3 returns.
        smsSetMealAdapter = new SmsSetMealAdapter(context, list);
        mRv.setAdapter(smsSetMealAdapter);
        //微信支付
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Uses smsSetMealAdapter, so it needs initData to have run first or the listener call fails on
     * null.
     */
    @Override
    protected void addEvent() {
        //选择短信套餐包
        smsSetMealAdapter.setOnItemClickListener(new SmsSetMealAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Highlights the tapped cell first, then copies that package's fields so the next
                // purchase uses it.
                smsSetMealAdapter.refreshItem(position);
                pay_money = list.get(position).getPrice();
                pay_sum = list.get(position).getSms_num();
                id_key = list.get(position).getId_key();
                name = list.get(position).getName();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are set together, so either one being empty means nothing has
                // been picked yet.
                if (TextUtils.isEmpty(pay_money) && TextUtils.isEmpty(pay_sum)) {
                    ToastUtils.showShort("请先选择短信套餐");
                    return;
                }
                //选择支付方式
                SelectPayTypeDialog selectPayTypeDialog = new SelectPayTypeDialog(context);
                selectPayTypeDialog.setListenter(new SelectPayTypeDialog.SelectPayListListener() {
                    @Override
                    public void getSelect(String code) {
                        // The order JSON includes the chosen code as pay_type; code "0" goes to
                        // request 6 and any other code to request 7.
                        String exchange = getExchange(code);
                        HashMap<String, String> exchangeMap = new HashMap<>();
                        // The whole order travels as one JSON string under the "data" key.
                        exchangeMap.put("data", exchange);
                        //调起支付宝支付和微信支付
                        if (code.equals("0")) {
                            //微信支付
                            getPresenter().onStart(exchangeMap, 6);
                        } else {
                            //支付宝支付提前下单
                            getPresenter().onStart(exchangeMap, 7);
                        }
                    }
                });
                // Shows the dialog as a bottom sheet that a tap outside dismisses.
                selectPayTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
                selectPayTypeDialog.show();
                selectPayTypeDialog.setCanceledOnTouchOutside(true);
            }
        });

        //短信充值记录
        rv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(RechargeRecordActivity.class);
            }
        });

        //短信发送记录
        rv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SendRecordActivity.class);
            }
        });
    }

    @Override
    public void queryRemainSms(Object obj) {
        // Request 1 delivers the whole response wrapper, so the count is read through getInfo().
        BaseInfoNewEntity<RemainSmsBean> baseInfoNewEntity = (BaseInfoNewEntity<RemainSmsBean>) obj;
        String s = baseInfoNewEntity.getInfo().getZ_sms();
        // setSms later parses this text as an integer, so it has to stay a plain number.
        tv_sms.setText(s);
        // Stops the pull-to-refresh spinner, which onRefresh leaves running until this reply
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void querySmsPackage(Object obj) {
        ArrayList<SmsPackageBean> infos = (ArrayList<SmsPackageBean>) obj;
        // A non-empty reply is appended to the existing list; an empty one hides the grid and
        // shows the empty-state text.
        if (infos.size() > 0) {
            tv_null.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            list.addAll(infos);
            smsSetMealAdapter.notifyDataSetChanged();

        } else {
            tv_null.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void addValuedownOrder(Object obj) {
        AddValuedownOrderResultBean addValuedownOrderResultBean = (AddValuedownOrderResultBean) obj;
        // The server-signed Alipay order string handed straight to the SDK.
        final String orderInfo = addValuedownOrderResultBean.getResult();   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay screen returns, so it runs on a new thread; the
                // true flag asks the SDK to show its loading view.
                PayTask alipay = new PayTask(SmsManageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posts the result map back to the main thread, where mHandler reads it.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wxAddValuedownOrder(Object obj) {
        WxValuedownOrderBean wxValuedownOrderBean = (WxValuedownOrderBean) obj;
        // prepay_id is stored both here and in the request, and out_trade_no is kept alongside it.
        wx_trade_no = wxValuedownOrderBean.getPrepay_id();
        wx_out_trade_no = wxValuedownOrderBean.getOut_trade_no();
        // Every signed field comes unchanged from the server's pre-order response; the app only
        // adds extData.
        PayReq request = new PayReq(); //调起微信支付的方法
        request.appId = wxValuedownOrderBean.getAppid();
        request.partnerId = wxValuedownOrderBean.getMch_id();
        request.prepayId = wxValuedownOrderBean.getPrepay_id();
        request.nonceStr= wxValuedownOrderBean.getNonce_str();
        request.timeStamp = wxValuedownOrderBean.getTimestamp();
        request.packageValue =wxValuedownOrderBean.getPackpage();
        request.sign= wxValuedownOrderBean.getSign();
        request.extData     = "额外信息";
        // Only launches WeChat; the outcome arrives later as a WXPayEvent handled in onWXPay.
        mWxApi.sendReq(request);
    }

    @Override
    public void alipayResult(Object obj) {
        // Clears the stored WeChat trade numbers, then re-reads the real count from the server
        // instead of adding locally.
        wx_trade_no = "";
        wx_out_trade_no = "";
        //请求短信发送数量
        getPresenter().onStart(getRemainSmsMap(), 1);
    }

    public HashMap<String, String> getRemainSmsMap() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the org id from Func.getsInfo(); requests 1 and 3 both key on it.
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        return map;
    }

    public HashMap<String, String> getSmsPackageMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        // Asks for only the first page of at most 50 packages; any beyond that are never shown.
        map.put("page", "1");
        map.put("size", "50");
        return map;
    }


    private String getExchange(String payType) {

        detailsInfo.clear();
        String z_org_id, z_org_nm, z_staff_id, z_staff_nm;
        // If the session info is null, all four identity fields fall back to empty strings.
        z_org_nm = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getZ_org_nm();
        z_org_id = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getZ_org_id();
        z_staff_id = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getUsrid();
        z_staff_nm = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getStaff_nm();

        AddValuedownOrderEntity addValuedownOrderEntity = new AddValuedownOrderEntity();
        // Package type "1" is the same value getAlipayMap sends.
        addValuedownOrderEntity.setPackage_type("1");
        // Total count and money are the selected package's values, since one package is bought per
        // order.
        addValuedownOrderEntity.setTotal_num(pay_sum);
        addValuedownOrderEntity.setTotal_money(pay_money);
        addValuedownOrderEntity.setZ_store_nm("");
        addValuedownOrderEntity.setZ_org_nm(z_org_nm);
        addValuedownOrderEntity.setZ_staff_id(z_staff_id);
        addValuedownOrderEntity.setZ_staff_nm(z_staff_nm);
        addValuedownOrderEntity.setZ_org_id(z_org_id);
        addValuedownOrderEntity.setNote("");
        addValuedownOrderEntity.setPay_type(payType);
        addValuedownOrderEntity.setTrade_no("");
        addValuedownOrderEntity.setZ_total_score("");
        addValuedownOrderEntity.setZ_card_no("");

        AddValuedownOrderEntity.InfosBean infosBean = new AddValuedownOrderEntity.InfosBean();
        // The single detail line repeats the package id, name, count and price.
        infosBean.setAdd_value_goods_id(id_key);
        infosBean.setAdd_value_goods_name(name);
        infosBean.setNum(pay_sum);
        infosBean.setPrice(pay_money);
        infosBean.setZ_score_price("");
        detailsInfo.clear();
        detailsInfo.add(infosBean);

        addValuedownOrderEntity.setDetails(detailsInfo);

        Gson gson = new Gson();
        // Produces one JSON object holding the order fields plus a details array with one entry.
        String s = gson.toJson(addValuedownOrderEntity);
        return s;

    }

    /**
     * Builds a payment-result map keyed by the trade numbers and the selected package id, with
     * pay_type fixed at "1".
     */
    private HashMap<String, String> getAlipayMap(String trade_no, String out_trade_no) {
        HashMap<String, String> map = new HashMap<>();
        map.put("package_type", "1");
        map.put("note", "");
        map.put("pay_type", "1");
        map.put("trade_no", trade_no);
        map.put("out_trade_no", out_trade_no);
        map.put("add_value_goods_id", id_key);
        return map;
    }

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled; any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map that payV2 returned on the background thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // The status string alone decides between the success path, which also raises
                    // the local count, and the failure alert.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showAlert(SmsManageActivity.this, "支付成功");
                        //增加短信条数
                        setSms();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showAlert(SmsManageActivity.this, "支付失败");
                        Log.e("支付失败：", "" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shortcut that shows the alert with no dismiss callback.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    @SuppressLint("NewApi")
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        // A one-button dialog; the button only closes it.
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregister in onDestroy, is what lets onWXPay receive
        // WeChat results while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPay(WXPayEvent wxPayEvent) {
        // "0" adds the package to the shown count, "-1" and "-2" only show a toast, and any other
        // code is ignored.
        if ("0".equals(wxPayEvent.getErrCode())) {
           //增加短信条数
            setSms();
        } else if ("-1".equals(wxPayEvent.getErrCode())) {
            ToastUtils.showShort("支付失败");

        } else if ("-2".equals(wxPayEvent.getErrCode())) {
            ToastUtils.showShort("取消支付");
        }

    }

    /**
     * 累加短信条数
     */
    private void setSms(){
        // Adds the bought count to the shown text, e.g. "120" shown and pay_sum "500" gives 620;
        // both strings must parse as integers.
        Integer sms = Integer.valueOf(tv_sms.getText().toString().trim());
        Integer sum = Integer.valueOf(pay_sum);
        int s = sms + sum;
        tv_sms.setText(s+"");

    }

    @Override
    public void onRefresh() {
        //请求短信发送数量
        getPresenter().onStart(getRemainSmsMap(), 1);
    }
}
