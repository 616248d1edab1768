/*
 * Shows the picked images in a RecyclerView, followed by one add-tile, and caps the total at
 * maxSize cells. getItemCount adds the extra cell while there are fewer than maxSize images, and
 * onBindViewHolder treats the position equal to dataList.size() as that add-tile. Each holder gets
 * whole-item click and long-click handlers when it is created, and a delete-mark child handler
 * each time it is bound. These route to listeners registered by the owner. The isDelete flag from
 * setDelete decides whether delete marks appear on image cells.
 */
package com.ixrilia.electronic_module.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.ImageItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageAddAdapter extends RecyclerView.Adapter<ImageAddAdapter.MyViewHolder>{
    private int layoutResId;//item布局文件
    @Nullable
    private List<ImageItem> dataList;//请求到的数据集合
    private Context mContext;

    private boolean isDelete;//是否执行删除的操作
    private int maxSize;//最多加入图片的个数

    public ImageAddAdapter(Context mContext,int layoutResId, @Nullable List<ImageItem> dataList, int maxSize) {
        this.mContext = mContext;
        this.layoutResId = layoutResId;
        this.dataList = dataList;
        this.maxSize = maxSize;
    }


    @Override
    public int getItemCount() {
        // With maxSize 9 and 3 images there are 4 cells, the last being the add-tile. With 9
        // images there are 9 cells and no add-tile. If more than maxSize images are held, only the
        // first maxSize are shown.
        if (dataList.size() < maxSize){
            return dataList.size() + 1;
        } else {
            return maxSize;
        }

    }

    @Override
    public ImageAddAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_ attributes on the item XML root are not applied at
        // inflation.
        View itemView = LayoutInflater.from(mContext).inflate(layoutResId,null);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        // Listeners are attached only when a holder is created, so a click listener must be set
        // before the RecyclerView creates its holders. Holders created earlier get no item click
        // or long-click handler.
        bindViewClickListener(viewHolder);
        // Must run before any child click, because the delete-mark handler reads the adapter
        // through this holder.
        viewHolder.setAdapter(this);

        return viewHolder;
    }

    /**
     * 设置监听
     */
    private void bindViewClickListener(MyViewHolder viewHolder) {
        if (getMyItemClickListener() != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than at creation, so it follows
                    // items that have shifted. During layout changes it can be
                    // RecyclerView.NO_POSITION.
                    int position = viewHolder.getAdapterPosition();
                    getMyItemClickListener().onItemClick(ImageAddAdapter.this,view, position);
                }


            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long-click listener is looked up on each press, so it may be set after
                    // holders exist. Returning false leaves the press unconsumed.
                    if (getItemLongClickListener() == null) {
                        return false;
                    }
                    int position = viewHolder.getAdapterPosition();
                    return getItemLongClickListener().onItemLongClick(ImageAddAdapter.this,view, position);
                }
            });
        }
    }




    @Override
    public void onBindViewHolder(ImageAddAdapter.MyViewHolder holder, int position) {
        //绑定子控件
        holder.addOnClickListener(R.id.iv_delete_mark);

        if (isDelete){
            holder.iv_delete_mark.setVisibility(View.VISIBLE);
        } else {
            holder.iv_delete_mark.setVisibility(View.GONE);
        }

        // This branch is the add-tile. It is reached only while there are fewer than maxSize
        // images; otherwise every position is below dataList.size().
        if (position == dataList.size()){
            holder.iv_image.setImageResource(R.mipmap.btn_add_pic_oa);
            holder.iv_image.setBackgroundResource(R.color.bg_gray);

            //隐藏删除标
            holder.iv_delete_mark.setVisibility(View.GONE);
        } else {
            String index = "";
            if(TextUtils.isEmpty(dataList.get(position).getF_pic_url())){
                if(dataList.get(position).getS_pic_local()!=null){
                    index = dataList.get(position).getS_pic_local().contains("file://") ? dataList.get(position).getS_pic_local(): "file://"+dataList.get(position).getS_pic_local();
                }
            }else{
                // A URL containing "http" anywhere is used as is; "upload/a.jpg" becomes
                // Func.BaseUrl + "upload/a.jpg".
                index = dataList.get(position).getF_pic_url().contains("http") ? dataList.get(position).getF_pic_url(): Func.BaseUrl+dataList.get(position).getF_pic_url();
            }
            Glide.with(mContext)
                    .load(index)
                    .into(holder.iv_image);
        }


    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_image;
        ImageView iv_delete_mark;
        ImageAddAdapter adapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_delete_mark = itemView.findViewById(R.id.iv_delete_mark);
            iv_image = itemView.findViewById(R.id.iv_image);
        }


        /**
         * Makes the view clickable and sends its clicks to the adapter's child listener with the
         * holder's layout position. An id not found in the item is skipped. Returning this allows
         * chaining.
         */
        public MyViewHolder addOnClickListener(@IdRes final int viewId) {
            //绑定子控件
            View view = itemView.findViewById(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so registering it after binding
                        // still takes effect.
                        if (adapter.getOnItemChildClickListener() != null){
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter,view, getLayoutPosition() );
                        }

                    }
                });
            }
            return this;
        }

        /** 当viewHolder创建 要调用addOnClickListener时 需要先调用此方法*/
        public void setAdapter(ImageAddAdapter adapter) {
            this.adapter = adapter;
        }
    }


    /********************        自定义接口（点击，长按点击，子控件点击 监听器）        ***************************/

    public MyOnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(MyOnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    private MyOnItemChildClickListener mOnItemChildClickListener;

    public interface MyOnItemChildClickListener {
        void onItemChildClick(ImageAddAdapter adapter, View view, int position);
    }

    //长按监听接口
    private MyItemLongClickListener longClickListener;

    public MyItemLongClickListener getItemLongClickListener() {
        return longClickListener;
    }

    public void setItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface MyItemLongClickListener {
        boolean onItemLongClick(ImageAddAdapter adapter, View view, int position);
    }


    //点击监听接口
    private MyItemClickListener clickListener;
    public MyItemClickListener getMyItemClickListener() {
        return clickListener;
    }

    public void setMyItemClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(ImageAddAdapter adapter, View view, int position);
    }


    public boolean isDelete() {
        return isDelete;
    }

    /**
     * The flag is read only in onBindViewHolder, so the change shows once cells are rebound.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

}
