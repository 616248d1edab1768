/*
 * Adapter for a two-level expandable list. Level-0 headers bind through multiConvertFirst and
 * level-1 rows bind through multiConvertSecond, each with its own layout registered in the
 * constructor. convert dispatches on the view type, draws the header arrow from the expanded state
 * and makes a header tap expand or collapse its children. Items must report view type 0 with
 * ExpandOneItem and 1 with ExpandTwoItem, because convert casts by type.
 */
package com.ixrilia.electronic_module.first;

import android.widget.ImageView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.ExpandOneItem;
import com.ixrilia.electronic_module.entity.ExpandTwoItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class QuickExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public QuickExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_sales_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_sales);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type picks both the cast and the subclass hook, so a wrongly typed item fails
        // at the cast.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ExpandOneItem lv0 = (ExpandOneItem) item;
                multiConvertFirst(helper, lv0);
                ImageView imageView = helper.getView(R.id.iv_blow);
                if (!lv0.isExpanded()) {
                    imageView.setImageResource(R.drawable.blow_row);
                } else {
                    imageView.setImageResource(R.drawable.blow_up);
                }
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time rather than captured at bind time,
                    // because expanding an earlier header inserts rows and shifts this header's
                    // index.
                    int pos = helper.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ExpandTwoItem lv1 = (ExpandTwoItem) item;
                multiConvertSecond(helper,lv1);
                break;
        }
    }

    protected abstract void multiConvertFirst(BaseViewHolder helper, ExpandOneItem lv0) ;

    protected abstract void multiConvertSecond(BaseViewHolder helper, ExpandTwoItem lv1);

}
