/*
 * Lists strings in a RecyclerView with at most one highlighted row. selectedPos marks the
 * highlighted row and oldPos the one before it. refreshItem moves the highlight and rebinds only
 * those two rows. Clicks are not handled inside the adapter: each row forwards its position to the
 * registered OnItemClickListener, which decides whether to call refreshItem.
 */
package com.ixrilia.electronic_module.fourth.report;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

import java.util.ArrayList;

public class StorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> list;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected, so no row is highlighted after construction.
     */
    private int selectedPos = -1; // 当前选中的pos
    private int oldPos = -1; // 上一次选中的pos

    public StorAdapter(Context context,ArrayList<String> list){
        this.context=context;
        this.list=list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Example: with row 2 selected, refreshItem(5) sets oldPos to 2 and selectedPos to 5, then
     * rebinds rows 2 and 5, so row 2 loses the highlight and row 5 gains it. On the first call
     * selectedPos is -1, oldPos stays -1, and only the new row is rebound.
     */
    public void refreshItem(int newSelectedPos) {
        if (selectedPos != -1) { // 如果之前有选中,之前选中的就是老项
            oldPos = selectedPos;
        }
        selectedPos = newSelectedPos;

        if (oldPos != -1) {
            notifyItemChanged(oldPos); // 这里会导致onBindViewHolder的调用
        }
        notifyItemChanged(selectedPos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_dialog_stor,parent,false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
        itemViewHolder.tv.setText(list.get(position));
        // The position is stored as the tag at bind time so that the click handler can read which
        // row was tapped.
        itemViewHolder.itemView.setTag(position);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedPosition= (int) v.getTag();
                // With no listener registered, taps do nothing, and the highlight only moves when
                // a caller invokes refreshItem.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(clickedPosition);
                }
            }
        });

        // The selected row gets the first colour and the store_select image, and every other row
        // gets the second colour and store_no. Because both branches set the colour and image, a
        // recycled holder never keeps a stale highlight.
        if (selectedPos==holder.getAdapterPosition()){
            itemViewHolder.tv.setTextColor(Color.parseColor("#34A5E0"));
            itemViewHolder.iv.setBackgroundResource(R.mipmap.store_select);
        }else {
            itemViewHolder.tv.setTextColor(Color.parseColor("#666666"));
            itemViewHolder.iv.setBackgroundResource(R.mipmap.store_no);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView tv;
        ImageView iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.iv);
            tv=itemView.findViewById(R.id.tv);
        }
    }

}
