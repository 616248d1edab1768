package com.ixrilia.electronic_module.first;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListFragment;
import com.ixrilia.electronic_module.entity.BaseInfoEntity2;
import com.ixrilia.electronic_module.entity.BaseUpdateInfo;
import com.ixrilia.electronic_module.entity.DateEvent;
import com.ixrilia.electronic_module.entity.Event;
import com.ixrilia.electronic_module.entity.ExpandOneItem;
import com.ixrilia.electronic_module.entity.ExpandTwoItem;
import com.ixrilia.electronic_module.entity.GatherEntity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.SalesEntity;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.fourth.report.WebViewActivity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.PicassoImageLoader;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.utils.UpdateUtils;
import com.ixrilia.electronic_module.view.dialog.GatherDialog;
import com.ixrilia.electronic_module.view.dialog.SingleAMutiSelectDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(SalesPresenter.class)
public class FirstFragment extends ListFragment<V.SalesView, SalesPresenter>
        implements V.SalesView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request codes passed to getPresenter().onStart to choose which query runs.
     */
    public static final int SEARCH_SALES = 10000;      //销售流水
    public static final int SEARCH_GOODS = 10086;      //搜索商品信息和分类
    public static final int SEARCH_SHOP = 10010;       //搜索门店信息
    public static final int SEARCH_SHOP_USR = 10011;       //搜索销售员信息
    public static final int SEARCH_GOODS_TYPE = 1;     //获取商品种类信息
    public static final int REQUEST_GATHER = 888;
    private TextView tvDate, tvShop, tvGoods;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private LimitLine limitLine;
    private BarChart barChart;
    private View mHomeBannerHeadView;
    private View mFootView;
    private Banner banner;
    private TextView tv_weight, iv_money, tv_order; //总斤数,合计金额,总订单数
    List<Integer> bannerList = new ArrayList<>();
    private String searchTime = "";
    private View click_more;
    private TimePickerView pvTime;
    private Legend legend;
    private String z_back = "";
    private SharedPreferences sp;
    private LocationClient locationClient;
    private String selectGoodsId = "";
    private String selectGoodsName = "";

    public static FirstFragment newInstance() {
        return new FirstFragment();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initAdapter(@LayoutRes int itemLayoutId) {
        adapter = new QuickExpandableAdapter(new ArrayList()) {
            @Override
            protected void multiConvertFirst(BaseViewHolder helper, ExpandOneItem item) {
                // Only the last 6 characters of the number are shown, e.g. "AB1234567890" shows
                // "567890"; shorter numbers are shown whole. The number must not be null.
                String Z_sale_no = item.getZ_goods_no();   //流水号
                if (Z_sale_no.length() > 6)
                    Z_sale_no = Z_sale_no.substring(Z_sale_no.length() - 6);
                String money = StrUtils.getOneDecimalPlaces(item.getZ_total_money());
                String z_total_money;
                // z_back "1" marks a return: the amount turns red and gets the return label. The
                // else branch resets the color because row views are reused.
                if (item.getZ_back() != null && item.getZ_back().equals("1")) {
                    ((TextView) helper.getView(R.id.tv_total_money)).setTextColor(getResources().getColor(R.color.color_red));
                    z_total_money = getString(R.string.back) + money + "元";
                } else {
                    z_total_money = getString(R.string.should_money) + money + "元";
                    ((TextView) helper.getView(R.id.tv_total_money)).setTextColor(getResources().getColor(R.color.color_text));
                }
                TextView textView = helper.getView(R.id.tv_real_money);
                textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                String real_money = getString(R.string.real_money) + item.getZ_real_money() + "元";
                textView.setText(real_money);
                helper.setText(R.id.tv_sale_no, getString(R.string.good_no) + Z_sale_no)     //销售编号
                        .setText(R.id.tv_total_money, z_total_money)    //应收金额
                        .setText(R.id.tv_onsale_money, getString(R.string.discount) + item.getZ_onsale_num() + "元")    //优惠金额
                        .setText(R.id.tv_sale_type, item.getZ_customer())   //客户
                        .setText(R.id.tv_sale_store, item.getZ_store_nm())   //商店名字
                        .setText(R.id.tv_sale_time, item.getZ_create_tm());    //商店时间
                ImageView iv_pay = helper.getView(R.id.iv_pay);
                String z_pay_type = item.getZ_pay_type();
                Glide.with(getActivity()).load(getPic(z_pay_type)).into(iv_pay);
            }

            @Override
            protected void multiConvertSecond(BaseViewHolder helper, ExpandTwoItem item) {
                ImageView iv_image = helper.getView(R.id.iv_goods_pic);
                String url = "";
                // The last entry in Constants.goodsList with the same name wins. Image paths
                // without "http" get the image host prefixed. If no name matches, url stays empty
                // and no image is loaded.
                for (int i = 0; i < Constants.goodsList.size(); i++) {
                    if (Constants.goodsList.get(i).getZ_goods_nm().equals(item.getZ_goods_nm())) {
                        if (Constants.goodsList.get(i).getZ_img().contains("http")) {
                            url = Constants.goodsList.get(i).getZ_img();
                        } else {
                            url = "http://img.example" + Constants.goodsList.get(i).getZ_img();
                        }
                    }
                }
                if (url != null && !url.equals(""))
                    Glide.with(getContext()).load(url).into(iv_image);
                else
                    Glide.with(getContext()).clear(iv_image);
                SpannableStringBuilder builder = new SpanUtils().append("" + item.getZ_num())
                        .append(item.getZ_unit_nm())
                        .create();
                String hjMoney;
                if (item.getZ_back() != null && item.getZ_back().equals("1")) {
                    hjMoney = getString(R.string.back) + item.getZ_money() + "元";
                } else {
                    hjMoney = getString(R.string.money) + item.getZ_money() + "元";
                }
                TextView tv_goods_nm = helper.getView(R.id.tv_goods_nm);
                TextView tv_goods_price_per = helper.getView(R.id.tv_goods_price_per);
                TextView tv_goods_weight = helper.getView(R.id.tv_goods_weight);
                TextView tv_goods_money = helper.getView(R.id.tv_goods_money);
                TextView tv_sale_time = helper.getView(R.id.tv_sale_time);
                TextView tv_sale_store = helper.getView(R.id.tv_sale_store);
                // Marquee ellipsizing only scrolls on selected TextViews, if the item layout uses
                // it.
                setSelect(tv_goods_nm, tv_goods_money, tv_goods_price_per, tv_goods_weight, tv_sale_store, tv_sale_time);
                helper.setText(R.id.tv_goods_nm, item.getZ_goods_nm())
                        .setText(R.id.tv_goods_price_per, item.getZ_price() + "元/" + item.getZ_unit_nm())
                        .setText(R.id.tv_goods_weight, builder)
                        .setText(R.id.tv_goods_money, hjMoney);
            }
        };
    }

    /**
     * Returns 0 for null or any other type, so only these five pay types get an icon.
     */
    private int getPic(String type) {
        if ("cash".equals(type)) {
            return R.mipmap.pay_xj;
        } else if ("pay.alipay.micropay".equals(type)) {
            return R.mipmap.pay_zfb;
        } else if ("member_pay".equals(type)) {
            return R.mipmap.pay_huiyuan;
        } else if ("pay.weixin.micropay".equals(type)) {
            return R.mipmap.pay_wx;
        } else if ("month_pay".equals(type)) {
            return R.mipmap.pay_qian;
        } else return 0;
    }

    private void setSelect(TextView... textViews) {
        for (TextView textView : textViews)
            textView.setSelected(true);
    }

    @Override
    protected void setupView(View view) {
        // Reset before the location client starts, so that the first accepted fix after this view
        // is set up triggers collectInfo.
        UpdateUtils.isFirst = true;
        UpdateUtils instance = UpdateUtils.getInstance();
        locationClient = instance.initPosition(getActivity(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                int errorCode = bdLocation.getLocType();
                String errorInfo = bdLocation.getLocationDescribe();
                if (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation) {
                    // Only GPS and network fixes are accepted. The static flag lets device
                    // info be collected at most once per setup, on the first accepted fix.
                    if (UpdateUtils.isFirst) {
                        UpdateUtils.isFirst = false;
                        String macAddress = instance.getMac(getContext());
                        instance.collectInfo(getPresenter(), bdLocation, macAddress);
                    }
                }
            }
        });
        locationClient.start();
        Map map = new HashMap();
        if (Func.getInfo() != null) {
            LoginEntity.InfoBean info = Func.getInfo();
            map.put("z_org_id", info.getZ_org_id());
            map.put("z_store_id", info.getDeptid());
        }
        getPresenter().onStart(map, 330);
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_first_head, null);
        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_second_head, null);
        tvDate = view1.findViewById(R.id.tv_date);
        tvShop = view1.findViewById(R.id.tv_shop);
        tvGoods = view1.findViewById(R.id.tv_goods);
        barChart = view2.findViewById(R.id.chart);
        tv_weight = view2.findViewById(R.id.tv_weight);
        iv_money = view2.findViewById(R.id.iv_money);
        tv_order = view2.findViewById(R.id.tv_order);
        click_more = view2.findViewById(R.id.click_more);
        adapter.addHeaderView(view1);
        adapter.addHeaderView(view2);    //第二个头部
    }

    private void toggleLabelForSelected(List<GatherEntity> list) {
        // Keeps the first 6 entries, in the order the server sent them.
        List<GatherEntity> data = new ArrayList<>(); //最多展示6种不同商品的销售
        for (int i = 0; i < list.size(); i++) {
            if (i < 6) {
                data.add(list.get(i));
            } else {
                break;
            }
        }
        setData(6, data);
        barChart.setVisibility(View.VISIBLE);
        barChart.invalidate();
    }

    private void setData(int count, final List<GatherEntity> dataSoure) {
        if (dataSoure.size() < 6) {
            count = dataSoure.size();
        }
        ArrayList<BarEntry> values = new ArrayList<>();
        // X positions run from 1 to count, not from 0. Count is capped at 6, or at the list size
        // when there are fewer items; for example, 4 items give bars at x = 1, 2, 3, 4.
        for (int i = 1; i < count + 1; i++) {
            GatherEntity gather = dataSoure.get(i - 1);
            float money = 0;
            // A null total is drawn as a zero bar. Any other value must be a numeric string for
            // Float.valueOf.
            if (gather.getZ_money_count() != null)
                money = Float.valueOf(gather.getZ_money_count());
            values.add(new BarEntry(i, money));
        }
        XAxis xAxis = barChart.getXAxis();
        Description description = new Description();
        description.setText("单位：元");
        description.setPosition(100, 20);
        barChart.setDescription(description);
        barChart.getAxisRight().setEnabled(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {  //设置柱条标注
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Bar x values start at 1 (see the entry loop), so value - 1 is the index into the
                // same list the bars were built from. That list must not shrink while the chart
                // shows it.
                GatherEntity gatherEntity = dataSoure.get((int) (value - 1));
                String text = gatherEntity.getZ_goods_nm() + "\n " + gatherEntity.getZ_count() + "单";
                return text;
            }
        });
        xAxis.setDrawGridLines(false);     // vertical grid lines
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-30f);
        // Asks for one label per bar without forcing it.
        xAxis.setLabelCount(count, false);
        BarData data = new BarData();
        barChart.setData(data);
        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setDrawIcons(false);
        int startColor1 = ContextCompat.getColor(getContext(), android.R.color.holo_orange_light);
        int startColor2 = ContextCompat.getColor(getContext(), android.R.color.holo_blue_light);
        int startCOlor3 = ContextCompat.getColor(getContext(), android.R.color.holo_orange_light);
        int startCOlor4 = ContextCompat.getColor(getContext(), android.R.color.holo_green_light);
        int startCOlor5 = ContextCompat.getColor(getContext(), android.R.color.holo_red_light);
        int endColor1 = ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark);
        int endColor2 = ContextCompat.getColor(getContext(), android.R.color.holo_purple);
        int endColor3 = ContextCompat.getColor(getContext(), android.R.color.holo_green_dark);
        int endColor4 = ContextCompat.getColor(getContext(), android.R.color.holo_red_dark);
        int endColor5 = ContextCompat.getColor(getContext(), android.R.color.holo_orange_dark);
        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(startColor1, endColor1));
        gradientColors.add(new GradientColor(startColor2, endColor2));
        gradientColors.add(new GradientColor(startCOlor3, endColor3));
        gradientColors.add(new GradientColor(startCOlor4, endColor4));
        gradientColors.add(new GradientColor(startCOlor5, endColor5));
        // Five gradients cover up to six bars. The data set picks a gradient by bar index modulo
        // the list size, so the sixth bar repeats the first gradient.
        set1.setGradientColors(gradientColors);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bars take 0.6 of each x unit, which leaves gaps between them.
        data.setBarWidth(0.6f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each bar shows one decimal, e.g. 1234.56 is shown as 1234.6.
                return String.valueOf(new DecimalFormat("0.0").format(value));
            }
        });
        barChart.setData(data);
        // With touch off, bars can't be highlighted, dragged or zoomed.
        barChart.setTouchEnabled(false);
    }

    @Override
    protected void initData() {
        sp = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
        // Unregistered in onDestroy. EventBus rejects a second register of the same instance, so
        // this setup runs once per instance.
        EventBus.getDefault().register(this);
        startDate = Func.getCurDate();
        endDate = Func.getCurDate();
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3 and the 5th reads "3月5日".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tvDate.setText(month + "月" + day + "日");
        searchTime = Func.getCurDate();
        // Sales loading is chained: the goods response in getGoodsFromServer starts the first
        // sales search.
        initGoods();
        // Must run before searchGather below, because it sets selectShopId and selectShopName,
        // which the gather request and its title use.
        notifyShopUsr(Func.getLstore());
        initShop();
        initTimePicker();
        searchGather(true);
        getPresenter().onStart(new HashMap(), SEARCH_GOODS_TYPE);
    }

    private void initShopUsr() {
        Map map = new HashMap();
        map.put("z_staff_id", Func.getInfo() == null ? "" : Func.getInfo().getUsrid());
        getPresenter().onStart(map, SEARCH_SHOP_USR);
    }

    private void initBanner() {
        bannerList.add(R.drawable.banner);
        banner.setImages(bannerList)
                .setBannerStyle(0)
                .setImageLoader(new PicassoImageLoader())
                .start();
    }

    private void initGoods() {
        Map map = new HashMap();
        map.put("z_org_id", Func.getInfo() == null ? "" : Func.getInfo().getZ_org_id());
        getPresenter().onStart(map, SEARCH_GOODS);
    }

    private void initShop() {
        Map map = new HashMap();
        map.put("z_org_id", Func.getInfo() == null ? "" : Func.getInfo().getZ_org_id());
        map.put("z_store_id", "");
        getPresenter().onStart(map, SEARCH_SHOP);
    }


    private Map getSearchSalesMap() {
        Map map = new HashMap();
        map.put("z_org_id", Func.getInfo() == null ? "" : Func.getInfo().getZ_org_id());
        String vindicatorDept;
        map.put("z_store_id", selectShopId);
        // An empty store id means all stores, and vindicatorDept then carries
        // StrUtils.getShopId(). With a specific store, vindicatorDept is sent empty.
        if (TextUtils.isEmpty(selectShopId)) {  //全部门店
            vindicatorDept = StrUtils.getShopId();
            map.put("vindicatorDept", vindicatorDept);
        } else {      //指定门店
            vindicatorDept = "";
            map.put("vindicatorDept", vindicatorDept);
        }
        map.put("endDate", endDate);
        map.put("startDate", startDate);
        map.put("z_back", z_back);
        map.put("z_goods_order", selectGoodsId);
        // The page number comes from StartPage, so callers set StartPage before building this map.
        // Each page holds 10 rows.
        map.put("page", "" + StartPage);
        map.put("size", "10");
        Log.d("tagtag", map.toString());
        return map;
    }

    public void searchGather(boolean showChart) {
        // This must be stored before the request, because getGatherFromServer reads it to choose
        // between redrawing the chart and opening the summary dialog.
        this.showChart = showChart;
        Map map = new HashMap();
        map.put("z_begin", startDate);
        map.put("z_end", endDate);
        map.put("z_org_id", Func.getInfo() == null ? "" : Func.getInfo().getZ_org_id());
        map.put("z_store_id", selectShopId);
        map.put("version", "1.9.2");
        map.put("z_back", z_back);
        getPresenter().onStart(map, REQUEST_GATHER);
    }

    private void initTimePicker() {
        pvTime = TimePickerUtils.getInstance().init(getContext(), new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View v) {
                searchTime = date;
                startDate = endDate = date;
                // The date string is read at fixed positions: the month at index 5-6 (leading zero
                // dropped) and everything from index 8 as the day. A shorter string makes
                // substring throw.
                String substring = String.valueOf(Integer.parseInt(date.substring(5, 7)));
                String afstring = substring + "月" + date.substring(8) + "日";
                tvDate.setText(afstring);
                showLoading();
                searchGather(true);
                onRefresh();    //搜索流水
            }
        });
    }

    @Override
    protected void addEvent() {
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });
        click_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchGather(false);  //查看销售汇总
            }
        });
        iv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFormActivity("md/M_sale_fx_app.frm"); //合计
            }
        });
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFormActivity("md/M_sale_fx_cs_app.frm");   //订单
            }
        });
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleAMutiSelectDialog dialog = SingleAMutiSelectDialog.newInstance(shopList);
                dialog.setOnConfirmClickListener(new SingleAMutiSelectDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm(int position) {
                        // -1 means the dialog was confirmed with nothing chosen; the filters stay
                        // as they are.
                        if (position == -1) {
                            return;
                        }
                        selectShopId = "" + shopList.get(position).getZ_store_id();
                        selectShopName = shopList.get(position).getName();
                        tvShop.setText(selectShopName);
                        // The all-stores entry is matched by its name and mapped to an empty id,
                        // which both request builders read as all stores.
                        if (selectShopName.equals("全部门店")) {
                            selectShopId = "";
                        }
                        showLoading();
                        searchGather(true);
                        onRefresh();    //搜索流水
                    }
                });
                dialog.show(getFragmentManager(), "selectdialog1");
            }
        });
        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleAMutiSelectDialog dialog = SingleAMutiSelectDialog.newInstance(goodsList);
                dialog.setOnConfirmClickListener(new SingleAMutiSelectDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm(int position) {
                        if (position == -1) return;
                        // Index 0 is the "全部商品" entry prepended in getGoodsFromServer, so choosing
                        // it clears the goods filter instead of reading a goods id.
                        if (position == 0) {
                            selectGoodsId = "";
                            selectGoodsName = "";
                            tvGoods.setText("全部商品");
                            showLoading();
                            onRefresh();    //搜索流水
                            return;
                        }
                        selectGoodsId = goodsList.get(position).getZ_goods_order();
                        selectGoodsName = goodsList.get(position).getName();
                        tvGoods.setText(selectGoodsName);
                        showLoading();
                        onRefresh();    //搜索流水
                    }
                });
                dialog.show(getFragmentManager(), "selectdialog2");
            }
        });
    }

    private String selectShopName = "";

    private void startFormActivity(String service) {
        Map map = new HashMap();
        map.put("p_org_id", Func.getInfo() != null ? Func.getInfo().getZ_org_id() : "");
        String store_str;
        // With no store chosen, all non-empty store ids in shopList are joined with commas, and
        // the substring drops the leading comma. For example, ids "12", "" and "34" give "12,34".
        if (TextUtils.isEmpty(selectShopId)) {
            String str_store = "";
            for (LoginEntity.InfoBean.LStoreBean ls : shopList) {
                String z_store_ld = ls.getZ_store_id();
                if (TextUtils.isEmpty(z_store_ld)) {
                    continue;
                }
                str_store += "," + z_store_ld;
            }
            store_str = str_store.isEmpty() ? "" : str_store.substring(1, str_store.length());
        } else {
            store_str = selectShopId;  //如果是单选门店界面
        }
        map.put("p_store_id", store_str);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        String url = StrUtils.getFormUrl(service, map);
        intentActivity(url, "销售汇总");    //跳转到表单界面
    }

    private String selectShopId = "";

    private void intentActivity(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void getSalesFromServer(BaseInfoNewEntity<SalesEntity> entities, int totalPage) {
        List data = new ArrayList();
        List<SalesEntity> salesInfo = entities.getInfos();
        // When the flag is false or infos is null, an empty list is still passed on, so
        // setLoadDataResult runs for every response.
        if (entities.getFlag() && salesInfo != null) {    //同级别的父条目
            for (SalesEntity dataEntity : salesInfo) {
                ExpandOneItem oneItem = new ExpandOneItem();
                oneItem.setName(dataEntity.getName());
                oneItem.setRn(dataEntity.getRn());
                oneItem.setUsername(dataEntity.getUsername());
                oneItem.setZ_back(dataEntity.getZ_back());
                oneItem.setZ_create_tm(dataEntity.getZ_create_tm());
                oneItem.setZ_store_nm(dataEntity.getZ_store_nm());
                oneItem.setZ_customer(dataEntity.getZ_customer());
                oneItem.setZ_goods_no(dataEntity.getZ_goods_no());
                oneItem.setZ_customer_nm(dataEntity.getZ_customer_nm());
                oneItem.setZ_onsale_num(dataEntity.getZ_onsale_num());
                oneItem.setZ_pay_type(dataEntity.getZ_pay_type());
                oneItem.setZ_real_money(dataEntity.getZ_real_money());
                oneItem.setZ_sale_no(dataEntity.getZ_sale_no());
                oneItem.setZ_store_id(dataEntity.getZ_store_id());
                oneItem.setZ_total_money(dataEntity.getZ_total_money());
                // Each sale becomes a parent row, and each of its detail lines becomes a child row
                // under it.
                for (SalesEntity.DetailsBean details : dataEntity.getDetails()) {     //同级别的子条目
                    ExpandTwoItem twoItem = new ExpandTwoItem();
                    twoItem.setZ_price(details.getZ_price());
                    twoItem.setZ_money(details.getZ_money());
                    twoItem.setZ_num(details.getZ_num());
                    twoItem.setZ_goods_order(details.getZ_goods_order());
                    twoItem.setZ_unit(details.getZ_unit());
                    twoItem.setZ_back(details.getZ_back());
                    twoItem.setZ_weight(details.getZ_weight());
                    twoItem.setZ_unit_nm(details.getZ_unit_nm());
                    twoItem.setZ_goods_no(details.getZ_goods_no());
                    twoItem.setZ_goods_nm(details.getZ_goods_nm());
                    oneItem.addSubItem(twoItem);
                }
                data.add(oneItem);
            }
        }
        setLoadDataResult(data, totalPage);
    }

    private boolean showChart = true;

    @Override
    public void getShopsFromServer(List<ShopSearchEntity> list) {
    }

    @Override
    public void getShopsUsrFromServer(List<ShopSearchEntity> list) {
    }

    List<LoginEntity.InfoBean.LStoreBean> shopList = new ArrayList<>();
    final List<GoodSearchEntity> goodsList = new ArrayList<>();

    @Override
    public void getGoodsFromServer(List<GoodSearchEntity> list) {
        // This starts the first sales search; initData relies on the goods response to fill the
        // list.
        showLoading();
        getPresenter().onStart(getSearchSalesMap(), SEARCH_SALES);    //搜索流水
        goodsList.clear();
        // The dialog treats this placeholder at index 0 as all goods; real goods start at index 1.
        goodsList.add(new GoodSearchEntity("全部商品"));
        goodsList.addAll(list);
    }

    @Override
    protected boolean isNot() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BEvent(DateEvent event) {
        // Only the "main_search" message applies here. It replaces the date range, store and
        // z_back, with the store label and summary date that go with them, then reloads from page 1.
        if (event.getMessage().equals("main_search")) {
            endDate = event.getEndDate();
            startDate = event.getStartDate();
            selectShopId = event.getZ_store_id();
            z_back = event.getZ_back();
            selectShopName = "全部门店";
            for (LoginEntity.InfoBean.LStoreBean shop : shopList) {
                if (!TextUtils.isEmpty(selectShopId) && selectShopId.equals(shop.getZ_store_id())) {
                    selectShopName = shop.getName();
                }
            }
            tvShop.setText(selectShopName);
            searchTime = startDate.equals(endDate) ? startDate : startDate + "至" + endDate;
            onRefresh();
        }
    }

    private void notifyShopUsr(List<LoginEntity.InfoBean.LStoreBean> list) {
        shopList.clear();
        // The all-stores entry is added only when there is more than one store. In that case the
        // filter starts as all stores.
        if (list.size() > 1) {
            LoginEntity.InfoBean.LStoreBean s = new LoginEntity.InfoBean.LStoreBean("全部门店");
            shopList.add(s);
            selectShopId = "";
        }
        for (int i = 0; i < list.size(); i++) {
            LoginEntity.InfoBean.LStoreBean ss = list.get(i);
            shopList.add(ss);
        }
        if (Func.getInfo() != null) {
            int id = Func.getInfo().getManagerclassid();
            // For users whose managerclassid is not 1, the label shows the first entry in
            // shopList.
            if (shopList.size() > 0 && id != 1) {
                String shopName = shopList.get(0).getZ_store_nm();
                tvShop.setText(shopName);
            }
        }
        // Read back from the label, so the name matches whatever tvShop shows, including the
        // layout's text when the branch above is skipped.
        selectShopName = tvShop.getText().toString();
        Event event = new Event(list);
        EventBus.getDefault().post(event);
    }

    @Override
    public void getGatherFromServer(BaseInfoEntity2<GatherEntity> ent) {
        if (ent != null) {
            // The totals are set first, so they update even when the list is empty and the chart
            // is hidden.
            String z_sale_count = ent.getZ_sale_count();
            String z_sale_weight = ent.getZ_sale_weight();
            String z_sale_money = ent.getZ_sale_money();
            ArrayList<GatherEntity> info = ent.getInfo();
            tv_order.setText(z_sale_count);
            tv_weight.setText(z_sale_weight);
            iv_money.setText(z_sale_money);
            if (info.size() == 0) {
                ToastUtils.showShort("该日期暂无销售记录!");
                barChart.setVisibility(View.GONE);
                return;
            }
            StringBuilder builder = new StringBuilder();
            // Title for the summary dialog, e.g. "<searchTime> > 全部门店 > (销售汇总)" when no store name
            // is set.
            builder.append(searchTime).append(" > ");
            if (TextUtils.isEmpty(selectShopName)) {
                builder.append("全部门店");
            } else {
                builder.append(selectShopName);
            }
            builder.append(" > (销售汇总)");
            String str = builder.toString();
            // showChart was set by the searchGather call that made this request; the "more" button
            // passes false to get the dialog instead.
            if (showChart) {   //柱状图
                toggleLabelForSelected(info);
            } else {       //弹出销售汇总界面
                final GatherDialog dialog = GatherDialog.newInstance(info, str, z_sale_count, z_sale_weight, z_sale_money);
                dialog.setCancelable(true);
                dialog.show(getFragmentManager(), "tagtag");
            }
        }
    }

    @Override
    public void getInfoFromServer(BaseUpdateInfo bean) {
        UpdateUtils.getInstance().isUpdate(bean, getActivity());
    }

    @Override
    public void getGoodsType(List<GoodsTypeBean> typeBeanList) {
        // Stored as JSON under "goodsTypeBeanList" in the "sp" preferences; commit writes
        // synchronously.
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String goodsTypeToJson = gson.toJson(typeBeanList);
        edit.putString("goodsTypeBeanList", goodsTypeToJson);
        edit.commit();
    }

    private String getHjPrice(List<GatherEntity> info) {
        // With no entries, the labels show zero and the returned text is "合计:0元".
        if (info == null || info.size() == 0) {
            tv_weight.setText("0kg");
            iv_money.setText("0元");
            return "合计:0元";
        }
        double weight = 0;
        double money = 0;
        String sumPrice = "";
        for (GatherEntity g : info) {
            String z_money_count = g.getZ_money_count();
            // Entries with a null money string are skipped entirely, weight included. An empty
            // string counts as 0.
            if (z_money_count == null) continue;
            if (z_money_count.equals("")) {
                money = money + 0;
            } else {
                money += Double.parseDouble(z_money_count);
            }
            String unit_nm = g.getZ_unit_nm();
            // Weight is summed only for the unit "KG" or an empty unit.
            if (unit_nm.equals("KG") || unit_nm.equals("")) {
                if (z_money_count.equals("")) {
                    weight += 0;
                } else {
                    weight = weight + Double.parseDouble(g.getZ_weight_count());
                }
            }
        }
        toggleLabelForSelected(info);
        String kg = StrUtils.getOneDecimalPlaces(weight + "");
        tv_weight.setText(kg + "KG");
        String yuan = StrUtils.getOneDecimalPlaces(money + "");
        iv_money.setText(yuan + "元");
        // The labels use one decimal, while the returned text uses two decimals for money and the
        // plain double for weight. For example, money 10.5 and weight 3.0 give "合计:10.50元,3.0KG".
        String p = String.format("%.2f", money);
        sumPrice = "合计:" + p + "元," + weight + "KG";
        return sumPrice;
    }

    @Override
    public void onRefresh() {
        // Reset before getSearchSalesMap reads StartPage, so a refresh always asks for page 1.
        StartPage = 1;
        getPresenter().refresh(getSearchSalesMap(), SEARCH_SALES);
        searchGather(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented first, so the map built next asks for the following page.
        StartPage++;
        getPresenter().loadMore(getSearchSalesMap(), SEARCH_SALES);
    }
}
