/*
 * Builds the screen for adding or editing a stock count: a list of goods rows, a store picker and
 * a date picker. initData chooses the mode: an entity passed in the intent under "entity" fills
 * the form for editing, and otherwise a new entity gets today's date and, if any store exists, the
 * first store and a count query. Changing the store or date re-runs querryPdMessage, and its reply
 * (id QUERRY_PD) replaces dataList in place. Typing in a row's count field writes straight into
 * that row's GoodSearchEntity through MyTextWatcher. save serialises the entity to JSON and sends
 * it with id 2 (add) or 3 (modify), and either reply shows a toast, sets RESULT_OK and closes.
 */
package com.ixrilia.electronic_module.fourth.stock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.StockSearchEntity;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(StockAddPresenter.class)
public class StockAddActivity extends ListActivity<GoodSearchEntity,
        V.StockAddView, StockAddPresenter> implements V.StockAddView, EmptyWatched {
    /**
     * Request id for the count query; it must differ from the ids 2 and 3 used for add and modify,
     * because getDataFromService and the presenter route on it.
     */
    public static final int QUERRY_PD = 666;
    private Button btn_save;
    private OneItemTextView oneitem_shop, oneitem_time;
    private TimePickerView pvTime;//时间选择器
    private OptionsPickerView pvGoods, pvShop;
    /**
     * Set to false only when an entity arrives in the intent; it picks id 2 or 3 in save, and the
     * date picker opens only while it is true.
     */
    private boolean IS_FLAG_ADD = true;//判断状态是新增还是修改状态

    /**
     * The adapter gets this exact list in setupView, so every later change uses clear/addAll on it
     * and then notifyDataSetChanged rather than a new list; save also assigns it to the entity.
     */
    private List<GoodSearchEntity> dataList = new ArrayList<>();
    /**
     * Non-null once initData has run, either taken from the intent or newly created.
     */
    private StockSearchEntity entity;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_stock_add;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_stock_add;
    }

    @Override
    protected void initConvert(BaseViewHolder helper, GoodSearchEntity item) {
        OneItemTextView item_goods = helper.getView(R.id.item_goods);
        OneItemTextView item_unit_nm = helper.getView(R.id.item_unit);
        OneItemTextView item_caculate_num = helper.getView(R.id.item_caculate_num);
        OneItemEditView item_num = helper.getView(R.id.item_num);
        item_goods.setValue(item.getZ_goods_nm());
        item_unit_nm.setValue(item.getZ_unit_nm());
        item_caculate_num.setValue(item.getZ_t_check() + "");
        // A recycled row still holds the watcher of the item it showed before, kept as a tag; it
        // is removed first so that, if setValue changes the EditText text, the new value is not
        // written into that old item.
        Object oldWatcher = item_num.getValueEd().getTag(R.id.item_num);
        if (oldWatcher instanceof TextWatcher) {
            item_num.getValueEd().removeTextChangedListener((TextWatcher) oldWatcher);
        }
        item_num.setValue(item.getZ_num());

        item_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A new watcher is tied to this row's item and tagged on the EditText so the next binding
        // of this view can find and remove it.
        MyTextWatcher watcher = new MyTextWatcher(item, R.id.item_num);
        item_num.getValueEd().setTag(R.id.item_num, watcher);
        item_num.getValueEd().addTextChangedListener(watcher);
    }

    /**
     * Fills a goods picker from Constants.goodsList; the chosen index options1 reads that same
     * list, and name, unit, unit name and goods order are written into the row at pos and its two
     * text views.
     */
    private void initGoods(final OneItemTextView item_goods, final OneItemTextView item_unit_nm, final int pos) {
        pvGoods = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = Constants.goodsList.get(options1).getPickerViewText();
                String z_unit = Constants.goodsList.get(options1).getZ_unit();
                item_goods.setValue(text);
                item_unit_nm.setValue(Constants.goodsList.get(options1).getZ_unit_nm());
                dataList.get(pos).setZ_goods_nm(text);
                dataList.get(pos).setZ_unit(z_unit);
                dataList.get(pos).setZ_goods_order(Constants.goodsList.get(options1).getZ_goods_order());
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
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setBackgroundId(0)
                .build();
        pvGoods.setPicker(Constants.goodsList);
    }

    @Override
    protected void setupView() {
        setToolbarTitle("新增盘点");
        // ll_root must be set before notifyEmptyWatchers runs, because that method walks this view
        // tree.
        ll_root = findViewById(R.id.ll_root);
        oneitem_shop = findViewById(R.id.oneitem_shop);
        oneitem_time = findViewById(R.id.oneitem_time);
        btn_save = findViewById(R.id.btn_save);

        // The whole list arrives in one reply, so loading more and pull-to-refresh are turned off
        // and their callbacks are left empty.
        adapter.setEnableLoadMore(false);
        adapter.isFirstOnly(true);
        swipeRefreshLayout.setEnabled(false);
        adapter.setNewData(dataList);
    }

    @Override
    protected void initData() {
        initShop();
        initTimePicker();
        entity = (StockSearchEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            setToolbarTitle("修改盘点");
            IS_FLAG_ADD = false;
            oneitem_shop.setValue(entity.getZ_store_nm());
            oneitem_time.setValue(entity.getZ_date());
            // Edit mode shows the rows stored in the passed entity and sends no query.
            dataList.addAll(entity.getZ_goods_list());
            btn_save.setText("修改");
        } else {
            IS_FLAG_ADD = true;
            entity = new StockSearchEntity();
            //默认当期日期
            entity.setZ_date(Func.getCurDate());
            oneitem_time.setValue(entity.getZ_date());
            // With no stores, no store id is set and no query runs; dataList stays empty, so save
            // stops at its size check.
            if (Func.getLstore().size() > 0) {
                entity.setZ_store_id(Func.getLstore().get(0).getZ_store_id());
                oneitem_shop.setValue(Func.getLstore().get(0).getZ_store_nm());
                querryPdMessage();//查询盘点信息
            }
        }
    }

    /**
     * 查询盘点信息
     */
    private void querryPdMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());//机构ID
        map.put("z_store_id", entity.getZ_store_id());//门店ID
        map.put("z_date", entity.getZ_date());//日期
        map.put("z_goods_order", "");//商品ID 模糊查询
        // The reply returns through getDataFromService with id QUERRY_PD.
        getPresenter().onStart(map, QUERRY_PD);
    }

    private void initShop() {
        pvShop = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes Func.getLstore(), the same list passed to setPicker below.
                String text = Func.getLstore().get(options1).getPickerViewText();
                oneitem_shop.setValue(text);
                // The store id is turned into a string and the query re-run, so the rows always
                // belong to the store currently shown.
                entity.setZ_store_id(Func.getLstore().get(options1).getZ_store_id()+"");
                querryPdMessage();//查询盘点信息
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
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setBackgroundId(0)
                .build();
        pvShop.setPicker(Func.getLstore());
    }

    private void initTimePicker() {
        // The picked date string replaces both the label and entity's date, then the rows for that
        // date are queried again.
        pvTime = TimePickerUtils.getInstance().init(this, new TimePickerUtils.OnDateResultListener() {
            @Override
            public void onDateResult(String time, View v) {
                oneitem_time.setValue(time);
                entity.setZ_date(time);
                querryPdMessage();//查询盘点信息
            }
        });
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
            }
        });
        oneitem_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IS_FLAG_ADD) {
                    pvTime.show();
                }
            }
        });
    }

    /**
     * 新增或修改
     */
    private void save() {
        // Nothing is sent when there are no rows.
        if (dataList.size() == 0) {
            ToastUtils.showShort(oneitem_shop + "当前日期还未进行盘点！");
            return;
        }
        entity.setZ_goods_list(dataList);

        // A user id of 0 means none is set yet; the logged-in user's id string is parsed, and
        // Integer.parseInt throws NumberFormatException if it is not numeric.
        if (entity.getZ_usr_id() == 0) {
            entity.setZ_usr_id(Integer.parseInt(Func.getsInfo().getInfo().getUsrid()));//用户ID
        }

        //判断有无单位
        for (GoodSearchEntity goodsEntity : entity.getZ_goods_list()) {
            // A row with no unit code gets its unit id as text instead, e.g. unit id 5 becomes
            // "5".
            if (TextUtils.isEmpty(goodsEntity.getZ_unit())) {
                goodsEntity.setZ_unit(goodsEntity.getZ_unit_id() + "");
            }
        }

        Map<String, String> map = new HashMap<>();

        //盘点数量为空的附默认值0
        List<GoodSearchEntity> z_goods_list = entity.getZ_goods_list();
        if (z_goods_list != null) {
            for (GoodSearchEntity goods : z_goods_list) {
                // Only null and "0" become "0.0"; any other text, including "" from a cleared
                // field after the watcher's trim, is sent as typed.
                if (goods.getZ_num() == null || goods.getZ_num().equals("0")) {
                    goods.setZ_num("0.0");
                }
            }
        }

        // The whole entity, rows included, goes as one JSON string under the key "z_data".
        map.put("z_data", new Gson().toJson(entity));
        Log.e("z_data:", new Gson().toJson(entity));

        // These ids must match the cases in StockAddPresenter.onStart.
        if (IS_FLAG_ADD) {//新增
            getPresenter().onStart(map, 2);
        } else {//修改
            getPresenter().onStart(map, 3);
        }
    }

    @Override
    public void getDataFromService(Object object, int id) {
        switch (id) {
            //刷新列表
            case QUERRY_PD:
                // The reply's info list becomes the full row list; rows from the previous store or
                // date are dropped.
                BaseInfoEntity<GoodSearchEntity> baseInfoEntity = (BaseInfoEntity<GoodSearchEntity>) object;
                dataList.clear();
                dataList.addAll(baseInfoEntity.getInfo());
                adapter.notifyDataSetChanged();
                break;
            case 2:
            case 3:
                // Add and modify share one outcome: the server message, or a default when it is
                // empty, then the screen closes with RESULT_OK.
                BaseInfoEntity b = (BaseInfoEntity) object;
                String msg = b.getMessage();
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "操作成功！" : msg);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }


    /**
     * Copies the trimmed field text into the bound item's z_num after every edit, so save reads
     * the latest values without reading the views; resId limits this to the count field.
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
                bean.setZ_num(s.toString().trim());
            }
        }
    }

    /**
     * Filled again on every notifyEmptyWatchers call.
     */
    private List<EmptyWatcher> emptyWatcherList = new ArrayList<>();
    private LinearLayout ll_root;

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
        // Clearing first and then walking the tree keeps views from being counted twice over
        // repeated calls; every watcher is checked and the result is true if any reports empty.
        emptyWatcherList.clear();
        getAllEmptyWatcher(ll_root);
        boolean isE = false;
        for (EmptyWatcher watcher : emptyWatcherList) {
            if (watcher.isEmpty()) {
                isE = true;
            }
        }
        return isE;
    }

    /**
     * Depth-first walk; a view that is itself an EmptyWatcher is collected and its children are
     * not searched.
     */
    private void getAllEmptyWatcher(ViewGroup vg) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof EmptyWatcher) {
                addWatcher((EmptyWatcher) v);
            } else if (v instanceof ViewGroup) {
                getAllEmptyWatcher((ViewGroup) v);
            }
        }

    }
}
