/*
 * Builds the fourth tab: a header with the staff name and organisation, a four-column menu grid,
 * and two four-column tile grids for orders and goods built on MultiDelegateFiveAdapter. initView
 * creates the views and adapters that initData later fills. initData builds the menu from the
 * logged-in user's menu resource codes and seeds order tiles for statuses 2 to 5. When user info
 * is present, it also asks FourthPresenter for member info using the shop id. That reply comes
 * back through getDataFromService. It stores the data in Constants.MIList, shows the merchant
 * description and copies order counts into the tiles whose status matches. Menu and header taps
 * check Constants.getPermission before opening an activity.
 */
package com.ixrilia.electronic_module.fourth;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.BaseFragment;
import com.ixrilia.electronic_module.entity.FourFragmentEntity;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.entity.MemberInfoEntity.OrderNumberByStatusBean;
import com.ixrilia.electronic_module.entity.MultiEntity;
import com.ixrilia.electronic_module.five.mall.MallGoodListActivity;
import com.ixrilia.electronic_module.five.mall.MultiDelegateFiveAdapter;
import com.ixrilia.electronic_module.five.mall.OrderListActivity;
import com.ixrilia.electronic_module.fourth.about.AboutActivity;
import com.ixrilia.electronic_module.fourth.goods.GoodSearchActivity;
import com.ixrilia.electronic_module.fourth.inventory.InventoryListActivity;
import com.ixrilia.electronic_module.fourth.invoice.InvoiceManageActivity;
import com.ixrilia.electronic_module.fourth.phb.PhbActivity;
import com.ixrilia.electronic_module.fourth.quota.QuotaManageActivity;
import com.ixrilia.electronic_module.fourth.refundMoney.RefundActivity;
import com.ixrilia.electronic_module.fourth.report.FormGridActivity;
import com.ixrilia.electronic_module.fourth.review.ReviewActivity;
import com.ixrilia.electronic_module.fourth.sales.SalesAnalyzeActivity;
import com.ixrilia.electronic_module.fourth.setting.SettingActivity;
import com.ixrilia.electronic_module.fourth.sms.SmsManageActivity;
import com.ixrilia.electronic_module.fourth.storeList.StoreListActivity;
import com.ixrilia.electronic_module.fourth.transfer.ExternalTransferActivity;
import com.ixrilia.electronic_module.fourth.transfer.TransferTActivity;
import com.ixrilia.electronic_module.fourth.xsyj.XsyjActivity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(FourthPresenter.class)
public class FourthFragment extends BaseFragment<V.FourthView, FourthPresenter> implements V.FourthView {

    private RecyclerView recyclerView;
    /**
     * Adapter for the menu grid; its entries come from dataList, which initData builds.
     */
    private BaseQuickAdapter<FourFragmentEntity, BaseViewHolder> menuAdapter;




    private View iv_setting;
    private TextView tv_leader;
    private TextView tv_position;
    /**
     * Menu entries in display order: one per recognised user menu code, followed by the "about"
     * entry.
     */
    private ArrayList<FourFragmentEntity> dataList;
    /**
     * Adapter for the goods grid (goodRecyclerview), despite its name.
     */
    protected BaseQuickAdapter mallAdapter;
    /**
     * Adapter for the order-status grid (mallRecyclerview); its items are the shared
     * multiItemEntities list.
     */
    protected BaseQuickAdapter adapter;

    public static FourthFragment newInstance() {
        return new FourthFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_fourth;
    }


