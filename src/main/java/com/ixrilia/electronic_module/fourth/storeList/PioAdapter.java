/*
 * RecyclerView adapter for a list of map points of interest, where each row shows a name and an
 * address. Tapping a row sends its position, address, latitude and longitude as strings, plus
 * province, city and area, to the registered listener. Separately, refreshItem marks a single row
 * as selected, and binding gives that row a grey background and a check mark.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class PioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PoiInfo> list;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected, so every row is drawn white without a check.
     */
    private  int selectedPos = -1;//记录当前选中item的position
    /**
     * Holds the previously selected row so that it can be redrawn unselected; it stays -1 until a
     * second selection is made.
     */
    private  int oldPos = -1;//记录上次选中的item的position

    public PioAdapter(Context context, ArrayList<PoiInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The old row is remembered only when something was already selected; for example, selecting 2
     * and then 5 sets oldPos to 2 and selectedPos to 5, and both rows are rebound.
     */
    public void refreshItem(int position){
        if(selectedPos!=-1)
            oldPos=selectedPos;
        selectedPos=position;
        // On the very first selection only the new row is refreshed, because there is no old row
        // to clear.
        if(oldPos!=-1)
            notifyItemChanged(oldPos);
        notifyItemChanged(selectedPos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_location_pio, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = ((ItemViewHolder) holder);
        itemHolder.tv_name.setText(list.get(position).getName());
        itemHolder.tv_adress.setText(list.get(position).getAddress());
        // The position is stored on the view at bind time, and the click reads it back from the
        // tag.
        itemHolder.itemView.setTag(position);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // With no listener set, a tap does nothing, and it does not select the row either;
                // selection only changes through refreshItem.
                if (onItemClickListener != null) {
                    LatLng location = list.get(pos).getLocation();
                    String province = list.get(pos).getProvince();
                    String city = list.get(pos).getCity();
                    String area = list.get(pos).getArea();
                    onItemClickListener.onItemClick(pos,list.get(pos).getAddress(), String.valueOf(location.latitude), String.valueOf(location.longitude),province,city,area);
                }
            }
        });
        // Both branches set the background and the check, so a recycled row never keeps another
        // row's selection look.
        if (selectedPos == holder.getAdapterPosition()) {
            itemHolder.cv_bg.setBackgroundColor(Color.parseColor("#bbbbbb"));
            itemHolder.iv_check.setVisibility(View.VISIBLE);
        }else {
            itemHolder.cv_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            itemHolder.iv_check.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义item监听
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, String address, String latitude, String longitude, String province, String city, String area);
    }

    /**
     * Caches the four child views of item_location_pio so binding does not look them up again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_adress;
        ConstraintLayout cv_bg;
        ImageView iv_check;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = ((TextView) itemView.findViewById(R.id.tv_name));
            tv_adress = ((TextView) itemView.findViewById(R.id.tv_adress));
            iv_check = ((ImageView) itemView.findViewById(R.id.iv_check));
            cv_bg = ((ConstraintLayout) itemView.findViewById(R.id.cv_bg));
        }
    }
}
