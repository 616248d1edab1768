/*
 * Shows the user's report menu as a list and opens the chosen report. initData fills
 * reportBeanList through getReport, which keeps only seventeen known report codes from the stored
 * user menu, and hands the list to the adapter; each row shows the report name. A toggle wired in
 * addEvent stores flagCondition, and a row tap reads it. With 1 the tap opens FormActivity with
 * the report's name and code. With 0 it builds a parameter map for that code and opens
 * WebViewActivity on the URL returned by StrUtils.getFormUrl. Paging is switched off, and the
 * refresh and service callbacks have empty bodies.
 */
package com.ixrilia.electronic_module.fourth.report;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.ReportBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表列表页
 */
@CreatePresenter(FormGridPresenter.class)
public class FormGridActivity extends ListActivity<ReportBean,V.FormGridView,FormGridPresenter> implements V.FormGridView {

    private boolean isCondition=false;

    /**
     * Starts at 0, so taps open the web report until the toggle picks the other option. addEvent
     * only ever sets 0 or 1, and onItemClick acts only on those two values.
     */
    private int flagCondition=0;    //刷选类型

    /**
     * Rows backing the adapter. getReport clears and refills this list, and onItemClick reads it
     * by adapter position.
     */
    private List<ReportBean> reportBeanList=new ArrayList<>();

