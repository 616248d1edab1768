/*
 * Binds a two-type list for a mall screen: type 1 rows show a section title from a MultiEntity,
 * and type 2 rows show an order-status tile from an OrderNumberByStatusBean with an icon, a label
 * and a count badge. Each tile's string status code goes through getState for its label and getPic
 * for its icon. Tapping a tile passes the code to start, which checks the mall-center permission
 * and opens the goods list for code "-1" or the order list for any other code. The labels and the
 * shop id travel as intent extras.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.entity.MultiEntity;
import com.ixrilia.electronic_module.utils.ClickUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiDelegateFiveAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final String KEY_STATUS = "key_status";
    public static final String SHOP_ID = "shop_id";
    /**
     * Read only when a tile is tapped, so a value set through setSelectShopId after binding still
     * reaches later taps; with the one-argument constructor and no setter call, the SHOP_ID extra
     * is null.
     */
    private String selectShopId;

    public void setSelectShopId(String selectShopId) {
        this.selectShopId = selectShopId;
    }

    public MultiDelegateFiveAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 1 and 2 must match what the entities return from getItemType, since convert casts
        // by that value.
        addItemType(1, R.layout.item_order);
        addItemType(2, R.layout.item_four_fragment);
    }

    public MultiDelegateFiveAdapter(List<MultiItemEntity> data,String selectShopId) {
        super(data);
        this.selectShopId=selectShopId;
        addItemType(1, R.layout.item_order);
        addItemType(2, R.layout.item_four_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                MultiEntity multiEntity = (MultiEntity) item;
                helper.setText(R.id.tv_name, multiEntity.getName());
                // setGone with false hides the view-all link, and only on the row whose title
                // equals that exact name.
                if (multiEntity.getName().equals("我的商品")) {
                    helper.setGone(R.id.tv_check_all, false);
                }
                break;
            case 2:
                MemberInfoEntity.OrderNumberByStatusBean bean = (MemberInfoEntity.OrderNumberByStatusBean) item;
                TextView item_goods = helper.getView(R.id.item_goods);
                TextView tvDian = helper.getView(R.id.tv_dian);
                ImageView iv_menu = helper.getView(R.id.iv_menu);
                // Codes outside "-1" to "10" give drawable id 0 here and an empty label from
                // getState.
                Glide.with(mContext).load(getPic(bean.getStatusX())).into(iv_menu);
                String state = getState(bean.getStatusX());
                item_goods.setText(state);
                String number = bean.getNumber();
                // A null or empty count hides the badge. Otherwise the count is parsed as an int
                // and capped: "150" shows "99+", "7" shows "7". A non-numeric count throws
                // NumberFormatException.
                if(!TextUtils.isEmpty(number)){
                   if(Integer.valueOf(number)>99){
                       tvDian.setText("99+");
                   }else{
                       tvDian.setText(number);
                   }
                    tvDian.setVisibility(View.VISIBLE);
                }else{
                    tvDian.setVisibility(View.GONE);
                }

                // The listener is recreated on every bind and captures this bean, so a tap always
                // uses the row's current status.
                helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String status = bean.getStatusX();
                        start(status);
                    }
                });
                break;
            default:
                break;
        }
    }


    private void start(String status) {
        String state = getState(status);
        // The fast-click check runs before any intent is built, so a tap it rejects opens nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = null;
        // Only code "-1" maps to this label. Every other code, including unknown ones with an
        // empty label, opens the order list. Both branches require the same permission and show
        // the same toast when it is missing.
        if (state.equals("商品管理")) {
            if (Constants.getPermission("商城中心")) {
                intent = new Intent(mContext, MallGoodListActivity.class);
            } else {
                ToastUtils.showShort("您没有权限访问");
                return;
            }
        } else {
            if (Constants.getPermission("商城中心")) {
                intent = new Intent(mContext, OrderListActivity.class);
            } else {
                ToastUtils.showShort("您没有权限访问");
                return;
            }
        }
        // KEY_STATUS carries the display label rather than the numeric code; for example, code "3"
        // is sent as "待发货".
        intent.putExtra(KEY_STATUS, state);
        intent.putExtra(SHOP_ID, selectShopId);
        ActivityUtils.startActivity(intent);
    }

    private String getState(String status) {
        String state = "";


        // Switching on a String throws NullPointerException for null, so status must be non-null;
        // unmatched codes return the empty string.
        switch (status) {
            case "-1":
                state = "商品管理";
                break;
            case "1":
                state = "已完成";
                break;
            case "2":
                state = "待付款";
                break;
            case "3":
                state = "待发货";
                break;
            case "4":
                state = "已发货";
                break;
            case "5":
                state = "取消中";
                break;
            case "6":
                state = "已取消";
                break;
            case "7":
                state = "待接单";
                break;
            case "8":
                state = "已接单";
                break;
            case "9":
                state = "已配货";
                break;
            case "10":
                state = "配送中";
                break;
            default:
                break;
        }
        return state;
    }

    /**
     * The codes here must stay in step with getState, or a tile gets a label without an icon or
     * the reverse.
     */
    private int getPic(String status) {
        int pic = 0;
        switch (status) {
            case "-1":
                pic = R.drawable.goods1;
                break;
            case "1":
                pic = R.drawable.order1; //已完成
                break;
            case "2":
                pic = R.drawable.order2; //待付款
                break;
            case "3":
                pic = R.drawable.order3; //待发货
                break;
            case "4":
                pic = R.drawable.order4; //已发货
                break;
            case "5":
                pic = R.drawable.order5; //取消中
                break;
            case "6":
                pic = R.drawable.order6; //已取消
                break;
            case "7":
                pic = R.drawable.order7; //待接单
                break;
            case "8":
                pic = R.drawable.order8; //已接单
                break;
            case "9":
                pic = R.drawable.order9; //已配货
                break;
            case "10":
                pic = R.drawable.order10; //配送中
                break;
            default:
                break;
        }
        return pic;
    }
}
