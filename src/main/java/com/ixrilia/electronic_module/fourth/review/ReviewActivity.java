/*
 * Shows a paged list of return requests and lets the user approve or reject each one, switching
 * between sale returns and payment-record returns with a radio group. The filter state (date
 * range, audit label, and the mode in rv_type) lives in fields. getMap or getRecordMap turns that
 * state into request parameters, and onRefresh or onLoadMoreRequested passes them to
 * ReviewPresenter with code 1 for sale or 12 for record. Results come back through
 * getDataFromService, which hands lists to the ListActivity base via setLoadDataResult. Approving
 * or rejecting a row sends code 5 or 8, and a successful audit reloads page 1.
 */
package com.ixrilia.electronic_module.fourth.review;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.ReviewEntity;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.Condition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(ReviewPresenter.class)
public class ReviewActivity extends ListActivity<ReviewEntity, V.ReviewView, ReviewPresenter> implements V.ReviewView {
    /**
     * Every request builder and every row binding branches on this value; a value other than sale
     * or record makes onRefresh, review and initConvert do nothing.
     */
    private String rv_type = "sale";// 退单类型（sale:销售退单,record:收款记录退单） 默认销售退单

    /**
     * Query date range as strings from Func; it defaults to seven days ago through today and is
     * replaced by the filter dialog.
     */
    private String z_start, z_end;
    /**
     * Audit code sent as audit_mark (9 pending, 1 approved, 2 rejected); it is recomputed from
     * reviewName each time a request map is built.
     */
    private String review;
    /**
     * Label chosen in the filter dialog, compared against the Condition.review entries to pick the
     * audit code; it must be non-null, or the equals calls in getMap and getRecordMap throw.
     */
    private String reviewName;
    private RadioGroup rg_review;

    @Override
    protected void setupView() {

    }

    @Override
    protected void initView() {
        super.initView();
        rg_review = findViewById(R.id.rg_review);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_review_main;
    }

    @Override
    protected void initData() {
        setToolbarTitle("线上退单审核");
        z_start = Func.getNDaysBefore(7);
        z_end = Func.getCurDate();
        // These defaults pair the first label in Condition.review with code 9, which matches the
        // mapping in getMap.
        review = "9";
        reviewName = Condition.review[0];
        // The first load always queries sale returns, matching the initial rv_type, and calls
        // onStart directly rather than onRefresh, so StartPage is not reset here.
        search();
    }

    private void search() {
        Map<String, String> map = getMap();
        ((ReviewPresenter) getPresenter()).onStart(map, 1);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        // Labels map by position: review[0] to 9, review[1] to 1, review[2] to 2; a label that
        // matches none leaves review at its previous value.
        if (reviewName.equals(Condition.review[0])) {
            review = "9";
        } else if (reviewName.equals(Condition.review[1])) {
            review = "1";
        } else if (reviewName.equals(Condition.review[2])) {
            review = "2";
        }
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", "");
        map.put("z_begin_dt", z_start);// 开始日期
        map.put("z_end_dt", z_end);// 结束日期
        map.put("audit_mark", review + "");// 9:待审核、 1、审核通过 2：审核不通过
        // Sale queries page through z_begin_page and z_page_count, ten rows per page, taken from
        // the StartPage counter shared with onRefresh and onLoadMoreRequested.
        map.put("z_begin_page", StartPage + "");
        map.put("z_page_count", "10");
        return map;
    }

    private void searchRecord() {
        Map<String, String> recordMap = getRecordMap();
        ((ReviewPresenter) getPresenter()).onStart(recordMap, 12);
    }

    public Map<String, String> getRecordMap() {
        Map<String, String> map = new HashMap<>();
        if (reviewName.equals(Condition.review[0])) {
            review = "9";
        } else if (reviewName.equals(Condition.review[1])) {
            review = "1";
        } else if (reviewName.equals(Condition.review[2])) {
            review = "2";
        }
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", "");
        map.put("z_begin_dt", z_start);// 开始日期
        map.put("z_end_dt", z_end);// 结束日期
        map.put("audit_mark", review + "");// 9:待审核、 1、审核通过 2：审核不通过
        // The filters are the same as in getMap, but the record endpoint names its paging keys
        // page and count; the presenter sends this map as a JSON string.
        map.put("page", StartPage + "");
        map.put("count", "10");
        return map;
    }

