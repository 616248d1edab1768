/*
 * RecyclerView adapter that lists store names from the login entity's store list, one item_store
 * row per entry. Tapping a row reports only its position to the registered listener, which can
 * then look up the store in the same list.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.electronic_module.R;

import java.util.List;

public class StoreChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LoginEntity.InfoBean.LStoreBean> lStore;
    private OnItemClickListener onItemClickListener;
    public StoreChooseAdapter(Context context, List<LoginEntity.InfoBean.LStoreBean> lStore) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is held as given, so getItemCount and binding reflect whatever it contains when
        // the list is drawn.
        this.lStore = lStore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = ((ItemViewHolder) holder);
        itemHolder.tv_store.setText(lStore.get(position).getZ_store_nm());
        // The position is stored in the row's tag when it is bound, and the click handler reads it
        // back, so the reported position is the one from the last bind.
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // If no listener has been set, taps are ignored.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lStore.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_store;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_store = ((TextView) itemView.findViewById(R.id.tv_store));
        }
    }
    /**
     * 自定义item监听
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
