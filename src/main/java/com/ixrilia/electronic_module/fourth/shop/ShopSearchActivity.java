/*
 * Lists the stores of the signed-in user's organization and lets each row be opened for editing or
 * deleted. Queries go through ShopSearchPresenter with request code 1 and come back in
 * getDataFromService, which also copies the rows into the shared Constants.shopList. Deletes use
 * request code 4 and come back in deleteShop. The row to drop is kept in deletePosition between
 * the delete request and its answer, so delete must run before deleteShop.
 */
package com.ixrilia.electronic_module.fourth.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.ShopAddBean;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V.ShopSearchView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CreatePresenter(ShopSearchPresenter.class)
public class ShopSearchActivity extends ListActivity<ShopSearchEntity, ShopSearchView, ShopSearchPresenter> implements ShopSearchView {

    /**
     * Adapter position of the row whose delete request was sent last; set by delete and read by
     * deleteShop when the server answers.
     */
    private int deletePosition;

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initConvert(BaseViewHolder helper, ShopSearchEntity item) {
        helper.setText(R.id.tv_shop_name, item.getZ_store_nm())
                .setText(R.id.tv_shop_tel, "联系电话：" + item.getZ_tel())
                .setText(R.id.tv_shop_addr, "门店地址：" + item.getZ_address())
                .setText(R.id.tv_manager, "负责人：" + item.getZ_staff_nm())
                .setText(R.id.tv_create_date, "开店日期：" + item.getZ_create_date());

        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not when the row is bound,
                // because earlier removals shift rows and a bound-time value could point at the
                // wrong item.
                int position = helper.getAdapterPosition();
                delete(item, position);
            }
        });
    }

    @Override
    protected void setupView() {
        setToolbarTitle("门店列表");
    }

    @Override
    protected void initData() {
        showLoading();
        // Request code 1 selects the store query branch in ShopSearchPresenter.onStart.
        getPresenter().onStart(getSearchMap(), 1);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same query through the presenter's refresh entry point, so
        // the answer arrives with the refresh load states.
        getPresenter().refresh(getSearchMap(), 1);
    }

    /**
     *  门店查询参数
     */
    private Map getSearchMap() {
        // The map is rebuilt on each call, so the organization id is read again from
        // Func.getsInfo() for every query.
        Map map = new HashMap();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", ""); // 门店编号
        return map;
    }

    private void delete(ShopSearchEntity shopSearchEntity, int position) {
        deletePosition = position;

        //组装门店参数
        ShopAddBean store = new ShopAddBean();
        store.setZ_address(shopSearchEntity.getZ_address());
        store.setZ_tel(shopSearchEntity.getZ_tel());
        // Numeric ids are turned into strings by concatenating them with an empty string.
        store.setZ_org_id(shopSearchEntity.getZ_org_id() + "");
        store.setZ_store_nm(shopSearchEntity.getZ_store_nm());    //门店名称
        store.setZ_staff_nm(shopSearchEntity.getZ_staff_nm()); // 员工名称
        store.setZ_electronic_list(new ArrayList<>());

        store.setZ_store_id(shopSearchEntity.getId_key() + "");
        store.setZ_org_nm(shopSearchEntity.getZ_org_nm());
        store.setZ_open(1); // 开启状态
        store.setZ_parent_id(shopSearchEntity.getZ_parent_id());
        store.setZ_store_jc(shopSearchEntity.getZ_store_jc());


        Map<String, String> map = new HashMap<String, String>();
        // The whole bean is sent as one JSON string under the z_data key; request code 4 routes it
        // to modifyStore in the presenter.
        map.put("z_data", new Gson().toJson(store));
        Log.e("z_data_delete:", new Gson().toJson(store));
        //执行删除
        getPresenter().onStart(map, 4);
    }

    @Override
    protected void addEvent() {
        setAddBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ShopAddActivity.class);
            }
        });

        // Tapping a row opens ShopAddActivity with that store under the extra key entity, while
        // the add button opens it with no extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopSearchActivity.this, ShopAddActivity.class);
                ShopSearchEntity shop = (ShopSearchEntity) adapter.getData().get(position);
                intent.putExtra("entity", shop);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void getDataFromService(BaseInfoEntity<ShopSearchEntity> entity, int requestCode, int loadDataState) {
        ArrayList<ShopSearchEntity> data = entity.getInfo();
        // The shared list is cleared before adding, so after this call it holds only the latest
        // query result.
        Constants.shopList.clear();
        Constants.shopList.addAll(data);
        setLoadDataResult(data, loadDataState);
    }

    @Override
    public void deleteShop(BaseInfoEntity result) {
        String message = result.getMessage();
        // If the server's message is empty, the toast falls back to a fixed success text.
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "删除成功！" : message);
        // Removes the row recorded by delete, then redraws the whole list.
        adapter.getData().remove(deletePosition);
        adapter.notifyDataSetChanged();
    }
}
