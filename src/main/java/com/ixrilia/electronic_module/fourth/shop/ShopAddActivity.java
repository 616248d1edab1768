/*
 * Form for adding a store or, when an "entity" extra is passed, editing one, together with an
 * editable list of electronic devices with id, name and number. initData fills the fields from the
 * extra or seeds one blank device, and the adapter ties each device row's three inputs to its
 * ElectronicBean through MyTextWatcher. Saving first checks every EmptyWatcher view under ll_root,
 * then serialises the form and device list with Gson into one "z_data" entry. ShopAddPresenter
 * sends it with code 2 to add or 3 to modify, and a successful reply shows its message and closes
 * the screen.
 */
package com.ixrilia.electronic_module.fourth.shop;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.base_lib.utils.LoggerUtils;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.ElectronicBean;
import com.ixrilia.electronic_module.entity.ShopAddBean;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatched;
import com.ixrilia.electronic_module.view.oneitemeditview.EmptyWatcher;
import com.ixrilia.electronic_module.view.oneitemeditview.OneItemEditView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店增加
 */
@CreatePresenter(ShopAddPresenter.class)
public class ShopAddActivity
        extends BaseActivity<V.ShopAddView, ShopAddPresenter>
        implements V.ShopAddView, EmptyWatched {


    private OneItemEditView item_shop_name;
    private OneItemEditView item_persion;
    private OneItemEditView item_tel;
    private OneItemEditView item_address;
    private Button btn_save;
    private LinearLayout ll_root;
    /**
     * Cleared and refilled from the view tree on each save check, so entries added through
     * addWatcher in between do not last.
     */
    private List<EmptyWatcher> emptyWatcherList = new ArrayList<>();
    private RecyclerView recyclerView;

    private BaseQuickAdapter<ElectronicBean, BaseViewHolder> adapter;
    /**
     * The adapter shows this list; row edits change its beans in place, and both save maps send it
     * as z_electronic_list.
     */
    List<ElectronicBean> elecList = new ArrayList<>();
    /**
     * Null means add mode; otherwise it holds the store being edited, read from the intent in
     * initData.
     */
    private ShopSearchEntity entity;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_add;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新增门店");

        ll_root = findViewById(R.id.ll_root);
        recyclerView = findViewById(R.id.thumbnailRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        item_shop_name = findViewById(R.id.item_shop_decrip);
        item_persion = findViewById(R.id.item_persion);
        item_tel = findViewById(R.id.item_tel);
        item_address = findViewById(R.id.item_address);
        btn_save = findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        entity = (ShopSearchEntity) getIntent().getSerializableExtra("entity");

        if (entity != null) {
            item_shop_name.setValue(entity.getZ_store_nm());
            item_persion.setValue(entity.getZ_staff_nm());
            item_tel.setValue(entity.getZ_tel());
            item_address.setValue(entity.getZ_address());
            // An edited store starts with exactly its stored devices; only add mode seeds a blank
            // row.
            elecList.addAll(entity.getZ_electronic_list());
            btn_save.setText("修改");

        } else {
            elecList.add(new ElectronicBean());
        }

        adapter = new BaseQuickAdapter<ElectronicBean, BaseViewHolder>(R.layout.item_elec, elecList) {

            @Override
            protected void convert(BaseViewHolder helper, ElectronicBean item) {

                OneItemEditView itemId = helper.getView(R.id.item_id);
                OneItemEditView itemNm = helper.getView(R.id.item_nm);
                OneItemEditView itemNo = helper.getView(R.id.item_no);

                // Values are read from elecList at the adapter position, while the watchers write
                // into the bean passed in as item.
                int position = helper.getAdapterPosition();

                bindField(itemId, item, R.id.item_id, elecList.get(position).getZ_electronic_id());
                bindField(itemNm, item, R.id.item_nm, elecList.get(position).getZ_electronic_nm());
                bindField(itemNo, item, R.id.item_no, elecList.get(position).getZ_electronic_no());
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * A recycled row keeps its EditText, so the previous watcher, stored as a tag keyed by resId,
     * is removed before setText; otherwise setText would fire it and write this value into the
     * earlier bean.
     */
    private void bindField(OneItemEditView view, ElectronicBean bean, int resId, String value) {
        Object old = view.getValueEd().getTag(resId);
        if (old instanceof TextWatcher) {
            view.getValueEd().removeTextChangedListener((TextWatcher) old);
        }
        view.getValueEd().setText(value);
        MyTextWatcher watcher = new MyTextWatcher(bean, resId);
        view.getValueEd().addTextChangedListener(watcher);
        // Keeping the watcher as a tag lets the next bind of this view find and remove it.
        view.getValueEd().setTag(resId, watcher);
    }

    /**
     * Writes the trimmed text into the bean field chosen by resId after each edit; any other resId
     * changes nothing.
     */
    public class MyTextWatcher implements TextWatcher {

        private ElectronicBean bean;
        private int resId;

        public MyTextWatcher(ElectronicBean bean, int resId) {
            this.bean = bean;
            this.resId = resId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (resId == R.id.item_id) {
                bean.setZ_electronic_id(editable.toString().trim());
            } else if (resId == R.id.item_no) {
                bean.setZ_electronic_no(editable.toString().trim());
            } else if (resId == R.id.item_nm) {
                bean.setZ_electronic_nm(editable.toString().trim());
            }

        }
    }

    @Override
    protected void addEvent() {
        findViewById(R.id.iv_add_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank bean and redraws every row.
                elecList.add(new ElectronicBean());
                adapter.notifyDataSetChanged();

            }
        });

        findViewById(R.id.iv_sub_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the last row, and only while more than one remains, so this button
                // never empties the list.
                if (elecList.size() > 1) {
                    elecList.remove(elecList.size() - 1);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveShop();
            }
        });
    }

    private void saveShop() {

        // If any required field is empty, a toast is shown and no request is sent.
        if (notifyEmptyWatchers()) {

            ToastUtils.showShort("必填项不能为空");
            return;
        }

        // Code 2 adds and 3 modifies; ShopAddPresenter sends nothing for other codes.
        if (entity == null) {
            getPresenter().onStart(getAddMap(), 2);
        } else {
            getPresenter().onStart(getUpdateMap(), 3);
        }

    }

    @NonNull
    private Map<String, String> getAddMap() {
        ShopAddBean bean1 = new ShopAddBean();
        bean1.setZ_address(item_address.getValue());
        bean1.setZ_tel(item_tel.getValue());
        // In add mode the org comes from the logged-in session; modify mode takes it from the
        // edited entity.
        bean1.setZ_org_id(Func.getsInfo().getInfo().getZ_org_id());
        bean1.setZ_store_nm(item_shop_name.getValue());
        bean1.setZ_staff_nm(item_persion.getValue());
        bean1.setZ_electronic_list(elecList);

        Map<String, String> map = new HashMap<>();
        // The whole bean goes as one JSON string under z_data; the device list is taken from
        // elecList as it stands, blank rows included.
        map.put("z_data", new Gson().toJson(bean1));
        LoggerUtils.i("z_data:\n" + new Gson().toJson(bean1));
        return map;
    }

    @NonNull
    private Map<String, String> getUpdateMap() {
        ShopAddBean bean2 = new ShopAddBean();
        bean2.setZ_address(item_address.getValue());
        bean2.setZ_tel(item_tel.getValue());
        bean2.setZ_org_id(entity.getZ_org_id() + "");
        bean2.setZ_store_nm(item_shop_name.getValue());
        bean2.setZ_staff_nm(item_persion.getValue());
        bean2.setZ_electronic_list(elecList);
        // In modify mode the store id comes from the entity's id_key, and z_open is always sent as
        // 1.
        bean2.setZ_store_id(entity.getId_key() + "");
        bean2.setZ_org_nm(entity.getZ_org_nm());
        bean2.setZ_open(1);
        bean2.setZ_parent_id(entity.getZ_parent_id());
        bean2.setZ_store_jc(entity.getZ_store_jc());

        Map<String, String> map = new HashMap<>();
        map.put("z_data", new Gson().toJson(bean2));
        LoggerUtils.i("z_data_modify:\n" + new Gson().toJson(bean2));
        return map;
    }

    /**
     * ShopAddPresenter calls this only on success; an empty message shows the default text, then
     * the screen closes.
     */
    @Override
    public void getDataFromService(BaseInfoEntity baseInfoEntity, int requestCode) {
        String msg = baseInfoEntity.getMessage();
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "操作成功！" : msg);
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
        // Every watcher is checked with no early exit, and true comes back if at least one reports
        // empty.
        boolean isEmpty = false;

        emptyWatcherList.clear();
        getAllEmptyWatcher(ll_root);

        for (EmptyWatcher watcher : emptyWatcherList) {
            if (watcher.isEmpty()) isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * 遍历获取预先设置好的EmptyWatcher集合
     *
     * @param root 控件的根
     */
    private void getAllEmptyWatcher(ViewGroup root) {
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            // A view that is an EmptyWatcher is added and its children are not searched; any other
            // ViewGroup is searched recursively.
            if (child instanceof EmptyWatcher) {
                addWatcher((EmptyWatcher) child);
            } else if (child instanceof ViewGroup) {
                getAllEmptyWatcher((ViewGroup) child);
            }
        }
    }
}