    @Override
    protected void initView(View view) {
        // Looks up every header view and builds all three grids here, because initData and
        // getDataFromService write into these fields.
        tv_leader = view.findViewById(R.id.tv_leader);
        tv_position = view.findViewById(R.id.tv_position);
        iv_setting = view.findViewById(R.id.iv_setting);
        tv_plat = view.findViewById(R.id.tv_plat);
        initRecycleView(view);
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(SettingActivity.class);

            }
        });
    }

    /**
     * Sets up the menu grid, the order grid and the goods grid. Each uses a GridLayoutManager with
     * 4 columns, so tiles wrap into rows of four.
     */
    private void initRecycleView(View view) {
        recyclerView = view.findViewById(R.id.thumbnailRecyclerview);
        // Each menu cell loads its icon resource with Glide and shows its title. The click handler
        // then picks the target activity by comparing the title as an exact string, so these
        // titles must match the ones initData adds.
        menuAdapter = new BaseQuickAdapter<FourFragmentEntity, BaseViewHolder>(R.layout.item_four_fragment, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, FourFragmentEntity item) {
                final TextView tvName = helper.getView(R.id.item_goods);
                ImageView thumbView = helper.getView(R.id.iv_menu);
                Glide.with(FourthFragment.this.getContext()).load(item.getRes()).into(thumbView);
                final String itemTitle = item.getItemTitle();
                tvName.setText(itemTitle);
                helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "about" entry opens before the permission check, so every user can
                        // reach it.
                        if(itemTitle.equals("关于我们")) {
                            ActivityUtils.startActivity(AboutActivity.class);
                            return;
                        }
                        // Permissions are looked up by the displayed title. A denied title shows a
                        // toast and opens nothing.
                        if (!Constants.getPermission(itemTitle)){
                            ToastUtils.showShort("您没有权限访问");
                            return;
                        }

                        // A title that passes the permission check but matches no branch below
                        // does nothing when tapped.
                        if(itemTitle.equals("商品列表")){
                            ActivityUtils.startActivity(GoodSearchActivity.class);
                        } else if (itemTitle.equals("门店列表")) {
                            ActivityUtils.startActivity(StoreListActivity.class);
                        }else if (itemTitle.equals("销售分析")){
                            ActivityUtils.startActivity(SalesAnalyzeActivity.class);
                        }else if (itemTitle.equals("销售排行")){
                            ActivityUtils.startActivity(PhbActivity.class);
                        }else if (itemTitle.equals("销售预警")){
                            ActivityUtils.startActivity(XsyjActivity.class);
                        }else if (itemTitle.equals("线上退单")){
                            ActivityUtils.startActivity(ReviewActivity.class);
                        }else if (itemTitle.equals("统计分析")){
                            ActivityUtils.startActivity(new Intent(FourthFragment.this.getContext(), FormGridActivity.class));

                        }else if (itemTitle.equals("内部调拨")){
                            ActivityUtils.startActivity(new Intent(FourthFragment.this.getContext(), TransferTActivity.class));

                        }else if (itemTitle.equals("外部调拨")){
                            ActivityUtils.startActivity(ExternalTransferActivity.class);

                        }else if (itemTitle.equals("门店盘点")){
                            ActivityUtils.startActivity(new Intent(FourthFragment.this.getContext(), InventoryListActivity.class));

                        }else if (itemTitle.equals("地图搜猪")){
                            ActivityUtils.startActivity(new Intent(FourthFragment.this.getContext(), FormGridActivity.class));
                            ToastUtils.showShort("功能待开发");
                        }else if (itemTitle.equals("充值退款")){
                            ActivityUtils.startActivity(RefundActivity.class);

                        }else if (itemTitle.equals("短信服务")){
                            ActivityUtils.startActivity(SmsManageActivity.class);

                        }else if (itemTitle.equals("额度购买")){
                            ActivityUtils.startActivity(QuotaManageActivity.class);

                        }else if (itemTitle.equals("发票开具")){
                            ActivityUtils.startActivity(InvoiceManageActivity.class);

                        }
                    }
                });



            }
        };
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(menuAdapter);

        // The order grid starts empty; initData adds its four status tiles later.
        mallRecyclerview = view.findViewById(R.id.mallRecyclerview);
        mallRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new MultiDelegateFiveAdapter(new ArrayList());
        mallRecyclerview.setAdapter(adapter);
        // Passing the "my orders" title makes the header's check-all link visible for this grid
        // only.
        setheadView(adapter, "我的订单");

        Environment.getExternalStorageDirectory();
        goodRecyclerview = view.findViewById(R.id.goodRecyclerview);
        goodRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        // The goods grid holds one status bean with an empty number and status "-1". It is not in
        // multiItemEntities, so member-info replies never update it.
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        OrderNumberByStatusBean bean = new MemberInfoEntity.OrderNumberByStatusBean("", "-1");
        list.add(bean);
        mallAdapter = new MultiDelegateFiveAdapter(list);
        goodRecyclerview.setAdapter(mallAdapter);
        setheadView(mallAdapter, "我的商品");


    }

    /**
     * Inflates a header with no parent, attaches it to the given adapter and sets its title. The
     * check-all link is made visible only for the "my orders" title; for any other title it keeps
     * the layout's visibility. Tapping the link needs the "商城中心" permission before it opens
     * OrderListActivity.
     */
    private void setheadView(BaseQuickAdapter goodAdapter, String myGoods) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.text_head, null);
        goodAdapter.setHeaderView(headerView);
        View tv_check_all = headerView.findViewById(R.id.tv_check_all);
        TextView tv_name = headerView.findViewById(R.id.tv_name);
        tv_name.setText(myGoods);
        if (myGoods.equals("我的订单")) {
            tv_check_all.setVisibility(View.VISIBLE);
        }
        tv_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.getPermission("商城中心")) {
                    ToastUtils.showShort("您没有权限访问");
                    return;
                }
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    /**
     * dataList is rebuilt from scratch on each call. Menu codes are taken in the user's menu
     * order, and each recognised code adds one entry. Codes not listed here are skipped, and a
     * repeated code adds a repeated entry.
     */
    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        List<LoginEntity.InfoBean.UserMenuBean> userLmenu = Func.getUserLmenu();

        for (LoginEntity.InfoBean.UserMenuBean menuBean : userLmenu) {
            String rescode = menuBean.getRescode();
            if (rescode.equals("M00401")) {
                dataList.add(new FourFragmentEntity("商品列表", R.mipmap.new_ps_shangpin));

            } else if (rescode.equals("M00402")) {
                dataList.add(new FourFragmentEntity("门店列表", R.mipmap.new_ps_mendian));

            } else if (rescode.equals("M00403")) {
                dataList.add(new FourFragmentEntity("销售排行", R.mipmap.new_ps_paihang));

            } else if (rescode.equals("M00404")) {
                dataList.add(new FourFragmentEntity("销售预警", R.mipmap.new_ps_yujing));

            } else if (rescode.equals("M00405")) {
                dataList.add(new FourFragmentEntity("线上退单", R.mipmap.new_ps_tuidan));

            } else if (rescode.equals("M00406")) {
                dataList.add(new FourFragmentEntity("统计分析", R.mipmap.new_ps_baobiao));

            } else if (rescode.equals("M00407")) {
                dataList.add(new FourFragmentEntity("充值退款", R.mipmap.new_ps_tuikuan));

            } else if (rescode.equals("M00408")) {
                dataList.add(new FourFragmentEntity("短信服务", R.mipmap.new_sms));

            }   else if (rescode.equals("M00409")) {
                dataList.add(new FourFragmentEntity("内部调拨", R.mipmap.new_new_diaobo));

            }else if (rescode.equals("M00415")) {
                dataList.add(new FourFragmentEntity("外部调拨", R.mipmap.wgrk));

            }else if (rescode.equals("M00410")) {
                dataList.add(new FourFragmentEntity("门店盘点", R.mipmap.new_new_pandian));

            } else if (rescode.equals("M00413")) {
                dataList.add(new FourFragmentEntity("额度购买", R.mipmap.zhifu));

            }else if (rescode.equals("M00414")) {
                dataList.add(new FourFragmentEntity("发票开具", R.mipmap.fapiao));

            }
        }

        // The "about" entry is always appended last, whatever codes the user has.
        dataList.add(new FourFragmentEntity("关于我们", R.mipmap.about));
        menuAdapter.setNewData(dataList);
        // The header text is filled only when user info exists; otherwise the views keep their
        // layout text.
        if(Func.getsInfo().getInfo() != null){
            tv_leader.setText(Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getStaff_nm());
            if (Func.getsInfo().getInfo().getManagerclassid() == 1) {
                tv_position.setText(Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getZ_org_nm());
            } else {
                tv_position.setText(Func.getsInfo().getInfo() == null ? "" : Func.getsInfo().getInfo().getZ_org_nm());
            }
        }

        // The status string is built left to right as an int sum followed by string concatenation.
        // For example, i = 0 gives "2" and i = 3 gives "5", so the four tiles carry statuses 2
        // through 5. Because multiItemEntities is a field, each call to initData appends four more
        // tiles.
        for (int i = 0; i < 4; i++) {
            MemberInfoEntity.OrderNumberByStatusBean bean = new MemberInfoEntity.OrderNumberByStatusBean("", i + 2 + "");
            multiItemEntities.add(bean);
        }
        adapter.setNewData(multiItemEntities);
        // Member info is requested only when user info exists, because postA reads the shop id
        // from getInfo().
        if (Func.getsInfo().getInfo() != null) {
            postA();
        }
    }






    /**
     * Sends the logged-in shop's dept id as shopId with request code 1. FourthPresenter always
     * calls queryMemberInfo and only echoes the code back.
     */
    private void postA() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", Func.getsInfo().getInfo().getDeptid());
        getPresenter().onStart(params, 1);
    }

    @Override
    protected void addEvent() {
        // A tapped order-grid item opens MallGoodListActivity when it is a MultiEntity and
        // OrderListActivity when it is an order-status bean. Any other type is ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object o = adapter.getData().get(position);
                if (o instanceof MultiEntity) {
                    ActivityUtils.startActivity(new Intent(getContext(), MallGoodListActivity.class));
                } else if (o instanceof OrderNumberByStatusBean) {
                    ActivityUtils.startActivity(new Intent(getContext(), OrderListActivity.class));
                }


            }
        });

    }

    /**
     * Order-status tiles shared by initData and getDataFromService. Every element must be an
     * OrderNumberByStatusBean, because getDataFromService casts each one.
     */
    ArrayList<MultiItemEntity>  multiItemEntities = new ArrayList<>();

    private RecyclerView mallRecyclerview;
    private RecyclerView goodRecyclerview;
    private TextView tv_plat;

    @Override
    public void getDataFromService(BaseInfoNewEntity<MemberInfoEntity> baseInfoEntity, int requestCode) {
        // The reply is stored in the static Constants.MIList. After a failed request the presenter
        // passes an empty entity, so this is null, the tiles are left as they were and only the
        // redraw below runs.
        Constants.MIList = baseInfoEntity.getInfo();
        if (Constants.MIList != null) {
            tv_plat.setText(getPlat());
            List<OrderNumberByStatusBean> list = Constants.MIList.getOrderNumberByStatus();
            // Copy of the counts without statuses 1, 6 and 7. Items are removed from the copy
            // while the loop walks the original list, so iteration is not disturbed.
            ArrayList<OrderNumberByStatusBean> newlist = new ArrayList<>();
            newlist.addAll(list);
            for (OrderNumberByStatusBean bean : list) {
                if(bean.getStatusX().equals("1")||bean.getStatusX().equals("6")||bean.getStatusX().equals("7")){
                    newlist.remove(bean);
                }
            }


            // Each server status overwrites the number of every tile with the same status string.
            // A server status with no tile, such as 1, 6 or 7, changes nothing, and a tile with no
            // server entry keeps its previous number.
            for (OrderNumberByStatusBean bean : list) {
                for (MultiItemEntity mb : multiItemEntities) {
                    OrderNumberByStatusBean d = (OrderNumberByStatusBean) mb;
                    if (d.getStatusX().equals(bean.getStatusX())) {
                        d.setNumber(bean.getNumber());
                    }
                }

            }
        }
        // Redraws the order grid on success and on failure alike.
        adapter.notifyDataSetChanged();
    }

    /**
     * A type of "1" gives the ordinary-merchant label. Any other type gives the platform-merchant
     * label followed by name, "->" and orig_usersname. Constants.MIList and its type must be
     * non-null when this is called.
     */
    private String getPlat() {
        return Constants.MIList.getType().equals("1")?"普通商户": "平台商户：" + Constants.MIList.getName() + "->" +  Constants.MIList.getOrig_usersname();
    }


    /**
     * Wraps a name in a new MultiEntity, which the order grid's click handler maps to the goods
     * list.
     */
    private MultiEntity setTitle(String s) {
        MultiEntity multiEntity = new MultiEntity();
        multiEntity.setName(s);
        return multiEntity;
    }

}