    @Override
    protected void addEvent() {
        /*
        切换销售退单和收款记录退单
         */
        rg_review.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves rv_type unchanged but still triggers the reload
                // below.
                if (checkedId == R.id.rg_sale) {
                    rv_type = "sale";
                } else if (checkedId == R.id.rg_record) {
                    rv_type = "record";
                }
                // As a pull does: page 1, replacing the other mode's rows.
                onRefresh();

            }
        });
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置搜索条件并搜索
                Condition.Builder.init(new Condition.ConditionBack() {
                    @Override
                    public void backInfo(List<SearchItem> list) {//设置完成后，回调搜索条件
                        //遍历条件实体类
                        for (SearchItem searchItem : list) {
                            //获取到条件显示在第一行的内容，通过判断，赋值
                            switch (searchItem.getLeft()) {
                                // Rows are matched by their left-hand label, and unmatched rows
                                // are ignored. The third row is added with its label taken from
                                // R.string.review_remark, so reviewName changes only when that
                                // text equals the case label here.
                                case "开始日期":
                                    Log.d(TAG, searchItem.getRight());
                                    z_start = searchItem.getRight();
                                    break;
                                case "结束日期":
                                    Log.d(TAG, searchItem.getRight());
                                    z_end = searchItem.getRight();
                                    break;
                                case "审核标识":
                                    Log.d(TAG, searchItem.getRight());
                                    reviewName = searchItem.getRight();
                                    break;
                            }
                        }

                        // Reloads from page 1 in the current mode with the new filters.
                        onRefresh();
                    }
                }, ReviewActivity.this)
                        //添加第一条条件
                        .setList(Condition.TV, "开始日期", z_start, 0)
                        //添加第二条条件
                        .setList(Condition.TV, "结束日期", z_end, 0)
                        //添加第三条条件
                        .setList(Condition.TV, getString(R.string.review_remark), reviewName, 0)
                        .show();//显示搜索条件
            }
        });
    }

    @Override
    protected void initConvert(BaseViewHolder helper, final ReviewEntity item) {
        // One item layout holds both cards, and the current mode picks which one is visible; rows
        // bound after a mode switch therefore show the other card.
        View cv_sale = helper.getView(R.id.cv_sale);
        View cv_record = helper.getView(R.id.cv_record);

        if (rv_type.equals("sale")) {
            cv_sale.setVisibility(View.VISIBLE);
            cv_record.setVisibility(View.GONE);
            String s = "";
            // In this adapter library setGone(id, true) makes the view visible, so the approve and
            // reject buttons show only for pending code 9. Any code other than 9 or 1 is shown as
            // rejected.
            switch (item.getAudit_mark()) {
                case 9:
                    s = "审核中";
                    helper.setGone(R.id.btn_reject, true);
                    helper.setGone(R.id.btn_agree, true);
                    break;
                case 1:
                    s = "审核通过";
                    helper.setGone(R.id.btn_reject, false);
                    helper.setGone(R.id.btn_agree, false);
                    break;
                default:
                    s = "审核不通过";
                    helper.setGone(R.id.btn_reject, false);
                    helper.setGone(R.id.btn_agree, false);

                    break;
            }

            // The stored amount is divided by 100 for display; for example, 12345 shows as 123.45
            // 元.
            double fee = item.getZ_total_fee();
            fee /= 100;

            String time2 = item.getZ_sale_tm();
            // Keeps only the text before the first space. z_sale_tm must be non-null and contain a
            // space; with no space, indexOf returns -1 and substring throws.
            time2 = time2.substring(0, time2.indexOf(" "));
            helper.setText(R.id.tv_back_no, getString(R.string.back_no) + item.getZ_goods_no())
                    .setText(R.id.tv_is_review, s)
                    .setText(R.id.tv_bank, getString(R.string.bank) + item.getZ_bank_type())
                    .setText(R.id.tv_sale_no, getString(R.string.sale_no) + item.getZ_sale_no())
                    .setText(R.id.tv_store, getString(R.string.store) + item.getZ_store_nm())
                    .setText(R.id.tv_operaor, getString(R.string.operaor) + item.getZ_staff_nm())
                    .setText(R.id.tv_time, getString(R.string.operaor_time) + time2)
                    .setText(R.id.tv_back_money, getString(R.string.back_money) + fee + " 元");
            // Listeners are set again on every bind because holders are reused, and each listener
            // captures the id_key of the row being bound.
            helper.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    review(item.getId_key(), "1");
                }
            });
            helper.setOnClickListener(R.id.btn_reject, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    review(item.getId_key(), "2");
                }
            });
        } else if (rv_type.equals("record")) {

            cv_sale.setVisibility(View.GONE);
            cv_record.setVisibility(View.VISIBLE);

            String s = "";
            // Record rows carry their audit state in the string z_back instead of the int
            // audit_mark, compared against the same codes.
            String review = item.getZ_back();
            if ("9".equals(review)) {
                s = "审核中";
                helper.setGone(R.id.btn_record_reject, true);
                helper.setGone(R.id.btn_record_agree, true);
            } else if ("1".equals(review)) {
                s = "审核通过";
                helper.setGone(R.id.btn_record_reject, false);
                helper.setGone(R.id.btn_record_agree, false);
            } else {
                s = "审核不通过";
                helper.setGone(R.id.btn_record_reject, false);
                helper.setGone(R.id.btn_record_agree, false);
            }
            // Uses the same divide-by-100 display as sale rows.
            double fee = item.getZ_total_fee();
            fee /= 100;
            helper.setText(R.id.tv_record_customer, "客户名称：" + item.getZ_customer_nm())
                    .setText(R.id.tv_record_review, s)
                    .setText(R.id.tv_record_type, "回款方式：" + item.getZ_type_nm())
                    .setText(R.id.tv_record_time, "日期：" + item.getZ_date())
                    .setText(R.id.tv_record_store, getString(R.string.store) + item.getZ_store_nm())
                    .setText(R.id.tv_record_operaor, "经办人：" + item.getZ_staff_nm())
                    .setText(R.id.tv_record_money, "回款金额：" + fee + " 元");


            helper.setOnClickListener(R.id.btn_record_agree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    review(item.getId_key(), "1");
                }
            });
            helper.setOnClickListener(R.id.btn_record_reject, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    review(item.getId_key(), "2");
                }
            });
        }
    }

    /**
     * rv_type:退单类型（sale:销售退单,record:收款记录退单）
     *
     * @param id     退单记录 id
     * @param review 审核标志（1、审核通过 2：审核不通过）
     */
    private void review(String id, String review) {
        Map<String, String> map = new HashMap<>();
        // The audit map holds only the row id and the new code. The current mode picks the
        // endpoint, code 5 for sale and 8 for record, and any other mode sends nothing.
        map.put("id_key", id + "");
        map.put("audit_mark", review);
        if (rv_type.equals("sale")) {
            ((ReviewPresenter) getPresenter()).onStart(map, 5);
        } else if (rv_type.equals("record")) {
            ((ReviewPresenter) getPresenter()).onStart(map, 8);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_review_item;
    }

    @Override
    public void onRefresh() {
        // Page 1 must be set before the map is built, because getMap and getRecordMap read
        // StartPage.
        StartPage = 1;
        if (rv_type.equals("sale")) {
            ((ReviewPresenter) getPresenter()).refresh(getMap(), 1);
        } else if (rv_type.equals("record")) {
            ((ReviewPresenter) getPresenter()).refresh(getRecordMap(), 12);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request is built, and setLoadDataResult rolls it back if
        // the load fails.
        StartPage += 1;
        if (rv_type.equals("sale")) {
            ((ReviewPresenter) getPresenter()).loadMore(getMap(), 1);
        } else if (rv_type.equals("record")) {
            ((ReviewPresenter) getPresenter()).loadMore(getRecordMap(), 12);
        }
    }

    @Override
    public void getDataFromService(Object data, int requestCode, int flag) {
        // List responses from both modes share one path. The flag from the presenter is 1 or 3 for
        // refresh or load-more success, and 2 or 4 for the matching failure.
        if (requestCode == 1 || requestCode == 12) { //加载数据
            BaseInfoNewEntity info = (BaseInfoNewEntity) data;
            if (info != null) {
                // The cast requires getInfos to return an ArrayList; any other List type would
                // throw ClassCastException here.
                ArrayList<ReviewEntity> reviewEntities = (ArrayList<ReviewEntity>) info.getInfos();
                // With no list, setLoadDataResult is called only for a failure state.
                if (reviewEntities == null) {
                    if (flag == 2 || flag == 4) {
                        setLoadDataResult(reviewEntities, flag);
                    }
                    return;
                }
                if (TextUtils.isEmpty(info.getMessage())) {
                    reviewEntities.size();
                }
                // A non-null list is passed on only when the response flag is true, so an
                // unsuccessful response that still carries rows leaves the shown list as it was.
                if (info.getFlag()) {
                    setLoadDataResult(reviewEntities, flag);
                }
            }

        } else if (requestCode == 5 || requestCode == 8) { // 审核
            BaseInfoNewEntity info = (BaseInfoNewEntity) data;
            if (info != null) {
                // A successful audit reloads page 1 so the row shows its new state; a failed audit
                // changes nothing on screen.
                if (info.getFlag()) {
                    onRefresh();
                }
            }
        }
    }
}
