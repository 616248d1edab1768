/*
 * Shows a list of strings in a RecyclerView, one row per entry, and reports which row was tapped.
 * Each bound row stores its position as a view tag. The click handler reads that tag back and
 * forwards it to the one listener set with setOnItemClickListener. If no listener is set, taps are
 * ignored.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

import java.util.ArrayList;

public class InvoiceTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> list;
    private LayoutInflater inflater;

    public InvoiceTypeAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        return new ItemViewHolder(inflater.inflate(R.layout.item_invoice_type,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemViewHolder, so this cast holds for every view
        // type.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tv_city.setText(list.get(position));
        // The tag is rewritten on every bind, so a recycled row reports the position it shows now,
        // not the one it was first built for.
        itemViewHolder.itemView.setTag(position);

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag and the listener are both read at click time, so a listener set after
                // binding still receives clicks.
                int pos = (int) v.getTag();
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The caller's list is kept by reference rather than copied. Changes to it show only after
        // the adapter is notified.
        return list.size();
    }

    private  OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView tv_city;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv_city = (TextView) itemView.findViewById(R.id.tv_city);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
