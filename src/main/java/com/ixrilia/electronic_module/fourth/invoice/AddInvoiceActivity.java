/*
 * Lets the user issue an invoice for an order passed in the launching intent, or reissue one that
 * was sent back, and submits it through the presenter. initData copies order fields into an
 * AddInvoiceBean and asks the presenter for the user's first invoice title (code 1). When the
 * order status is "3" it also asks for the old invoice's details (code 3), and getTitleData and
 * getDetails fill the form from those replies. The header radio group, the invoice type picker and
 * a title chosen in MyInvoiceTitleActivity switch the visible rows and the field set given to
 * CheckEditForButton, whose boolean state recolors the save button. save reads the form into the
 * same bean, sends it as Gson JSON with code 2, and getResult closes the screen on success; a
 * Baidu location lookup, run after the fine location permission is granted, can fill the address
 * fields instead of the address popup.
 */
package com.ixrilia.electronic_module.fourth.invoice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.mvpframework.factory.CreatePresenter;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.AddInvoiceBean;
import com.ixrilia.electronic_module.entity.GPS;
import com.ixrilia.electronic_module.entity.InvoiceDetailsBean;
import com.ixrilia.electronic_module.entity.InvoiceOrderBean;
import com.ixrilia.electronic_module.entity.MyInvoiceTitleBean;
import com.ixrilia.electronic_module.mvpcontact.V;
import com.ixrilia.electronic_module.utils.GPSConverterUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.ixrilia.electronic_module.utils.TimePickerUtils;
import com.ixrilia.electronic_module.utils.wheelview.ChangeAddressPopwindow;
import com.ixrilia.electronic_module.view.CheckEditForButton;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 发票开具
 */
@CreatePresenter(AddInvoicePresenter.class)
public class AddInvoiceActivity extends BaseActivity<V.AddInvoiceView, AddInvoicePresenter> implements V.AddInvoiceView {
    /**
     * Form inputs. Which of them are handed to checkEditForButton depends on the header type and
     * on the invoice type.
     */
    private EditText ev_company_nm, ev_compant_tax, ev_personal_name, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details,ev_mailbox,ev_remarks;
    private RadioGroup sex_rg;
    private RadioButton rb_company, rb_personal;
    /**
     * Built anew by initLocationOption, which first stops any earlier client. It is stopped again
     * after each location result and in onDestroy.
     */
    private LocationClient locationClient;
    /**
     * Rows shown or hidden as the header type and the invoice type change: the tax or
     * personal-name row, and either the postal address rows or the email row.
     */
    private RelativeLayout rv_org_tax, rv_personal_name, rv_back_reason, rv_invoice_type, rv_receive_adress, rv_receive_adress_details,rv_receive_email;
    private ImageView iv_detailed_adress_row;
    /**
     * Request bean shared by every step. initData seeds it from the order, getDetails overwrites
     * it from a returned invoice, the header and type handlers keep their codes in it, and save
     * fills the rest just before sending it as JSON.
     */
    private AddInvoiceBean info;
    private TextView tv_choose, tv_back_reason, tv_time, tv_type, tv_num, tv_money, tv_invoice_type;
    private Button bt_save;
    /**
     * Created only in isEdittext. Every later addEditText call goes through it, so isEdittext must
     * run before the radio group, the type picker or getDetails use it.
     */
    private CheckEditForButton checkEditForButton;

    /**
     * Starts as company. The radio group, the default title and a chosen title change it, and save
     * uses it to pick the tax number or the personal name.
     */
    private String invoice_type = "1";//抬头类型 1 公司  2 个人
    /**
     * Empty until the picker or getDetails sets it. While it is empty, save sends neither an
     * address nor an email, and the radio listener registers no field set.
     */
    private String z_invoice_type = "";//发票类型 1：增值税专用发票  2：增值税普通发票  3：增值税电子普通发票
    private String z_invoice_type_nm = "";
    /**
     * Read only in initData, to decide whether this is a reissue.
     */
    private String z_status;//开票状态，3 时为退回重开

