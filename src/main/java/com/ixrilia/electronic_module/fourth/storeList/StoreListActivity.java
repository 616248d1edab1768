/*
 * Lists the stores of the logged-in organization ten per page and binds each row with a rounded
 * image, text fields and a distance from a saved position. QueryAllStorePresenter, set by the
 * annotation, fetches pages from the map built in getMap; its replies come back through getData,
 * which passes them to setLoadDataResult. Row buttons open the login-record screen, a read-only
 * detail screen, or an edit screen. A successful edit returns under request code 16 and reloads
 * the list from page 1.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.QueryAllStoreBeam;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.MapDistance;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.raphets.roundimageview.RoundImageView;

@CreatePresenter(QueryAllStorePresenter.class)
public class StoreListActivity extends ListActivity<QueryAllStoreBeam, V.QueryAllStoreView, QueryAllStorePresenter>
        implements V.QueryAllStoreView {
    /**
     * Saved position strings read from the "sp" preferences in initData. Each is empty when
     * nothing is stored, and it is parsed with StrUtils.stringToDouble only when a row is bound.
     */
    private String lat;
    private String lon;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void initConvert(BaseViewHolder holder, QueryAllStoreBeam item) {
        RoundImageView aImageView = holder.getView(R.id.iv_head);
        // Type 1 with a radius of 5 on all four corners rounds the store image evenly.
        aImageView.setType(1).setLeftTopCornerRadius(5).setRightTopCornerRadius(5).setRightBottomCornerRadius(5).setLeftBottomCornerRadius(5);
        //加载网络图片
        Glide.with(this)
                .load(item.getZ_head_url())
                .error(R.drawable.ic_head)
                .placeholder(R.drawable.ic_head)
                .into(aImageView);
        // Each label is the string resource followed by the raw field, so a missing value shows
        // the label alone.
        holder.setText(R.id.tv_store, item.getZ_dept_nm())
                .setText(R.id.tv_phone, getResources().getString(R.string.phone) + item.getZ_tel())
                .setText(R.id.tv_admin_nm, getResources().getString(R.string.admin_nm) + item.getZ_staff_nm())
                .setText(R.id.tv_adress, getResources().getString(R.string.address) + item.getZ_address())
                .setText(R.id.tv_content, item.getLogincontent());
        // Distance is set only when the store has both coordinates. Without them, tv_distance is
        // cleared in this bind. lat and lon are read in initData.
        if (!TextUtils.isEmpty(item.getZ_latitude()) && !TextUtils.isEmpty(item.getZ_longitude())) {
            // Measures from the saved device position to the store's coordinates and shows
            // whatever string MapDistance returns.
            String distance = MapDistance.getDistance(StrUtils.stringToDouble(lat), StrUtils.stringToDouble(lon),
                    StrUtils.stringToDouble(item.getZ_latitude()), StrUtils.stringToDouble(item.getZ_longitude()));
            holder.setText(R.id.tv_distance, distance);
        } else {
            holder.setText(R.id.tv_distance, "");
        }
        //登录记录
        holder.getView(R.id.bt_log).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String z_store_id = item.getId_key();
                Intent intent = new Intent(StoreListActivity.this, LoginLoggerActivity.class);
                // The login-record screen receives the store's id_key under the key "z_store_id".
                intent.putExtra("z_store_id", z_store_id);
                startActivity(intent);
            }
        });
        //详细信息
        holder.getView(R.id.cv_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreListActivity.this, StoreInfoctivity.class);
                // The detail and edit buttons open the same screen and differ only in "type" ("1"
                // here, "2" for edit). Only the edit launch waits for a result.
                intent.putExtra("type", "1");
                intent.putExtra("info", item);
                startActivity(intent);
            }
        });
        //编辑门店信息
        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreListActivity.this, StoreInfoctivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("info", item);
                // Request code 16 must match the check in onActivityResult, or a finished edit
                // would not reload the list.
                startActivityForResult(intent, 16);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_store;
    }

    @Override
    protected void initData() {
        setToolbarTitle("门店列表");
        search();
        // Opened in private mode under the name "sp", where the position keys "lat" and "lon" are
        // read.
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        lat = sp.getString("lat", "");
        lon = sp.getString("lon", "");
        Log.e("经纬度：", "经度   " + lat + "  ------纬度   " + lon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an edit that ends with RESULT_OK reloads the list. A cancelled edit leaves the rows
        // as they are.
        if (requestCode == 16 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void addEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // StartPage is reset before getMap reads it, so a refresh always asks for page 1.
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    private void search() {
        Map<String, String> map = getMap();
        getPresenter().onStart(map, 1);
    }

    /**
     * 获取门店列表返回数据
     *
     * @param loadType 加载类型
     */
    @Override
    public void getData(Object object, int requestCode, int loadType) {
        // The reply is expected to be a BaseInfoNewEntity. Any other type fails at this cast.
        BaseInfoNewEntity baseEntity = (BaseInfoNewEntity) object;
        if (baseEntity != null) {
            ArrayList<QueryAllStoreBeam> infos = baseEntity.getInfos();
            if (TextUtils.isEmpty(baseEntity.getMessage()) && infos.size() != 0) {
            }
            // The rows change only when the reply's flag is true. loadType passes through
            // unchanged, so the base list can tell a refresh from a load-more.
            if (baseEntity.getFlag())
                setLoadDataResult(infos, loadType);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the map is built. After page 1 has loaded, this requests
        // page "2".
        StartPage++;
        getPresenter().loadMore(getMap(), 1);
    }

    public Map<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty org id when no login info is held. For example, StartPage 3 gives page
        // "3" and size "10".
        map.put("z_org_id", Func.getInfo() == null ? "" : Func.getInfo().getZ_org_id());
        map.put("page", StartPage + "");
        map.put("size", "10");
        return map;
    }
}
