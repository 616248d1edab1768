/*
 * Lists the current user's invoice titles page by page and lets the user add, edit or pick one.
 * search, onRefresh and onLoadMoreRequested all build the same request through getMap and send it
 * to MyInvoiceTitlePresenter under request code 1, with StartPage as the shared page counter.
 * Results come back in getMyInvoiceTitle and go to setLoadDataResult together with the presenter's
 * status code. In "choose" mode, tapping a row returns that title's fields to the caller.
 * Otherwise the tap opens SetInvoiceTitleActivity, and a successful return from add or edit
 * reloads the list from page one.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.base.ListActivity;
import com.ixrilia.electronic_module.entity.MyInvoiceTitleBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@CreatePresenter(MyInvoiceTitlePresenter.class)
public class MyInvoiceTitleActivity extends ListActivity<MyInvoiceTitleBean,V.InvoiceTitleView,MyInvoiceTitlePresenter>
implements V.InvoiceTitleView{
    private ConstraintLayout cl_add;
    /**
     * Launch mode, read from the "type" extra. Only "choose" changes tap behavior; any other
     * value, or none, opens the editor.
     */
    private String type;

    @Override
    protected void initView() {
        super.initView();
        cl_add = (ConstraintLayout) findViewById(R.id.cl_add);
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_invoice_title;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        setToolbarTitle("我的发票抬头");
        search();
    }

    @Override
    protected void addEvent() {
        // Request code 888 marks the add flow so onActivityResult can recognise its result.
        cl_add.setOnClickListener(view -> {
            Intent intent = new Intent(MyInvoiceTitleActivity.this,SetInvoiceTitleActivity.class);
            intent.putExtra("type","add");
            startActivityForResult(intent, 888);
        });

        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // The item comes from the adapter's own data, so the index matches the row that was
            // displayed.
            MyInvoiceTitleBean item = (MyInvoiceTitleBean) adapter1.getData().get(i);
            if("choose".equals(type)){
                Intent intent = new Intent();
                // In choose mode the organization, tax number and title type go back as extras,
                // and the screen closes with RESULT_OK.
                intent.putExtra("invoice_org",item.getZ_open_invoice_org());
                intent.putExtra("org_tax",item.getZ_org_tax());
                intent.putExtra("invoice_type",item.getZ_type());
                setResult(RESULT_OK,intent);
                finish();
            }else{
                Intent intent = new Intent(MyInvoiceTitleActivity.this,SetInvoiceTitleActivity.class);
                intent.putExtra("type","edit");
                // The whole bean goes to the editor as "info", which SetInvoiceTitleActivity reads
                // with getSerializableExtra.
                intent.putExtra("info",item);
                startActivityForResult(intent,111);
            }
        });

    }

    @Override
    protected void initConvert(BaseViewHolder helper, MyInvoiceTitleBean item) {
        String z_type = item.getZ_type();
        String z_default = item.getZ_default();
        TextView tv_personal_name = helper.getView(R.id.tv_personal_name);
        TextView tv_company_name = helper.getView(R.id.tv_company_name);
        TextView tv_company_sh = helper.getView(R.id.tv_company_sh);
        TextView tv_default = helper.getView(R.id.tv_default);
        // z_default "1" shows the default badge; any other value hides it.
        if("1".equals(z_default)){
            tv_default.setVisibility(View.VISIBLE);
        }else{
            tv_default.setVisibility(View.GONE);
        }
        // z_type "2" shows a single personal name. z_type "1" shows the company name and tax
        // number instead.
        if("2".equals(z_type)){
            tv_personal_name.setVisibility(View.VISIBLE);
            tv_personal_name.setText(item.getZ_open_invoice_org());
            tv_company_name.setVisibility(View.GONE);
            tv_company_sh.setVisibility(View.GONE);
        }else if("1".equals(z_type)){
            tv_personal_name.setVisibility(View.GONE);
            tv_company_name.setVisibility(View.VISIBLE);
            tv_company_sh.setVisibility(View.VISIBLE);
            tv_company_name.setText(item.getZ_open_invoice_org());
            tv_company_sh.setText(item.getZ_org_tax());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invoice_title;
    }

    @Override
    public void onRefresh() {
        // Resetting the counter before the request makes getMap send page=1.
        StartPage = 1;
        getPresenter().refresh(getMap(),1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before getMap reads it, so after page 1 the next request asks
        // for page 2.
        StartPage++;
        getPresenter().loadMore(getMap(),1);
    }

    @Override
    public void getMyInvoiceTitle(Object object, int requestCode, int status) {
        // The presenter always passes a BaseInfoNewEntity, an empty one on error, so this cast
        // holds for its calls.
        BaseInfoNewEntity response = (BaseInfoNewEntity) object;
        if(response != null){
            ArrayList<MyInvoiceTitleBean> list = response.getInfos();

            if(TextUtils.isEmpty(response.getMessage()) && list.size() == 0){
            }
            // A response whose getFlag is false is never passed to setLoadDataResult.
            if(response.getFlag()){
                setLoadDataResult(list,status);
            }
        }
    }

    private void search(){
        // Used once, from initData, for the first load. It goes straight through onStart with the
        // current StartPage.
        Map<String, String> mmap = getMap();
        getPresenter().onStart(mmap,1);
    }


    public Map<String, String> getMap() {

        HashMap<String, String> hashMap = new HashMap<>();
        // Requests are filtered by the user id from Func.getsInfo and use a fixed page size of 10.
        hashMap.put("z_staff_id", Func.getsInfo().getInfo().getUsrid());
        hashMap.put("page",StartPage+"");
        hashMap.put("size","10");
        return hashMap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add result (888) and the edit result (111) reload from page one, but only on
        // RESULT_OK. A cancelled return leaves the list unchanged.
        if(requestCode == 888 && resultCode == RESULT_OK){
            onRefresh();
        }else if(requestCode == 111 && resultCode == RESULT_OK){
            onRefresh();
        }
    }
}
