// Stand-in for TakePhoto (not served; camera and gallery are a device): it starts the ordinary picker or camera intent and hands the file the host returns to the listener; compression and crop options are kept and not applied. Called members only, written from the callers.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Starts the gallery picker (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) for a result. */
public class TakePhotoImpl implements TakePhoto {

    public static final int REQUEST_PICK = 1001;
    public static final int REQUEST_CAPTURE = 1002;
    private static final String KEY_OUT_URI = "takePhoto.outPutUri";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mOutPutUri;
    private CompressConfig mCompressConfig;
    private boolean mShowCompressDialog;
    private TakePhotoOptions mOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        // Limit only turns EXTRA_ALLOW_MULTIPLE on when above 1 and caps nothing, so the system
        // picker may return any number of images in this stub, unlike TakePhoto, whose own album
        // stops at the limit.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        mActivity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The config is only stored: onActivityResult never reads it, so listeners get the
        // uncompressed original files in this stub, unlike TakePhoto, which compresses the results
        // once compression is enabled.
        mCompressConfig = config;
        mShowCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        mOptions = options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, mOutPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                Uri uri = data != null && data.getData() != null ? data.getData() : mOutPutUri;
                if (uri != null) {
                    images.add(new TImage(toFile(uri)));
                }
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        images.add(new TImage(toFile(clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    images.add(new TImage(toFile(data.getData())));
                }
            }
        } catch (IOException e) {
            mListener.takeFail(TResult.of(images), "图片读取失败");
            return;
        }
        if (images.isEmpty()) {
            mListener.takeFail(TResult.of(images), "没有获取到图片");
        } else {
            mListener.takeSuccess(TResult.of(images));
        }
    }

    /** A file uri names the file itself; any other uri is copied into the cache folder. */
    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(mActivity.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        }
        return out.getPath();
    }
}
