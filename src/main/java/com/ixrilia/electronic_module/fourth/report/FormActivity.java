/*
 * Shows a filter form for one of several reports, picked by a code passed in the launching Intent,
 * and turns the chosen store, category, dates and extra inputs into query parameters. It then
 * builds a report URL with StrUtils.getFormUrl and opens it in WebViewActivity. initView reads the
 * title and code, initData picks which filter controls are visible and seeds default dates and the
 * cached category list, and addEvent wires the listeners and builds the store and category
 * dialogs. The dialogs and date pickers write into shared fields (p_store, category_id,
 * order_param) and into the text views, and onClick reads all of them when the search button is
 * pressed. addEvent builds the category dialog from goodsList, so initData has to load that list
 * first.
 */
package com.ixrilia.electronic_module.fourth.report;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.dialog.SelectOrgorStoreDialog;
import com.ixrilia.electronic_module.view.dialog.SelectStorDialog;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FromPresenter is the presenter type that getPresenter returns in initShopUsr.
 */
@CreatePresenter(value = FromPresenter.class)
public class FormActivity extends BaseActivity<V.FormView, FromPresenter> implements V.FormView, View.OnClickListener {

    /**
     * Intent extra holding the toolbar title, which is also passed on to WebViewActivity as its
     * title.
     */
    public static final String FORM_TYPE_KEY = "form_type_key";
    /**
     * Intent extra holding the report code that every visibility check and the search branch
     * compare against.
     */
    public static final String FORM_TYPE_CODE = "form_type_code";
    private TextView tvShop;
    private TextView tvCommodity;
    private Button searchBtn;
    private RecyclerView recyclerView;
    /**
     * Preferences file "sp", read once in initData for the cached category list.
     */
    private SharedPreferences sp;
    private TextView tvDate;
    private TextView tvDate2;
    private TextView tv_end;
    private TextView tv_stor_head;
    private TextView tv_stor;
    private TextView tv_member_head;
    private TextView tv_member_type;
    private TextView tv_no_head;
    private TextView tv_staff_head;
    private EditText ev_goods_no;
    private EditText ev_staff;

