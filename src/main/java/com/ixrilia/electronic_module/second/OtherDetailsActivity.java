/*
 * Shows a paged history for one member card, either balance changes or score changes, chosen by
 * whether the "key_type_other" extra equals the member_balance string. That choice maps to request
 * code 1 for balance or 11 for score, and the same code goes to the presenter on first load,
 * refresh and load-more. The presenter answers through one of the two getDataFromService
 * overloads, which pass the rows and a state code to setLoadDataResult. initConvert tells the two
 * row types apart with instanceof.
 */
package com.ixrilia.electronic_module.second;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.ChangeDetailsEntity;
import com.ixrilia.electronic_module.entity.MemberListEntity;
import com.ixrilia.electronic_module.entity.SorceEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OtherDetailsPresenter.class)
public class OtherDetailsActivity extends ListActivity<Object, V.OtherDetailsView, OtherDetailsPresenter> implements V.OtherDetailsView {

    private String other;
    /**
     * Card record passed in the Intent; it supplies the card number for every request and the
     * totals shown in the header.
     */
    private MemberListEntity key;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        other = intent.getStringExtra("key_type_other");
        key = (MemberListEntity) intent.getSerializableExtra("key_card_no");
        if (getString(R.string.member_balance).equals(other)) {
            getPresenter().onStart(getMap(), 1);
        } else {
            getPresenter().onStart(getMap(), 11);
        }
    }


    /**
     * Builds request parameters from the card number and the inherited StartPage counter with a
     * fixed page size of 10, so callers must set StartPage before calling it.
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("z_card_no", key.getZ_card_no());
        map.put("page", StartPage + "");
        map.put("size", "10");
        return map;
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void addEvent() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_details, null);
        TextView tvTotalName = view.findViewById(R.id.tv_total_name);
        ImageView ivType = view.findViewById(R.id.iv_type);
        TextView tvTotalValue = view.findViewById(R.id.tv_total_value);
        // Balance mode shows the card's total balance and score mode its total score, both read
        // from key rather than from any response.
        if (getString(R.string.member_balance).equals(other)) {
            tvTotalName.setText("总余额");
            tvTotalValue.setText(key.getZ_account());
        } else {
            tvTotalName.setText("总积分");
            tvTotalValue.setText(key.getZ_score());
        }
        adapter.setHeaderView(view);
        setToolbarTitle(other);
    }

    @Override
    protected void initConvert(BaseViewHolder helper, Object item) {
        // Score rows arrive as SorceEntity.InfosBean; anything else is cast as a balance-change
        // row, so the list must hold only these two types.
        if (item instanceof SorceEntity.InfosBean) {
            SorceEntity.InfosBean object = (SorceEntity.InfosBean) item;
            helper.setText(R.id.tv_time, object.getZ_sale_tm())
                    .setText(R.id.tv_type_name, object.getZ_title())
                    .setText(R.id.tv_value, object.getZ_score());
        } else {
            ChangeDetailsEntity.InfosBean object = (ChangeDetailsEntity.InfosBean) item;
            helper.setText(R.id.tv_time, object.getZ_create_tm())
                    .setText(R.id.tv_type_name, object.getBacktype())
                    .setText(R.id.tv_value, object.getBackmoney() + "");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_other_details;
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before getMap reads StartPage, so a refresh always requests
        // page 1.
        StartPage = 1;
        if (getString(R.string.member_balance).equals(other)) {
            getPresenter().refresh(getMap(), 1);
        } else {
            getPresenter().refresh(getMap(), 11);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the map is built, so after page 1 the next request asks for page 2.
        StartPage++;
        if (getString(R.string.member_balance).equals(other)) {
            getPresenter().loadMore(getMap(), 1);
        } else {
            getPresenter().loadMore(getMap(), 11);
        }
    }

    @Override
    public void getDataFromService(SorceEntity entity, int requestCode, int thisState) {
        // A null response is passed on as an empty list, so the state code still reaches
        // setLoadDataResult.
        if (entity == null) {
            setLoadDataResult(new ArrayList<>(), thisState);
        } else {
            setLoadDataResult(entity.getInfos(), thisState);
        }
    }

    @Override
    public void getDataFromService(ChangeDetailsEntity entity, int requestCode, int thisState) {
        if (entity == null) {
            setLoadDataResult(new ArrayList<>(), thisState);
        } else {
            setLoadDataResult(entity.getInfos(), thisState);
        }
    }
}
