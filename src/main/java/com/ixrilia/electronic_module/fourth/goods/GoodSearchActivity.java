/*
 * Loads the goods of the user's organisation and shows each one with its name, price text and
 * image. initData and onRefresh both send GoodSearchPresenter a map that holds only z_org_id. The
 * presenter answers through getDataFromService, which copies the result into the shared
 * Constants.goodsList before handing it to the list base class.
 */
package com.ixrilia.electronic_module.fourth.goods;

import android.widget.ImageView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V.GoodSearchView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品列表
 */
@CreatePresenter(GoodSearchPresenter.class)
public class GoodSearchActivity extends ListActivity<GoodSearchEntity, GoodSearchView, GoodSearchPresenter> implements GoodSearchView {

    @Override
    public int getItemLayoutId() {

        return R.layout.activity_good_search;
    }

    @Override
    protected void initConvert(BaseViewHolder helper, GoodSearchEntity item) {
        // The price text joins the price, the 元 suffix and the unit name, so price 12 with unit
        // "kg" gives "12元/kg". The launcher icon is set first and stays until Glide loads the real
        // image.
        helper.setText(R.id.tv_goods_name, item.getZ_goods_nm()).setText(R.id.tv_goods_price, item.getZ_price() + "元/" + item.getZ_unit_nm())
                .setImageResource(R.id.iv_goods, R.mipmap.ic_launcher);
        ImageView imageView = helper.getView(R.id.iv_goods);
        String imgUrl;
        // A value that already contains "http" is used as given. Any other value is treated as a
        // path and gets the shop host prefixed, so "/a.jpg" becomes the host followed by "/a.jpg".
        if (item.getZ_img().contains("http")) {
            imgUrl = item.getZ_img();
        } else {
            imgUrl = "http://dzc.shop.example" + item.getZ_img();
        }

        Glide.with(this).load(imgUrl).into(imageView);
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }


    @Override
    protected void setupView() {
        setToolbarTitle("商品列表");
    }


    @Override
    protected void initData() {
        showLoading();
        getPresenter().onStart(getSearchMap(), 1);
    }

    private Map<String, String> getSearchMap() {
        Map<String, String> searchMap = new HashMap<>();
        searchMap.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        return searchMap;
    }

    @Override
    protected void addEvent() {

    }


    @Override
    public void onRefresh() {
        getPresenter().refresh(getSearchMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void getDataFromService(BaseInfoEntity<GoodSearchEntity> baseInfoEntity, int requestCode, int loadType) {
        // The shared Constants.goodsList is emptied and refilled on every response, so code
        // elsewhere that reads it sees only the latest fetch.
        Constants.goodsList.clear();
        Constants.goodsList.addAll(baseInfoEntity.getInfo());
        setLoadDataResult(baseInfoEntity.getInfo(), loadType);
    }
}