    /**
     * pvTime edits the start date in tvDate and pvTime2 edits the end date in tvDate2;
     * initTimePicker creates both before any click can reach show.
     */
    private TimePickerView pvTime, pvTime2;
    /**
     * Store picker built from shopList; the index its callbacks report is a position in shopList.
     */
    private SingleAMutiSelectDialog dialog;
    /**
     * Category picker built from goodsList; only its multi-select confirm changes category_id.
     */
    private SingleAMutiSelectDialog commodityCategory;
    private String title;
    /**
     * Report code from the Intent; comparisons are written as constant.equals(rescode), so a
     * missing code matches no branch instead of throwing.
     */
    private String rescode;
    private BaseQuickAdapter<ShopSearchEntity, BaseViewHolder> adapter;
    private String searchTime;
    /**
     * Stores offered in the store dialog; for codes that accept all stores, index 0 is a
     * placeholder entry labelled as all stores, added before the real stores.
     */
    private List<LoginEntity.InfoBean.LStoreBean> shopList = new ArrayList<>();
    private List<ShopSearchEntity> checkShopList = new ArrayList<>();
    private String selectShopName;
    /**
     * Store id string sent as p_store_id; addEvent sets it from StrUtils.getUsrStoreId(0), and the
     * dialog callbacks and the search handler replace it.
     */
    private String p_store = "";
    /**
     * Category id sent as p_type_id; stays empty until the category dialog confirms or the search
     * handler sees the all-goods label.
     */
    private String category_id = "";
    private List<GoodsTypeBean> goodsList = new ArrayList<>();
    /**
     * Sort parameter sent only for M0040609; starts as "allSaleTimes" and is replaced by the
     * choice made in SelectStorDialog.
     */
    private String order_param = "allSaleTimes";
    private String category_name;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_form;
    }

    @Override
    protected void initView() {
        tvShop = (TextView) this.findViewById(R.id.tv_shop);
        tvCommodity = (TextView) this.findViewById(R.id.tv_commodity);
        tvDate = (TextView) this.findViewById(R.id.tv_date);
        tvDate2 = (TextView) this.findViewById(R.id.tv_date2);
        tv_end = (TextView) this.findViewById(R.id.tv_end);
        tv_stor_head = (TextView) this.findViewById(R.id.tv_stor_head);
        tv_stor = (TextView) this.findViewById(R.id.tv_stor);
        tv_member_head = (TextView) this.findViewById(R.id.tv_member_head);
        tv_member_type = (TextView) this.findViewById(R.id.tv_member_type);

        tv_no_head = (TextView) this.findViewById(R.id.tv_no_head);
        tv_staff_head = (TextView) this.findViewById(R.id.tv_staff_head);
        ev_goods_no = (EditText) this.findViewById(R.id.ev_goods_no);
        ev_staff = (EditText) this.findViewById(R.id.ev_staff);

        searchBtn = (Button) this.findViewById(R.id.dialog_search_btn);
        searchBtn = (Button) this.findViewById(R.id.dialog_search_btn);
        // Title and report code come only from the Intent; everything in initData and addEvent
        // branches on rescode.
        Intent intent = getIntent();
        title = intent.getStringExtra(FORM_TYPE_KEY);
        rescode = intent.getStringExtra(FORM_TYPE_CODE);
        setToolbarTitle(title);
    }

    @Override
    protected void initData() {
        // These codes report over a date range, so the end-date field and its separator label are
        // shown and the start date defaults to Func.getNDaysBefore(7); other codes use the current
        // date as a single day.
        if ("M0040602".equals(rescode) || "M0040605".equals(rescode) || "M0040608".equals(rescode) || "M0040609".equals(rescode) || "M0040610".equals(rescode)
                || "M0040611".equals(rescode) || "M0040613".equals(rescode) || "M0040614".equals(rescode) || "M0040615".equals(rescode) || "M0040616".equals(rescode)|| "M0040617".equals(rescode)) {
            tvDate2.setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.VISIBLE);
            tvDate.setText(Func.getNDaysBefore(7));
        } else {
            tvDate.setText(Func.getCurDate());
        }
        // Only M0040617 filters by goods number and staff name, so only it shows those two inputs.
        if("M0040617".equals(rescode)){
            tv_no_head.setVisibility(View.VISIBLE);
            tv_staff_head.setVisibility(View.VISIBLE);
            ev_goods_no.setVisibility(View.VISIBLE);
            ev_staff.setVisibility(View.VISIBLE);
        }
        // Only these four codes send p_type_id, so only they show the category selector.
        if ("M0040601".equals(rescode) || "M0040602".equals(rescode) || "M0040608".equals(rescode) || "M0040616".equals(rescode)) {
            tvCommodity.setVisibility(View.VISIBLE);
        }
        // The end date is always seeded with today, even when the field stays hidden and is not
        // sent.
        tvDate2.setText(Func.getCurDate());
        // M0040609 ranks members and has no store filter: the store selector is hidden and the
        // member-type and sort-order selectors are shown instead.
        if ("M0040609".equals(rescode)) {
            tvShop.setVisibility(View.GONE);
            tv_member_head.setVisibility(View.VISIBLE);
            tv_member_type.setVisibility(View.VISIBLE);
            tv_stor_head.setVisibility(View.VISIBLE);
            tv_stor.setVisibility(View.VISIBLE);
        }

        // The category list is cached as JSON; an empty string means nothing was cached, and
        // goodsList then stays an empty list.
        sp = getSharedPreferences("sp", MODE_PRIVATE);
        String string = sp.getString("goodsTypeBeanList", "");
        if (!TextUtils.isEmpty(string)) {
            // A TypeToken keeps the generic List<GoodsTypeBean> type that Gson needs to build
            // GoodsTypeBean elements.
            Type type = new TypeToken<List<GoodsTypeBean>>() {
            }.getType();
            goodsList = new Gson().fromJson(string, type);
        }
        initShopUsr();
    }

    /**
     * Sends the logged-in user's id as z_staff_id to the presenter with request code 1.
     */
    private void initShopUsr() {
        Map<String, String> map = new HashMap<>();
        map.put("z_staff_id",Func.getsInfo().getInfo().getUsrid());
        getPresenter().onStart(map, 1);
    }

    @Override
    protected void addEvent() {
        searchBtn.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvDate2.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvCommodity.setOnClickListener(this);
        // The pickers are created here, so tvDate and tvDate2 clicks only work once addEvent has
        // run.
        initTimePicker();

        // Codes in this list accept a query over all stores, so the all-stores placeholder goes
        // first and addAll appends the real stores after it.
        if ("M0040601".equals(rescode) || "M0040602".equals(rescode) || "M0040604".equals(rescode)
                || "M0040607".equals(rescode) || "M0040608".equals(rescode) || "M0040610".equals(rescode)||"M0040611".equals(rescode)
                || "M0040612".equals(rescode)|| "M0040613".equals(rescode)|| "M0040616".equals(rescode)|| "M0040617".equals(rescode)) {
            shopList.add(new LoginEntity.InfoBean.LStoreBean("全部门店"));
        }
        shopList.addAll(Func.getLstore());
        // Shows the first entry (the placeholder or the first store) unless the manager class id
        // is 1.
        if (shopList.size() > 0 && Func.getsInfo().getInfo().getManagerclassid() != 1) {
            tvShop.setText(shopList.get(0).getZ_store_nm());
        }
        // With no stores at all this label overrides whatever was set above.
        if (Func.getLstore().size() == 0) {
            tvShop.setText("无门店");
        }

        dialog = SingleAMutiSelectDialog.newInstance(shopList);
        // Listener for codes that accept all stores: a multi-select confirm stores the dialog's id
        // string and name directly, and a single confirm resolves an index.
        SingleAMutiSelectDialog.onMutiClickListener op2 = new SingleAMutiSelectDialog.onMutiClickListener() {
            @Override
            public void onMutiConfirm(String ids, String storeName) {
                p_store = ids;
                selectShopName = storeName;
                tvShop.setText(selectShopName);
                tvShop.setSelected(true);
            }

            @Override
            public void onConfirm(int index) {
                // An index of -1 returns early, keeping the previous p_store and label.
                if (index == -1) {return;}
                p_store = "";
                selectShopName = shopList.get(index).getName();
                tvShop.setText(selectShopName);
                // The placeholder has no real store id, so it maps to StrUtils.getUsrStoreId(-1);
                // any other entry sends its own z_store_id turned into a string.
                if (selectShopName.equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                } else {
                    p_store = shopList.get(index).getZ_store_id() + "";
                }
            }
        };
        // Listener for single-store codes; it has only the single-index confirm and resolves the
        // index the same way as op2.
        SingleAMutiSelectDialog.onConfirmClickListener op = new SingleAMutiSelectDialog.onConfirmClickListener() {
            @Override
            public void onConfirm(int index) {
                if (index == -1) {
                    return;
                }
                p_store = "";
                selectShopName = shopList.get(index).getName();
                tvShop.setText(selectShopName);
                if (selectShopName.equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                } else {
                    p_store = shopList.get(index).getZ_store_id() + "";
                }
            }
        };
        // Default store before any dialog choice. For single-store codes the label is set to the
        // matching StrUtils.getUsrStoreName(0), so label and id agree from the start.
        p_store = StrUtils.getUsrStoreId(0);
        if ("M0040601".equals(rescode) || "M0040602".equals(rescode) || "M0040604".equals(rescode)
                || "M0040607".equals(rescode) || "M0040608".equals(rescode) || "M0040610".equals(rescode)||"M0040611".equals(rescode)
                || "M0040612".equals(rescode)|| "M0040613".equals(rescode)|| "M0040616".equals(rescode)|| "M0040617".equals(rescode)) {
            dialog.setOnConfirmClickListener(op2);
        } else {
            tvShop.setText(StrUtils.getUsrStoreName(0));
            dialog.setOnConfirmClickListener(op);
        }

        // Built once from goodsList, so categories cached after this point are not offered until
        // the activity is created again.
        commodityCategory = SingleAMutiSelectDialog.newInstance(Constants.getCategoryEntityList(goodsList));
        commodityCategory.setOnConfirmClickListener(new SingleAMutiSelectDialog.onMutiClickListener() {
            @Override
            public void onMutiConfirm(String mRecNo, String mName) {
                category_id = mRecNo;
                tvCommodity.setText(mName);
                tvCommodity.setSelected(true);
            }

            @Override
            public void onConfirm(int index) {
            }
        });
        // The store-ranking selector; the param it returns becomes order_param for the M0040609
        // query.
        tv_stor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStorDialog selectStorDialog = new SelectStorDialog(FormActivity.this);
                selectStorDialog.setListenter(new SelectStorDialog.SelectStorListener() {
                    @Override
                    public void getSelect(String name,String param) {
                        tv_stor.setText(name);
                        order_param = param;
                    }
                });
                selectStorDialog.show();
                selectStorDialog.setCanceledOnTouchOutside(false);//点击屏幕不消失
            }
        });
        // The member-type label chosen here later decides between the company and store ranking
        // reports.
        tv_member_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectOrgorStoreDialog selectOrgorStoreDialog = new SelectOrgorStoreDialog(FormActivity.this);
                selectOrgorStoreDialog.setListenter(new SelectOrgorStoreDialog.SelectOrgorStoreListener() {
                    @Override
                    public void getSelect(String name) {
                        tv_member_type.setText(name);
                    }
                });
                selectOrgorStoreDialog.show();
                selectOrgorStoreDialog.setCanceledOnTouchOutside(false);//点击屏幕不消失
            }
        });
    }

    /**
     * Opens WebViewActivity with the report URL and the same title under the "url" and "title"
     * extras.
     */
    private void intentActivity(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(FormActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_shop) {
            // The checks keep a second tap from showing a dialog fragment that is already added or
            // being removed. Every check flag is cleared first, so the dialog opens with no stale
            // selection.
            if (dialog != null && !dialog.isAdded() && !dialog.isVisible() && !dialog.isRemoving()) {
                for (MultiSelectBean m : shopList) {
                    m.setCheck(false);
                }
                dialog.show(getSupportFragmentManager().beginTransaction(), "AddCategoriesDialogFragment");
            }
        } else if (id == R.id.tv_commodity) {
            if (commodityCategory != null && !commodityCategory.isAdded() && !commodityCategory.isVisible() && !commodityCategory.isRemoving()) {
                commodityCategory.show(getSupportFragmentManager().beginTransaction(), "AddCategoriesDialogFragment");
            }
        } else if (id == R.id.tv_date) {
            pvTime.show(v);
        } else if (id == R.id.tv_date2) {
            pvTime2.show(v);
        } else if (id == R.id.dialog_search_btn) {
            // The all-goods label maps to StrUtils.getCommodityCategoryId(-1, this) at search
            // time, overriding any earlier category_id.
            if (tvCommodity.getText().toString().equals("全部商品")) {
                category_id = StrUtils.getCommodityCategoryId(-1, this);
            }
            Map<String, String> map = new HashMap<>();

            String url = "";
            LoginEntity sInfo = Func.getsInfo();
            // Organization id sent with every report, or an empty string when there is no login
            // info.
            map.put("p_org_id", sInfo != null ? sInfo.getInfo().getZ_org_id() : "");

            // Store-filtered branches check the all-stores label again because the label can come
            // from the default set in addEvent without any dialog pick. For example, a first entry
            // of the placeholder with p_store still equal to getUsrStoreId(0) is replaced here by
            // getUsrStoreId(-1) before sending.
            if ("M0040601".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_type_id", category_id);
                map.put("p_date", tvDate.getText().toString());
                url = StrUtils.getFormUrl("md/mdSaleDaily.cpt", map);
            } else if ("M0040602".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                map.put("p_type_id", category_id);
                url = StrUtils.getFormUrl("md/mdSaleCollect.cpt", map);
            } else if ("M0040603".equals(rescode)) {
                // Reports that need one store reject the all-stores label with a toast and return
                // without opening anything.
                if (tvShop.getText().toString().equals("全部门店")) {
                    ToastUtils.showShort("请选择门店，只能单选");
                    return;
                }
                map.put("p_store_id", p_store);
                map.put("p_date", tvDate.getText().toString());
                url = StrUtils.getFormUrl("md/mdCheckSummary.cpt", map);

            } else if ("M0040604".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_date", tvDate.getText().toString());
                url = StrUtils.getFormUrl("md/mdSummaryLoss.cpt", map);
            } else if ("M0040605".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    ToastUtils.showShort("请选择门店，只能单选");
                    return;
                }
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdBtRate.cpt", map);
            } else if ("M0040606".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    ToastUtils.showShort("请选择门店，只能单选");
                    return;
                }
                map.put("p_store_id", p_store);
                map.put("p_date", tvDate.getText().toString());
                url = StrUtils.getFormUrl("md/mdGoodsDaily.cpt", map);
            } else if ("M0040607".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_date", tvDate.getText().toString());
                url = StrUtils.getFormUrl("md/mdStaffSale.cpt", map);
            } else if ("M0040608".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                map.put("p_type_id", category_id);
                url = StrUtils.getFormUrl("md/mdGrossProfit.cpt", map);
            } else if ("M0040609".equals(rescode)) {
                map.put("p_org_id", sInfo != null ? sInfo.getInfo().getZ_org_id() : "");
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                map.put("order_param", order_param);
                if (tv_member_type.getText().equals("公司")) {
                    url = StrUtils.getFormUrl("md/mdMemberRankOrg.cpt", map);
                } else {
                    url = StrUtils.getFormUrl("md/mdMemberRankStore.cpt", map);
                }
            } else if ("M0040610".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdAccountsReceivable.cpt", map);
            } else if ("M0040611".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_begin_dt", tvDate.getText().toString());
                map.put("p_end_dt", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdStockDaily.cpt", map);
            } else if ("M0040612".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_date", tvDate.getText().toString());
                url = StrUtils.getFormUrl("md/md_sale_info.frm", map);
            } else if ("M0040613".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_begin_dt", tvDate.getText().toString());
                map.put("p_end_dt", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdCustomerSaleCount.cpt", map);
            } else if ("M0040614".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    ToastUtils.showShort("请选择门店，只能单选");
                    return;
                }
                map.put("p_org_id", sInfo != null ? sInfo.getInfo().getZ_org_id() : "");
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdBtRate_zx.cpt", map);
            } else if ("M0040615".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    ToastUtils.showShort("请选择门店，只能单选");
                    return;
                }
                map.put("p_org_id", sInfo != null ? sInfo.getInfo().getZ_org_id() : "");
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdBtRate_zx.cpt", map);
            } else if ("M0040616".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                map.put("p_store_id", p_store);
                map.put("p_begin", tvDate.getText().toString());
                map.put("p_end", tvDate2.getText().toString());
                map.put("p_type_id", category_id);
                url = StrUtils.getFormUrl("md/mdSaleCollect_hmsh.cpt", map);
            } else if ("M0040617".equals(rescode)) {
                if (tvShop.getText().toString().equals("全部门店")) {
                    p_store = StrUtils.getUsrStoreId(-1);
                }
                String mGoodsNo = ev_goods_no.getText().toString();
                String mStaff = ev_staff.getText().toString();
                // Only a non-empty staff name goes through StrUtils.convertStringToUTF8; the goods
                // number is sent exactly as typed, empty or not.
                if(!TextUtils.isEmpty(mStaff)){
                    mStaff = StrUtils.convertStringToUTF8(mStaff);
                }
                map.put("p_org_id", sInfo != null ? sInfo.getInfo().getZ_org_id() : "");
                map.put("p_store_id", p_store);
                map.put("p_goods_no", mGoodsNo);
                map.put("p_staff_nm", mStaff);
                map.put("p_begin_dt", tvDate.getText().toString());
                map.put("p_end_dt", tvDate2.getText().toString());
                url = StrUtils.getFormUrl("md/mdSaleOperateLog.cpt", map);
            }
            // When the code matches no branch, url is still the empty string from above and is
            // passed on as is.
            intentActivity(url, title);
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // One listener serves both pickers and routes by the id of the view that was passed to
        // show. So pvTime.show(v) from tv_date updates tvDate, and a view with any other id
        // updates neither field.
        TimePickerUtils.OnDateResultListener listener = new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View view) {
                if (view.getId() == R.id.tv_date) {
                    tvDate.setText(date);
                } else if (view.getId() == R.id.tv_date2) {
                    tvDate2.setText(date);
                }
            }
        };
        // Each call makes its own picker instance, so the start and end pickers keep separate
        // state.
        pvTime2 = TimePickerUtils.getInstance().init(this, listener);
        pvTime = TimePickerUtils.getInstance().init(this, listener);
    }

    @Override
    public void getDataFromService(BaseInfoEntity<Object> infoMap, int requestCode) {

    }

    @Override
    public void getShopsUsrFromServer(List<ShopSearchEntity> shopsUsrBack) {

    }

}
