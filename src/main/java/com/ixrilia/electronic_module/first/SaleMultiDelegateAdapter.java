/*
 * Base for multi-type list adapters that only passes the item list to BaseMultiItemQuickAdapter;
 * it registers no layouts, so subclasses must call addItemType for each view type.
 */
package com.ixrilia.electronic_module.first;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型adapter
 */
public abstract class SaleMultiDelegateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SaleMultiDelegateAdapter(List<MultiItemEntity> data) {
        super(data);
    }


}
