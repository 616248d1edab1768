/*
 * Shows a list of text rows with a single-choice marker. Clicking a row only reports its position
 * to the registered listener; the marked row changes only when refreshItem is called, which moves
 * the selection and redraws the previous and new rows.
 */
package com.ixrilia.electronic_module.third;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;

import java.util.List;

public class ExpressChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<String> data;
    /**
     * Currently marked row, -1 while nothing is marked.
     */
    private int selectedPos = -1;
    /**
     * Row marked before the last refreshItem, redrawn so its marker is cleared; it stays -1 until
     * a second selection is made.
     */
    private int oldPos = -1;
    private Context context;


    public ExpressChooseAdapter(Context context, List<String> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * For example with row 2 marked, refreshItem(5) sets oldPos to 2 and selectedPos to 5 and
     * redraws both rows; on the first call only the new row is redrawn.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_logistic_name, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder h = (ItemViewHolder) holder;
        h.tv.setText(data.get(position));
        // The position is stored in the tag so the click listener reports the row this view is
        // currently bound to.
        h.itemView.setTag(position);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        // Every bind sets one of the two icons, so a recycled view never keeps the marker of its
        // previous row.
        if (selectedPos == holder.getPosition()) {
            h.iv.setBackgroundResource(R.mipmap.store_select);
        } else {
            h.iv.setBackgroundResource(R.mipmap.store_no);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private ExpressChooseAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public void setOnItemClickListener(ExpressChooseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 这个应该算是标准格式了。 V7包中的RecyclerView.ViewHolder,记得写一个构造方法，
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;

        public ItemViewHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.tv);
            iv = (ImageView) v.findViewById(R.id.iv);
        }
    }

}