    /**
     * Copied from the order's package type only when that is "1" or "3". Any other package type,
     * for example "2", leaves it null, and the bean then carries a null z_type unless getDetails
     * replaces it.
     */
    private String z_type;

    /**
     * Formats the submit time in save with a 24-hour clock down to seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Set by the address popup, the reissued invoice or a location result, and sent as separate
     * fields in save. They stay "" until one of these sets them.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_invoice;
    }

    @Override
    protected void initView() {
        // Only binds views. Every later method dereferences these fields, so this lookup has to
        // happen before initData or addEvent touch them.
        sex_rg = findViewById(R.id.sex_rg);
        iv_detailed_adress_row = findViewById(R.id.iv_detailed_adress_row);
        rv_invoice_type = findViewById(R.id.rv_invoice_type);
        rb_company = findViewById(R.id.rb_company);
        rb_personal = findViewById(R.id.rb_personal);
        rv_org_tax = findViewById(R.id.rv_org_tax);
        rv_personal_name = findViewById(R.id.rv_personal_name);
        ev_company_nm = findViewById(R.id.ev_company_nm);
        ev_compant_tax = findViewById(R.id.ev_compant_tax);
        ev_personal_name = findViewById(R.id.ev_personal_name);
        ev_remarks = findViewById(R.id.ev_remarks);
        ev_receive_name = findViewById(R.id.ev_receive_name);
        ev_receive_phone = findViewById(R.id.ev_receive_phone);
        ev_receive_adress = findViewById(R.id.ev_receive_adress);
        ev_receive_adress_details = findViewById(R.id.ev_receive_adress_details);
        ev_mailbox = findViewById(R.id.ev_mailbox);
        rv_receive_adress = findViewById(R.id.rv_receive_adress);
        rv_receive_adress_details = findViewById(R.id.rv_receive_adress_details);
        rv_receive_email = findViewById(R.id.rv_receive_email);
        rv_back_reason = findViewById(R.id.rv_back_reason);
        tv_back_reason = findViewById(R.id.tv_back_reason);
        tv_money = findViewById(R.id.tv_money);

        bt_save = findViewById(R.id.bt_save);
        tv_choose = findViewById(R.id.tv_choose);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);

        tv_time = findViewById(R.id.tv_time);
        tv_type = findViewById(R.id.tv_type);
        tv_num = findViewById(R.id.tv_num);
        tv_money = findViewById(R.id.tv_money);
    }

    @Override
    protected void initData() {
        setToolbarTitle("发票开具");

        Intent intent = getIntent();
        // The caller must put an InvoiceOrderBean under "info". Each following line dereferences
        // it.
        InvoiceOrderBean orderBean = (InvoiceOrderBean) intent.getSerializableExtra("info");


        // A fresh bean for this screen. Org, staff, money and order id come from the order, and on
        // a reissue getDetails may overwrite them.
        info = new AddInvoiceBean();
        info.setZ_org_id(orderBean.getZ_org_id());
        info.setZ_staff_id(orderBean.getZ_staff_id());
        info.setZ_staff_nm(orderBean.getZ_staff_nm());
        info.setZ_money(orderBean.getTotal_money());
        info.setZ_order_id(orderBean.getId_key());

        // Display-only order fields. They are not read back into the bean.
        tv_time.setText(orderBean.getZ_create_tm());
        tv_type.setText(orderBean.getPackage_type_nm());
        tv_money.setText(orderBean.getTotal_money());

        String package_type = orderBean.getPackage_type();
        z_status = orderBean.getZ_status();

        tv_num.setText(orderBean.getTotal_num());

        if ("1".equals(package_type)) {
            z_type = "1";
        } else if ("3".equals(package_type)) {
            z_type = "3";
        }
        //退回 重开
        if ("3".equals(z_status)) {
            // On a reissue, the old invoice's id goes into id_key so the submitted bean refers to
            // it. The back reason row is shown, and the details request follows.
            info.setId_key(orderBean.getInvoice_id());
            rv_back_reason.setVisibility(View.VISIBLE);
            tv_back_reason.setText(orderBean.getZ_back_reason());
            //获取详情
            HashMap<String, String> map = new HashMap<>();
            map.put("id_key", orderBean.getInvoice_id());
            // Code 3 is this screen's details request.
            getPresenter().onStart(map, 3);
        } else {
            rv_back_reason.setVisibility(View.GONE);
        }

        // Sent as derived above unless getDetails replaces it with the old invoice's value.
        info.setZ_type(z_type);


        // isEdittext creates checkEditForButton, which any addEditText call needs. initCardSpinner
        // creates pvInvoiceType, which a tap on the invoice type row needs.
        isEdittext();
        initCardSpinner();

        //获取默认抬头
        Map<String, String> titleMap = getTitleMap();
        // Code 1 asks for the user's first saved title. getTitleData fills the header from it.
        getPresenter().onStart(titleMap, 1);
    }

    @Override
    protected void addEvent() {
        //抬头类型
        sex_rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Swaps the tax row and the personal-name row, then registers the required fields for
            // the current invoice type. Paper types 1 and 2 need the postal address and type 3
            // needs the email, for example company with type 3 gives name, tax number, receiver,
            // phone and email.
            if (checkedId == R.id.rb_company) {//公司
                invoice_type = "1";
                rv_org_tax.setVisibility(View.VISIBLE);
                rv_personal_name.setVisibility(View.GONE);
                if ("1".equals(z_invoice_type) || "2".equals(z_invoice_type)) {
                    checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
                } else if ("3".equals(z_invoice_type)) {
                    checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone, ev_mailbox);
                }

            } else if (checkedId == R.id.rb_personal) {//个人
                invoice_type = "2";
                rv_org_tax.setVisibility(View.GONE);
                rv_personal_name.setVisibility(View.VISIBLE);
                if ("1".equals(z_invoice_type) || "2".equals(z_invoice_type)) {
                    checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
                } else if ("3".equals(z_invoice_type)) {
                    checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_receive_name, ev_receive_phone, ev_mailbox);
                }
            }
            // Stored in the bean at once, and set again by save.
            info.setZ_look_up_type(invoice_type);
        });

        //发票类型
        rv_invoice_type.setOnClickListener(view -> {
            // pvInvoiceType exists only after initCardSpinner has run in initData.
            pvInvoiceType.show(rv_invoice_type);//弹出发票类型
        });

        //开发票
        bt_save.setOnClickListener(v -> {
            save();
        });

        //选择抬头
        tv_choose.setOnClickListener(v -> {
            // Opens the title list in choose mode. The pick returns to onActivityResult under
            // request code 111.
            Intent intent = new Intent(AddInvoiceActivity.this, MyInvoiceTitleActivity.class);
            intent.putExtra("type", "choose");
            startActivityForResult(intent, 111);
        });

        //地址选择
        ev_receive_adress.setOnClickListener(v -> {
            // A new popup on each tap, preset to a fixed province, city and district. Its listener
            // stores the three parts separately for save and shows them joined in the field.
            ChangeAddressPopwindow popwindow=new ChangeAddressPopwindow(AddInvoiceActivity.this);
            popwindow.setAddress("福建","厦门","思明区");
            popwindow.showAtLocation(ev_receive_adress, Gravity.BOTTOM, 0, 0);

            popwindow.setAddresskListener((province, city, area) -> {
                this.province = province;
                this.city = city;
                this.area = area;
                ev_receive_adress.setText(province+city+area);
            });
        });

        //位置选择
        iv_detailed_adress_row.setOnClickListener(v -> {
            // Asks for the location permission first. If it is already granted, the lookup starts
            // at once.
            getPermissionMethod();
        });


    }

    @Override
    public void getResult(BaseInfoNewEntity baseInfoNewEntity) {
        // The server message is shown either way. Only a true flag returns RESULT_OK and closes
        // the screen, so a failed submit leaves the form open for another try.
        ToastUtils.showShort(baseInfoNewEntity.getMessage());
        if (baseInfoNewEntity.getFlag()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    //获取默认抬头
    @Override
    public void getTitleData(BaseInfoNewEntity baseInfoNewEntity) {
        // The request asked for page 1 with size 1, so only the first entry is read. An empty list
        // leaves the form untouched.
        ArrayList<MyInvoiceTitleBean> infos = baseInfoNewEntity.getInfos();
        if (infos.size() > 0) {
            MyInvoiceTitleBean myInvoiceTitleBean = infos.get(0);

            String z_default = myInvoiceTitleBean.getZ_default(); // 0:否   1：是

            // A title not marked as default leaves the form as it is.
            if ("0".equals(z_default)) return;

            invoice_type = myInvoiceTitleBean.getZ_type();//抬头类型  1 公司  2 个人
            if ("1".equals(invoice_type)) {
                // Checking a button here goes through the radio group, so its change listener in
                // addEvent also runs when the selection actually changes.
                rb_company.setChecked(true);
                rv_org_tax.setVisibility(View.VISIBLE);
                rv_personal_name.setVisibility(View.GONE);
                // Only the company branch fills a field from the title, the tax number. The
                // personal branch changes visibility only.
                ev_compant_tax.setText(myInvoiceTitleBean.getZ_org_tax());
            } else if ("2".equals(invoice_type)) {
                rb_personal.setChecked(true);
                rv_org_tax.setVisibility(View.GONE);
                rv_personal_name.setVisibility(View.VISIBLE);
            }
            // The title's name goes into the header field for both types.
            ev_company_nm.setText(myInvoiceTitleBean.getZ_open_invoice_org());

            info.setZ_look_up_type(invoice_type);
        }
    }

    //发票详情
    @Override
    public void getDetails(BaseInfoNewEntity baseInfoNewEntity) {

        // The reply's info must be an InvoiceDetailsBean. Any other type makes this cast throw a
        // ClassCastException.
        InvoiceDetailsBean invoiceDetailsBean = (InvoiceDetailsBean) baseInfoNewEntity.getInfo();

        String z_look_up_type = invoiceDetailsBean.getZ_look_up_type();
        // The old invoice's type becomes the screen's type, so save and later header changes use
        // its field set.
        z_invoice_type = invoiceDetailsBean.getZ_invoice_type();
        String invoiceTypeNm = "";

       // Types 1 and 2 restore the postal address text and type 3 restores the email. Any other
       // value leaves the type name empty and the rows as they were.
       if ("1".equals(z_invoice_type)) {//1：增值税专用发票
            invoiceTypeNm = "增值税专用发票";
            rv_receive_email.setVisibility(View.GONE);
            rv_receive_adress.setVisibility(View.VISIBLE);
            rv_receive_adress_details.setVisibility(View.VISIBLE);

          // The visible text is restored here. The province, city and area fields read by save
          // are set from the old invoice further below.
          ev_receive_adress.setText(invoiceDetailsBean.getZ_province()+invoiceDetailsBean.getZ_city()+invoiceDetailsBean.getZ_country());
          ev_receive_adress_details.setText(invoiceDetailsBean.getZ_receive_address());

        } else if ("2".equals(z_invoice_type)) {//2：增值税普通发票
            invoiceTypeNm = "增值税普通发票";
            rv_receive_email.setVisibility(View.GONE);
            rv_receive_adress.setVisibility(View.VISIBLE);
            rv_receive_adress_details.setVisibility(View.VISIBLE);
           ev_receive_adress.setText(invoiceDetailsBean.getZ_province()+invoiceDetailsBean.getZ_city()+invoiceDetailsBean.getZ_country());
           ev_receive_adress_details.setText(invoiceDetailsBean.getZ_receive_address());
        } else if ("3".equals(z_invoice_type)) {//3：增值税电子普通发票
            invoiceTypeNm = "增值税电子普通发票";
            rv_receive_email.setVisibility(View.VISIBLE);
            rv_receive_adress.setVisibility(View.GONE);
            rv_receive_adress_details.setVisibility(View.GONE);
           ev_mailbox.setText(invoiceDetailsBean.getZ_email());
        }

        // Any header type other than "1" is handled as personal, including null.
        if ("1".equals(z_look_up_type)) {
            rb_company.setChecked(true);
            rb_personal.setChecked(false);
            rv_org_tax.setVisibility(View.VISIBLE);
            rv_personal_name.setVisibility(View.GONE);
            ev_compant_tax.setText(invoiceDetailsBean.getZ_org_tax());
            // Same field sets as the radio listener, registered here because the header and the
            // invoice type are both known only at this point.
            if ("1".equals(z_invoice_type) || "2".equals(z_invoice_type)) {
                checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
            } else if ("3".equals(z_invoice_type)) {
                checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone,  ev_mailbox);
            }
        } else {
            rb_company.setChecked(false);
            rb_personal.setChecked(true);
            rv_org_tax.setVisibility(View.GONE);
            rv_personal_name.setVisibility(View.VISIBLE);
            ev_personal_name.setText(invoiceDetailsBean.getZ_billing_nm());
            if ("1".equals(z_invoice_type) || "2".equals(z_invoice_type)) {
                checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
            } else if ("3".equals(z_invoice_type)) {
                checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_receive_name, ev_receive_phone, ev_mailbox);
            }
        }

        // Shows the name derived above, which is empty for an unknown type.
        tv_invoice_type.setText(invoiceTypeNm);

        // Fields common to both header types are restored last, whatever the type.
        ev_company_nm.setText(invoiceDetailsBean.getZ_open_invoice_org());
        ev_remarks.setText(invoiceDetailsBean.getZ_remark());
        ev_receive_name.setText(invoiceDetailsBean.getZ_receive_name());
        ev_receive_phone.setText(invoiceDetailsBean.getZ_receive_phone());

        // Copies the old invoice into the bean so that a submit without edits resends its values.
        // save still overwrites every field it reads from the form.
        info.setZ_invoice_type_nm(invoiceTypeNm);//发票类型名称
        info.setZ_look_up_type(z_look_up_type); //1 公司 2 个人
        //重开发票
        info.setZ_email(invoiceDetailsBean.getZ_email());
        info.setZ_receive_address(invoiceDetailsBean.getZ_receive_address());
        info.setZ_city(invoiceDetailsBean.getZ_city());
        info.setZ_country(invoiceDetailsBean.getZ_country());
        info.setZ_invoice_type(invoiceDetailsBean.getZ_invoice_type());
        info.setZ_province(invoiceDetailsBean.getZ_province());
        // Keeps the separate address parts in step with the restored text, because save reads
        // these fields and not the address text.
        province = invoiceDetailsBean.getZ_province();
        city = invoiceDetailsBean.getZ_city();
        area = invoiceDetailsBean.getZ_country();
        info.setZ_receive_name(invoiceDetailsBean.getZ_receive_name());
        info.setZ_elec_invoice_url(invoiceDetailsBean.getZ_elec_invoice_url());
        info.setZ_elec_invoice_url(invoiceDetailsBean.getZ_elec_invoice_url());
        info.setZ_order_id(invoiceDetailsBean.getZ_order_id());
        info.setZ_open_invoice_org(invoiceDetailsBean.getZ_open_invoice_org());
        info.setZ_billing_nm(invoiceDetailsBean.getZ_billing_nm());
        info.setZ_org_tax(invoiceDetailsBean.getZ_org_tax());
        info.setZ_receive_phone(invoiceDetailsBean.getZ_receive_phone());
        info.setZ_remark(invoiceDetailsBean.getZ_remark());
        info.setZ_money(invoiceDetailsBean.getZ_money());
        // Replaces the z_type derived from the order in initData.
        info.setZ_type(invoiceDetailsBean.getZ_type());//开票方式

    }

    //开发票
    private void save() {

        // Paper types send the address parts last set by the popup, the old invoice or a location
        // result, plus the trimmed detail line.
        if ("1".equals(z_invoice_type) || "2".equals(z_invoice_type)) { //专用和普通

            info.setZ_province(province);
            info.setZ_city(city);
            info.setZ_country(area);
            info.setZ_receive_address(ev_receive_adress_details.getText().toString().trim());
        } else if ("3".equals(z_invoice_type)) { //电子普通
            // Only the electronic type checks a format. A bad email stops here with a toast, and
            // nothing is sent.
            if (!StrUtils.isEmailFormat(ev_mailbox.getText().toString().trim())){
                ToastUtils.showShort("请输入正确的邮箱格式");
                return;
            }
            info.setZ_email(ev_mailbox.getText().toString().trim());

        }
        // Exactly one of tax number and personal name is filled, and the other is sent as an empty
        // string. Any other header type leaves both as they were in the bean.
        if ("1".equals(invoice_type)) { //公司
            info.setZ_org_tax(ev_compant_tax.getText().toString().trim());
            info.setZ_billing_nm("");
        } else if ("2".equals(invoice_type)) { //个人
            info.setZ_org_tax("");
            info.setZ_billing_nm(ev_personal_name.getText().toString().trim());
        }
        info.setZ_look_up_type(invoice_type);
        info.setZ_open_invoice_org(ev_company_nm.getText().toString().trim());//发票抬头
        // The submit time is the device's local time when save runs.
        info.setZ_create_tm(sdf.format(new Date()));//开票时间
        info.setZ_remark(ev_remarks.getText().toString().trim());//备注
        info.setZ_receive_name(ev_receive_name.getText().toString().trim());
        info.setZ_receive_phone(ev_receive_phone.getText().toString().trim());
        // The whole bean goes as one JSON string under "info" with code 2. The reply is handled by
        // getResult.
        String json = new Gson().toJson(info);

        HashMap<String, String> map = new HashMap<>();
        map.put("info", json);

        getPresenter().onStart(map, 2);
    }

    /**
     * Query for the logged-in user's titles: first page with one entry, which is all getTitleData
     * reads.
     */
    public Map<String, String> getTitleMap() {
        Map<String, String> getTitleMap = new HashMap<>();
        getTitleMap.put("z_staff_id", Func.getsInfo().getInfo().getUsrid());
        getTitleMap.put("page", "1");
        getTitleMap.put("size", "1");
        return getTitleMap;
    }

