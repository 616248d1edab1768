/*
 * Banner image loader that treats each path as a drawable resource id and loads it into the view
 * with Glide.
 */
package com.ixrilia.electronic_module.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class PicassoImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be an Integer; any other type throws ClassCastException.
        Glide.with(context).load((int)path).into(imageView);
    }

}
