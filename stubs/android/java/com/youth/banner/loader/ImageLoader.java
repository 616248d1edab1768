/*
 * Stand-in for Banner 1.x's com.youth.banner.loader.ImageLoader (the library is not served): the app's hook
 * that puts one banner image (whatever the list given to Banner.setImages holds) into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
