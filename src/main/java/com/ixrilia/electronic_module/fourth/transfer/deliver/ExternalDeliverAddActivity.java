/*
 * Provides the screen for adding or editing an external purchase transfer, either inbound (TYPE 0)
 * or outbound (TYPE 1). initData reads the intent extras, fills the header rows and seeds
 * dataList, which the RecyclerView adapter shows one goods row per item. The store, time and goods
 * pickers and each row's quantity watcher write straight into entity and into the GoodSearchEntity
 * items of dataList. save checks every EmptyWatcher under ll_root, fills the from and to store
 * ids, serializes entity as JSON under "z_data" and passes it to the presenter. The presenter's
 * success callback then shows a message, posts a FRESH event and closes the screen.
 */
package com.ixrilia.electronic_module.fourth.transfer.deliver;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.utils.LoggerUtils;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.DeliverSearchEntity;
import com.ixrilia.electronic_module.entity.Event;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.view.OneItemTextView;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatched;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatcher;
import com.ixrilia.electronic_module.view.oneitemeditview.OneItemEditView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 外购入库新增调拨
 */
@CreatePresenter(ExternalDeliverAddPresenter.class)
public class ExternalDeliverAddActivity extends BaseActivity<V.DeliverAddView, ExternalDeliverAddPresenter>
        implements V.DeliverAddView, EmptyWatched {

    /**
     * Message of the Event posted after a successful save, so other screens listening on EventBus
     * can reload their data.
     */
    public static final String MESSEGE_FRESH = "FRESH";

    /**
     * Chosen in initData: true when no entity extra was passed. save uses it to pick presenter
     * action 2 (add) or 3 (modify).
     */
    private boolean IS_FLAG_ADD = true;

    private LinearLayout ll_root;
    private OneItemTextView oneitem_shop;
    private OneItemTextView oneitem_time;
    private Button btn_save;

    private OptionsPickerView pvShop;
    private TimePickerView pvTime;
    private OptionsPickerView pvGoods;

    /**
     * Defaults to -1 when the TYPE extra is missing; in that case no title or store label is set,
     * and save fills neither z_from nor z_to.
     */
    private int type; //是进货门店还是收货门店，进货门店=0//收货门店=1
    /**
     * Either the record passed in for editing or a new one built in initData; the time picker and
     * save write into it before it is serialized.
     */
    private DeliverSearchEntity entity;
    private BaseQuickAdapter<GoodSearchEntity, BaseViewHolder> adapter;
    /**
     * Backs the adapter. The rows' entities are edited in place by the quantity watchers and the
     * goods picker, and the list itself becomes entity's goods list in save.
     */
    private List<GoodSearchEntity> dataList = new ArrayList<>();
    private List<EmptyWatcher> emptyWatcherList = new ArrayList<>();
    /**
     * Id of the store last picked in pvShop, kept as a string. While it is empty, save leaves that
     * side's store id as the entity already had it, for example when editing.
     */
    private String z_store_id="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_deliver_add;
    }

    @Override
    protected void initView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        oneitem_shop = (OneItemTextView) findViewById(R.id.oneitem_shop);
        oneitem_time = (OneItemTextView) findViewById(R.id.oneitem_time);
        btn_save = (Button) findViewById(R.id.btn_save);

        RecyclerView rv = (RecyclerView) findViewById(R.id.thumbnailRecyclerview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GoodSearchEntity, BaseViewHolder>(R.layout.item_deliver_add, dataList) {
            @Override
            protected void convert(final BaseViewHolder helper, final GoodSearchEntity entity) {
                final OneItemTextView item_goods = helper.getView(R.id.item_goods);
                final OneItemTextView item_unit_nm = helper.getView(R.id.item_unit);
                final OneItemEditView itemNum = helper.getView(R.id.item_num);
                // Recycled rows still carry the watcher bound to their previous entity, stored as
                // a tag under R.id.item_num. It is removed before the new values are set, so input
                // on this row cannot change another row's entity.
                Object oldWatcher = itemNum.getValueEd().getTag(R.id.item_num);
                if (oldWatcher instanceof MyTextWatcher) {
                    itemNum.getValueEd().removeTextChangedListener((MyTextWatcher) oldWatcher);
                }

                //默认商品
                item_goods.setValue(entity.getZ_goods_nm());
                item_unit_nm.setValue(entity.getZ_unit_nm());
                itemNum.setValue(entity.getZ_num());

                item_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods picker is rebuilt on every click so its callback captures this
                        // row's views and current adapter position; a selection then updates only
                        // that row.
                        initGoods(item_goods, item_unit_nm, helper.getAdapterPosition());
                        pvGoods.show();
                    }
                });

                // The new watcher is attached after setValue and tagged on the EditText so the
                // next bind of this view can find and detach it.
                MyTextWatcher numWatcher = new MyTextWatcher(entity, R.id.item_num);
                itemNum.getValueEd().addTextChangedListener(numWatcher);
                itemNum.getValueEd().setTag(R.id.item_num, numWatcher);
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initShop();
        initTimePicker();
        // No entity extra means add mode; see the else branch below.
        entity = (DeliverSearchEntity) getIntent().getSerializableExtra("entity");
        type = getIntent().getIntExtra("TYPE", -1);
        if (type == 0) {
            oneitem_shop.setName("进货门店");
            setToolbarTitle("新增外购入库信息");
        } else if (type == 1) {
            oneitem_shop.setName("收货门店");
            setToolbarTitle("新增外购出库信息");
        }

        // Edit mode: the store name shown depends on type, and the existing goods are copied into
        // dataList so rows can be edited and later written back.
        if (entity != null) {                          //修改的时候
            if (type==0){   //修改外购入库信息
                setToolbarTitle("修改外购入库信息");
                oneitem_shop.setValue(entity.getZ_from_store_nm());  //进货门店
            }else if (type==1){ //修改外购出库信息
                setToolbarTitle("修改外购出库信息");
                oneitem_shop.setValue(entity.getZ_to_store_nm());  //收货门店
            }
            IS_FLAG_ADD = false;
            oneitem_time.setValue(entity.getZ_date());
            dataList.addAll(entity.getZ_goods_list());
            btn_save.setText("修改");
        } else {                                        //新增
            // Add mode starts with one empty goods row; the date defaults to Func.getCurDate() and
            // the dispatching number to an empty string.
            IS_FLAG_ADD = true;
            entity = new DeliverSearchEntity();
            dataList.add(new GoodSearchEntity());
            entity.setZ_date(Func.getCurDate());
            entity.setZ_dispatching_no("");
            oneitem_time.setValue(entity.getZ_date());
        }
    }

    private void initShop() {
        pvShop = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into Constants.shopList; its id is turned into a string by
                // concatenation with "".
                String tx = Constants.shopList.get(options1).getPickerViewText();
                oneitem_shop.setValue(tx);
                z_store_id=""+Constants.shopList.get(options1).getId_key();

            }
        }).setTitleText("门店选择")
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.item_wheel_bg_color))
                .setTitleColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setSubmitColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .setBackgroundId(0x00000000)
                .build();
        pvShop.setPicker(Constants.shopList);
    }

    private void initTimePicker() {
        pvTime = TimePickerUtils.getInstance().init(this, new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View v) {
                oneitem_time.setValue(date);
                // The date goes into entity as well as the view, because save reads only entity.
                entity.setZ_date(date);
            }
        });
    }

    /**
     * Builds the goods picker for one row. Choosing item options1 of Constants.goodsList copies
     * its name, unit, unit name and goods order into dataList at adapterPosition; the row's
     * quantity is left as typed.
     */
    private void initGoods(final OneItemTextView item_goods, final OneItemTextView item_unit_nm, final int adapterPosition) {
        pvGoods = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = Constants.goodsList.get(options1).getPickerViewText();
                String unit = Constants.goodsList.get(options1).getZ_unit();
                String unit_nm = Constants.goodsList.get(options1).getZ_unit_nm();
                item_goods.setValue(tx);
                item_unit_nm.setValue(Constants.goodsList.get(options1).getZ_unit_nm());
                dataList.get(adapterPosition).setZ_goods_nm(tx);
                dataList.get(adapterPosition).setZ_unit(unit);
                dataList.get(adapterPosition).setZ_unit_nm(unit_nm);
                dataList.get(adapterPosition).setZ_goods_order(Constants.goodsList.get(options1).getZ_goods_order());
            }
        }).setTitleText("商品选择")
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.item_wheel_bg_color))
                .setTitleColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setSubmitColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .setBackgroundId(0x00000000)
                .build();
        pvGoods.setPicker(Constants.goodsList);
    }

    @Override
    protected void addEvent() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        oneitem_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvShop.show();
            }
        });

        oneitem_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        findViewById(R.id.iv_add_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row, and convert moves each quantity watcher
                // to the row's current entity.
                dataList.add(new GoodSearchEntity());
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.iv_sub_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one goods row is always kept, so the last one cannot be removed.
                if (dataList.size() > 1) {
                    dataList.remove(dataList.size() - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void save() {
        // If any required field under ll_root is empty, nothing is sent.
        if (notifyEmptyWatchers()) {
            ToastUtils.showShort("必填项不能为空");
            return;
        }

        entity.setZ_goods_list(dataList);

        if (type==0){ //外购入库，进货门店
            // A manager class id of 1 uses the user's z_org_id as this store; any other value uses
            // deptid.
            if (Func.getsInfo().getInfo().getManagerclassid()==1){
                entity.setZ_to(Func.getsInfo().getInfo().getZ_org_id());   // 收货门店（本店）
            }else {
                entity.setZ_to(Func.getsInfo().getInfo().getDeptid());
            }

            if (!TextUtils.isEmpty(z_store_id)){
                entity.setZ_from(z_store_id); //进货门店
            }
        }else if (type==1){  //外购出库，收货门店
            if (Func.getsInfo().getInfo().getManagerclassid()==1){
                entity.setZ_from(Func.getsInfo().getInfo().getZ_org_id());   // 进货门店（本店）
            }else {
                entity.setZ_from(Func.getsInfo().getInfo().getDeptid());
            }
            if (!TextUtils.isEmpty(z_store_id)){
                entity.setZ_to(z_store_id); //收货门店
            }
        }

        LoggerUtils.i("entity:\n" + entity.toString());
        Map<String, String> map = new HashMap<>();
        // The whole entity, goods list included, is sent as one JSON string under the key
        // "z_data".
        map.put("z_data", new Gson().toJson(entity));
        Log.d(TAG, map.toString());
        // Action 2 adds a record and 3 modifies one, matching the cases in
        // ExternalDeliverAddPresenter.onStart.
        if (IS_FLAG_ADD)
            getPresenter().onStart(map, 2);
        else
            getPresenter().onStart(map, 3);
    }

    @Override
    public void getDataFromService(BaseInfoEntity entity, int requestAction) {
        // Called by the presenter only from onSuccess; requestAction is not used, so add and
        // modify end the same way. An empty server message falls back to a default text.
        String msg = entity.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "操作成功！" : msg);
        EventBus.getDefault().post(new Event(MESSEGE_FRESH));
        finish();
    }

    @Override
    public void addWatcher(EmptyWatcher emptyWatcher) {
        emptyWatcherList.add(emptyWatcher);
    }

    @Override
    public void removeWatcher(EmptyWatcher emptyWatcher) {
        emptyWatcherList.remove(emptyWatcher);
    }

    @Override
    public boolean notifyEmptyWatchers() {
        // The list is cleared and rebuilt on every check, because rows may have been added or
        // removed since the last scan.
        emptyWatcherList.clear();
        getAllEmptyWatcher(ll_root);
        boolean isAnyEmpty = false;
        for (EmptyWatcher emptyWatcher : emptyWatcherList) {
            // The loop does not stop at the first empty field, so isEmpty is called on every
            // watcher.
            if (emptyWatcher.isEmpty()) isAnyEmpty = true;
        }
        return isAnyEmpty;
    }

    /**
     * 遍历所有view,找出EmptyWatcher
     *
     * @param root
     */
    private void getAllEmptyWatcher(ViewGroup root) {
        // Depth-first walk of the view tree: a view that is an EmptyWatcher is collected and its
        // children are not searched.
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = root.getChildAt(i);
            if (view instanceof EmptyWatcher) {
                addWatcher((EmptyWatcher) view);
            } else if (view instanceof ViewGroup) {
                getAllEmptyWatcher((ViewGroup) view);
            }
        }
    }

    /**
     * Ties one quantity EditText to one GoodSearchEntity. Only when resId is R.id.item_num is the
     * trimmed text stored as z_num after each edit; the other two callbacks do nothing.
     */
    public class MyTextWatcher implements TextWatcher {
        private GoodSearchEntity bean;
        private int resId;

        public MyTextWatcher(GoodSearchEntity bean, int resid) {
            this.bean = bean;
            this.resId = resid;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (resId == R.id.item_num) {
                bean.setZ_num(s.toString().trim());
            }
        }
    }
}
