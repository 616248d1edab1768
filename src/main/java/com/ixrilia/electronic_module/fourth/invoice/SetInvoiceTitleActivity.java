/*
 * Form for creating or editing one invoice title, either company (z_type "1") or personal (z_type
 * "2"). initData reads the "type" extra. "add" starts a new bean marked non-default; "edit" fills
 * the form from the passed bean and adds a delete action. Both paths call isEdittext, which ties
 * the save button to the fields required for the current z_type. save copies the form into the
 * bean, adds creation or update data, and sends it as JSON under request code 2; delete sends the
 * id under code 4. getResult shows the server message and, on success, closes with RESULT_OK so
 * the list screen reloads.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.MyInvoiceTitleBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.view.CheckEditForButton;
import com.ixrilia.electronic_module.view.dialog.TwoConfirmationDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@CreatePresenter(SetInvoiceTitlePresenter.class)
public class SetInvoiceTitleActivity extends BaseActivity<V.SetInvoiceTitleView,SetInvoiceTitlePresenter>
implements V.SetInvoiceTitleView{


    private Context context = this;
    private EditText ev_personal_nm,ev_company_nm,ev_compant_tax,ev_address,ev_phone,ev_bank_nm,ev_bank_no;
    private LinearLayout lv_company,lv_personal;
    private ToggleButton tb_default;
    private RadioGroup sex_rg;
    private Button bt_save;
    private RadioButton rb_company,rb_personal;
    /**
     * Defaults to company. In edit mode it is replaced by the bean's type before isEdittext runs.
     */
    private String z_type = "1";
    /**
     * Timestamp format used for z_create_tm and z_update_tm.
     */
    private SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String type;
    private CheckEditForButton checkEditForButton;
    /**
     * Shared by the default toggle, save and delete. It is only assigned in the add or edit branch
     * of initData, so those handlers depend on one of these branches having run.
     */
    MyInvoiceTitleBean info;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_invoice_title;
    }

    @Override
    protected void initView() {
        sex_rg = (RadioGroup) findViewById(R.id.sex_rg);
        lv_company = (LinearLayout) findViewById(R.id.lv_company);
        lv_personal = (LinearLayout) findViewById(R.id.lv_personal);
        tb_default = (ToggleButton) findViewById(R.id.tb_default);
        rb_company = (RadioButton) findViewById(R.id.rb_company);
        rb_personal = (RadioButton) findViewById(R.id.rb_personal);
        bt_save = (Button) findViewById(R.id.bt_save);

        ev_company_nm = (EditText) findViewById(R.id.ev_company_nm);
        ev_personal_nm = (EditText) findViewById(R.id.ev_personal_nm);
        ev_compant_tax = (EditText) findViewById(R.id.ev_compant_tax);
        ev_address = (EditText) findViewById(R.id.ev_address);
        ev_phone = (EditText) findViewById(R.id.ev_phone);
        ev_bank_nm = (EditText) findViewById(R.id.ev_bank_nm);
        ev_bank_no = (EditText) findViewById(R.id.ev_bank_no);
    }

    @Override
    protected void initData() {
        setToolbarTitle("设置发票抬头");
        // getExtras() is used directly, so this screen must be started with extras. Both launches
        // from MyInvoiceTitleActivity put "type".
        type = getIntent().getExtras().getString("type");
        if("add".equals(type)){
            isEdittext();
            info = new MyInvoiceTitleBean();
            // A new title starts as non-default; only the toggle listener changes this later.
            info.setZ_default("0");
        }else if("edit".equals(type)){
            info = (MyInvoiceTitleBean) getIntent().getSerializableExtra("info");
            // This must be set before isEdittext so the checker watches the fields of the stored
            // type.
            z_type = info.getZ_type();
            isEdittext();
            String z_default = info.getZ_default();

            // The same organization string fills both name fields, so it stays visible whichever
            // radio button is chosen later.
            ev_personal_nm.setText(info.getZ_open_invoice_org());
            ev_company_nm.setText(info.getZ_open_invoice_org());
            ev_compant_tax.setText(info.getZ_org_tax());
            ev_address.setText(info.getZ_register_address());
            ev_phone.setText(info.getZ_register_phone());
            ev_bank_nm.setText(info.getZ_account_bank());
            ev_bank_no.setText(info.getZ_account());

            if("1".equals(z_type)){
                rb_company.setChecked(true);
                lv_company.setVisibility(View.VISIBLE);
                lv_personal.setVisibility(View.GONE);
            }else if("2".equals(z_type)){
                rb_personal.setChecked(true);
                lv_company.setVisibility(View.GONE);
                lv_personal.setVisibility(View.VISIBLE);
            }
            if("0".equals(z_default)){
                tb_default.setChecked(false);
            }else if("1".equals(z_default)){
                tb_default.setChecked(true);
            }

            // Delete is only wired in edit mode. It asks for confirmation, then sends just id_key
            // under request code 4.
            setDelBtnOnclickListener(view -> {
                TwoConfirmationDialog deleteDialog = new TwoConfirmationDialog(context, "是否确认删除");
                deleteDialog.setListenter(new TwoConfirmationDialog.TwoListener() {
                    @Override
                    public void getSure() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id_key",info.getId_key());
                        getPresenter().onStart(map,4);
                    }
                });
                deleteDialog.show();

            });


        }
    }

    @Override
    protected void addEvent() {
        // Switching type registers the new required fields with the checker and copies the name
        // across, so a typed name survives the switch. This needs checkEditForButton, which
        // isEdittext creates.
        sex_rg.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.rb_company){
                checkEditForButton.addEditText(ev_company_nm,ev_compant_tax);
                z_type = "1";
                lv_company.setVisibility(View.VISIBLE);
                lv_personal.setVisibility(View.GONE);
                ev_company_nm.setText(ev_personal_nm.getText().toString().trim());
            }else if(checkedId == R.id.rb_personal){
                checkEditForButton.addEditText(ev_personal_nm);
                z_type = "2";
                lv_company.setVisibility(View.GONE);
                lv_personal.setVisibility(View.VISIBLE);
                ev_personal_nm.setText(ev_company_nm.getText().toString().trim());
            }
        });

        // The choice is written straight into info, so the next save sends it.
        tb_default.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                info.setZ_default("1");
            } else {
                info.setZ_default("0");
            }
        });

        bt_save.setOnClickListener(v -> {
                save();
        });
    }

    private void save(){
        // A company title takes both the name and the tax number; a personal title takes only the
        // name.
        if("1".equals(z_type)){
            info.setZ_open_invoice_org(ev_company_nm.getText().toString().trim());
            info.setZ_org_tax(ev_compant_tax.getText().toString());
        }else if("2".equals(z_type)){
            info.setZ_open_invoice_org(ev_personal_nm.getText().toString().trim());
        }
        info.setZ_type(z_type);
        info.setZ_register_address(ev_address.getText().toString().trim());
        info.setZ_register_phone(ev_phone.getText().toString().trim());
        info.setZ_account_bank(ev_bank_nm.getText().toString().trim());
        info.setZ_account(ev_bank_no.getText().toString().trim());
        // A new title gets an empty id_key plus org, staff and creation time from the logged-in
        // user. An edit keeps its id and only gains an update time.
        if("add".equals(type)){
            info.setId_key("");
            info.setZ_org_id(Func.getsInfo().getInfo().getZ_org_id());
            info.setZ_staff_id(Func.getsInfo().getInfo().getUsrid());
            info.setZ_staff_nm(Func.getsInfo().getInfo().getStaff_nm());
            info.setZ_create_tm(sdf.format(new Date()));
        }else if("edit".equals(type)){
            info.setZ_update_tm(sdf.format(new Date()));
        }
        // The whole bean is sent as one JSON string under "info". SetInvoiceTitlePresenter passes
        // that string to insertOrUpdateInvoice.
        String json = new Gson().toJson(info);
        HashMap<String, String> map = new HashMap<>();
        map.put("info",json);
        ((SetInvoiceTitlePresenter)getPresenter()).onStart(map,2);
    }

    @Override
    public void getResult(BaseInfoNewEntity response) {
        ToastUtils.showShort(response.getMessage());
        // The message is always shown. Only a true flag closes the screen with RESULT_OK, which
        // triggers the list's refresh.
        if(response.getFlag()){
            setResult(RESULT_OK);
            finish();
        }
    }

    public void isEdittext() {
        // Each call builds a new checker bound to bt_save. It watches only the fields required by
        // z_type at that moment.
        checkEditForButton = new CheckEditForButton(bt_save);
        if ("1".equals(z_type)) {
            checkEditForButton.addEditText(ev_company_nm, ev_compant_tax);
        } else if("2".equals(z_type)){
            checkEditForButton.addEditText(ev_personal_nm);
        }
        // The save button gets the green background when the checker's callback passes true, and
        // the grey one otherwise.
        checkEditForButton.setListener(isSave -> {
            if (isSave){
                bt_save.setBackgroundResource(R.drawable.bg_black_green_5);
            }else {
                bt_save.setBackgroundResource(R.drawable.bg_grag_5);
            }
        });
    }


}
