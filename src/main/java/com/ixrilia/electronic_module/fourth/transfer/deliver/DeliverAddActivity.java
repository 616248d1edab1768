/*
 * Edits one stock transfer record, inbound when the intent's TYPE is 0 and outbound when it is 1,
 * either a new record or the DeliverSearchEntity passed as "entity". initData fills the header
 * views and dataList, and the adapter binds each GoodSearchEntity row. The goods picker and a
 * per-row text watcher write the user's edits straight back into the row objects. save checks
 * required fields by scanning the view tree for EmptyWatcher views, sets the from and to store
 * ids, sends the whole entity as JSON under "z_data" through the presenter with code 2 (add) or 3
 * (modify). On success it shows the server message, posts a FRESH event and closes.
 */
package com.ixrilia.electronic_module.fourth.transfer.deliver;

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
 * 入库单和出库单的内容一样，所以共用这个activity.
 */
@CreatePresenter(DeliverAddPresenter.class)
public class DeliverAddActivity extends BaseActivity<V.DeliverAddView, DeliverAddPresenter> implements V.DeliverAddView, EmptyWatched {

    private OneItemTextView oneitem_shop;
    private OneItemTextView oneitem_time;
    private OptionsPickerView pvShop;
    private OptionsPickerView pvGoods;
    private Button btn_save;
    private int type;
    /**
     * True for a new record and false when an entity came in the intent; save uses it to choose
     * request code 2 or 3.
     */
    private boolean IS_FLAG_ADD = true;
    private DeliverSearchEntity entity;
    /**
     * Event text posted after a successful save so that listening screens can reload.
     */
    public static final String MESSEGE_FRESH = "FRESH";
    /**
     * Backs the adapter; rows are edited in place by the goods picker and the quantity watcher,
     * and save assigns this same list to the entity.
     */
    private List<GoodSearchEntity> dataList = new ArrayList<>();
    private BaseQuickAdapter<GoodSearchEntity, BaseViewHolder> adapter;
    private LinearLayout ll_root;
    /**
     * Rebuilt from scratch on every notifyEmptyWatchers call.
     */
    private List<EmptyWatcher> emptyWatcherList = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * Still empty if no store was picked; save then leaves that side of the entity as it was, for
     * example the stored value when editing.
     */
    private String z_store_id = "";//选择门店后保存其id，在save里再设置到实体中。

    @Override
    protected int setLayoutId() {
        return R.layout.activity_deliver_add;
    }

