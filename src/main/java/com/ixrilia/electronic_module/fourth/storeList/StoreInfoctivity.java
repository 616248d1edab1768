/*
 * Shows one store's details, taken from the launching intent, on a read-only map-backed form.
 * Unless the intent's type is "1", the user can also change the head image, phone, region and
 * detailed address. initData fills the views and the shared fields (province, city, area,
 * coordinates) from the QueryAllStoreBeam. Later edits come from the region popup, the location
 * picker and the image flows, and the image flows reach this class through onActivityResult by
 * request code. On save, a chosen image is uploaded first and upPictures then sends the edit map;
 * with no image, the edit map is sent at once.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.GPS;
import com.ixrilia.electronic_module.entity.QueryAllStoreBeam;
import com.ixrilia.electronic_module.entity.UpLoadPictureBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.GPSConverterUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.utils.changeavaterUtil.AlertView;
import com.ixrilia.electronic_module.utils.changeavaterUtil.FileUtils;
import com.ixrilia.electronic_module.utils.wheelview.ChangeAddressPopwindow;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.raphets.roundimageview.RoundImageView;

import rx.functions.Action1;

@CreatePresenter(StoreInfoPresenter.class)
public class StoreInfoctivity extends BaseActivity<V.StoreInfoView, StoreInfoPresenter> implements V.StoreInfoView {

    private RoundImageView iv_head;
    private EditText ev_phone;
    private TextView tv_admin_nm, tv_address, tv_detailed_adress;
    private Context context = this;
    private ImageView iv_head_row, iv_phone_row, iv_address_row, iv_detailed_adress_row;
    private RelativeLayout rv_head, rv_address, rv_detailed_adress;
    private Button bt_save;
    /**
     * The province, city and area start from the store record and are replaced as a group when the
     * region popup reports a choice.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Local path of the camera file, then of the crop output; the CUT_PHOTO_REQUEST_CODE branch
     * only accepts a result while this is non-empty.
     */
    public String path = "";
    /**
     * Holds one local image path waiting for upload; an empty value means the save skips the
     * upload step.
     */
    private String fileList = "";
    private QueryAllStoreBeam storeInfo;
    private String type;
    /**
     * 位置标注
     */
    private String z_latitude = "";
    /**
     * Coordinates are kept as strings, from the store record or from the location picker, and are
     * sent unchanged in the edit map.
     */
    private String z_longitude = "";
    /**
     * Server URL of the uploaded head image; getUpMap prefers it over the store's existing URL
     * once set.
     */
    private String return_file_url = "";
    private BaiduMap mBaiduMap;
    /**
     * 显示地图
     */
    private MapView bmapView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_infoctivity;
    }

    @Override
    protected void initView() {
        iv_head = findViewById(R.id.iv_head);
        ev_phone = findViewById(R.id.ev_phone);
        tv_admin_nm = findViewById(R.id.tv_admin_nm);
        tv_address = findViewById(R.id.tv_address);
        tv_detailed_adress = findViewById(R.id.tv_detailed_adress);

        iv_head_row = findViewById(R.id.iv_head_row);
        iv_phone_row = findViewById(R.id.iv_phone_row);
        iv_address_row = findViewById(R.id.iv_address_row);
        iv_detailed_adress_row = findViewById(R.id.iv_detailed_adress_row);

        rv_head = findViewById(R.id.rv_head);
        rv_address = findViewById(R.id.rv_address);
        rv_detailed_adress = findViewById(R.id.rv_detailed_adress);

        bt_save = findViewById(R.id.bt_save);

        bmapView = findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
    }

    @Override
    protected void initData() {
        setToolbarTitle("门店信息");
        Intent intent = getIntent();
        // A type of "1" opens the screen read-only (see below); any other value leaves the fields
        // editable.
        type = intent.getStringExtra("type");
        storeInfo = (QueryAllStoreBeam) intent.getSerializableExtra("info");
        province = storeInfo.getZ_province();
        city = storeInfo.getZ_city();
        area = storeInfo.getZ_area();

        z_latitude = storeInfo.getZ_latitude();
        z_longitude = storeInfo.getZ_longitude();

        //设置头像圆角
        iv_head.setType(1)
                .setLeftTopCornerRadius(5)
                .setRightTopCornerRadius(5)
                .setRightBottomCornerRadius(5)
                .setLeftBottomCornerRadius(5);
        // The default head drawable is shown while loading and also when the store's URL fails to
        // load.
        Glide.with(this)
                .load(storeInfo.getZ_head_url())
                .error(R.drawable.ic_head)
                .placeholder(R.drawable.ic_head)
                .into(iv_head);

        ev_phone.setText(storeInfo.getZ_tel());
        tv_admin_nm.setText(storeInfo.getZ_staff_nm());
        // The region label is the three parts concatenated with no separator, matching how the
        // popup callback rebuilds it.
        tv_address.setText(province + city + area);
        tv_detailed_adress.setText(storeInfo.getZ_address());

        // Read-only mode hides the arrow icons and the save button and disables the rows. The
        // click listeners from addEvent stay attached, but disabled views do not deliver clicks.
        if (type.equals("1")) {
            //不可编辑
            iv_head_row.setVisibility(View.INVISIBLE);
            iv_phone_row.setVisibility(View.INVISIBLE);
            iv_address_row.setVisibility(View.INVISIBLE);
            iv_detailed_adress_row.setVisibility(View.INVISIBLE);
            bt_save.setVisibility(View.GONE);

            //设置不可点击
            rv_head.setEnabled(false);
            ev_phone.setEnabled(false);
            rv_address.setEnabled(false);
            rv_detailed_adress.setEnabled(false);

        }

        // The map stays hidden unless both coordinates are non-empty; the location picker result
        // can show it later.
        if (!TextUtils.isEmpty(z_latitude) && !TextUtils.isEmpty(z_longitude)) {
            bmapView.setVisibility(View.VISIBLE);
            setMap(StrUtils.stringToDouble(z_latitude), StrUtils.stringToDouble(z_longitude));
        }


    }

    @Override
    protected void addEvent() {
        //地址选择
        rv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and preset to a fixed region rather than the
                // current one. Its listener overwrites the three region fields and the label.
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(StoreInfoctivity.this);
                mChangeAddressPopwindow.setAddress("福建", "厦门", "思明区");
                mChangeAddressPopwindow.showAtLocation(rv_address, Gravity.BOTTOM, 0, 0);

                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        StoreInfoctivity.this.province = province;
                        StoreInfoctivity.this.city = city;
                        StoreInfoctivity.this.area = area;
                        tv_address.setText(province + city + area);

                    }
                });

            }
        });

        rv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfireImgSelection();
            }
        });
        //详细信息选择
        rv_detailed_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 888 pairs with the case in onActivityResult, which also requires
                // result code 888 from the picker. The current city is passed so the picker can
                // scope its search.
                Intent intent = new Intent(StoreInfoctivity.this, LocationPioActivity.class);
                //把当前选择好的地理位置告知下一个页面
                intent.putExtra("search_city", city);
                startActivityForResult(intent, 888);
            }
        });

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no local image chosen, the edit is sent directly. Otherwise only the upload
                // starts here, and upPictures sends the edit after the server returns the file
                // URL.
                if (TextUtils.isEmpty(fileList)) {
                    getPresenter().onStart(getUpMap(), 16);
                } else {
                    MultipartBody.Part part = saveFiles();
                    getPresenter().onStart2(part);
                }
            }
        });

    }

    /**
     * Builds the edit request from the current screen state. Phone and detailed address are
     * trimmed, the coordinates are sent as the raw strings, and id_key identifies which store is
     * changed.
     */
    private HashMap<String, String> getUpMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        String headerUrl = !TextUtils.isEmpty(return_file_url) ? return_file_url : storeInfo.getZ_head_url();
        hashMap.put("z_head_url", headerUrl);
        hashMap.put("z_address", tv_detailed_adress.getText().toString().trim());
        hashMap.put("z_province", province);
        hashMap.put("z_city", city);
        hashMap.put("z_area", area);
        hashMap.put("z_tel", ev_phone.getText().toString().trim());
        hashMap.put("z_longitude", z_longitude);
        hashMap.put("z_latitude", z_latitude);
        hashMap.put("id_key", storeInfo.getId_key());

        return hashMap;
    }

    @Override
    public void upPictures(Object object) {
        // The cast assumes the presenter delivers a BaseInfoNewEntity wrapping an
        // UpLoadPictureBean. Storing the URL before calling getUpMap is what makes the new image
        // go into z_head_url.
        BaseInfoNewEntity<UpLoadPictureBean> entity = (BaseInfoNewEntity<UpLoadPictureBean>) object;
        UpLoadPictureBean infoBean = entity.getInfo();
        return_file_url = infoBean.getFile_url();
        //上传完成调用修改接口方法
        getPresenter().onStart(getUpMap(), 16);
    }

    @Override
    public void editInfo(BaseInfoNewEntity entity) {
        // Success returns RESULT_OK to the caller and closes the screen. The server message is
        // toasted whether or not the flag is set.
        if (entity.getFlag()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        ToastUtils.showShort(entity.getMessage());
    }

    /**
     * 设置地图内容
     */
    private void setMap(double dataLatitude, double dataLongtitude) {
        //这里是防止重叠马克思
        initMapData();
        // Clearing first keeps only one marker on the map when setMap runs again after a new
        // location is picked.
        mBaiduMap.clear();
        //定义Maker坐标点
        LatLng point = new LatLng(dataLatitude, dataLongtitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_gcoding);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap).zIndex(15)
                .draggable(true);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        //底图定位   使用一个点定位信息
        MapStatusUpdate status = null;
        // Gestures and double-tap zoom are turned off below, so the map works as a static preview.
        status = MapStatusUpdateFactory.newLatLngZoom(point, 16);
        mBaiduMap.animateMapStatus(status);

        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setAllGesturesEnabled(false);//屏蔽手势
        mUiSettings.setEnlargeCenterWithDoubleClickEnable(false);//屏蔽双击收缩
        //根据经纬度定中心点
        point = new LatLng(dataLatitude + 0.007, dataLongtitude);
        MapStatus ms = new MapStatus.Builder().target(point).zoom(17).build();
        status = MapStatusUpdateFactory.newMapStatus(ms);
        mBaiduMap.setMapStatus(status);

    }

    private void initMapData() {
    }

    public void comfireImgSelection() {
        // Action sheet index 0 opens the gallery and index 1 opens the camera. When a permission
        // is missing, it is requested first, and the same action runs from the grant callback.
        new AlertView(null, null, "取消", null, new String[]{"从手机相册选择", "拍照"}, this, AlertView.Style.ActionSheet, (o, position) -> {
            if (position == 0) {//从手机相册选择

                if (checkPermission(READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                } else {
                    startRequestrReadPermision();
                }

            } else if (position == 1) {
                if (checkPermission(CAMERA_PERMISSION)) {
                    photo();
                } else {
                    startRequestPhotoPermision();
                }
            }
        }).show();
    }

    private void startRequestrReadPermision() {
        // On denial nothing happens, and the user must tap the head row again.
        RxPermissions.getInstance(this).request(READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {

            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                } else {
                    return;
                }
            }
        });
    }

    private void startRequestPhotoPermision() {
        // The camera path also needs storage read and write access, because the photo is written
        // to a file on external storage. The callback runs photo only if all requested permissions
        // are granted.
        RxPermissions.getInstance(this).request(CAMERA_PERMISSION, READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {

            @Override
            public void call(Boolean granted) {
                if (granted) {

                    // 已经获取权限
                    photo();
                } else {

                    return;
                }
            }
        });
    }

    /**
     * Below Android M, permissions are granted at install time, so the method reports true without
     * a runtime check.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permission));
                return true;
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permission));
                return false;
            }
        }
        Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, permission));
        return true;

    }


    /**
     * Request codes routed through onActivityResult; 888 is used separately for the location
     * picker.
     */
    private static final int TAKE_PICTURE = 0x000000;
    private static final int RESULT_LOAD_IMAGE = 0x000001;
    private static final int CUT_PHOTO_REQUEST_CODE = 0x000002;

    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;


    public void photo() {
        try {
            Intent camera = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            // The photo goes into a tempImage folder on external storage, named by the current
            // time in milliseconds with a .JPEG suffix. When storage is not mounted, file stays
            // null and no camera intent is started.
            String status = Environment.getExternalStorageState();
            String currentPath = Environment.getExternalStorageDirectory()
                    .getPath()
                    + "/tempImage/";
            file = null;
            if (status.equals(Environment.MEDIA_MOUNTED)) // 判断是否有SD卡
            {
                File dateDir = new File(currentPath); // 目录转化成文件夹
                if (!dateDir.exists()) { // 如果不存在，那就建立这个文件夹
                    dateDir.mkdirs();
                }
                // 用当前时间给取得的图片命名
                long date = System.currentTimeMillis();
                file = new File(currentPath + date + ".JPEG");
            }

            if (file != null) {
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(this,
                            "com.ixrilia.electronic.fileprovider", file); // 传递路径
                } else {
                    photoUri = Uri.fromFile(file);
                }
                camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(camera, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by photo and read back in onActivityResult; the existence of this file is what signals
     * that the camera wrote a picture.
     */
    private File file;
    public Uri photoUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera's result code is not checked here; the crop step starts only if the
            // target file exists.
            case TAKE_PICTURE:
                if (file != null && file.exists()) {
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                if (null != data) {
                    try {
                        // The gallery URI is resolved to a file path through the MediaStore DATA
                        // column. That path becomes fileList, so saving will upload the picked
                        // image.
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(
                                selectedImage, filePathColumn, null, null,
                                null);
                        String picturePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        fileList = picturePath;
                        Glide.with(context).load(picturePath).into(iv_head);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                // A crop result is accepted only with RESULT_OK, non-null data and a known path.
                // The path set in startPhotoZoom then becomes the file to upload.
                if (resultCode == Activity.RESULT_OK && data != null && path != null
                        && path.length() != 0) {

                    BitmapFactory.decodeFile(path);
                    fileList = path;
                    Glide.with(context).load(path).into(iv_head);
                }
                break;
            case 888:
                // The picker returns coordinates as strings. The converted GPS value is only
                // logged, and the marker is drawn with the returned values themselves.
                if (resultCode == 888) {
                    String address = data.getStringExtra("address");
                    z_latitude = data.getStringExtra("choose_latitude");// 要用bd09版的经纬度
                    z_longitude = data.getStringExtra("choose_longitude");// 要用bd09版的经纬度
                    tv_detailed_adress.setText(address);
                    bmapView.setVisibility(View.VISIBLE);
                    Log.e("map+++++++", "获取的经度" + z_latitude + ";纬度" + z_longitude);
                    GPS gps = GPSConverterUtils.bd09_To_Gps84(Double.valueOf(z_latitude), Double.valueOf(z_longitude));
                    Log.e("map+++++++", "获取的经度" + gps.getLat() + ";纬度" + gps.getLon());
                    setMap(StrUtils.stringToDouble(z_latitude), StrUtils.stringToDouble(z_longitude));
                }
                break;
        }
    }

    /**
     * Asks the system crop activity to edit the photo. Read/write grant flags are added so it can
     * open the content URI from photo. The output file name uses the same timestamp as the path
     * stored for the CUT_PHOTO_REQUEST_CODE branch.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String format = dateFormat.format(new Date());
            // Makes sure FileUtils' base directory exists before the crop output is expected
            // there.
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            Uri imageUri = Uri.parse("file:///sdcard/formats/" + format + ".JPEG");

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 加入读的权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 加入写的权限
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false); // no face detection
            // 不直接返回数据
            intent.putExtra("return-data", false);
            // 返回图片路径
            intent.putExtra("fileurl", FileUtils.SDPATH + format + ".JPEG");
            path = FileUtils.SDPATH + format + ".JPEG";
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException | ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传服务器
     */
    private MultipartBody.Part saveFiles() {
        // Returns null if building the part fails; the caller passes the result straight to
        // onStart2.
        MultipartBody.Part body = null;
        try {
            File file = new File(fileList);
            // Sends the file under form field "file" with a generic media type. The part's file
            // name is the text after the last '/', URL-encoded, so "/a/b/my pic.JPEG" is sent as
            // "my+pic.JPEG".
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
            body = MultipartBody.Part.createFormData("file", URLEncoder.encode(fileList.substring(fileList.lastIndexOf('/') + 1), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body;

    }

    @Override
    protected void onDestroy() {
        // The map view must follow the activity's lifecycle; it is destroyed here after the base
        // class cleanup.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        bmapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        bmapView.onPause();
    }

}
