/*
 * Shows the organisation's quota, credit limit and credit balance, lists the packages it can buy,
 * and pays for a chosen one through WeChat or Alipay. On start it asks QuotaPresenter for the org
 * status (type 1) and the packages (type 3), and the presenter answers through queryOrgLimit and
 * queryLimitPackage. Tapping a package stores its fields; the confirm button then builds a JSON
 * order in getExchange and sends it as type 6 (WeChat) or 7 (Alipay). The WeChat outcome returns
 * through EventBus into onWXPay and the Alipay outcome through mHandler, and a success in either
 * updates the shown figures locally in setSms without a new query.
 */
package com.ixrilia.electronic_module.fourth.quota;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.AddValuedownOrderEntity;
import com.ixrilia.electronic_module.entity.AddValuedownOrderResultBean;
import com.ixrilia.electronic_module.entity.LimitPackageBean;
import com.ixrilia.electronic_module.entity.OrgLimitBean;
import com.ixrilia.electronic_module.entity.WXPayEvent;
import com.ixrilia.electronic_module.entity.WxValuedownOrderBean;
import com.ixrilia.electronic_module.mvpcontact.V.QuotaView;
import com.ixrilia.electronic_module.utils.StrUtils;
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

/**
 * 额度充值
 */
@CreatePresenter(QuotaPresenter.class)
public class QuotaManageActivity extends BaseActivity<QuotaView, QuotaPresenter> implements QuotaView, SwipeRefreshLayout.OnRefreshListener {
    private Context context = this;
    private TextView tv_quota, tv_credit_quota, tv_surplus;
    private RelativeLayout rv_usage, rv_exchange;
    private RecyclerView mrv;
    private LimitPackageAdapter limitPackageAdapter;
    private Button bt_sure;
    private TextView tv_null;
    /**
     * Shared with limitPackageAdapter by reference, so queryLimitPackage refills this same list in
     * place rather than replacing it.
     */
    private ArrayList<LimitPackageBean> list = new ArrayList<>();

    private IWXAPI mWxApi;
    private String wx_trade_no = "";   // 微信支付返回的交易号
    private String wx_out_trade_no = "";   // 微信支付返回的商户订单号

