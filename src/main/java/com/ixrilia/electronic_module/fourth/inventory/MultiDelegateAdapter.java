/*
 * Renders the inventory list's mixed rows, store headers and goods-type rows, each with its own
 * layout. The constructor maps item type 2 to item_2 and type 3 to item_pd. convert casts each
 * item by its type and fills that layout.
 */
package com.ixrilia.electronic_module.fourth.inventory;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.InventoryEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiDelegateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MultiDelegateAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(2, R.layout.item_2);
        addItemType(3, R.layout.item_pd);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity bean) {
        switch (bean.getItemType()) {
            case 3:
                // Type rows show the weight getters plus getZ_sale_count. The details screen fills
                // the same item_pd columns with count getters.
                InventoryEntity.InfosBean.ZTypeListBean name = (InventoryEntity.InfosBean.ZTypeListBean) bean;
                helper.setText(R.id.tv_goods_name, name.getZ_type_nm()+name.getZ_unit_nm())
                        .setText(R.id.tv_kc, name.getZ_check_weight_count_yestoday() + "")
                        .setText(R.id.tv_rk, name.getZ_dispatching_weight() + "")
                        .setText(R.id.tv_deliver, name.getZ_dispatching_out_weight() + "")
                        .setText(R.id.tv_sale, name.getZ_sale_count() + "")
                        .setText(R.id.tv_pd, name.getZ_check_weight_count() + "")
                        .setText(R.id.tv_sh, name.getZ_weight_loss() + "");

                break;
            case 2:
                // Store headers set only the store name; any other type is left as inflated.
                InventoryEntity.InfosBean time = (InventoryEntity.InfosBean) bean;
                helper.setText(R.id.tv_name, time.getZ_store_nm());
                break;
            default:
                break;
        }
    }
}
