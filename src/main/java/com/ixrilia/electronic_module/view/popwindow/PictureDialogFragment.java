/*
 * Shows a list of images as a full-screen swipeable dialog. newInstance packs the list and a key
 * into the arguments, onCreate reads them back, and onCreateView inflates the layout, gives the
 * list to a PicturePagerAdapter and then picks the starting page. A key longer than one character
 * is matched against each item's vou_id, and the matching item's update time and updater name are
 * shown; otherwise the key is a page index. Each page's image view calls back dialogCancer, which
 * closes the dialog only while ZoomImageView's static flag allows it. The ImmersionBar created in
 * onCreateView is released in onDestroy.
 */
package com.ixrilia.electronic_module.view.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.ImageItem;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PictureDialogFragment extends DialogFragment implements ZoomImageView.DialogCancer {
    private View view;
    private ViewPager viewpager;
    private PicturePagerAdapter adapter;
    private Activity mActivity;
    private TextView tvShowTime;
    private TextView tvShowName;
    private List<ImageItem> mDataList;//显示的图片url或者本地路径
    private String id_key;

    /**
     * The list and key are kept in the arguments, so a fragment the system recreates gets them back.
     */
    public static PictureDialogFragment newInstance(List<ImageItem> pictureUrl, String id_key) {
        PictureDialogFragment fragment = new PictureDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("pictures", new ArrayList<>(pictureUrl));
        args.putString("id_key", id_key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, which builds each page's image view with this context.
        mActivity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the ArrayList copy stored by newInstance, so later changes to the caller's
        // list do not reach the pager.
        mDataList = (List<ImageItem>) getArguments().getSerializable("pictures");
        id_key = getArguments().getString("id_key");
        //设置 Dialog样式
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.preview_picture_layout, null);
        initDialog();
        mImmersionBar=ImmersionBar.with( this,getDialog());
        mImmersionBar.init();
        return view;
    }

    private void initDialog() {
        viewpager = view.findViewById(R.id.vp_preview_pic);
        tvShowTime = view.findViewById(R.id.tv_show_time);
        tvShowName = view.findViewById(R.id.tv_show_name);
        // The fragment passes itself as the DialogCancer, so every page can ask to close the
        // dialog.
        adapter = new PicturePagerAdapter(mActivity, mDataList, this);
        viewpager.setAdapter(adapter);
        updateItem();
    }
    public void updateItem(){
        int position;
        // A one-character key such as "2" is parsed as page index 2, so only pages 0 to 9 can be
        // chosen this way, and the time and name labels are not filled in on that path.
        if (id_key.length()>1){
            position = getFirstShowPicture(mDataList,id_key);
            tvShowTime.setText(mDataList.get(position).getF_update_dt());
            tvShowName.setText(mDataList.get(position).getF_updater_nm());
        }else{
            position = Integer.parseInt(id_key);
        }
        viewpager.setCurrentItem(position);
    }
    /**
     * Linear scan returning the first item whose vou_id equals id. For ids a1, b2, c3 and id b2 it
     * returns 1; with no match it falls back to 0, the first page.
     */
    private int getFirstShowPicture(List<ImageItem> mDataList,String id) {
        int index = 0;
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            if (id.equals(mDataList.get(i).getVou_id())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void dialogCancer() {
        // Closes only while the static ZoomImageView.isDismiss flag is true; otherwise this
        // callback does nothing.
        if (ZoomImageView.isDismiss) {
            dismiss();
        }
    }
    protected ImmersionBar mImmersionBar;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreateView never ran, so the check avoids destroying a bar that was never
        // created.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