    // 机构状态
    private String z_user_limit, z_limit, z_surplus;
    // 限额账户预警金额 信用额度预警电话
    private String z_warning, z_warn_phone;
    // 充值包
    private String id_key;
    /**
     * Fields of the package last tapped in the list; only the item click listener fills them, and
     * getExchange and setSms read them.
     */
    private String z_name;
    private String z_price;
    private String z_package_limit;
    /**
     * Reused for every order: getExchange clears it and puts the single chosen package in it.
     */
    private List<AddValuedownOrderEntity.InfosBean> detailsInfo = new ArrayList<>();
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_quota_manage;
    }

    @Override
    protected void initView() {
        tv_quota = (TextView) findViewById(R.id.tv_quota);
        tv_credit_quota = (TextView) findViewById(R.id.tv_credit_quota);
        tv_surplus = (TextView) findViewById(R.id.tv_surplus);
        rv_usage = (RelativeLayout) findViewById(R.id.rv_usage);
        mrv = (RecyclerView) findViewById(R.id.mrv);
        rv_exchange = (RelativeLayout) findViewById(R.id.rv_exchange);
        bt_sure = (Button) findViewById(R.id.bt_sure);
        tv_null = (TextView) findViewById(R.id.tv_null);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        setToolbarTitle("额度充值");

        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setImageResource(R.mipmap.shezhi);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mrv.setLayoutManager(layoutManager);
        limitPackageAdapter = new LimitPackageAdapter(context, list);
        mrv.setAdapter(limitPackageAdapter);

        // The type number selects the request in QuotaPresenter.onStart: 1 fetches the org status
        // and 3 fetches the packages.
        getPresenter().onStart(getOrgLimitMap(), 1); // 查询机构状态

        getPresenter().onStart(getLimitPackageMap(), 3); // 查询充值包


        // The WeChat API handle must be registered here before wxAddValuedownOrder can send a
        // PayReq through it.
        mWxApi = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        mWxApi.registerApp(Constants.APP_ID);

    }

    @Override
    protected void addEvent() {

        rv_usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuotaManageActivity.this, UsageRecordActivity.class);
                startActivity(intent);
            }
        });

        setAddBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(QuotaManageActivity.this, EarlyActivity.class);
                intent.putExtra("z_warning", z_warning);
                intent.putExtra("z_warn_phone", z_warn_phone);
                // Request code 111 is matched in onActivityResult, which reloads data only when
                // the warning screen returns result code 222.
                startActivityForResult(intent, 111);

            }
        });

        rv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(QuotaRechargeRecordActivity.class);
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPos stays -1 until a package is tapped, and that tap is also what fills
                // id_key, z_name, z_price and z_package_limit, so this guard keeps getExchange
                // from building an order without a package.
                if (limitPackageAdapter.selectedPos == -1) {
                    ToastUtils.showShort("请先选择充值包");
                    return;
                }
                // Only queryOrgLimit sets z_user_limit, so this also blocks paying before the org
                // status has loaded, or when the server sent it empty.
                if (TextUtils.isEmpty(z_user_limit)){
                    ToastUtils.showShort("请管理员维护公司额度");
                    return;
                }
                //弹出支付
                final SelectPayTypeDialog dialog = new SelectPayTypeDialog(context);
                dialog.setListenter(new SelectPayTypeDialog.SelectPayListListener() {
                    @Override
                    public void getSelect(String tag) {
                        String getExchange = getExchange(tag);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("data", getExchange);

                        // The dialog reports tag "0" for WeChat and any other tag is treated as
                        // Alipay; getExchange writes the same tag into the order as pay_type.
                        if (tag.equals("0")) {
                            getPresenter().onStart(map, 6); // 微信
                        } else {
                            getPresenter().onStart(map, 7); // 支付宝
                        }
                    }
                });
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        });

        limitPackageAdapter.setOnItemClickListener(new LimitPackageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Highlights the tapped row in the adapter, then copies that package's id, name,
                // price and limit for the next order.
                limitPackageAdapter.refreshItem(pos);
                id_key = list.get(pos).getId_key();
                z_name = list.get(pos).getZ_name();
                z_price = list.get(pos).getZ_price_num();
                z_package_limit = list.get(pos).getZ_limit_num();
            }
        });

    }

    // 机构状态
    public HashMap<String, String> getOrgLimitMap() {
        // Used by every org status query: at start, on pull-to-refresh, after the warning screen
        // returns, and in alipayResult.
        HashMap<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        return map;
    }

    // 充值包
    private HashMap<String, String> getLimitPackageMap() {
        // Requests only the first page with size 50, so packages beyond the first 50 are never
        // loaded.
        HashMap<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("page", "1");
        map.put("size", "50");
        return map;
    }

    /**
     * Builds the JSON order body for the chosen package and the logged-in user. The package limit
     * serves as both total_num and the detail num, and the price as both total_money and the
     * detail price. If there is no login info, the org and staff fields are empty strings. For
     * example, a package with limit "1" and price "99" gives total_num "1", total_money "99" and
     * one detail with num "1" and price "99".
     */
    private String getExchange(String tag) {
        detailsInfo.clear();

        String org_nm = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getZ_org_nm();
        String org_id = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getZ_org_id();
        String staff_id = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getUsrid();
        String staff_nm = Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getStaff_nm();

        AddValuedownOrderEntity orderEntity = new AddValuedownOrderEntity();
        // QuotaRechargeRecordActivity filters its records by this same package_type "3", so quota
        // orders appear in that list.
        orderEntity.setPackage_type("3");
        orderEntity.setTotal_num(z_package_limit);
        orderEntity.setTotal_money(z_price);
        orderEntity.setZ_store_nm("");
        orderEntity.setZ_org_nm(org_nm);
        orderEntity.setZ_staff_id(staff_id);
        orderEntity.setZ_staff_nm(staff_nm);
        orderEntity.setZ_org_id(org_id);
        orderEntity.setNote("");
        orderEntity.setPay_type(tag);
        orderEntity.setTrade_no("");
        orderEntity.setZ_total_score("");
        orderEntity.setZ_card_no("");

        AddValuedownOrderEntity.InfosBean infosBean = new AddValuedownOrderEntity.InfosBean();
        infosBean.setAdd_value_goods_id(id_key);
        infosBean.setAdd_value_goods_name(z_name);
        infosBean.setNum(z_package_limit);
        infosBean.setPrice(z_price);
        infosBean.setZ_score_price("");
        detailsInfo.clear();
        detailsInfo.add(infosBean);
        orderEntity.setDetails(detailsInfo);
        return new Gson().toJson(orderEntity);
    }


    @Override
    public void queryOrgLimit(Object data) {
        // The presenter passes the whole BaseInfoNewEntity rather than the bean, so it is
        // unwrapped here.
        OrgLimitBean orgLimitBean = ((BaseInfoNewEntity<OrgLimitBean>) data).getInfo();
        z_user_limit = orgLimitBean.getZ_user_limit();

        z_limit = orgLimitBean.getZ_limit();
        z_surplus = orgLimitBean.getZ_surplus();

        z_warning = orgLimitBean.getZ_warning();
        z_warn_phone = orgLimitBean.getZ_warn_phone();

        // Empty values are displayed as 0, but the raw fields keep the server strings, and both
        // setSms and the confirm guard read those raw strings.
        String user_limit = TextUtils.isEmpty(z_user_limit) ? "0" : z_user_limit;
        String limit = TextUtils.isEmpty(z_limit) ? "0" : z_limit;
        String surplus = TextUtils.isEmpty(z_surplus) ? "0" : z_surplus;
        tv_quota.setText("￥" + user_limit);
        tv_credit_quota.setText("￥" + limit);
        tv_surplus.setText("￥" + surplus);

        // Stops the pull-to-refresh spinner; onRefresh reruns only this query, so a successful
        // refresh ends here.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void queryLimitPackage(Object data) {
        // Clearing first makes a repeated query replace the rows instead of appending to them.
        // When the server returns no packages, the empty text is shown and the list is hidden
        // instead.
        list.clear();
        // Unlike in queryOrgLimit, the presenter has already unwrapped this to the list of
        // packages.
        ArrayList<LimitPackageBean> packageBean = (ArrayList<LimitPackageBean>) data;
        if (packageBean.size() > 0) {
            tv_null.setVisibility(View.GONE);
            mrv.setVisibility(View.VISIBLE);
            list.addAll(packageBean);
            limitPackageAdapter.notifyDataSetChanged();
        } else {
            tv_null.setVisibility(View.VISIBLE);
            mrv.setVisibility(View.GONE);
        }
    }

    @Override
    public void addValuedownOrder(Object data) {
        // The result string from the Alipay pre-order response is passed unchanged to
        // PayTask.payV2 as the order info.
        String valueResult = ((AddValuedownOrderResultBean) data).getResult();
        final String orderInfo = valueResult;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(QuotaManageActivity.this);
                // payV2 waits until the Alipay flow finishes, so it runs on payThread, and its
                // result map goes through mHandler to get back to the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void wxAddValuedownOrder(Object data) {
        // Copies the server's prepay fields one to one into the WeChat PayReq; the prepay id and
        // the out trade number are also kept in fields.
        WxValuedownOrderBean orderBean = (WxValuedownOrderBean) data;
        wx_trade_no = orderBean.getPrepay_id();
        wx_out_trade_no = orderBean.getOut_trade_no();
        PayReq req = new PayReq();
        req.appId = orderBean.getAppid();
        req.partnerId = orderBean.getMch_id();
        req.prepayId = orderBean.getPrepay_id();
        req.nonceStr = orderBean.getNonce_str();
        req.timeStamp = orderBean.getTimestamp();
        req.packageValue = orderBean.getPackpage();
        req.sign = orderBean.getSign();
        req.extData = "额外信息"; // optional
        // The payment outcome arrives later as a WXPayEvent in onWXPay.
        mWxApi.sendReq(req);
    }

    @Override
    public void alipayResult(Object data) {
        // Clears the stored trade numbers and reloads the org status, so the screen shows the
        // server's figures again.
        wx_trade_no = "";
        wx_out_trade_no = "";
        getPresenter().onStart(getOrgLimitMap(), 1); // 查询机构状态
    }

    /**
     * Message code that tags the Alipay result posted from payThread; mHandler ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map that payV2 returned; whether a dialog says success
                    // or failure depends only on resultStatus.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showAlert(context, "支付成功");
                        setSms(); // 成功展示余额

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showAlert(context, "支付失败");
                        Log.e("支付失败：", payResult + "");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows a one-button dialog; the overload with a dismiss listener is called only from here,
     * with null.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    @SuppressLint("NewApi")
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen, so a WXPayEvent posted while WeChat is in
        // front (this screen stopped) is still delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the event bus stops holding this screen once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPay(WXPayEvent entity) {
        // Code "0" counts as success and updates the figures locally; "-1" and "-2" only show a
        // toast, and any other code is ignored.
        if ("0".equals(entity.getErrCode())) {
            setSms(); // 成功展示余额
        } else if ("-1".equals(entity.getErrCode())) {
            ToastUtils.showShort("支付失败");
        } else if ("-2".equals(entity.getErrCode())) {
            ToastUtils.showShort("取消支付");
        }
    }

    /**
     * Estimates the new figures after a successful payment without asking the server, using the
     * last loaded org status and the chosen package. The package limit is multiplied by 10000
     * because it counts in ten-thousands (the record screen shows it with 万). When the quota is
     * not negative the package is simply added to it: a quota of 500 plus a limit of 1 shows
     * 10500.0, and the credit balance stays the same.
     */
    private void setSms() {
        Double z_user_limit_num = StrUtils.stringToDouble(z_user_limit);
        Double z_limit_num = StrUtils.stringToDouble(z_limit);
        Double z_surplus_num = StrUtils.stringToDouble(z_surplus);
        Double user_package_limit = StrUtils.mul(StrUtils.stringToDouble(z_package_limit), 10000.0);

        if (z_user_limit_num >= 0) {
            // 余额有
            double add = StrUtils.add(z_user_limit_num, user_package_limit);
            tv_quota.setText("￥" + add);
            // 信用额度余额不变

        } else {
            // When the quota is negative, the used credit is the limit minus the surplus; the
            // package pays that back first, and the quota shows whatever is left. Example: limit
            // 5000, surplus 3000 and package 10000 give used 2000 and a rest of 8000, so the
            // surplus shows 5000 and the quota 8000.0. A package of 1000 gives a rest of -1000, so
            // the surplus shows 4000.0 and the quota text is left alone.
            Double calculus = StrUtils.sub(z_limit_num, z_surplus_num);
            Double sub = StrUtils.sub(user_package_limit, calculus);
            if (sub >= 0) {
                // 信用额度余额满状态。
                tv_surplus.setText("￥" + z_limit);  // 余额变成全部

                tv_quota.setText("￥" + sub);  // 公司额度变多
            } else {
                double add1 = StrUtils.add(user_package_limit, z_surplus_num);
                // 余额变多
                tv_surplus.setText("￥" + add1);
            }
        }
    }


    // 维护预警。执行的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the org status, which holds the warning values passed to EarlyActivity, and also
        // reloads the package list.
        if (requestCode == 111 && resultCode == 222) {
            getPresenter().onStart(getOrgLimitMap(), 1); // 查询机构状态
            getPresenter().onStart(getLimitPackageMap(), 3); // 查询充值包
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the org status; the package list stays as it is.
        getPresenter().onStart(getOrgLimitMap(), 1); // 查询机构状态
    }
}
