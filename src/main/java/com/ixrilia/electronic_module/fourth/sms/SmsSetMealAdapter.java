/*
 * Shows the SMS packages as cells with count and price and keeps a single selected cell
 * highlighted. It reads the list object it was given directly, so the owner's changes show after a
 * notify call. A click sends the item's position to the registered OnItemClickListener; the owner
 * then calls refreshItem so only the old and new cells are redrawn.
 */
package com.ixrilia.electronic_module.fourth.sms;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.SmsPackageBean;

import java.util.ArrayList;

public class SmsSetMealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SmsPackageBean> list;
    /**
     * -1 means nothing selected; onBindViewHolder compares this with each holder's position.
     */
    private int selectedPos = -1;// 选中的位置
    /**上一次点击的position*/
    private int oldPos = -1;

    public SmsSetMealAdapter(Context context, ArrayList<SmsPackageBean> list) {
        this.context = context;
        // Keeps the caller's list reference, so the adapter sees whatever the owner adds later.
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    public void refreshItem(int position) {
        // E.g. tap 2 then 5: first call sets selectedPos 2 and repaints 2; second sets oldPos 2
        // and selectedPos 5 and repaints both.
        if (selectedPos != -1) {
            //如果上一次单击的位置不等于-1，那么就把点击的位置给上一次点击的位置变数
            oldPos = selectedPos;
        }
        //把当前的单击位置变成点击的位置
        selectedPos = position;
        //设置颜色
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        //设置当前选中的position的UI
        notifyItemChanged(selectedPos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_sms_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        // Count and price are shown with their unit suffixes.
        holder1.tv1.setText(list.get(position).getSms_num()+"条");
        holder1.tv2.setText(list.get(position).getPrice()+"元");
        // The selected cell gets the filled background and white text; every other cell is reset
        // to the outlined style, which matters because holders are recycled.
        if (selectedPos == holder.getAdapterPosition()){
            holder1.rv.setBackgroundResource(R.drawable.bg_roid_blue);
            holder1.tv1.setTextColor(Color.parseColor("#ffffff"));
            holder1.tv2.setTextColor(Color.parseColor("#ffffff"));
        }else {
            holder1.rv.setBackgroundResource(R.drawable.bt_roid_blue);
            holder1.tv1.setTextColor(Color.parseColor("#34A5E0"));
            holder1.tv2.setTextColor(Color.parseColor("#34A5E0"));
        }

           /*为了自定义点击事件给view设置一个tag标志当前的位置*/
        holder1.itemView.setTag(position);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//绑定点击事件
                int position = (int) v.getTag();
                // Clicks before a listener is set do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a notify call is needed after the owner changes it.
        return list.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public RelativeLayout rv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }
    /**
     * 自定义Item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

}