    //我的抬头
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the title picker's result is handled here. Cancelled results and other request
        // codes stop at the base class.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String invoice_org = data.getStringExtra("invoice_org");
            String org_tax = data.getStringExtra("org_tax");
            // The returned type overwrites the header type directly. Unknown values change only
            // the header name and the bean.
            invoice_type = data.getStringExtra("invoice_type");
            if ("1".equals(invoice_type)) {
                rb_company.setChecked(true);
                rv_org_tax.setVisibility(View.VISIBLE);
                rv_personal_name.setVisibility(View.GONE);
                ev_compant_tax.setText(org_tax);
            } else if ("2".equals(invoice_type)) {
                rb_personal.setChecked(true);
                rv_org_tax.setVisibility(View.GONE);
                rv_personal_name.setVisibility(View.VISIBLE);
            }
            ev_company_nm.setText(invoice_org);

            info.setZ_look_up_type(invoice_type);
        }
    }

    /**
     * Built by initCardSpinner and null until then.
     */
    private OptionsPickerView pvInvoiceType;

    //发票类型
    private void initCardSpinner() {
        // The list order runs opposite to the type codes: position 0 is code 3 (electronic), 1 is
        // code 2 (ordinary), and 2 is code 1 (special).
        List<String> options1Items = new ArrayList<>();
        options1Items.add("增值税电子普通发票");
        options1Items.add("增值税普通发票");
        options1Items.add("增值税专用发票");

        pvInvoiceType = TimePickerUtils.initList2(options1Items, this, new TimePickerUtils.OnPickSelectListener<String>() {
            @Override
            public void onSelect(int position, String value) {
                z_invoice_type_nm = value;
                // Electronic type: the address rows are hidden and the email row is shown. The
                // email, not the address, then joins the required fields.
                if (position == 0) {//增值税电子普通发票  3：增值税电子普通发票
                    z_invoice_type = "3";
                    rv_receive_adress.setVisibility(View.GONE);
                    rv_receive_adress_details.setVisibility(View.GONE);
                    rv_receive_email.setVisibility(View.VISIBLE);
                    // Rewrites the email with surrounding spaces removed. An empty field stays
                    // empty.
                    if (TextUtils.isEmpty(ev_mailbox.getText().toString().trim())){
                        ev_mailbox.setText("");
                    }else {
                        ev_mailbox.setText(ev_mailbox.getText().toString().trim());
                    }
                    if ("1".equals(invoice_type)) {
                        checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone, ev_mailbox);
                    } else {
                        checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_mailbox, ev_receive_name, ev_receive_phone);
                    }

                } else if (position == 1) {//增值税普通发票   2：增值税普通发票
                    // Ordinary type. It differs from the special type below only in its code, and
                    // both need the postal address.
                    z_invoice_type = "2";
                    rv_receive_adress.setVisibility(View.VISIBLE);
                    rv_receive_adress_details.setVisibility(View.VISIBLE);
                    rv_receive_email.setVisibility(View.GONE);
                    // Trims the address and detail text in place so the field content matches what
                    // save will read.
                    if (TextUtils.isEmpty(ev_receive_adress.getText().toString().trim())){
                        ev_receive_adress.setText("");
                    }else {
                        ev_receive_adress.setText(ev_receive_adress.getText().toString().trim());
                    }

                    if (TextUtils.isEmpty(ev_receive_adress_details.getText().toString().trim())){
                        ev_receive_adress_details.setText("");
                    }else {
                        ev_receive_adress_details.setText(ev_receive_adress_details.getText().toString().trim());
                    }

                    if ("1".equals(invoice_type)) {
                        checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
                    } else {
                        checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
                    }

                } else if (position == 2) {//增值税专用发票   1：增值税专用发票
                    z_invoice_type = "1";
                    rv_receive_adress.setVisibility(View.VISIBLE);
                    rv_receive_adress_details.setVisibility(View.VISIBLE);
                    rv_receive_email.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(ev_receive_adress.getText().toString().trim())){
                        ev_receive_adress.setText("");
                    }else {
                        ev_receive_adress.setText(ev_receive_adress.getText().toString().trim());
                    }

                    if (TextUtils.isEmpty(ev_receive_adress_details.getText().toString().trim())){
                        ev_receive_adress_details.setText("");
                    }else {
                        ev_receive_adress_details.setText(ev_receive_adress_details.getText().toString().trim());
                    }

                    if ("1".equals(invoice_type)) {
                        checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
                    } else {
                        checkEditForButton.addEditText(ev_company_nm, ev_personal_name, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details);
                    }
                }
                // Shows the picked name and stores both code and name in the bean. save and the
                // radio listener then see the new type.
                tv_invoice_type.setText(z_invoice_type_nm);

                info.setZ_invoice_type(z_invoice_type);//发票类型 1：增值税专用发票  2：增值税普通发票  3：增值税电子普通发票
                info.setZ_invoice_type_nm(z_invoice_type_nm);//发票类型名称
            }

            @Override
            public String getTitle() {
                // The picker is shown without a title.
                return "";
            }
        });
        TimePickerUtils.getInstance().setDialogLocation(pvInvoiceType);
    }

    //是否可点击
    public void isEdittext() {
        // Watches the save button and registers every input at first. Later addEditText calls pass
        // the sets for the current header and invoice type.
        checkEditForButton = new CheckEditForButton(bt_save);
        checkEditForButton.addEditText(ev_company_nm, ev_compant_tax, ev_personal_name, ev_receive_name, ev_receive_phone, ev_receive_adress, ev_receive_adress_details,ev_mailbox);
        //设置状态变化监听接口
        checkEditForButton.setListener(info -> {
            if (info) {
                bt_save.setBackgroundResource(R.drawable.bg_black_green_5);
            } else {
                bt_save.setBackgroundResource(R.drawable.bg_grag_5);
            }
        });
    }


    private void initLocationOption() {
        //定义client类
        if (locationClient != null) {
            // Stops a client left from an earlier tap before it is replaced, so only one client
            // runs at a time.
            locationClient.stop();
        }
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption locationOption = new LocationClientOption();
        // A fresh listener is registered on each fresh client.
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        locationOption.setCoorType("bd09ll");
        //设置发起定位请求的间隔，0 代表单次定位
        locationOption.setScanSpan(0);
        //需要地址信息
        locationOption.setIsNeedAddress(true);
        //需要地址描述
        locationOption.setIsNeedLocationDescribe(true);
        //不需要设备方向结果
        locationOption.setNeedDeviceDirect(false);
        //设置是否当卫星定位有效时按照1S/1次频率输出卫星定位结果
        locationOption.setLocationNotify(true);
        //定位SDK内部是一个service，设置在stop的时候不杀死这个进程
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);
        //需要POI结果
        locationOption.setIsNeedLocationPoiList(true);
        //设置是否收集Crash信息，参数为false即收集
        locationOption.SetIgnoreCacheException(false);
        // Lets the client use satellite positioning in addition to network fixes.
        locationOption.setOpenGps(true);
        //不需要海拔高度
        locationOption.setIsNeedAltitude(false);
        //设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        locationOption.setOpenAutoNotifyMode();
        // Auto-notify is switched on and given 3000, 1 and fine accuracy. The listener still stops
        // the client after its first result.
        locationOption.setOpenAutoNotifyMode(3000, 1, Criteria.ACCURACY_FINE);
        //将配置好的LocationClientOption对象传递给LocationClient对象使用
        locationClient.setLocOption(locationOption);
        //开始定位
        locationClient.start();
    }

    private void getPermissionMethod() {
        // Only fine location is requested.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        Log.i(TAG, "getPermissionMethod: permissionListSize:" + permissionList.size());
        if (!permissionList.isEmpty()) { //申请的集合不为空时，表示有需要申请的权限
            // Request code 1 matches the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);//申请权限
        } else {  //所有的权限都已经有了，直接开启
            Log.i(TAG, "getPermissionMethod: requestLocation !permissionList.isEmpty()里");
            initLocationOption();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 1, from getPermissionMethod, is handled.
        switch (requestCode) {
            case 1:
                // Any denied result returns with no message. The toast appears only when the
                // result array is empty, and the lookup starts only when every result is granted.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    initLocationOption();
                } else {
                    ToastUtils.showShort("没有定位权限");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a lookup still running when the screen goes away.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Fills the address fields from the first location result if it succeeded, then stops the
     * client.
     */
    public class MyLocationListener extends BDAbstractLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            //地图
            GPS gps = GPSConverterUtils.bd09_To_Gps84(latitude, longitude);

            double locLatitude = gps.getLat();
            double locLongitude = gps.getLon();

            // Only GPS, network and offline fixes count. Any other type, such as a failed lookup,
            // stops the client and leaves the form unchanged.
            int locType = location.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                locationClient.stop();
                return;
            }
            String addrStr = location.getAddrStr();
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            // Fills the visible text and the province, city and area fields used by save.
            AddInvoiceActivity.this.province = province;
            AddInvoiceActivity.this.city = city;
            AddInvoiceActivity.this.area = district;
            ev_receive_adress.setText(province + city + district);
            // The street replaces whatever was typed in the detail line.
            ev_receive_adress_details.setText(street);
            // Stopping after the first usable fix makes each tap on the location icon a single
            // lookup.
            locationClient.stop();
        }
    }


}
