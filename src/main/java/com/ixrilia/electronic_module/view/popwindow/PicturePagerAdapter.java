/*
 * Supplies one ZoomImageView per ImageItem to a ViewPager and loads each image with Glide from
 * either a server URL or a local file. Views are created on demand in instantiateItem and stored
 * by position in a fixed array, so destroyItem can remove that same view. The array is sized from
 * the list at construction, so the list must not grow afterwards or a new position would fall
 * outside it.
 */
package com.ixrilia.electronic_module.view.popwindow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.entity.ImageItem;
import com.bumptech.glide.Glide;

import java.util.List;

public class PicturePagerAdapter extends PagerAdapter {
    private Context mContext;
    private final ImageView[] mImageViews;
    private List<ImageItem> imageItemList;
    private ZoomImageView.DialogCancer dialogCancer;


    public PicturePagerAdapter(Context context, List<ImageItem> imageItemList, ZoomImageView.DialogCancer dialogCancer) {
        mContext = context;
        this.imageItemList = imageItemList;
        this.dialogCancer = dialogCancer;
        mImageViews = new ImageView[imageItemList.size()];
    }

    @Override
    public int getCount() {
        return imageItemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageItem imageItem = imageItemList.get(position);
        ZoomImageView imageView = new ZoomImageView(mContext);
        imageView.setDialogCancer(dialogCancer);
        mImageViews[position] = imageView;
        String url = "";
        if (!TextUtils.isEmpty(imageItem.getVou_id())){
            url = Func.BaseUrl+imageItem.getF_pic_url();
        }else{
            String s_pic_local = imageItem.getS_pic_local();
            if (s_pic_local!=null){
                if (s_pic_local.contains("file://")){
                    url = imageItem.getS_pic_local();
                }else{
                    url = "file://"+imageItem.getS_pic_local();
                }
            }
        }
        Glide.with(mContext).load(url).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImageViews[position]);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identities is
        // enough.
        return view == object;
    }

}
