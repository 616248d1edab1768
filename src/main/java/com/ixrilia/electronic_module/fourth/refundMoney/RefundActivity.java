/*
 * Lists recharge-refund applications for review and lets the user approve or reject the pending
 * ones. The filter fields, a date range and a review state, are read by getMap, which builds the
 * type 1 list query used by the first load, by refresh and by load-more. The approve and reject
 * buttons send a type 5 audit through review, and a successful audit triggers onRefresh so the
 * changed state is reloaded from page 1. Both request types come back through getDataFromService,
 * which tells them apart by type.
 */
package com.ixrilia.electronic_module.fourth.refundMoney;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.RefundEntity;
import com.ixrilia.electronic_module.entity.SearchItem;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.Condition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(RefundPresenter.class)
public class RefundActivity extends ListActivity<RefundEntity, V.ReviewView, RefundPresenter> implements V.ReviewView {

    private String z_end;
    private String z_start;
    private String z_store_id;
    /**
     * Audit code sent to the server, derived from reviewName in getMap. The first, second and
     * third Condition.review labels give 9, 1 and 2.
     */
    private String review;
    /**
     * Review-state label chosen in the search dialog. getMap calls equals on it, so it must be set
     * before the first getMap call, which initData does.
     */
    private String reviewName;

    @Override
    protected void setupView() {

    }

    @Override
    protected void initData() {
        //设置头布局的标题
        setToolbarTitle("充值退款审核");
        // The first load covers the last seven days up to today. The search dialog later replaces
        // both dates exactly as entered, with no reformatting.
        z_start = Func.getNDaysBefore(7);
        z_end = Func.getCurDate();
        review = "9";
        reviewName = Condition.review[0];
        search();
    }

    /**
     * Sends the initial type 1 list query through onStart, using the page number already held in
     * StartPage.
     */
    private void search() {
        Map<String, String> map = getMap();
        int type = 1;
        ((RefundPresenter) getPresenter()).onStart(map, type);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<String, String>();
        // A label that matches none of the three entries keeps the previous audit code.
        if (reviewName.equals(Condition.review[0])) {
            review = "9";
        } else if (reviewName.equals(Condition.review[1])) {
            review = "1";
        } else if (reviewName.equals(Condition.review[2])) {
            review = "2";
        }
        map.put("z_org_id", Func.getsInfo().getInfo().getZ_org_id());
        map.put("z_store_id", "");
        map.put("z_begin_dt", z_start);
        map.put("z_end_dt", z_end);
        map.put("audit_mark", review + "");
        // StartPage is set by onRefresh and onLoadMoreRequested before this map is built.
        map.put("page", StartPage + "");
        map.put("size", "10");
        return map;
    }

