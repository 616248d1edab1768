/*
 * Manages two image-picking grids, a thumbnail grid and a detail grid, each backed by an
 * ImageAddAdapter and its list, through one shared singleton. initImageAdapter takes the
 * listener's TakePhoto, adapter and list, picks the thumbnail or detail slot by the RecyclerView
 * id, then wires tap, long-press and child-click handlers. Tapping the trailing add cell opens a
 * bottom popup through clickToPhoto, which starts a gallery multi-pick or a camera capture through
 * TakePhoto. The resulting TResult is handled by setPhotoInfo, which stamps a text mark onto each
 * file on a worker thread and hands back a Runnable that appends the items and refreshes the
 * adapter. The current adapter, isMain and context are shared across these calls, so
 * initImageAdapter must run before clickToPhoto or setPhotoInfo.
 */
package com.ixrilia.electronic_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.adapter.ImageAddAdapter;
import com.ixrilia.electronic_module.entity.ImageItem;
import com.ixrilia.electronic_module.five.mall.MallGoodNewActivity;
import com.ixrilia.electronic_module.view.popwindow.CustomPopWindow;
import com.ixrilia.electronic_module.view.popwindow.PictureDialogFragment;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoUtils {

    /**
     * Created eagerly and shared by every caller, so a later initImageAdapter call replaces the
     * listener, TakePhoto and context stored by an earlier one.
     */
    private static final PhotoUtils ourInstance = new PhotoUtils();

    public static PhotoUtils getInstance() {
        return ourInstance;
    }

    private PhotoUtils() {
    }

    //缩略图
    private List<ImageItem> thumbnailImageItemList;
    private ImageAddAdapter thumbnailImageAddAdapter;
    //详情图
    private List<ImageItem> detailImageItemList;
    private ImageAddAdapter detailImageAddAdapter;
    //当前adapter
    private ImageAddAdapter adapter;
    /**
     * Intended image limit per grid; the add-cell handler computes the remaining pick count as 5
     * minus the list size, so 3 images leave 2 picks.
     */
    public static final int IMAGE_MAX = 5;
    /**
     * Static flag set from clickToPhoto's main argument and read in setPhotoInfo; when true,
     * picked images go to OnRunnableListener.getMain instead of either list.
     */
    private static boolean isMain=false;
    /**
     * Copied from listener.isClick(); when false, tapping the add cell does nothing, while preview
     * and delete still work.
     */
    private boolean click=true;
    private TakePhoto takePhoto;
    private OnPhotoSelectListener listener;
    private Context context;

    //初始化图片
    public void initImageAdapter(BasePresenter basePresenter, OnPhotoSelectListener listener, RecyclerView myRecyclerView, FragmentManager supportFragmentManager) {
        // The id selects the slot: thumbnailRecyclerview fills the thumbnail fields, and any other
        // id fills the detail fields.
        int id = myRecyclerView.getId();
        if (listener != null) {
            this.listener = listener;
            this.takePhoto = listener.getTakePhoto();
            this.click=listener.isClick();
            // The listener, TakePhoto and click flag are stored before this check, so an early
            // return still replaces them but leaves the adapter handlers unset.
            if (takePhoto == null || listener.getAdapter() == null || listener.getImageItemList() == null) {
                return;
            }
            //设置List
            if (id == R.id.thumbnailRecyclerview) {//缩略图
                thumbnailImageAddAdapter = listener.getAdapter();
                thumbnailImageItemList = listener.getImageItemList();
            } else {//详情图
                detailImageAddAdapter = listener.getAdapter();
                detailImageItemList = listener.getImageItemList();
            }
            // Kept for inflating the popup and for the colour resource used when marking images in
            // setPhotoInfo.
            context = myRecyclerView.getContext();
            if (id == R.id.thumbnailRecyclerview) {//缩略图
                initA(supportFragmentManager, myRecyclerView, thumbnailImageAddAdapter, basePresenter, thumbnailImageItemList);
            } else {//详情图
                initA(supportFragmentManager, myRecyclerView, detailImageAddAdapter, basePresenter, detailImageItemList);
            }
        }
    }

    /**
     * 初始化
     */
    private void initA(FragmentManager supportFragmentManager, RecyclerView recyclerView, ImageAddAdapter imageAddAdapter, BasePresenter basePresenter, List<ImageItem> imageItemList) {
        imageAddAdapter.setMyItemClickListener(new ImageAddAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(ImageAddAdapter adapter, View view, int position) {
                // While delete mode is on, any tap only leaves delete mode and redraws, so that
                // tap neither previews nor adds.
                if (imageAddAdapter.isDelete()){
                    imageAddAdapter.setDelete(false);
                    imageAddAdapter.notifyDataSetChanged();
                    return;
                }
                // Positions below the list size are existing images and the position equal to the
                // size is the add cell; with 2 images, positions 0 and 1 open the preview and
                // position 2 adds.
                if (position < imageItemList.size()) {
                    //查看大图
                    PictureDialogFragment pictureDialogFragment = PictureDialogFragment.
                            newInstance(imageItemList, "" + position);
                    pictureDialogFragment.show(supportFragmentManager, "TAG");
                } else {
                    if(!click){
                        return;
                    }
                    //添加图片
                    PhotoUtils.this.adapter = adapter;
                    // Recording the tapped adapter tells setPhotoInfo which list receives the
                    // results; the remaining capacity becomes the gallery pick limit, and main is
                    // false.
                    clickToPhoto(recyclerView, 5 - imageItemList.size(),false);
                }
            }
        });
        imageAddAdapter.setItemLongClickListener(new ImageAddAdapter.MyItemLongClickListener() {
            @Override
            public boolean onItemLongClick(ImageAddAdapter adapter, View view, int position) {
                // A long press only enters delete mode; returning true consumes the event so no
                // tap follows.
                if (!imageAddAdapter.isDelete()){
                    imageAddAdapter.setDelete(true);
                    imageAddAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        imageAddAdapter.setOnItemChildClickListener(new ImageAddAdapter.MyOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ImageAddAdapter adapter, View view, int position) {
                // Items without a vou_id are removed locally and queued in
                // MallGoodNewActivity.delete; items with one are left in the list, reported
                // through onSelect, and a request with pic_id set to their fid is started through
                // the presenter with code 4.
                if (TextUtils.isEmpty(imageItemList.get(position).getVou_id())){
                    ImageItem imageItem=imageItemList.remove(position);
                    MallGoodNewActivity.delete.add(imageItem);
                    imageAddAdapter.notifyItemRemoved(position);
                }else{
                    listener.onSelect(position);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pic_id",imageItemList.get(position).getFid());
                    basePresenter.onStart(params, 4);
                }
            }
        });
    }

    //    选择拍照还是相册
    public void clickToPhoto(View v, int i,boolean main) {
        // Stored statically because setPhotoInfo reads it later, when the pick results arrive.
        isMain=main;
        // The context is the one from the last initImageAdapter call and is null if that call
        // never reached the assignment.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_pic, null);
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create().showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // i is the gallery pick limit that is later passed to onPickMultiple.
        setPopListener(customPopWindow, view, i);
    }

    /**
     * popWindow的点击事件
     */
    private void setPopListener(final CustomPopWindow popWindow, View holdView, int i) {

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_cancel) {
                    popWindow.dissmiss();
                } else if (v.getId() == R.id.tv_from_pic) {
                    //相册
                    CompressConfig compressConfig = new CompressConfig.Builder().enableReserveRaw(false).create();
                    takePhoto.onEnableCompress(compressConfig, true);
                    takePhoto.onPickMultiple(i);
                } else if (v.getId() == R.id.tv_take) {
                    //拍照
                    takePictureByCamera();
                }
                // Runs after every branch, so each button closes the popup; cancel therefore
                // dismisses it twice.
                popWindow.dissmiss();
            }
        };

        holdView.findViewById(R.id.tv_from_pic).setOnClickListener(listener);
        holdView.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        holdView.findViewById(R.id.tv_take).setOnClickListener(listener);

    }

    /**
     * 相机拍摄
     */
    private void takePictureByCamera() {
        // Camera shots are compressed toward a 200 * 1024 = 204800 byte cap, and the raw capture
        // is not kept.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(200 * 1024)
                .enableReserveRaw(false)    //不保留未压缩的原图
                .create();
        takePhoto.onEnableCompress(config, true);      //设置为需要压缩
        // The capture is written to a new timestamped file under external storage.
        Uri uri = PictureHelper.getUri();
        takePhoto.onPickFromCapture(uri);   //指定路径存储文件
    }

    /**
     * Implemented by the screen that owns a grid; the getters are read in initImageAdapter, and
     * onSelect is called before the presenter request for an image that has a vou_id.
     */
    public interface OnPhotoSelectListener {
        void onSelect(int position);

        List<ImageItem> getImageItemList();

        ImageAddAdapter getAdapter();

        TakePhoto getTakePhoto();

        boolean isClick();
    }

    /**
     * Expects the TResult from the TakePhoto flow started by clickToPhoto; the file work runs on a
     * new thread and the list changes are returned through listener.onRunnable.
     */
    public void setPhotoInfo(TResult result, final OnRunnableListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TImage> images = result.getImages();
                final List<ImageItem> thumbnailAdded = new ArrayList<>();
                final List<ImageItem> detailAdded = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    // Uses the compressed path when present and falls back to the original path.
                    if (!TextUtils.isEmpty(images.get(i).getCompressPath())) {
                        imageItem.setS_pic_local(images.get(i).getCompressPath());
                    } else {
                        imageItem.setS_pic_local(images.get(i).getOriginalPath());
                    }
                    imageItem.setMainFile(isMain);
                    // With isMain set, getMain is called right away from this worker thread;
                    // otherwise the current adapter decides between thumbnail items (is_details 1)
                    // and detail items (is_details 3).
                    if(isMain){
                        listener.getMain(imageItem);
                    }else if (adapter.equals(thumbnailImageAddAdapter)) {
                            imageItem.setIs_details("1");
                            thumbnailAdded.add(imageItem);
                    } else  {
                            imageItem.setIs_details("3");
                            detailAdded.add(imageItem);
                    }
                    // Each existing file is decoded, marked with "IXRILIA" plus the current date
                    // at the bottom right in blue, deleted, and rewritten as a quality-100 JPEG at
                    // the same path, so the item's path stays the same.
                    File file = new File(imageItem.getS_pic_local());
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageItem.getS_pic_local());
                        Bitmap bitmap2=ImageUtil.drawTextToRightBottom(context, bitmap, "IXRILIA" + Func.getCurDate(), 10, context.getResources().getColor(R.color.color_blue), 10, 20);
                        FileOutputStream fos = null;
                        try {
                            file.delete();
                            fos = new FileOutputStream(file);
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (null != fos) {
                                try {
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Both bitmaps are recycled only when the output stream was
                                // opened.
                                bitmap.recycle();
                                bitmap2.recycle();
                            }
                        }
                    }
                }
                // The list changes and adapter refresh are not done on this worker thread; they
                // are packed into a Runnable for the caller, because RecyclerView adapters must be
                // notified on the main thread.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!thumbnailAdded.isEmpty()) {
                            thumbnailImageItemList.addAll(thumbnailAdded);
                        }
                        if (!detailAdded.isEmpty()) {
                            detailImageItemList.addAll(detailAdded);
                        }
                        // adapter is the one last set by an add-cell tap; any adapter other than
                        // the thumbnail one causes the detail adapter to refresh.
                        if (adapter != null) {
                            if (adapter.equals(thumbnailImageAddAdapter)) {
                                thumbnailImageAddAdapter.notifyDataSetChanged();
                            } else   {
                                detailImageAddAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                };
                listener.onRunnable(runnable);
            }
        });
        thread.start();
    }
    /**
     * onRunnable receives the Runnable that applies results to the lists, and getMain receives
     * each image picked in main mode.
     */
    public interface OnRunnableListener {
        void onRunnable(Runnable runnable);

        void getMain(ImageItem imageItem);
    }
}