    @Override
    protected boolean isLoadMore() {
        // Returning false, together with setEnableLoadMore(false) in setupView, keeps the list to
        // one page with no load-more footer.
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initConvert(BaseViewHolder helper, ReportBean item) {

        // Only the name is shown in the row; the code stays on the bean for the tap handler to
        // use.
        helper.setText(R.id.tv_form_name,item.getResname());

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_form_grid;
    }

    @Override
    protected void setupView() {
        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter position indexes the activity's own list. This matches the rows
                // because initData gives the adapter this same list after filling it.
                ReportBean bean=reportBeanList.get(position);

                String rescode=bean.getRescode();
                String resname=bean.getResname();
                // With 1 the tap goes to the in-app FormActivity, passing the report name and code
                // as extras; with 0 it takes the web-report branch below.
                if (flagCondition==1){
                    //界面交互的菜单

                    Intent intent=new Intent(FormGridActivity.this,FormActivity.class);
                    intent.putExtra("form_type_key",resname);
                    intent.putExtra("form_type_code",rescode);
                    ActivityUtils.startActivity(intent);
                }else if (flagCondition==0){
                    //跳转cpt的菜单
                    Map<String,String> map=new HashMap<>();

                    String url="";
                    // When Func.getsInfo() returns null, p_org_id falls back to an empty string
                    // instead of an org id.
                    LoginEntity entity=Func.getsInfo();
                    String  p_org_id=entity!=null?entity.getInfo().getZ_org_id():"";

                    map.put("p_org_id",p_org_id);

                    // Each case adds its own parameters to p_org_id and picks a report path.
                    // Single dates come from Func.getCurDate(), and ranges start at
                    // Func.getNDaysBefore(7). Key names differ between cases (p_begin/p_end versus
                    // p_begin_dt/p_end_dt), so each case's keys must be kept exactly. Every code
                    // kept by getReport has a case here; a code without one would leave url empty
                    // and still open the web view.
                    switch (rescode){
                        case "M0040601":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_type_id",StrUtils.getCommodityCategoryId(-1,FormGridActivity.this));
                            map.put("p_date",Func.getCurDate());
                            url=StrUtils.getFormUrl("md/mdSaleDaily.cpt",map);
                            break;
                        case "M0040602":
                            // storeId is declared in this case, but the whole switch shares one
                            // scope, so M0040614, M0040615 and M0040617 assign it without
                            // declaring it again.
                            String storeId =StrUtils.getUsrStoreId(-1);
                            map.put("p_begin", Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            map.put("p_store_id",storeId);
                            map.put("p_type_id",StrUtils.getCommodityCategoryId(-1,FormGridActivity.this));
                            url=StrUtils.getFormUrl("md/mdSaleCollect.cpt",map);
                            break;
                        case "M0040603":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_date",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdCheckSummary.cpt",map);
                            break;
                        case "M0040604":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_date",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdSummaryLoss.cpt",map);
                            break;
                        case "M0040605":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdBtRate.cpt",map);
                            break;
                        case "M0040606":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_date",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdGoodsDaily.cpt",map);
                            break;
                        case "M0040607":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_date",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdStaffSale.cpt",map);
                            break;
                        case "M0040608":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdGrossProfit.cpt",map);
                            break;
                        case "M0040609":
                            map.put("p_org_id",entity!=null?entity.getInfo().getZ_org_id():"");
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            // This report gets a fixed ordering parameter and, unlike most cases,
                            // no p_store_id.
                            map.put("order_param","allSaleTimes");
                            url=StrUtils.getFormUrl("md/mdMemberRankOrg.cpt",map);
                            break;
                        case "M0040610":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            url=StrUtils.getFormUrl("md/mdAccountsReceivable.cpt",map);
                            break;
                        case "M0040611":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_begin_dt",Func.getNDaysBefore(7));
                            map.put("p_end_dt",Func.getCurDate());
                            url=StrUtils.getFormUrl("md/mdStockDaily.cpt",map);
                            break;
                        case "M0040612":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_date",Func.getCurDate());
                            // This path ends in .frm instead of .cpt, but it goes through
                            // getFormUrl in the same way.
                            url=StrUtils.getFormUrl("md/md_sale_info.frm",map);
                            break;
                        case "M0040613":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_begin_dt",Func.getNDaysBefore(7));
                            map.put("p_end_dt",Func.getCurDate());
                            url=StrUtils.getFormUrl("md/mdCustomerSaleCount.cpt",map);
                            break;
                        case "M0040614":
                            storeId =StrUtils.getUsrStoreId(-1);
                            map.put("p_org_id",entity!=null?entity.getInfo().getZ_org_id():"");
                            map.put("p_store_id",storeId);
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            // M0040614 and M0040615 build identical maps with the same path, so
                            // both menu entries open the same URL and differ only in the title
                            // passed.
                            url= StrUtils.getFormUrl("md/mdBtRate_zx.cpt",map);
                            break;
                        case "M0040615":
                            storeId =StrUtils.getUsrStoreId(-1);
                            map.put("p_org_id",entity!=null?entity.getInfo().getZ_org_id():"");
                            map.put("p_store_id",storeId);
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdBtRate_zx.cpt",map);
                            break;
                        case "M0040616":
                            map.put("p_store_id",StrUtils.getUsrStoreId(-1));
                            map.put("p_begin",Func.getNDaysBefore(7));
                            map.put("p_end",Func.getCurDate());
                            map.put("p_type_id",StrUtils.getCommodityCategoryId(-1,FormGridActivity.this));
                            url= StrUtils.getFormUrl("md/mdSaleCollect_hmsh.cpt",map);
                            break;
                        case "M0040617":
                            storeId =StrUtils.getUsrStoreId(-1);
                            map.put("p_org_id",entity!=null?entity.getInfo().getZ_org_id():"");
                            map.put("p_store_id",storeId);
                            // Goods number and staff name are sent as empty strings rather than
                            // left out of the map.
                            map.put("p_goods_no","");
                            map.put("p_staff_nm","");
                            map.put("p_begin_dt",Func.getNDaysBefore(7));
                            map.put("p_end_dt",Func.getCurDate());
                            url= StrUtils.getFormUrl("md/mdSaleOperateLog.cpt",map);
                            break;
                    }
                    // The report's menu name becomes the web page title.
                    intentActivity(url,resname);
                }
            }
        });

        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        setToolbarTitle("报表");

        // getReport must run before setNewData so that the adapter starts with the filtered rows.
        getReport();

        adapter.setNewData(reportBeanList);
    }

    @Override
    protected void addEvent() {

        //切换表单形式（内部or界面)
        setRadioGroupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // tv_default_1 selects web-report mode (0); any other view that fires this
                 // listener selects FormActivity mode (1).
                 if (v.getId()==R.id.tv_default_1){
                      flagCondition=0;
                 }else {
                     flagCondition=1;
                 }
            }
        });
    }



    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void getDataFromService(BaseInfoEntity<GoodSearchEntity> result, int page, int what) {


    }
    /**
     * Starts WebViewActivity with the URL and the title under the extra keys "url" and "title".
     */
    private void intentActivity(String url,String title){
        Intent intent=new Intent();
        intent.setClass(this,WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    /**
     * Rebuilds reportBeanList from the user menu and keeps only the report codes handled in
     * onItemClick. Entries with an empty code are skipped.
     */
    private void getReport(){
        // The whole user menu comes from Func.getUserLmenu(); only entries whose code appears in
        // the check below become report rows.
        List<LoginEntity.InfoBean.UserMenuBean> reportBeans=Func.getUserLmenu();
        // Clearing first makes a second call replace the rows instead of appending duplicates.
        reportBeanList.clear();
        for (LoginEntity.InfoBean.UserMenuBean bean : reportBeans) {
            if (TextUtils.isEmpty(bean.getRescode())) {
                continue;
            }
            ReportBean reportBean=new ReportBean();
            String rescode = bean.getRescode();
            String resname = bean.getResname();
            // These seventeen codes must stay in step with the switch in onItemClick. A code added
            // here without a case there opens an empty URL, and a case added only there never
            // shows up as a row.
            if ("M0040601".equals(rescode)
                    || "M0040602".equals(rescode)
                    || "M0040603".equals(rescode)
                    || "M0040604".equals(rescode)
                    || "M0040605".equals(rescode)
                    || "M0040606".equals(rescode)
                    || "M0040607".equals(rescode)
                    || "M0040608".equals(rescode)
                    || "M0040609".equals(rescode)
                    || "M0040610".equals(rescode)
                    || "M0040611".equals(rescode)
                    || "M0040612".equals(rescode)
                    || "M0040613".equals(rescode)
                    || "M0040614".equals(rescode)
                    || "M0040615".equals(rescode)
                    || "M0040616".equals(rescode)
                    || "M0040617".equals(rescode)){
                reportBean.setRescode(rescode);
                reportBean.setResname(resname);
                reportBeanList.add(reportBean);
            }
        }
    }
}
