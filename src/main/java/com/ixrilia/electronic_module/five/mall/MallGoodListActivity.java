/*
 * Shows a paged list of shop goods that can be filtered through a search popup, and lets each row
 * be put on sale, taken off sale or deleted after a confirm dialog. Every request goes through
 * MallPresenter with a map from getSearchMap, which reads the filter fields shared by the popup
 * and the pager. Results come back in getDataFromService keyed by request code: 1 loads the list,
 * 14 puts a good on sale, 13 takes it off sale and 4 deletes it. Adding or opening a good starts
 * MallGoodNewActivity, and any return from it reloads the list from page 1.
 */
package com.ixrilia.electronic_module.five.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.MallSearchEntity;
import com.ixrilia.electronic_module.entity.UpDownEntity;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.view.SpacesItemDecoration;
import com.ixrilia.electronic_module.view.dialog.MyAlertDialog;
import com.ixrilia.electronic_module.view.popwindow.CustomPopWindow;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :商品列表
 */
@CreatePresenter(MallPresenter.class)
public class MallGoodListActivity
        extends ListActivity<MallSearchEntity, V.MallView, MallPresenter>
        implements V.MallView {
    /**
     * Intent extra keys filled by addClass: KEY_OPEN carries the mode (2 from the add button, 3
     * from a row tap) and KEY_TYPE_ID carries the good's id as a string.
     */
    public static final String KEY_OPEN = "key_open";
    public static final String KEY_TYPE_ID = "key_type_id";

    /**
     * Search filters kept across requests. The popup's search button copies its inputs into these
     * fields, reset clears them, and getSearchMap sends them with every request, empty strings
     * included.
     */
    private String sales = "";
    private String maxSales = "";
    private String price = "";
    private String maxPrice = "";
    /**
     * Never assigned in this class, so categoryId is always sent as an empty string.
     */
    private String categoryId = "";
    /**
     * Status filter, either "" for all or "1" to "4". It is set as soon as a radio button in the
     * popup is checked, so it applies to the next request even if the popup closes without a
     * search; reset does not clear it.
     */
    private String status = "";
    private String name = "";
    /**
     * Overwritten from Func.getsInfo() on every getSearchMap call.
     */
    private String shopId;
    private CustomPopWindow popWindow;


    @Override
    protected void setupView() {

    }

    @Override
    protected void initData() {
        setToolbarTitle("商品列表");
        imgSearch.setVisibility(View.VISIBLE);
        imgAdd.setVisibility(View.VISIBLE);
        setAddBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClass(2);
            }
        });
        // The popup and its content view are built once here and reused for every search, so the
        // inputs keep what was last typed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.search_good, null);
        // Undoes the 0.5 dimming applied when the search icon opens the popup.
        PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindow.backgroundAlpha(1f, MallGoodListActivity.this);
            }
        };
        // The popup takes 99% of the display width with integer math, e.g. 1080 * 99 / 100 = 1069
        // px.
        int width = getWindowManager().getDefaultDisplay().getWidth() * 99 / 100;
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOnDissmissListener(onDismissListener)
                .setOutsideTouchable(true)
                .create();
        setListener(popWindow, contentView);
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.backgroundAlpha(0.5f, MallGoodListActivity.this);
                popWindow.showAtLocation(imgSearch, Gravity.CENTER, 0, 0);
            }
        });
        // First load of page 1 under request code 1, shown with the loading indicator.
        postA();
    }

    @Override
    protected void addEvent() {
        // Tapping a row opens MallGoodNewActivity in mode 3 with that good's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MallSearchEntity entity = (MallSearchEntity) adapter.getData().get(position);
                addClass(3, entity.getId() + "");
            }
        });
    }

    /**
     * Besides the value it returns, this attaches a zero-spacing SpacesItemDecoration to
     * recyclerView.
     */
    @Override
    protected boolean isNot() {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0);
        recyclerView.addItemDecoration(itemDecoration);
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mall;
    }

    @Override
    public void onRefresh() {
        // Resets paging before the map is built, so pageNum is "1". This runs on pull-to-refresh,
        // after a successful status change or delete, and after returning from
        // MallGoodNewActivity.
        StartPage = 1;
        getPresenter().refresh(getSearchMap(), 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before getSearchMap, so the request asks for the next page; e.g.
        // after a refresh and two load-mores, pageNum is "3".
        StartPage++;
        getPresenter().loadMore(getSearchMap(), 1);
    }

    @Override
    public void getDataFromService(BaseInfoEntity spEntity, int requestCode, int mState) {
        switch (requestCode) {

            case 1://商品列表查询
                // A null response becomes an empty list, so setLoadDataResult always gets a list
                // together with the state code from MallPresenter.
                List<MallSearchEntity> list = new ArrayList<>();
                list = spEntity != null ? (List<MallSearchEntity>) spEntity.getInfo() : list;
                setLoadDataResult(list, mState);
                break;
            // Status changes (13, 14) and delete (4) reload the list only when the response flag
            // is true, but the server message is shown as a toast either way.
            case 13:
            case 14:
                if (spEntity.getFlag()) {
                    onRefresh();
                }
                ToastUtils.showShort(spEntity.getMessage());
                break;
            case 4:
                if (spEntity.getFlag()) {
                    onRefresh();
                }
                ToastUtils.showShort(spEntity.getMessage());
                break;
        }
    }

    @Override
    protected void initConvert(final BaseViewHolder helper, final MallSearchEntity item) {

        // This local shadows the status filter field. Inside this method and its listeners, status
        // means the row's own status.
        final String status = item.getStatus();
        helper.setText(R.id.tv_good_name, item.getName())
                .setText(R.id.tv_good_code, getString(R.string.good_code) + item.getId())
                .setText(R.id.tv_price, getString(R.string.price) + item.getPrice() + "元")
                .setText(R.id.tv_belong_category, getString(R.string.front_category) + item.getFcategory())
                .setText(R.id.tv_total_sales, getString(R.string.total_sales) + item.getSales())
                .setText(R.id.tv_create_time, getString(R.string.create_time) + getTime(item.getCreated_at()))
                .setText(R.id.tv_getup_time, getString(R.string.getup_time) + getTime(item.getUpdated_at()))
                .setText(R.id.tv_status, getString(R.string.c_status) + getState(status))
                .setText(R.id.tv_stock, getString(R.string.stock) + item.getStock());
        ImageView imageView = ((ImageView) helper.getView(R.id.iv_main));
        // Glide loads the picture URL into the row image.
        Glide.with(imageView.getContext()).load(item.getPicture()).into(imageView);

        // One listener serves all three row buttons. The button's label becomes the dialog text,
        // e.g. a button labelled 下架 gives "确认下架?".
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String msg = ((Button) v).getText().toString();
                MyAlertDialog.OnclickListener mOnclickListener = new MyAlertDialog.OnclickListener() {

                    @Override
                    public void onClick(String msg) {
                        // The confirm callback strips 确认 and ? from the string it receives and
                        // matches what remains, e.g. "确认删除?" becomes "删除" (delete).
                        msg = msg.replace("确认", "").replace("?", "");
                        Map<String, String> map = new HashMap<>();
                        if (msg.equals("上架")) {
                            // A good that already has status "1" is not put on sale again, and the
                            // same check with "4" skips taking it off sale below.
                            if (status.equals("1")) {
                                return;
                            }
                            UpDownEntity upDownEntity = new UpDownEntity(item.getId(), item.getMerchantid(), "1");
                            map.put("infoProductData", new Gson().toJson(upDownEntity));
                            getPresenter().onStart(map, 14);
                        } else if (msg.equals("下架")) {
                            if (status.equals("4")) {
                                return;
                            }
                            UpDownEntity upDownEntity = new UpDownEntity(item.getId(), item.getMerchantid(), "4");
                            map.put("infoProductData", new Gson().toJson(upDownEntity));
                            getPresenter().onStart(map, 13);
                        } else if (msg.equals("删除")) {
                            // Delete sends only the good's id under idKey, not a JSON body.
                            map.put("idKey", item.getId());
                            getPresenter().onStart(map, 4);
                        }
                    }
                };
                setAlert("确认" + msg + "?", mOnclickListener, MallGoodListActivity.this);

            }
        };
        helper.setOnClickListener(R.id.button_up, listener)
                .setOnClickListener(R.id.button_down, listener)
                .setOnClickListener(R.id.button_delete, listener);

        // With BaseQuickAdapter, setGone(id, true) makes the view visible. Status "1" shows only
        // the down button. Status "4" shows up and delete. Other statuses show all three.
        switch (status) {
            case "1":
                helper.setGone(R.id.button_up, false).setGone(R.id.button_delete, false);
                helper.setGone(R.id.button_down, true);
                break;
            case "4":
                helper.setGone(R.id.button_up, true).setGone(R.id.button_delete, true);
                helper.setGone(R.id.button_down, false);

                break;
            default:
                helper.setGone(R.id.button_up, true).setGone(R.id.button_delete, true);
                helper.setGone(R.id.button_down, true);
                break;
        }
    }

    /**
     * Treats t as seconds and multiplies by 1000 for Date, e.g. "5" becomes 5000 ms. An empty or
     * null value gives "", and a non-numeric value makes Long.valueOf throw NumberFormatException.
     */
    private String getTime(String t) {
        if (TextUtils.isEmpty(t)) {
            return "";
        }
        long time = Long.valueOf(t).longValue() * 1000;

        Date date = new Date(time);

        return Func.getDate(date);
    }

    /**
     * Maps status codes "1" to "5" to display labels (on sale, sold out, waiting to go on sale,
     * off sale, disabled). Any other code gives an empty label.
     */
    private String getState(String status) {
        String state = "";
        switch (status) {
            case "1":
                state = "销售中";
                break;
            case "2":
                state = "已售完";
                break;
            case "3":
                state = "待上架";
                break;
            case "4":
                state = "已下架";
                break;
            case "5":
                state = "已停用";
                break;
        }
        return state;
    }

    /**
     * Divides by 100 as a double, e.g. "1250" gives "12.5"; an empty or null value gives "".
     */
    private String getPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return "" + Double.valueOf(price) / 100;
    }

    /**
     * Shows the loading indicator before sending the request.
     */
    private void postA() {
        showLoading();
        getPresenter().onStart(getSearchMap(), 1);
    }

    /**
     * Called once from initData, so the inputs start from the filter fields' current values. The
     * listeners below write back into those same fields.
     */
    private void setListener(final CustomPopWindow popWindow, View contentView) {
        final EditText et_min = ((EditText) contentView.findViewById(R.id.et_min));
        final EditText et_max = ((EditText) contentView.findViewById(R.id.et_max));
        final EditText et_prince_min = ((EditText) contentView.findViewById(R.id.et_prince_min));
        final EditText et_prince_max = ((EditText) contentView.findViewById(R.id.et_prince_max));
        final EditText et_good_name = ((EditText) contentView.findViewById(R.id.et_good_name));

        et_min.setText(sales);
        et_max.setText(maxSales);
        et_prince_min.setText(price);
        et_prince_max.setText(maxPrice);
        et_good_name.setText(name);

        RadioGroup rg_type = ((RadioGroup) contentView.findViewById(R.id.rg_type));
        Button btnSearch = ((Button) contentView.findViewById(R.id.btn_search));
        Button btn_cancel = ((Button) contentView.findViewById(R.id.btn_reset));

        // Checking a radio button updates the status field immediately, without waiting for the
        // search button.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    status = "";
                } else if (checkedId == R.id.rb_sale) {
                    status = "1";
                } else if (checkedId == R.id.rb_sale_out) {
                    status = "2";
                } else if (checkedId == R.id.rb_weit_up) {
                    status = "3";
                } else if (checkedId == R.id.rb_already_down) {
                    status = "4";
                }
            }
        });

        // Selects the radio button that matches the current status. The check fires the listener
        // above, which sets the same value back.
        if (status == "") {
            rg_type.check(R.id.rb_all);
        } else if (status == "1") {
            rg_type.check(R.id.rb_sale);
        } else if (status == "2") {
            rg_type.check(R.id.rb_sale_out);
        } else if (status == "3") {
            rg_type.check(R.id.rb_weit_up);
        } else if (status == "4") {
            rg_type.check(R.id.rb_already_down);
        }

        // Both buttons reset to page 1 and close the popup before reloading. Search copies the
        // five text inputs into the filters, and reset clears them.
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                StartPage = 1;
                popWindow.dissmiss();

                if (id == R.id.btn_search) {//查询
                    sales = et_min.getText().toString();
                    maxSales = et_max.getText().toString();
                    price = et_prince_min.getText().toString();
                    maxPrice = et_prince_max.getText().toString();
                    name = et_good_name.getText().toString();

                    getPresenter().refresh(getSearchMap(), 1);
                } else if (id == R.id.btn_reset) {//重置
                    sales = "";
                    maxSales = "";
                    price = "";
                    maxPrice = "";
                    name = "";
                    getPresenter().refresh(getSearchMap(), 1);
                }
            }
        };
        btnSearch.setOnClickListener(onclick);
        btn_cancel.setOnClickListener(onclick);
    }

    /**
     * The dialog's yes button, labelled 确认, calls mOnclickListener, which then decides which
     * action to run.
     */
    private void setAlert(String msg, MyAlertDialog.OnclickListener mOnclickListener, Context context) {
        new MyAlertDialog.Builder(context)
                .setMessage(msg)
                .setYesOnclickListener("确认", mOnclickListener)
                .create().show();
    }

    /**
     * Builds the request map shared by the first load, refresh, load-more and search. pageNum
     * comes from StartPage, pageSize is fixed at 10, and shopId is read again on every call.
     */
    private Map getSearchMap() {
        shopId = Func.getsInfo().getInfo().getDeptid();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + StartPage);
        map.put("pageSize", "10");
        map.put("status", status);
        map.put("sales", sales);
        map.put("maxSales", maxSales);
        map.put("price", price);
        map.put("maxPrice", maxPrice);
        map.put("categoryId", categoryId);
        map.put("name", name);
        map.put("shopId", shopId);

        return map;
    }


    /**
     * Opens MallGoodNewActivity in the given mode without an id; the add button uses mode 2.
     */
    public void addClass(int open) {
        Intent intent = new Intent(MallGoodListActivity.this, MallGoodNewActivity.class);
        intent.putExtra(KEY_OPEN, open);
        startActivityForResult(intent, 0);
    }

    /**
     * Same as the one-argument version, but also passes typeId, which row taps fill with the
     * good's id.
     */
    public void addClass(int open, String typeId) {
        Intent intent = new Intent(MallGoodListActivity.this, MallGoodNewActivity.class);
        intent.putExtra(KEY_OPEN, open);
        intent.putExtra(KEY_TYPE_ID, typeId);
        startActivityForResult(intent, 0);
    }

    /**
     * Reloads the list on any return from the started activity, whatever the request or result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefresh();
    }
}
