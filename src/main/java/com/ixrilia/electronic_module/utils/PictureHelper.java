/*
 * Builds camera output URIs and applies TakePhoto settings. The static getUri supplies the capture
 * target used by PhotoUtils. onClick ignores its view and sets Luban compression (max height 100,
 * max width 100, max size 100) and image correction on the given TakePhoto.
 */
package com.ixrilia.electronic_module.utils;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class PictureHelper {
    public static Uri getUri() {
        // The name comes from the current time in milliseconds, giving a path such as
        // electronic/<millis>.jpg under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "/" + "electronic" + "/" + System.currentTimeMillis() + ".jpg");
        // Creates the electronic folder on first use so the capture app can write the file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    public void onClick(View view, TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(100)
                    .setMaxWidth(100)
                    .setMaxSize(100)
                    .create();
            config = CompressConfig.ofLuban(option);
        // Uncompressed originals are not kept after compression.
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
    }
}
