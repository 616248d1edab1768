/*
 * Shows a paged, searchable list of members. StartPage, keyword, adapter and setLoadDataResult
 * come from ListFragment. initData loads the first page through onStart. Pull-to-refresh resets
 * StartPage to 1 and calls refresh, and load-more increments StartPage and calls loadMore. The
 * presenter's result code tells setLoadDataResult which kind of load finished. Tapping a row opens
 * MemberDetailsActivity with that member.
 */
package com.ixrilia.electronic_module.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListFragment;
import com.ixrilia.electronic_module.entity.Event;
import com.ixrilia.electronic_module.entity.MemberListEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MemberListPresenter.class)
public class MemberListFragment extends ListFragment<V.MemberListView, MemberListPresenter>
        implements V.MemberListView {

    /**
     * Used as the key both for the int fragment argument and for the member entity extra that
     * MemberDetailsActivity reads.
     */
    public static final String KEY_TYPE = "TYPE";
    private int type;

    public static MemberListFragment newInstance(int type) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);

    }

    @Override
    protected void initAdapter(int layout) {
        // Binds each row. When the name is empty the row shows the username, and it also shows the
        // phone, points and balance.
        adapter = new BaseQuickAdapter<MemberListEntity, BaseViewHolder>(layout) {
            @Override
            protected void convert(BaseViewHolder helper, MemberListEntity item) {
                String name = item.getName();
                helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? item.getUsername() : name).setText(R.id.tv_phone, item.getPhone()).setText(R.id
                        .tv_integral, item.getZ_score()).setText(R.id.tv_balance_value, item.getZ_account());
                ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
                // The ic_head drawable is shown while the avatar loads and whenever the load
                // fails.
                Glide.with(getActivity()).load(item.getHead()).error(R.drawable.ic_head).placeholder(R.drawable.ic_head).into(ivAvatar);
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_member;
    }

    @Override
    protected void setupView(View view) {
        // A search always restarts from the first page through onRefresh, so results for an
        // earlier keyword are not mixed in.
        addSearchView(new OnSearchListener() {
            @Override
            public void onSearch(View view) {
                onRefresh();
            }
        });


    }

    /**
     * Builds the query for the current page. The organisation id falls back to "" when
     * Func.getInfo() is null. For example, after one load-more StartPage is 2, and the map holds
     * page "2" and size "10".
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getInfo()!=null ? Func.getInfo().getZ_org_id():"");
        map.put("keyword", keyword);
        map.put("page", "" + StartPage);
        map.put("size", "10");
        return map;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // The first load goes through onStart instead of refresh.
        getPresenter().onStart(getMap(), 1);
    }

    @Override
    protected void addEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, so the tapped row maps to
                // its entity.
                MemberListEntity listEntity = (MemberListEntity) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getContext(), MemberDetailsActivity.class);
                intent.putExtra(KEY_TYPE, listEntity);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // StartPage must be reset before getMap runs, because the map captures the page number at
        // that moment.
        StartPage = 1;
        getPresenter().refresh(getMap(), 1);
    }

    //    上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // StartPage is incremented before getMap runs, so the request asks for the next page. From
        // page 1, it asks for page 2.
        StartPage++;
        getPresenter().loadMore(getMap(), 1);
    }


    @Override
    public void getDataFromService(BaseInfoNewEntity<MemberListEntity> entity, final int resultCode, int requestCode) {
        // A failed load still passes an empty list with its result code, so the loading state for
        // that kind of load can end.
        if (entity.getFlag()) {
            setLoadDataResult(entity.getInfos(), resultCode);
        } else {
            setLoadDataResult(new ArrayList(), resultCode);
        }
    }

    @Override
    public void deleteDeliver(BaseInfoEntity entity) {

    }

    @Override
    public void referDeliver(BaseInfoEntity entity) {
      // Reloads with the current StartPage and keyword after a confirm-dispatching success is
      // reported by the presenter.
      getPresenter().refresh(getMap(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event message) {

    }
}