    @Override
    protected void addEvent() {
        setSearchBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Condition.Builder
                        .init(new Condition.ConditionBack() {
                            @Override
                            public void backInfo(List<SearchItem> list) {
                                //获取数据
                                for (SearchItem item : list) {
                                    switch (item.getLeft()) {
                                        // This key must match the text of R.string.review_remark,
                                        // which labels the same field in the dialog. Otherwise a
                                        // chosen review state is never picked up.
                                        case "审核标识":
                                            Log.d(TAG, item.getRight());
                                            reviewName = item.getRight();
                                            break;
                                        case "开始日期":
                                            Log.d(TAG, item.getRight());
                                            z_start = item.getRight();
                                            break;
                                        case "结束日期":
                                            Log.d(TAG, item.getRight());
                                            z_end = item.getRight();
                                            break;
                                    }
                                }
                                // Rebuilds the query from the updated fields and restarts paging
                                // at page 1.
                                onRefresh();
                            }
                        }, RefundActivity.this)
                        .setList(Condition.TV, "开始日期", z_start, 0)
                        .setList(Condition.TV, "结束日期", z_end, 0)
                        .setList(Condition.TV, RefundActivity.this.getString(R.string.review_remark), reviewName, 0)
                        .show();
            }
        });
    }

    @Override
    protected void initConvert(BaseViewHolder helper, final RefundEntity item) {
        String is_review_flag = "";
        // The code 9 means pending, and only then are both buttons shown. The code 1 means
        // approved, and any other code counts as rejected. Each branch sets both buttons because a
        // recycled row may still carry the visibility of another state.
        if (item.getAudit_mark().equals("9")) {
            is_review_flag = "审核中";
            helper.setGone(R.id.btn_reject, true);
            helper.setGone(R.id.btn_agree, true);
        } else if (item.getAudit_mark().equals("1")) {
            is_review_flag = "审核通过";
            helper.setGone(R.id.btn_reject, false);
            helper.setGone(R.id.btn_agree, false);
        } else {
            is_review_flag = "审核不通过";
            helper.setGone(R.id.btn_reject, false);
            helper.setGone(R.id.btn_agree, false);
        }
        helper.setText(R.id.tv_back_no, getString(R.string.member_no) + item.getZ_card_no())//会员卡号
                .setText(R.id.tv_is_review, is_review_flag + "")
                .setText(R.id.tv_bank, getString(R.string.bank) + item.getZ_bank_type())//所属银行
                .setText(R.id.tv_sale_no, getString(R.string.member_name) + item.getZ_name())//会员姓名
                .setText(R.id.tv_store, getString(R.string.store) + item.getZ_store_nm())//所属门店
                .setText(R.id.tv_tel, getString(R.string.member_tel) + item.getZ_tel())//手机号码
                .setText(R.id.tv_back_money, getString(R.string.member_money) + item.getZ_money() + " 元")//退款金额
                .setText(R.id.tv_send, getString(R.string.member_send_money) + item.getZ_extra_money() + " 元")//赠送金额
                .setText(R.id.tv_operaor, getString(R.string.operaor) + item.getZ_staff_nm())//操作员
                .setText(R.id.tv_back_time, getString(R.string.refund_time) + item.getZ_create_tm());
        // item is final, so each click handler reports the id_key of the row it was bound to.
        helper.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意
                review(item.getId_key(), "1");
            }

        });
        helper.setOnClickListener(R.id.btn_reject, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //驳回
                review(item.getId_key(), "2");
            }
        });
    }

    /**
     * Sends a type 5 audit for one application, with audit_mark 1 to approve or 2 to reject. The
     * list is not touched until the server's reply arrives in getDataFromService.
     */
    private void review(String id_key, String audit_mark) {
        Map<String, String> map = new HashMap<>();
        map.put("id_key", id_key + "");
        map.put("audit_mark", audit_mark);
        ((RefundPresenter) getPresenter()).onStart(map, 5);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void onRefresh() {
        // Reset before getMap so the refreshed request asks for page 1.
        this.StartPage = 1;
        int type = 1;
        ((RefundPresenter) getPresenter()).refresh(getMap(), type);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before getMap so the request carries the next page number.
        this.StartPage += 1;
        int type = 1;
        ((RefundPresenter) getPresenter()).loadMore(getMap(), type);
    }

    @Override
    public void getDataFromService(Object objectBase, int type, int ResultState) {
        // Type 1 carries a list page with a ResultState of 1 to 4. Type 5 carries the audit reply,
        // and its ResultState is not read.
        switch (type) {
            case 1:
                BaseInfoNewEntity<RefundEntity> mine = (BaseInfoNewEntity<RefundEntity>) objectBase;
                if (mine != null) {
                    ArrayList<RefundEntity> datas = mine.getInfos();
                    String msg = mine.getMessage();
                    int i = 0;
                    // A response without a list returns early, and the list is left unchanged. A
                    // failure still ends the refresh or load-more.
                    if (datas == null) {
                        if (ResultState == 2 || ResultState == 4) {
                            setLoadDataResult(datas, ResultState);
                        }
                        return;
                    }
                    if (TextUtils.isEmpty(msg)) {
                        i = datas.size();
                    }
                    // Rows change only when the flag is set. A reply without the flag leaves the
                    // current list as it is.
                    if (mine.getFlag()) {
                        setLoadDataResult(datas, ResultState);
                    }
                }
                break;
            case 5:
                BaseInfoNewEntity<RefundEntity> agree = (BaseInfoNewEntity<RefundEntity>) objectBase;
                if (agree == null)
                    return;
                // A successful audit reloads from page 1, so the row shows its new state and loses
                // its buttons. If the flag is not set, the list stays unchanged.
                if (agree.getFlag()) {
                    onRefresh();
                }
                break;
        }
    }
}
