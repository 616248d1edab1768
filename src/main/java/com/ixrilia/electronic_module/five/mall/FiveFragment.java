/*
 * Loads member information for a shop into a list under a header and opens another screen when an
 * item is tapped. Both the first load and pull-to-refresh send the shop id, taken from the deptid
 * of Func.getsInfo(), to FivePresenter with request code 1, and the reply comes back through
 * getDataFromService. Between initData and onDestroy the fragment is also registered with EventBus
 * for Event messages.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListFragment;
import com.ixrilia.electronic_module.entity.Event;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.entity.MultiEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(FivePresenter.class)
public class FiveFragment extends ListFragment<V.FiveView, FivePresenter> implements V.FiveView {

    private String searchTime = "";

    public static FiveFragment newInstance() {
        return new FiveFragment();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mall_list;
    }

    @Override
    protected void initAdapter(int layoutResId) {
        adapter = new MultiDelegateFiveAdapter(new ArrayList());
    }

    @Override
    protected void setupView(View view) {
        // Inflating with a null parent means the layout parameters on the header's root view in
        // XML are not applied.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.layout_mall_head, null);
        adapter.addHeaderView(head);
    }

    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initTimePicker();
        postA();
    }

    private void postA() {
        Map<String, String> map = new HashMap<>();
        // Sends the same request as onRefresh: request code 1 with the shop id.
        map.put("shopId", Func.getsInfo().getInfo().getDeptid());
        this.getPresenter().onStart(map, 1);
    }

    @Override
    protected void addEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getData().get(position);
                // The item's type alone decides the target screen; items of any other type do
                // nothing when tapped.
                if (object instanceof MultiEntity) {
                    ActivityUtils.startActivity(new Intent(getContext(), MallGoodListActivity.class));
                } else if (object instanceof MemberInfoEntity) {
                    ActivityUtils.startActivity(new Intent(getContext(), OrderListActivity.class));
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    protected boolean isL() {
        return false;
    }

    /**
     * Reloads by repeating the initial request; no page number is sent.
     */
    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", Func.getsInfo().getInfo().getDeptid());
        this.getPresenter().onStart(map, 1);
    }

    @Override
    public void getDataFromService(BaseInfoNewEntity<MemberInfoEntity> info, int requestCode) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTimePicker() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BEvent(Event event) {
    }


}
