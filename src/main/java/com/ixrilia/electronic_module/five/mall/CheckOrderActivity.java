/*
 * Screen showing one order's details. initData reads the order id from the launching intent and
 * asks CheckOrderPresenter for code 1. The reply returns through getDataFromService, which fills
 * the labelled rows and the product list, so the rows and adapter set up in initView must exist by
 * then. Some money fields pass through StrUtils.div with 100.0, and status and pay-type codes are
 * turned into display labels. A successful code 5 reply closes the screen with RESULT_OK.
 */
package com.ixrilia.electronic_module.five.mall;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.CheckOrderEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.view.OneItemTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(CheckOrderPresenter.class)
public class CheckOrderActivity extends BaseActivity<V.CheckOrderView, CheckOrderPresenter> implements V.CheckOrderView {

    private OneItemTextView one_order_no;
    private OneItemTextView one_order_time;
    private OneItemTextView one_order_user_id;
    private OneItemTextView one_order_state;
    private OneItemTextView one_all_money;
    private OneItemTextView one_freight_cost;
    private OneItemTextView one_coupon;
    private OneItemTextView one_coupon_money;
    private OneItemTextView one_pay_money;
    private OneItemTextView pay_money_type;
    private OneItemTextView one_receiver;
    private OneItemTextView one_phone;
    private OneItemTextView one_getgood_time;//收货时间
    private OneItemTextView one_address;
    private TextView tv_merchant;
    private EditText ed_state;

