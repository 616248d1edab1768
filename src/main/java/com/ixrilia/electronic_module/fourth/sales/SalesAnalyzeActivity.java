/*
 * Shows a sales analysis list with one row per goods name, built from day-by-day records for a
 * store and date range. initData sets the default range to the last seven days, may preselect a
 * store, and asks SaleAnalysePresenter for data. getDataFromService groups the returned records by
 * goods name and hands the groups to the list, and initConvert sums and picks values from each
 * group to fill a row. The search dialog and pull-to-refresh rebuild the query from the shared
 * z_begin, z_end and z_store_id fields.
 */
package com.ixrilia.electronic_module.fourth.sales;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.PdEntity;
import com.ixrilia.electronic_module.entity.PdEntityAns;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.view.dialog.SearchBtnOnClickListener;
import com.ixrilia.electronic_module.view.dialog.search.SearchDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(SaleAnalysePresenter.class)
public class SalesAnalyzeActivity
        extends ListActivity<PdEntityAns, V.SalesAnalyzeView, SaleAnalysePresenter> implements V.SalesAnalyzeView {

    /**
     * An empty string sends no single store; only initData or the search dialog set it.
     */
    private String z_store_id = "";
    /**
     * z_begin and z_end are set in initData before the first request and are compared with each
     * record's z_date in initConvert, so they must be non-null before any row binds.
     */
    private String z_begin;
    private String z_end;

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_sales_analyze;
    }

    @Override
    protected void initConvert(BaseViewHolder helper, PdEntityAns item) {

        // Looks up the image by goods name in Constants.goodsList; the last matching entry wins,
        // and with no match url stays empty and the image is cleared below.
        String url = "";
        for (int i = 0; i < Constants.goodsList.size(); i++) {
            if (Constants.goodsList.get(i).getZ_goods_nm().equals(item.getZ_goods_nm())) {
                url = "http://img.example" + Constants.goodsList.get(i).getZ_img();
            }
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_goods);

        List<PdEntity> entities = item.getInfo();
        // These "0" defaults stay for the opening and closing fields when no record is dated
        // z_begin or z_end.
        helper.setText(R.id.tv_qc_stock, "0");
        helper.setText(R.id.tv_qm_stock, "0");
        helper.setText(R.id.tv_qm_pd, "0");
        helper.setText(R.id.tv_all_stock, "0");
        helper.setText(R.id.tv_all_sales, "0");
        double zkgdz = 0;
        double allxs = 0;

        // Example: records with dispatching 5 and 3 and sales 2.5 and 1 give a stock total of 8.0
        // and sales "3.50". Opening stock comes from the record dated z_begin, and closing stock
        // and count from the record dated z_end.
        for (PdEntity en : entities) {
            zkgdz = zkgdz + en.getZ_dispatchingD();
            allxs = allxs + en.getZ_saleD();
            if (z_begin.equals(en.getZ_date())) {
                helper.setText(R.id.tv_qc_stock, en.getZ_check_yes() + "");
            }

            if (z_end.equals(en.getZ_date())) {
                Log.d("tagtag", en.toString());
                helper.setText(R.id.tv_qm_stock, en.getZ_t_check() + "");
                helper.setText(R.id.tv_qm_pd, en.getZ_check_today() + "");
            }
        }


        // zkgdz is concatenated raw, so 8 shows as "8.0", while the sales total goes through
        // doubleToString.
        helper.setText(R.id.tv_all_stock, "" + zkgdz);
        helper.setText(R.id.tv_all_sales, "" + doubleToString(allxs));
        helper.setText(R.id.tv_goods_name, item.getZ_goods_nm() + " (单位 : " + item.getZ_unit_nm() + ")");
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into(imageView);
        } else {
            Glide.with(this).clear(imageView);
        }
    }

    /**
     * Always gives two decimals, so 3.5 becomes "3.50" and 0 becomes "0.00"; rounding uses
     * DecimalFormat's default HALF_EVEN mode.
     */
    public String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    @Override
    protected void setupView() {
        setToolbarTitle("销售分析");
    }

    @Override
    protected void initData() {

        // The default range runs from seven days back to today; both must be set before
        // getSearchMap is built.
        z_begin = Func.getNDaysBefore(7);
        z_end = Func.getCurDate();

        showLoading();
        // A store is preselected only when the user has stores and managerclassid is not 1;
        // otherwise the query goes out with an empty store id, the same value the dialog sends for
        // 全部门店.
        if (Func.getLstore().size() > 0 && Func.getsInfo().getInfo().getManagerclassid() != 1) {
            z_store_id = Func.getLstore().get(0).getZ_store_id();
        }
        // Code 1 is passed, but the presenter chooses the code it reports back from mIsRefresh.
        getPresenter().onStart(getSearchMap(), 1);
    }

    /**
     * Built anew on each call, so the first load, a search and a refresh each send the current
     * dates and store.
     */
    private Map getSearchMap() {

        Map map = new HashMap();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());     //当前的机构
        map.put("z_store_id", z_store_id);    //门店

        map.put("z_begin", z_begin);    //产品开始时间
        map.put("z_end", z_end);        //结束时间

        Log.d(TAG, map.toString());
        return map;
    }


    @Override
    protected void addEvent() {
        // Entry 0 is the added "全部门店" item; choosing it (no id) sends an empty store id.
        final List<LoginEntity.InfoBean.LStoreBean> shopList = new ArrayList<>();
        shopList.add(new LoginEntity.InfoBean.LStoreBean("全部门店"));
        shopList.addAll(Func.getLstore());
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SearchDialog.Builder builder = new SearchDialog.Builder();
                builder.setStartDate(z_begin)
                        .setEndDate(z_end)
                        .addCondition(shopList, "  门店 : ")
                        .setSearchBtnListener(new SearchBtnOnClickListener() {
                            @Override
                            public void OnClick() {
                                // Index 0 is the start date and index 1 the end date.
                                String[] date = builder.getDateFromTo();
                                z_begin = date[0];
                                z_end = date[1];
                                // The store row is a multi-select: its choice comes back as ids.
                                z_store_id = builder.getConditionValuesId() + "";
                                // The ids are turned into text with + "", so any result containing
                                // "null" is reset to an empty store id.
                                if (z_store_id.contains("null")) {
                                    z_store_id = "";
                                }
                                showLoading();
                                getPresenter().onStart(getSearchMap(), 1);
                            }
                        })
                        .create()
                        .show(getSupportFragmentManager(), "tagtag");
            }
        });
    }

    @Override
    public void getDataFromService(BaseInfoEntity<PdEntity> baseInfoEntity, int requestCode) {

        // Groups records by goods name in arrival order: records A, B, A give two groups, A with
        // two records and B with one.
        ArrayList<PdEntity> list = baseInfoEntity.getInfo();
        List<PdEntityAns> entitys = new ArrayList<>();

        // 按商品名称分组
        for (PdEntity entity : list) {
            boolean isAdd = false;
            for (PdEntityAns entity1 : entitys) {
                // A group whose name is null never matches, so every record with a null goods name
                // gets a group of its own.
                if (entity1.getZ_goods_nm() != null && entity1.getZ_goods_nm().equals(entity.getZ_goods_nm())) {
                    isAdd = true;
                    entity1.getInfo().add(entity);
                }
            }
            if (isAdd == false) {
                PdEntityAns an = new PdEntityAns();
                an.setZ_goods_nm(entity.getZ_goods_nm());
                an.setZ_unit_nm(entity.getZ_unit_nm());
                an.getInfo().add(entity);
                entitys.add(an);
            }
        }
        // The grouped list goes out with the presenter's code, and load-more is switched off after
        // every result; onLoadMoreRequested has no body.
        setLoadDataResult(entitys, requestCode);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resends the current search fields through the presenter's refresh with
        // code 1.
        getPresenter().refresh(getSearchMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
