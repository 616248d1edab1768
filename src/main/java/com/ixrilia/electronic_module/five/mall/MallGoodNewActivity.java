/*
 * Drives the mall screen that adds a new good ("key_open" 2) or shows and edits a stored one
 * ("key_open" 3). In edit mode, initData asks the presenter for the good by "idKey", and the
 * BaseInfoNewEntity callback fills the form, the two image grids and the state radios. Category,
 * freight and goods-name rows open BaseSearchActivity with request code 0, and onActivityResult
 * stores the picks in fields that getMainMap later reads. onClick checks the required fields and
 * images, builds JSON and image multipart parts, and calls the presenter with request type 2 or 3;
 * the BaseInfoEntity callback then finishes with RESULT_OK. The TakePhoto instance must exist
 * before super.onCreate, because both photo grids and the main-image picker share it.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.adapter.ImageAddAdapter;
import com.ixrilia.electronic_module.base.BaseSearchActivity;
import com.ixrilia.electronic_module.entity.CommodityCategoryEntity;
import com.ixrilia.electronic_module.entity.DeleteImgEntity;
import com.ixrilia.electronic_module.entity.FreightEntity;
import com.ixrilia.electronic_module.entity.FrontCategory;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.ImageItem;
import com.ixrilia.electronic_module.entity.MallDetailEntity;
import com.ixrilia.electronic_module.utils.MoneyTextWatcher;
import com.ixrilia.electronic_module.utils.PhotoUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.OneItemTextView;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatched;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatcher;
import com.ixrilia.electronic_module.view.oneitemeditview.OneItemEditView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//商城--商品新增
@CreatePresenter(MallGoodNewPresenter.class)
public class MallGoodNewActivity extends BaseActivity<com.ixrilia.electronic_module.mvpcontact.V.MallGoodNewView, MallGoodNewPresenter> implements com.ixrilia.electronic_module.mvpcontact.V.MallGoodNewView, EmptyWatched, TakePhoto.TakeResultListener, InvokeListener {

    private RecyclerView thumbnailRecyclerview;//轮播图
    private RecyclerView detailsRecyclerview;//详情图片
    private OneItemTextView item_front_category;
    private OneItemEditView price_addsubview;
    private OneItemEditView stock_addsubview;
    private OneItemTextView item_product_name;//商品名1
    private OneItemEditView item_product_name2;//商品名2
    private OneItemEditView item_shop_decrip;//补充描述
    private OneItemTextView item_commodity_category;
    private OneItemEditView item_commodity_origin_price;
    private OneItemEditView item_commodity_weight;
    private OneItemTextView item_Freight;
    private TextView tv_up_time;
    private RadioGroup rg_up_time;
    private RadioButton rb_up_now;
    private RadioButton rb_up_time;
    private Button btn_save;
    private OneItemEditView item_commodity_heat_sort;
    private RadioButton rb_to_warehouse;
    private ImageView iv_main;
    /**
     * Screen mode from the "key_open" extra: 2 creates a good and 3 loads an existing one. It is
     * -1 when the extra is absent, which sets no title, loads nothing and sends onClick down the
     * edit branch.
     */
    private int open;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mall_good_new;
    }


    /**
     * Rebuilt from scratch by notifyEmptyWatchers on each save attempt, so it reflects whatever
     * required views sit under ll_root at that moment.
     */
    private List<EmptyWatcher> emptyWatcherList = new ArrayList();

    private ImageAddAdapter thumbnailImageAddAdapter;//轮播图适配器
    private ImageAddAdapter detailsImageAddAdapter;//详情图适配器

    /**
     * Built in addEvent and shown by the radio listener and the time text; its selection is
     * written as text into tv_up_time, which getMainMap reads back.
     */
    private TimePickerView pvStartTime;
    private View ll_root;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Id of the good to load in edit mode; initData only sends it when it is non-null.
        idkey = intent.getStringExtra("key_type_id");
        open = intent.getIntExtra("key_open", -1);
        ll_root = findViewById(R.id.ll_root);

        thumbnailRecyclerview = findViewById(R.id.thumbnailRecyclerview);
        detailsRecyclerview = findViewById(R.id.detailsRecyclerview);
        item_front_category = findViewById(R.id.item_front_category);
        price_addsubview = findViewById(R.id.price_addsubview);
        // Price keeps the money watcher's default digits, while stock below uses the same watcher
        // with setDigits(0).
        EditText valueEd = price_addsubview.getValueEd();
        valueEd.addTextChangedListener(new MoneyTextWatcher(valueEd));
        stock_addsubview = findViewById(R.id.stock_addsubview);
        EditText valueEd1 = stock_addsubview.getValueEd();
        valueEd1.addTextChangedListener(new MoneyTextWatcher(valueEd1).setDigits(0));

        item_product_name = findViewById(R.id.item_product_name);
        item_product_name2 = findViewById(R.id.item_product_name2);
        // Type "1" uses the tap-to-search name row (search key 53) and hides the typed name row;
        // every other type does the reverse. The same type test picks the name view in getMainMap,
        // onActivityResult and the detail callback, so they must stay in step.
        if (Constants.MIList.getType().equals("1")) {
            item_product_name2.setCanNotEmpty(false);
            item_product_name2.setVisibility(View.GONE);
        } else {
            item_product_name.setCanNotEmpty(false);
            item_product_name.setVisibility(View.GONE);
        }

        item_shop_decrip = findViewById(R.id.item_shop_decrip);
        item_commodity_category = findViewById(R.id.item_commodity_category);
        item_commodity_heat_sort = findViewById(R.id.item_commodity_heat_sort);
        item_commodity_origin_price = findViewById(R.id.item_commodity_origin_price);
        item_commodity_weight = findViewById(R.id.item_commodity_weight);
        item_Freight = findViewById(R.id.item_Freight);
        tv_up_time = findViewById(R.id.tv_up_time);
        rg_up_time = findViewById(R.id.rg_up_time);
        rb_up_now = findViewById(R.id.rb_up_now);
        rb_up_time = findViewById(R.id.rb_up_time);
        btn_save = findViewById(R.id.btn_save);
        rb_to_warehouse = findViewById(R.id.rb_to_warehouse);
        iv_main = findViewById(R.id.iv_main);
        //初始化适配器
        thumbnailRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        thumbnailImageAddAdapter = new ImageAddAdapter(this, R.layout.item_image_add, thumbnailImageItemList, 5);
        thumbnailRecyclerview.setAdapter(thumbnailImageAddAdapter);
        thumbnailRecyclerview.setNestedScrollingEnabled(false);

        detailsRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        detailsImageAddAdapter = new ImageAddAdapter(this, R.layout.item_image_add, detailsImageItemList, 5);
        detailsRecyclerview.setAdapter(detailsImageAddAdapter);
        detailsRecyclerview.setNestedScrollingEnabled(false);

        // Mode 3 relabels the save button; the detail callback may still hide it depending on the
        // loaded status.
        if (open == 2) {
            setToolbarTitle("新增商品");
        } else if (open == 3) {
            setToolbarTitle("商品详情");
            btn_save.setText("修改");
        }


    }

    /**
     * Query parameters for the first page of ten rows, scoped to the logged-in user's dept id as
     * the shop.
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("shopId", Func.getsInfo().getInfo().getDeptid());
        return map;
    }


    private String idkey;

    @Override
    protected void initData() {

        // Registers both grids with PhotoUtils; both listeners hand out the takePhoto field, which
        // onCreate has already filled.
        initAdapter();

        // Matches the status field's default of "1", so a new good starts as list-now.
        rb_up_now.setChecked(true);

        Map<String, String> map = new HashMap<>();
        // Only mode 3 fetches the good, as request type 1; a missing id sends an empty map.
        if (open == 3) {
            if (idkey != null) {
                map.put("idKey", idkey);
            }
            getPresenter().onStart(map, 1);

        }
    }

    /**
     * Position last reported by the carousel grid's onSelect callback.
     */
    private int deleteIndex;
    /**
     * Position last reported by the detail grid's onSelect callback.
     */
    private int detailsDeleteIndex;

    /**
     * Each listener ties PhotoUtils to one grid: its own adapter and image list, with the shared
     * TakePhoto and click enabled. This keeps carousel and detail photos in separate lists.
     */
    private void initAdapter() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        PhotoUtils instance = PhotoUtils.getInstance();
        //主要的逻辑准备照片和回调
        instance.initImageAdapter(getPresenter(), new PhotoUtils.OnPhotoSelectListener() {
            @Override
            public void onSelect(int postion) {
                deleteIndex = postion;
            }

            @Override
            public ImageAddAdapter getAdapter() {
                return thumbnailImageAddAdapter;
            }

            @Override
            public TakePhoto getTakePhoto() {
                return takePhoto;
            }

            @Override
            public List<ImageItem> getImageItemList() {
                return thumbnailImageItemList;
            }

            @Override
            public boolean isClick() {
                return true;
            }


        }, thumbnailRecyclerview, supportFragmentManager);
        instance.initImageAdapter(getPresenter(), new PhotoUtils.OnPhotoSelectListener() {
            @Override
            public void onSelect(int postion) {
                detailsDeleteIndex = postion;
            }

            @Override
            public ImageAddAdapter getAdapter() {
                return detailsImageAddAdapter;
            }

            @Override
            public TakePhoto getTakePhoto() {
                return takePhoto;
            }

            @Override
            public List<ImageItem> getImageItemList() {
                return detailsImageItemList;
            }

            @Override
            public boolean isClick() {
                return true;
            }

        }, detailsRecyclerview, supportFragmentManager);


    }


    private List<CommodityCategoryEntity.Specs1Bean> specs1;
    private GoodSearchEntity sEntity;//查询的goods

    @Override
    protected void addEvent() {
        // The main image reuses the carousel grid's PhotoUtils setup; the picked photo returns
        // through takeSuccess, whose getMain callback sets imageMain and draws it here.
        iv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtils.getInstance().clickToPhoto(thumbnailRecyclerview, 1, true);
            }
        });
        // Maps the tapped row to a search_key: 50 front category, 51 commodity category, 52
        // freight, 53 product name. Any other view sends an empty bundle. Each search returns its
        // own entity type, which onActivityResult tells apart with instanceof.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (v.getId() == R.id.item_front_category) {
                    bundle.putInt("search_key", 50);
                }
                if (v.getId() == R.id.item_commodity_category) {
                    bundle.putInt("search_key", 51);
                }
                if (v.getId() == R.id.item_Freight) {
                    bundle.putInt("search_key", 52);
                }
                if (v.getId() == R.id.item_product_name) {
                    bundle.putInt("search_key", 53);
                }
                launchForResult(BaseSearchActivity.class, bundle);
            }
        };
        item_front_category.setOnClickListener(listener);
        item_product_name.setOnClickListener(listener);
        item_commodity_category.setOnClickListener(listener);
        item_Freight.setOnClickListener(listener);

        // Only type "2" makes the freight row visible here; for other types the row keeps its
        // layout visibility.
        if (Constants.MIList != null && Constants.MIList.getType().equals("2")) {
            item_Freight.setVisibility(View.VISIBLE);
        }


        //立即上架 选择
        rg_up_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "1" lists at once, while both scheduled and warehouse use "3". Warehouse clears
                // tv_up_time because getMainMap only sends an uptime for "3" when that text is
                // non-empty. For example, warehouse with empty text sends status "3" and no new
                // time.
                if (checkedId == R.id.rb_up_now) {
                    status = "1";
                    tv_up_time.setText("");
                } else if (checkedId == R.id.rb_up_time) {
                    status = "3";
                    pvStartTime.show();
                } else if (checkedId == R.id.rb_to_warehouse) {
                    status = "3";
                    tv_up_time.setText("");
                }
            }
        });


        // Tapping the time text reopens the picker only while the scheduled option is checked.
        tv_up_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedRadioButtonId = rg_up_time.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.rb_up_time) pvStartTime.show();
            }
        });


        // The six flags show year, month, day, hour, minute and second; the chosen date is
        // formatted by Func.getDates into tv_up_time.
        pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dates = Func.getDates(date);
                tv_up_time.setText(dates);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date_) {
                        Log.e("pvStartTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();
        TimePickerUtils.getInstance().setDialogLocation(pvStartTime);


    }

    /**
     * Every launch uses request code 0, the only code onActivityResult treats as a search result.
     */
    protected void launchForResult(Class c, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        if (b != null) intent.putExtras(b);
        startActivityForResult(intent, 0);
    }


    /**
     * Checks run in order: required fields, main image, at least one carousel image, at least one
     * detail image. The first failure shows a toast and stops. Goods data and a one-element spec
     * list go out as text/plain JSON parts beside the image parts, with request type 2 for add and
     * 3 for anything else.
     */
    public void onClick(View view) {
        boolean b = notifyEmptyWatchers();
        if (b) {
            ToastUtils.showShort("必填项不能为空");
            return;
        }
        if (imageMain == null) {
            ToastUtils.showShort("商品主图需要新增图片");
            return;
        }
        if (thumbnailImageItemList.size() == 0) {
            ToastUtils.showShort("商品轮播图至少要上传一张");
            return;
        }
        if (detailsImageItemList.size() == 0) {
            ToastUtils.showShort("商品详情图至少要上传一张");
            return;
        }
        MediaType mediaType = MediaType.parse("text/plain");
        MallDetailEntity mainMap = getMainMap();//商品信息
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(mainMap));

        MallDetailEntity.SpecsDataBean specsDataBean = getSpecsData();//规格信息
        List<MallDetailEntity.SpecsDataBean> specsData = new ArrayList<>();
        specsData.add(specsDataBean);
        RequestBody specsData_body = RequestBody.create(mediaType, new Gson().toJson(specsData));
        Map<String, RequestBody> map1 = new HashMap<>();
        map1.put("infoProductData", body);
        map1.put("specsData", specsData_body);
        List<MultipartBody.Part> picUploadMap = StrUtils.getPicUploadMap(thumbnailImageItemList, detailsImageItemList, imageMain);//图片上传
        if (open == 2) {//新增
            getPresenter().onStart2(picUploadMap, map1, 2);
        } else {//修改
            List<MallDetailEntity.AttachsDataBean> attachsData = info.getAttachsData();
            for (MallDetailEntity.AttachsDataBean bean : attachsData) {
                bean.getId();
            }
            // Only removed images that carry an fid, meaning ones loaded from the server, are
            // listed; the part is still sent as "[]" when none qualify.
            List<DeleteImgEntity> deleteImgEntities = new ArrayList();
            if (delete.size() > 0) {
                for (ImageItem itms : delete) {
                    if (!TextUtils.isEmpty(itms.getFid()))
                        deleteImgEntities.add(new DeleteImgEntity(itms.getFid()));
                }
            }
            RequestBody deleteReq = RequestBody.create(mediaType, new Gson().toJson(deleteImgEntities));
            map1.put("deleteImgData", deleteReq);
            getPresenter().onStart2(picUploadMap, map1, 3);
        }


    }

    /**
     * A new good gets a fresh spec with sales "0" and type "1". An edit reuses the first stored
     * spec object, so the price and stock set below also change that entry inside info. If no spec
     * is stored, a fresh spec without sales or type is used.
     */
    private MallDetailEntity.SpecsDataBean getSpecsData() {
        MallDetailEntity.SpecsDataBean bean = new MallDetailEntity.SpecsDataBean();
        if (open == 2) {
            bean.setSales("0");
            bean.setType("1");
        } else {
            if (info != null) {
                List<MallDetailEntity.SpecsDataBean> sData = info.getSpecsData();
                if (sData != null && sData.size() > 0) {
                    bean = sData.get(0);
                }
            }
        }
        String price = price_addsubview.getValue();
        String stock = stock_addsubview.getValue();

        bean.setPrice(price);
        bean.setStock(stock);

        return bean;
    }


    /**
     * For an edit this writes straight into the loaded info object and returns it, so every setter
     * also changes info.
     */
    private MallDetailEntity getMainMap() {
        MallDetailEntity latitude;
        if (open == 2) {//添加
            latitude = new MallDetailEntity();
            latitude.setCategory("");
            latitude.setShopId(Func.getsInfo().getInfo().getDeptid());
            latitude.setCategoryid("");
            latitude.setFreightid("");
            latitude.setSales("0");
        } else {//修改和详情
            latitude = info;
        }
        // Front category, commodity category and freight are only overwritten when picked in this
        // session; otherwise a new good sends the blank defaults above and an edit keeps the stored ones.
        if (frontCategory != null) {
            latitude.setFcategory(frontCategory.getName());
            latitude.setFcategoryid(frontCategory.getId());
        }
        if (commodityCategory != null) {
            latitude.setCategory(commodityCategory.getName());
            latitude.setCategoryid(commodityCategory.getId());
        }

        if (entity != null) {
            MallDetailEntity.FreightBean bean = new MallDetailEntity.FreightBean();
            bean.setFreught_name(entity.getFreught_name());
            bean.setId(entity.getId());
            latitude.setFreight(bean);
            latitude.setFreightid(entity.getId());
        }

        // The uptime is only written for status "3" with non-empty time text; otherwise a new good
        // sends none and an edit keeps the loaded value.
        if (status != null) {
            latitude.setStatus(status);
            if (status.equals("3")) {
                if (!TextUtils.isEmpty(tv_up_time.getText().toString())) latitude.setUptime(tv_up_time.getText().toString());
            }
        }
        // These fields are read from the views on every save, whether or not the user changed
        // them.
        latitude.setHeat(item_commodity_heat_sort.getValue());
        latitude.setWeight(item_commodity_weight.getValue());
        latitude.setOri_price(item_commodity_origin_price.getValue());
        if (Constants.MIList.getType().equals("1")) {
            latitude.setName(item_product_name.getValue());
        } else {//其他都用item_product_name2
            latitude.setName(item_product_name2.getValue());
        }


        latitude.setDescribe(item_shop_decrip.getValue());//info的描述
        String price = price_addsubview.getValue();
        String stock = stock_addsubview.getValue();
        latitude.setStock(stock);
        latitude.setPrice(price);
        return latitude;
    }

    /**
     * Each pick stays null until a search returns that type, which getMainMap uses to decide
     * whether to overwrite.
     */
    private FrontCategory frontCategory;//前台类目
    private CommodityCategoryEntity commodityCategory;//商品类目
    private FreightEntity entity;//运费模板

    /**
     * Handles the save reply for both request types alike: it shows the server message, returns
     * RESULT_OK to the caller and closes. A null reply leaves the screen open.
     */
    @Override
    public void getDataFromService(BaseInfoEntity infoEntity, int requestype) {
        if (infoEntity != null) {
            ToastUtils.showShort(infoEntity.getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * "1" until the up-time radio listener changes it; getMainMap sends it as the good's status.
     */
    private String status = "1";//商品状态
    /**
     * Good loaded in edit mode, and also the object that getMainMap and getSpecsData modify and
     * send back.
     */
    private MallDetailEntity info;

    /**
     * Ignores replies whose info is not a MallDetailEntity. Otherwise it copies the good's values
     * into the form, draws the main picture from its URL, and sorts the attachments into the two
     * grids.
     */
    @Override
    public void getDataFromService(BaseInfoNewEntity infoEntity, int requestype) {
        if (infoEntity != null) {
            Object info1 = infoEntity.getInfo();
            if (info1 instanceof MallDetailEntity) {
                info = (MallDetailEntity) info1;
                String name = info.getName();
                if (Constants.MIList.getType().equals("1")) {
                    item_product_name.setValue(name);
                } else {
                    item_product_name2.setValue(name);
                }

                item_shop_decrip.setValue(info.getDescribe());
                item_front_category.setValue(info.getFcategory());
                item_commodity_category.setValue(info.getCategory());
                item_commodity_origin_price.setValue(info.getOri_price());
                item_commodity_weight.setValue(info.getWeight());
                price_addsubview.setValue(info.getPrice());
                stock_addsubview.setValue(info.getStock());
                item_commodity_heat_sort.setValue(info.getHeat());

                if (info.getFreight() != null) {
                    item_Freight.setValue(info.getFreight().getFreught_name());
                }
                //主图
                Glide.with(this).load(info.getPicture()).into(iv_main);

                //轮播图和详情图
                List<MallDetailEntity.AttachsDataBean> attachsData = info.getAttachsData();
                // This local shadows the status field, which changes only when a radio check
                // reaches the up-time listener.
                String status = info.getStatus();
                // Save is visible only for status "2" or "4". For "1", "3" and unknown values the
                // screen stays read-only. Status "3" with no uptime checks warehouse, and with an
                // uptime it checks scheduled.
                btn_save.setVisibility(View.GONE);
                if (status.equals("1")) {//立即
                    rb_up_now.setChecked(true);
                } else if (status.equals("2")) {
                    btn_save.setVisibility(View.VISIBLE);
                } else if (status.equals("3")) {
                    if (TextUtils.isEmpty(info.getUptime())) {
                        rb_to_warehouse.setChecked(true);
                    } else {
                        rb_up_time.setChecked(true);
                    }
                } else if (status.equals("4")) {
                    btn_save.setVisibility(View.VISIBLE);
                }
                // Type "1" goes to the carousel and "3" to details; other types are skipped. Each
                // item keeps the attachment id as fid for the delete list. Because imageMain is
                // set on each pass, any loaded attachment lets onClick's main-image check pass
                // without a new pick.
                if (attachsData != null && attachsData.size() > 0) {
                    for (MallDetailEntity.AttachsDataBean bean : attachsData) {
                        String type = bean.getType();
                        ImageItem itm = new ImageItem();
                        imageMain = itm;
                        itm.setFid(bean.getId());
                        itm.setF_pic_url(bean.getUrl());
                        if (type.equals("1")) {//轮播图
                            thumbnailImageItemList.add(itm);
                        } else if (type.equals("3")) {//详情图
                            detailsImageItemList.add(itm);
                        }
                    }
                }
                thumbnailImageAddAdapter.notifyDataSetChanged();
                detailsImageAddAdapter.notifyDataSetChanged();
            }

        }
    }

    private TakePhoto takePhoto;

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto's permission checks
     * go through invoke below.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that takePhoto exists, with its saved state restored,
        // before the photo listeners can hand it out.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    private List<ImageItem> thumbnailImageItemList = new ArrayList();//轮播图
    private List<ImageItem> detailsImageItemList = new ArrayList();//详情图
    //要删除的图片，保存时提交其fid
    public static List<ImageItem> delete = new ArrayList<>();
    /**
     * Null until a main photo is picked or a good with attachments is loaded; onClick refuses to
     * save while it is null.
     */
    private ImageItem imageMain;

    @Override
    public void takeSuccess(TResult result) {

        PhotoUtils.getInstance().setPhotoInfo(result, new PhotoUtils.OnRunnableListener() {
            @Override
            public void onRunnable(Runnable runnable) {
                runOnUiThread(runnable);
            }

            @Override
            public void getMain(ImageItem itm_) {
                imageMain = itm_;
                runOnUiThread(new Runnable() {
                    private String url;

                    @Override
                    public void run() {
                        if (!itm_.getS_pic_local().contains("file://")) {
                            url = "file://" + itm_.getS_pic_local();
                        } else {
                            url = itm_.getS_pic_local();
                        }

                        Glide.with(MallGoodNewActivity.this).load(url).into(iv_main);

                    }
                });
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * 检查权限并处理相机和相册的权限调用
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Converts the grant result into a permission type and resumes the TakePhoto call stored
        // by invoke.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    /**
     * A WAIT result means the permission dialog is pending, so the call is kept for
     * onRequestPermissionsResult to finish.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private InvokeParam invokeParam;

    //对方成功与失败的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto sees every result first; only OK results with request code 0 are then read as
        // search picks.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        //选择结束
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Serializable serializableExtra = data.getSerializableExtra("search_result_key");
                // Each search returns one entity type, so at most one of these branches matches.
                // That branch stores the pick and shows its name in the matching row.
                if (serializableExtra instanceof FrontCategory) {//前台类目
                    frontCategory = (FrontCategory) serializableExtra;
                    item_front_category.setValue(frontCategory.getName());
                }
                if (serializableExtra instanceof CommodityCategoryEntity) {//商品
                    // Kept apart from the freight field, so choosing a commodity category leaves
                    // the chosen freight template unchanged.
                    commodityCategory = (CommodityCategoryEntity) serializableExtra;

                    item_commodity_category.setValue(commodityCategory.getName());
                }

                if (serializableExtra instanceof FreightEntity) {//运费
                    entity = (FreightEntity) serializableExtra;

                    item_Freight.setValue(entity.getFreught_name());
                }
                // The goods-name pick fills whichever name view the MIList type made visible.
                if (serializableExtra instanceof GoodSearchEntity) {
                    sEntity = (GoodSearchEntity) serializableExtra;

                    if (Constants.MIList.getType().equals("1")) {
                        item_product_name.setValue(sEntity.getZ_goods_nm());
                    } else {
                        item_product_name2.setValue(sEntity.getZ_goods_nm());
                    }
                }
            }
        }
    }


    @Override
    public void addWatcher(EmptyWatcher emptyWatcher) {
        emptyWatcherList.add(emptyWatcher);
    }

    @Override
    public void removeWatcher(EmptyWatcher emptyWatcher) {
        emptyWatcherList.remove(emptyWatcher);
    }

    /**
     * Re-collects watchers from ll_root on every call, replacing anything registered through
     * addWatcher. It returns true if any watcher reports empty. The loop has no early exit, so
     * each watcher's isEmpty is called.
     */
    @Override
    public boolean notifyEmptyWatchers() {
        emptyWatcherList.clear();
        getAllEmptyWatcher((ViewGroup) ll_root);
        boolean b = false;
        for (EmptyWatcher emptyWatcher : emptyWatcherList) {
            if (emptyWatcher.isEmpty()) {
                b = true;
            }
        }
        return b;

    }

    /**
     * Depth-first walk. A view that is an EmptyWatcher is not searched further, even if it is also
     * a ViewGroup.
     */
    private void getAllEmptyWatcher(ViewGroup container) {
        int count = container.getChildCount();
        for (int idx = 0; idx < count; ++idx) {
            View v = container.getChildAt(idx);
            if (v instanceof EmptyWatcher) {
                addWatcher((EmptyWatcher) v);
            } else if (v instanceof ViewGroup) {
                getAllEmptyWatcher((ViewGroup) v);
            }
        }
    }
}