    /**
     * Order id taken from the intent and sent as idKey.
     */
    private String id_2;
    private String merchantid;
    private RecyclerView recyclerView;
    /**
     * Intent extra key that callers set to the order id; without it the request map holds null for
     * idKey.
     */
    public static final String KEY_ID = "KEY_ID";
    private BaseQuickAdapter<CheckOrderEntity.OrderProductsJsonBean, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_order;
    }

    @Override
    protected void initView() {
        setToolbarTitle("订单详情");
        one_order_no = (OneItemTextView) findViewById(R.id.one_order_no);
        one_order_time = (OneItemTextView) findViewById(R.id.one_order_time);
        one_order_user_id = (OneItemTextView) findViewById(R.id.one_order_user_id);
        one_order_state = (OneItemTextView) findViewById(R.id.one_order_state);
        one_all_money = (OneItemTextView) findViewById(R.id.one_all_money);
        one_freight_cost = (OneItemTextView) findViewById(R.id.one_freight_cost);
        one_coupon = (OneItemTextView) findViewById(R.id.one_coupon);
        one_coupon_money = (OneItemTextView) findViewById(R.id.one_coupon_money);
        one_pay_money = (OneItemTextView) findViewById(R.id.one_pay_money);
        pay_money_type = (OneItemTextView) findViewById(R.id.one_pay_type);
        one_receiver = (OneItemTextView) findViewById(R.id.one_receiver);
        one_phone = (OneItemTextView) findViewById(R.id.one_phone);
        one_getgood_time = (OneItemTextView) findViewById(R.id.one_getgood_time);
        one_address = (OneItemTextView) findViewById(R.id.one_address);

        recyclerView = (RecyclerView) findViewById(R.id.thumbnailRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The adapter is created with no data, so the product list stays empty until a successful
        // code 1 reply calls setNewData.
        adapter = new BaseQuickAdapter<CheckOrderEntity.OrderProductsJsonBean,
                BaseViewHolder>(R.layout.item_good, null) {
            @Override
            protected void convert(BaseViewHolder helper, CheckOrderEntity.OrderProductsJsonBean item) {
                initConvert(helper, item);
            }
        };
        // Adds a vertical divider between product rows, drawn with a custom 1dp drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_recycler_divider_color_1dp));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one product row. Price, quantity and weight are appended to their string-resource
     * labels, and the picture loads through Glide.
     */
    private void initConvert(BaseViewHolder helper, CheckOrderEntity.OrderProductsJsonBean item) {

        TextView tv_name = helper.getView(R.id.one_good_name);
        TextView tv_price = helper.getView(R.id.one_sale_money);
        TextView tv_num = helper.getView(R.id.one_sale_num);
        TextView one_sale_weight = helper.getView(R.id.one_sale_weight);

        ImageView imageView = helper.getView(R.id.iv_main);

        tv_name.setText(item.getName());
        tv_price.setText(getString(R.string.sale_money) + item.getPrice());
        tv_num.setText(getString(R.string.sale_num) + item.getNumbers());
        one_sale_weight.setText(getString(R.string.sale_weight) + item.getWeight());

        // Glide is tied to the image view's context, so the load follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(item.getPicture()).into(imageView);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // Reading the id here, right before the request, means the order comes from the intent
        // that started this screen.
        id_2 = getIntent().getStringExtra(KEY_ID);
        map.put("idKey", id_2);
        getPresenter().onStart(map, 1);
    }

    @Override
    protected void addEvent() {
    }

    /**
     * A single callback serves both request codes, and o must be cast to the reply type that
     * CheckOrderPresenter sends for that code.
     */
    @Override
    public void getDataFromService(Object o, int what) {
        switch (what) {
            case 1:
                BaseInfoNewEntity<CheckOrderEntity> entity = (BaseInfoNewEntity<CheckOrderEntity>) o;
                // When the flag is false, nothing on screen is updated.
                if (entity.getFlag()) {
                    CheckOrderEntity info = entity.getInfo();
                    List<CheckOrderEntity.OrderProductsJsonBean> beanList = info.getOrderProductsJson();
                    one_order_no.setValue(info.getOrderno());
                    one_order_user_id.setValue(info.getUserid());
                    one_order_state.setValue(getState(info.getStatus()));
                    one_all_money.setValue(info.getAmount());
                    // For type "1" the freight is shown as sent. Any other type shows
                    // sj_delivery_fee after StrUtils.div with 100.0.
                    if (info.getType().equals("1")) {
                        String freight = info.getFreight();
                        one_freight_cost.setValue(freight);
                    } else {
                        try {
                            // A fee that isn't a number makes Double.valueOf throw; the catch then
                            // leaves the freight row unset.
                            double dvid = StrUtils.div(Double.valueOf(info.getSj_delivery_fee()), 100.0);
                            one_freight_cost.setValue(dvid + "");
                        } catch (Exception e) {
                        }
                    }


                    one_coupon.setValue(info.getCouponname());
                    // The time and the coupon amount share one try, so if created_at fails to
                    // parse as a long, the coupon amount is skipped too.
                    try {
                        Long aLong = Long.valueOf(info.getCreated_at());
                        one_order_time.setValue(StrUtils.getStringToDate(aLong));
                        double dvid = StrUtils.div(Double.valueOf(info.getCouponprice()), 100.0);
                        one_coupon_money.setValue(dvid + "");
                    } catch (Exception e) {

                    }
                    one_pay_money.setValue(info.getMoney());

                    one_receiver.setValue(info.getReceivers());
                    one_phone.setValue(info.getPhone());
                    // A merchant-set time takes priority over the user's requested time, and the
                    // row label changes with it so the two are never shown under the same name.
                    if (!TextUtils.isEmpty(info.getMerchant_ask_time())) {
                        one_getgood_time.setValue(info.getMerchant_ask_time());
                        one_getgood_time.setName(getString(R.string.develygood_time));
                    } else {
                        one_getgood_time.setName(getString(R.string.getgood_time));
                        one_getgood_time.setValue(info.getUser_ask_time());
                    }


                    String paytype = info.getPaytype();
                    String z_delivery_pay_type = info.getZ_delivery_pay_type();

                    // The suffix stays empty unless z_delivery_pay_type is "1" (payment code) or
                    // "0" (cash).
                    String pay_type = "";

                    if ("1".equals(z_delivery_pay_type)) {
                        pay_type = "（收款码）";
                    } else if ("0".equals(z_delivery_pay_type)) {
                        pay_type = "（现金）";
                    }

                    // Only pay types "6" (cash on delivery) and "5" (pay in store) get the suffix.
                    // Any other value, including null, shows as online payment.
                    if ("6".equals(paytype)) {
                        pay_money_type.setValue("货到付款" + pay_type);
                    } else if ("5".equals(paytype)) {
                        pay_money_type.setValue("到店支付" + pay_type);
                    } else {
                        pay_money_type.setValue("在线支付");
                    }
                    String adddestail = info.getAdddestail();
                    // An empty or null detail becomes "" so the joined address does not end in
                    // "null".
                    String detail = TextUtils.isEmpty(adddestail) ? "" : adddestail;
                    one_address.setValue(info.getProvince() + info.getArea() + info.getAddress() + detail);

                    // setNewData replaces the adapter's list with this order's products.
                    adapter.setNewData(beanList);
                }

                break;
            case 5:
                // Code 5 is the order update; on success the caller gets RESULT_OK and this screen
                // closes.
                BaseInfoEntity infoEntity = (BaseInfoEntity) o;
                if (infoEntity.getFlag()) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Maps status codes "1" to "10" to their display labels; any other code shows an empty string.
     */
    private String getState(String type) {
        String result = "";
        switch (type) {
            case "1":
                result = "已完成";
                break;
            case "2":
                result = "待付款";
                break;
            case "3":
                result = "待发货";
                break;
            case "4":
                result = "已发货";
                break;
            case "5":
                result = "取消中";
                break;
            case "6":
                result = "已取消";
                break;
            case "7":
                result = "待接单";
                break;
            case "8":
                result = "已接单";
                break;
            case "9":
                result = "已配货";
                break;
            case "10":
                result = "配送中";
                break;
        }
        return result;
    }
}
