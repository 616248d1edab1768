/*
 * Shows a paged sales-warning list filtered by store, date, deviation threshold and deviation
 * type. initData sets the dates and asks the presenter for page 1. getMap turns the current filter
 * fields and StartPage into request parameters, and it is rebuilt for every refresh and load-more.
 * The search button opens a Condition dialog whose callback rewrites those fields and then calls
 * onRefresh. Replies arrive in getDataFromService, which splits rows by the sign of real_delta and
 * hands the base class either every row or one signed subset, chosen by pc_type.
 */
package com.ixrilia.electronic_module.fourth.xsyj;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.entity.Xsyj;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.Condition;
import com.ixrilia.electronic_module.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(XsyjPresenter.class)
public class XsyjActivity extends ListActivity<Xsyj, V.XsyjView, XsyjPresenter>
        implements V.XsyjView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts at the third Condition.pc_type entry; getDataFromService treats any value other than
     * the first two entries as negative-only, so the default shows only negative deltas.
     */
    private String pc_type = Condition.pc_type[2];
    /**
     * The default label is the one addEvent treats as no store filter, clearing store_id.
     */
    private String store_name="全部门店";
    /**
     * Sent as z_store_id; empty means no store filter.
     */
    private String store_id="";
    private String z_begin;
    /**
     * Sent as z_sale_dt; initData sets it to the current date and the dialog's date row can
     * replace it.
     */
    private String z_end;
    /**
     * Sent as z_delta; while empty, getMap refills it from PreferencesUtils, so leaving the
     * dialog's deviation box blank falls back to the stored value.
     */
    private String pc="";

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initConvert(BaseViewHolder helper, Xsyj item) {
        helper.setText(R.id.tv_name, item.getZ_goods_nm());
        helper.setText(R.id.tv_zl, item.getZ_num() + item.getZ_unit_nm());
        helper.setText(R.id.tv_xs, "销售:" + item.getZ_price() + "元/" + item.getZ_unit_nm());
        helper.setText(R.id.tv_jr, "金额:" + item.getZ_money() + "元");
        helper.setText(R.id.tv_bz, "标准:" + item.getZ_price_auth() + "元/" + item.getZ_unit_nm());
        TextView textView =(TextView)helper.getView(R.id.tv_pc);
        // Recolours only when a delta is present: a value above zero picks num_text_color, zero or
        // below picks color_red, e.g. "-0.5" is red and "0" is red; a non-numeric string makes
        // Double.valueOf throw.
        if (!TextUtils.isEmpty(item.getReal_delta())){
            textView.setTextColor(getResources().getColor(Double.valueOf(item.getReal_delta())>0?R.color.num_text_color:R.color.color_red));
        }
        helper.setText(R.id.tv_pc, "偏差:" + item.getReal_delta() + "元/" + item.getZ_unit_nm());

        helper.setText(R.id.tv_dp, item.getZ_store_nm());
        // Keeps what follows the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value shows
        // "HH:mm:ss"; a date-only value of 10 characters or fewer shows blank.
        String time = item.getZ_sale_tm().trim();
        if (time.length() > 10) {
            helper.setText(R.id.tv_sj, time.substring(10, time.length()).trim());
        } else {
            helper.setText(R.id.tv_sj, "");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_xsyj;
    }

    @Override
    protected void setupView() {
        setToolbarTitle("销售预警");
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Must reset before getMap reads StartPage, or the refresh would request whatever page
        // load-more last reached.
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    @Override
    protected void initData() {
        // Set before the first getMap call, which reads z_end.
        z_begin = Func.getNDaysBefore(7);
        z_end = Func.getCurDate();
        getPresenter().onStart(getMap(), 1);
    }

    /**
     * Builds one page's query at 10 rows per page, with z_begin_page from StartPage, e.g. after
     * two load-mores StartPage is 3. It reads the org id from the login info held in Func, so a
     * completed login is required.
     */
    private Map getMap(){
        Map<String, String> map = new HashMap<>();
        map.put("z_store_id", store_id);
        map.put("z_goods_order", "");
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        if (pc.equals("")){
            pc =PreferencesUtils.getInstance().get(XsyjActivity.this);
        }
        map.put("z_delta", pc);
        map.put("z_page_count", "10");
        map.put("z_sale_dt", z_end);
        map.put("z_begin_page", "" + StartPage);
        return map;
    }

    @Override
    protected void addEvent() {
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens prefilled with the current store, date and type; the deviation
                // row starts empty and accepts decimal numbers. On confirm, backInfo gets one
                // SearchItem per row, matched by its left-hand label.
                Condition.Builder.init(new Condition.ConditionBack() {
                    @Override
                    public void backInfo(List<SearchItem> searchItems) {
                        for (SearchItem item : searchItems) {
                            switch (item.getLeft()) {
                                case "查询日期":
                                    Log.d(TAG, item.getRight());
                                    z_end = item.getRight();
                                    break;
                                case "偏差":
                                    Log.d(TAG, item.getRight());
                                    pc = item.getRight();
                                    break;
                                case "偏差类型":
                                    Log.d(TAG, item.getRight());
                                    pc_type = item.getRight();
                                    break;
                                case "门店":
                                    store_name = item.getRight();
                                    if (store_name.equals("全部门店")) {
                                        store_id = "";
                                    } else {
                                        // Finds the id by matching the display name against the
                                        // login's store list; with duplicate names the last match
                                        // wins, and with no match store_id keeps its previous
                                        // value.
                                        for (LoginEntity.InfoBean.LStoreBean lStoreBean : Func.getLstore()) {
                                            if (store_name.equals(lStoreBean.getZ_store_nm())) {
                                                store_id = lStoreBean.getZ_store_id();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                        // Reloads from page 1 so the new filters apply to the whole list.
                        onRefresh();
                    }
                }, XsyjActivity.this, getSupportFragmentManager())
                        .setList(Condition.TV, "门店", store_name, 0)
                        .setList(Condition.TV, "查询日期", z_end, 0)
                        .setList(Condition.ET, "偏差", "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setList(Condition.TV, "偏差类型", pc_type, 0)
                        .show();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        StartPage++;
        // StartPage is incremented first so getMap asks for the next page.
        getPresenter().loadMore(getMap(), 1);
    }

    @Override
    public void getDataFromService(Object o, int requestCode, int loadMode) {
        // A null reply leaves the list and its loading state untouched.
        if (o == null) {
            return;
        }
        BaseInfoEntity baseInfoEntity = (BaseInfoEntity) o;
        ArrayList<Xsyj> xsyja = (ArrayList<Xsyj>) baseInfoEntity.getInfo();
        ArrayList<Xsyj> negative_list=new ArrayList<>();
        ArrayList<Xsyj> posite_list=new ArrayList<>();

        String message = baseInfoEntity.getMessage();
        if (TextUtils.isEmpty(message) && xsyja != null) {
            xsyja.size();
        }
        if (xsyja!=null){
            // Rows with no delta are left out of both subsets but stay in the full list; zero
            // counts as positive here, although initConvert colours zero red.
            for ( Xsyj xsyj:xsyja) {
                if (TextUtils.isEmpty(xsyj.getReal_delta())) {
                    continue;
                }
                double ping=Double.valueOf(xsyj.getReal_delta());
                if (ping>=0){//正偏差
                    posite_list.add(xsyj);
                }else {//负偏差
                    negative_list.add(xsyj);
                }
            }
        }

        // The first pc_type entry shows every row, the second only deltas of zero or more, and any
        // other value only negative ones; the full list is passed as the first argument in every
        // case.
        if (pc_type.equals(Condition.pc_type[0])){
            setLoadDataResult(xsyja, loadMode, xsyja);
        }else if (pc_type.equals(Condition.pc_type[1])){
            setLoadDataResult(xsyja, loadMode, posite_list);
        }else{
            setLoadDataResult(xsyja, loadMode, negative_list);
        }
    }

}
