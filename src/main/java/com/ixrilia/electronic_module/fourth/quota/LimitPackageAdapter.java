/*
 * Lists LimitPackageBean rows, each showing limit, rate and price, and highlights at most one
 * selected row. A click only reports the row's position to the optional listener; moving the
 * highlight happens when someone calls refreshItem, which redraws the old and new rows. Binding
 * picks the blue or gray background by comparing each row's position with selectedPos.
 */
package com.ixrilia.electronic_module.fourth.quota;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.LimitPackageBean;

import java.util.ArrayList;

public class LimitPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means nothing is selected; public, so callers can read or set it directly.
     */
    public int selectedPos = -1;
    /**
     * The previous selection, kept so its row can be redrawn gray; it is never reset to -1 once
     * set.
     */
    public int oldPos = -1;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LimitPackageBean> list;
    private OnItemClickListener onItemClickListener;


    //定义一个接口，然后 对外提供的方法设置该监听，监听的触发在item的点击事件中
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LimitPackageAdapter(Context context, ArrayList<LimitPackageBean> list) {
        this.context = context;
        // The list is held by reference, so the caller's later changes show after a notify call.
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 更新item背景
     */
    public void refreshItem(int pos) {
        if (selectedPos != -1) {
            oldPos = selectedPos;
        }
        selectedPos = pos;
        if (oldPos != -1) {
            notifyItemChanged(oldPos);
        }
        notifyItemChanged(selectedPos);
    }

    /**
     * 创建view holder 绑定布局文件中的View
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_limitpackage, parent, false));
    }

    /**
     * 绑定View的数据内容
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.tv_package.setText(list.get(position).getZ_limit());
        itemHolder.tv_rate.setText(list.get(position).getZ_rate());
        itemHolder.tv_price.setText(list.get(position).getZ_price());

        //表明是同一个item
        if (selectedPos == holder.getAdapterPosition()) {
            itemHolder.rv.setBackgroundResource(R.drawable.bt_roid__big_blue);
        } else {
            itemHolder.rv.setBackgroundResource(R.drawable.bt_roid_gary);
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onItemClickListener != null) {        //如果设置了监听器，则调用其方法
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // Read from the shared list on every call.
        return list.size();
    }

    /**
     * 自定义的ViewHolder，持有item的所有界面元素。
     * 方便其他类进行调用，将布局中的元素声明为ViewHolder中的元素
     * 在onCreateViewHolder方法创建时调用findViewById()方法直接找到，
     * 然后在onBindViewHolder方法中将数据源中的数据绑定到这些元素上
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        //在此添加其他需要findViewById的对象
        public TextView tv_package;//额度
        public TextView tv_price;//价格
        public TextView tv_rate;//费率
        public RelativeLayout rv;//条目
        /**
         * Looks its views up once, so binding only sets text and background.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            rv = (RelativeLayout)itemView.findViewById(R.id.rv);
            tv_package = (TextView) itemView.findViewById(R.id.tv_package);

            tv_rate = (TextView) itemView.findViewById(R.id.tv_rate);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Checked at click time, so it may be set or cleared at any point; with null, clicks do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