    @Override
    protected void initView() {
        ll_root = findViewById(R.id.ll_root);
        oneitem_shop = findViewById(R.id.oneitem_shop);
        oneitem_time = findViewById(R.id.oneitem_time);
        btn_save = findViewById(R.id.btn_save);
        RecyclerView thumbnailRecyclerview = findViewById(R.id.thumbnailRecyclerview);
        thumbnailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GoodSearchEntity, BaseViewHolder>(R.layout.item_deliver_add, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodSearchEntity entity) {
                OneItemTextView item_goods = helper.getView(R.id.item_goods);
                OneItemTextView item_unit_nm = helper.getView(R.id.item_unit);
                OneItemEditView editNum = helper.getView(R.id.item_num);

                item_goods.setValue(entity.getZ_goods_nm());
                item_unit_nm.setValue(entity.getZ_unit_nm());
                // Holders are recycled, so the watcher left on this view from an earlier bind
                // still points at another row's entity; it is removed before setValue so the new
                // text is not written into that old row.
                MyTextWatcher oldWatcher = (MyTextWatcher) editNum.getTag(R.id.item_num);
                if (oldWatcher != null) {
                    editNum.getValueEd().removeTextChangedListener(oldWatcher);
                }
                editNum.setValue(entity.getZ_num());

                item_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than bind time, so rows added
                        // or removed since binding still map to the right index. The picker is
                        // rebuilt on each click so its listener captures this row's views.
                        initGoods(item_goods, item_unit_nm, helper.getAdapterPosition());
                        pvGoods.show();
                    }
                });
                // Stored under the item_num tag key so the next bind of this view can find and
                // remove it.
                MyTextWatcher numWatcher = new MyTextWatcher(entity, R.id.item_num);
                editNum.getValueEd().addTextChangedListener(numWatcher);
                editNum.setTag(R.id.item_num, numWatcher);

            }
        };
        thumbnailRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initShop();
        initTimePicker();
        // A null entity means add mode; otherwise the form edits the passed record.
        entity = (DeliverSearchEntity) getIntent().getSerializableExtra("entity");
        // With the default of -1 neither branch runs, so no title or label is set and save sets
        // neither z_from nor z_to.
        type = getIntent().getIntExtra("TYPE", -1);
        if (type == 0) {
            oneitem_shop.setName("进货门店");
            setToolbarTitle("新增入库信息");
        } else if (type == 1) {
            oneitem_shop.setName("收货门店");
            setToolbarTitle("新增出库信息");
        }
        if (entity != null) {
            if (type == 0) {
                setToolbarTitle("修改入库信息");
                oneitem_shop.setValue(entity.getZ_from_store_nm());
            } else if (type == 1) {
                setToolbarTitle("修改出库信息");
                oneitem_shop.setValue(entity.getZ_to_store_nm());
            }
            IS_FLAG_ADD = false;
            oneitem_time.setValue(entity.getZ_date());
            // Edit mode shows the record's existing goods rows instead of the single blank row
            // used for a new record.
            dataList.addAll(entity.getZ_goods_list());
            btn_save.setText("修改");
        } else {
            IS_FLAG_ADD = true;
            entity = new DeliverSearchEntity();
            // A new record starts with one blank goods row, today's date and an empty dispatching
            // number.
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
                // options1 indexes Constants.shopList, the same list handed to the picker in
                // setPicker below.
                String Z = Constants.shopList.get(options1).getPickerViewText();
                oneitem_shop.setValue(Z);
                // The id is only kept here; it reaches the entity in save, where its side depends
                // on type.
                z_store_id = Constants.shopList.get(options1).getId_key() + "";
            }
        })
                .setTitleText("门店选择")
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(getResources().getColor(R.color.item_wheel_bg_color))
                .setTitleColor(0xFFFFFFFF)
                .setCancelColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setSubmitColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setTextColorCenter(0xFF000000)
                .isRestoreItem(true)
                .setBackgroundId(0)
                .build();
        pvShop.setPicker(Constants.shopList);
    }


    private void initTimePicker() {
        // The callback reads the entity field when it fires, so it sees the entity assigned later
        // in initData even though this runs first.
        pvTime = TimePickerUtils.getInstance().init(this, new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String date, View v) {
                oneitem_time.setValue(date);
                // The date goes straight into the entity, unlike the store, which waits for save.
                entity.setZ_date(date);
            }
        });
    }

    private void initGoods(OneItemTextView item_goods, OneItemTextView item_unit_nm, int position) {
        pvGoods = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String Z = Constants.goodsList.get(options1).getPickerViewText();
                String Z_unit = Constants.goodsList.get(options1).getZ_unit();
                String Z_unit_nm = Constants.goodsList.get(options1).getZ_unit_nm();
                item_goods.setValue(Z);
                item_unit_nm.setValue(Constants.goodsList.get(options1).getZ_unit_nm());
                // Goods name, unit code, unit name and goods order go into the row at position;
                // the quantity is kept separately by the row's watcher.
                dataList.get(position).setZ_goods_nm(Z);
                dataList.get(position).setZ_unit(Z_unit);
                dataList.get(position).setZ_unit_nm(Z_unit_nm);
                dataList.get(position).setZ_goods_order(Constants.goodsList.get(options1).getZ_goods_order());
            }
        })
                .setTitleText("商品选择")
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(getResources().getColor(R.color.item_wheel_bg_color))
                .setTitleColor(0xFFFFFFFF)
                .setCancelColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setSubmitColor(getResources().getColor(R.color.item_wheel_title_text_color))
                .setTextColorCenter(0xFF000000)
                .isRestoreItem(true)
                .setBackgroundId(0)
                .build();
        pvGoods.setPicker(Constants.goodsList);
    }


    @Override
    protected void addEvent() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        oneitem_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvShop.show();
            }
        });
        oneitem_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.show();
            }
        });

        findViewById(R.id.iv_add_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataList.add(new GoodSearchEntity());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.iv_sub_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps at least one row; only the last row is ever removed.
                if (dataList.size() > 1) {
                    dataList.remove(dataList.size() - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void save() {
        // Any empty required field, header or row, blocks the request.
        if (notifyEmptyWatchers()) {
            ToastUtils.showShort("必填项不能为空");
            return;
        }
        entity.setZ_goods_list(dataList);
        if (type == 0) {//入库时，本店作为z_to的值发过去，所选的进货门店作为z_from的值发过去。
            // A managerclassid of 1 takes z_org_id as the own store, any other value takes deptid;
            // outbound below uses the same rule for z_from.
            if (Func.getsInfo().getInfo().getManagerclassid() == 1) {
                entity.setZ_to(Func.getsInfo().getInfo().getZ_org_id());
            } else {
                entity.setZ_to(Func.getsInfo().getInfo().getDeptid());
            }

            if (!TextUtils.isEmpty(z_store_id)) {
                entity.setZ_from(z_store_id);
            }
        } else if (type == 1) {
            // Outbound mirrors inbound: the own store is z_from and the picked receiving store is
            // z_to.
            if (Func.getsInfo().getInfo().getManagerclassid() == 1) {
                entity.setZ_from(Func.getsInfo().getInfo().getZ_org_id());
            } else {
                entity.setZ_from(Func.getsInfo().getInfo().getDeptid());
            }

            if (!TextUtils.isEmpty(z_store_id)) {
                entity.setZ_to(z_store_id);
            }
        }
        LoggerUtils.i("entity:\n" + entity.toString());
        Map<String, String> map = new HashMap<>();
        // The whole entity, goods list included, is serialised by Gson and sent as the single
        // "z_data" field.
        String json = new Gson().toJson(entity);
        map.put("z_data", json);
        Log.d(TAG, map.toString());
        if (IS_FLAG_ADD) {
            getPresenter().onStart(map, 2);
        } else {
            getPresenter().onStart(map, 3);
        }
    }

    @Override
    public void getDataFromService(BaseInfoEntity t, int requestCode) {
        String message = t.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "操作成功！" : message);

        EventBus.getDefault().post(new Event(MESSEGE_FRESH));

        finish();
    }

    @Override
    public void addWatcher(EmptyWatcher watcher) {
        emptyWatcherList.add(watcher);
    }

    @Override
    public void removeWatcher(EmptyWatcher watcher) {
        emptyWatcherList.remove(watcher);
    }

    @Override
    public boolean notifyEmptyWatchers() {
        // Clearing and rescanning on each call drops watchers from removed or recycled rows and
        // picks up newly bound ones. The loop checks every watcher and returns true if any reports
        // empty.
        emptyWatcherList.clear();
        getAllEmptyWatcher(ll_root);
        boolean ret = false;
        for (EmptyWatcher watcher : emptyWatcherList) {
            if (watcher.isEmpty()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Depth-first walk; a view that is itself an EmptyWatcher is added and its children are not
     * searched.
     */
    private void getAllEmptyWatcher(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof EmptyWatcher) {
                addWatcher((EmptyWatcher) child);
            } else if (child instanceof ViewGroup) {
                getAllEmptyWatcher((ViewGroup) child);
            }
        }
    }

    /**
     * Bound to one row's GoodSearchEntity; resId selects the field to update, and only item_num is
     * handled, other ids are ignored.
     */
    public class MyTextWatcher implements TextWatcher {
        private GoodSearchEntity bean;
        private int resId;

        public MyTextWatcher(GoodSearchEntity bean, int resId) {
            this.bean = bean;
            this.resId = resId;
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
                // The trimmed text is stored as the quantity string, so "  5 " becomes "5".
                bean.setZ_num(s.toString().trim());
            }
        }
    }

}
