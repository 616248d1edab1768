/*
 * Picker screen that lists one kind of lookup record and returns the tapped one to its caller. The
 * int under SEARCH_KEY in the launch extras picks the kind. It sets the toolbar title here and,
 * passed as the request code, picks the endpoint in BaseSearchPresenter. Every request carries the
 * same map of paging and organisation values; refresh resets StartPage to 1 and load-more advances
 * it. Results come back through getDataFromService into the ListActivity paging logic, and rows
 * are bound by runtime type so each entity class shows its own name field.
 */
package com.ixrilia.electronic_module.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrilia.base_lib.entity.BaseEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.CommodityCategoryEntity;
import com.ixrilia.electronic_module.entity.FreightEntity;
import com.ixrilia.electronic_module.entity.FrontCategory;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.StoreUsers;
import com.ixrilia.electronic_module.mvpcontact.V.BaseSearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(BaseSearchPresenter.class)
public class BaseSearchActivity extends BaseListActivity<BaseEntity, BaseSearchView, BaseSearchPresenter> implements BaseSearchView {
    public static final String SEARCH_KEY = "search_key";
    public static final String SEARCH_RESULT_KEY = "search_result_key";
    public static final String OTHER_KEY = "other_key";
    public static final int FRONT_CATEGORY = 50;
    public static final int COMMODITY_CATEGORY = 51;
    public static final int FREIGHT = 52;
    public static final int GOOD_NAME = 53;
    public static final int STORE_USER = 54;
    /**
     * Holds one of the five kind constants above. Any other value, including 0 when the extra is
     * absent, sets no title and makes the presenter send no request.
     */
    private int searchKey;

    @Override
    protected void setupView() {

    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initConvert(BaseViewHolder holder, BaseEntity item) {
        // Dispatch is by runtime type; an item of a type not listed here gets no text set on
        // tv_name.
        if (item instanceof FrontCategory) {
            FrontCategory entity = (FrontCategory) item;
            holder.setText(R.id.tv_name, entity.getName());
        } else if (item instanceof CommodityCategoryEntity) {
            CommodityCategoryEntity entity = (CommodityCategoryEntity) item;
            String name = entity.getName();
            holder.setText(R.id.tv_name, name);
        } else if (item instanceof FreightEntity) {
            FreightEntity entity = (FreightEntity) item;
            String freught_name = entity.getFreught_name();
            holder.setText(R.id.tv_name, freught_name);
        } else if (item instanceof GoodSearchEntity) {
            GoodSearchEntity entity = (GoodSearchEntity) item;
            String z_goods_nm = entity.getZ_goods_nm();
            holder.setText(R.id.tv_name, z_goods_nm);
        } else if (item instanceof StoreUsers) {
            StoreUsers entity = (StoreUsers) item;
            String z_name = entity.getZ_name();
            holder.setText(R.id.tv_name, z_name);
        }
    }

    @Override
    public int getItemLayoutId() {
        // Used as the row layout of the generated quick adapter, so this layout must contain
        // tv_name.
        return R.layout.activity_base_search;
    }


    @Override
    public void onRefresh() {
        // Reset before the map is built so the request asks for page 1.
        StartPage = 1;
        getPresenter().refresh(getMap(), searchKey);
    }

    @Override
    protected void initData() {
        // getExtras() is used without a check, so the launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        searchKey = bundle.getInt(SEARCH_KEY);
        if (searchKey == FRONT_CATEGORY) {
            setToolbarTitle(getString(R.string.front_category));
        } else if (searchKey == COMMODITY_CATEGORY) {
            setToolbarTitle(getString(R.string.commodity_category));
        } else if (searchKey == FREIGHT) {
            setToolbarTitle(getString(R.string.freight));
        } else if (searchKey == GOOD_NAME) {
            // A full-width colon in the resource text is removed for the title.
            setToolbarTitle(getString(R.string.good_name).replace("：", ""));
        } else if (searchKey == STORE_USER) {
            setToolbarTitle(getString(R.string.delever));
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                Bundle bundle = new Bundle();
                // Hands the whole entity back, so every listed entity type must be Serializable
                // for this cast. The caller reads it under SEARCH_RESULT_KEY once it receives
                // RESULT_OK.
                bundle.putSerializable(SEARCH_RESULT_KEY, (Serializable) data.get(position));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // First load; StartPage is still 1 at this point.
        getPresenter().onStart(getMap(), searchKey);
    }

    private Map<String, String> getMap() {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + StartPage);
        // The page size must stay in step with the 10-row threshold in setLoadDataResult, or a
        // full page would be read as the last one.
        map.put("pageSize", "10");
        // shopId and storeId both take the department id from the info held by Func.
        map.put("shopId", Func.getsInfo().getInfo().getDeptid());
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("storeId", Func.getsInfo().getInfo().getDeptid());
        return map;
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; a failed load-more reply (loadType 4) steps it back in
        // setLoadDataResult.
        StartPage++;
        getPresenter().loadMore(getMap(), searchKey);
    }

    @Override
    public void getDataFromService(BaseInfoEntity entity, int requestCode, int resultType) {

        // requestCode is not needed because the screen serves a single kind; only the list inside
        // the entity and the loadType decide how the adapter changes.
        setLoadDataResult(entity.getInfo(), resultType);
    }
}
