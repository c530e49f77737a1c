/*
 * Edits one potential-supplier record held in the supplier field. The edit path loads it from the
 * server, the address and category pickers write into it, and submit copies the text fields in
 * before sending it. Because loaded data replaces the whole object, values returned by the server
 * that the form never shows are sent back unchanged unless a picker overwrites them. A potentialId
 * above zero selects edit mode, both for the title and the load. Anything else is treated as a new
 * record and sent with id 0.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku.addpotemtial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.shangjiku.PotentialSupplierBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

/**
 * Adds a potential supplier to the opportunity pool, or edits one (potentialId > 0). The form holds
 * the shop's name, address, owner, phone, category, daily orders and shop count.
 */
public class AddedPotentialActivity extends BaseToolbarActivity {

    /**
     * Request code that ties the address picker's result to onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 8787;

    private EditText nameEt;
    private TextView addressTv;
    private EditText bossNameEt;
    private EditText bossPhoneEt;
    private TextView categoryTv;
    private EditText dailyOrderEt;
    private EditText shopCountEt;

    private long potentialId;
    /**
     * Starts empty for a new record and is replaced by the loaded bean in edit mode.
     */
    private PotentialSupplierBean supplier = new PotentialSupplierBean();

    /**
     * @param supplierId the linked supplier's id as shown, "-" when there is none
     */
    public static Intent createIntent(Activity activity, long potentialId, String supplierId) {
        Intent intent = new Intent(activity, AddedPotentialActivity.class);
        intent.putExtra("potentialId", potentialId);
        intent.putExtra("supplierId", supplierId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_added_potential;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as -1, which counts as a new record.
        potentialId = getIntentExtras().getLong("potentialId", -1L);
        setTitle(potentialId > 0 ? "编辑潜在商户" : "新增潜在商户");
        nameEt = (EditText) findViewById(R.id.et_added_potential_name);
        addressTv = (TextView) findViewById(R.id.tv_added_potential_address);
        bossNameEt = (EditText) findViewById(R.id.et_added_potential_boss_name);
        bossPhoneEt = (EditText) findViewById(R.id.et_added_potential_boss_phone);
        categoryTv = (TextView) findViewById(R.id.tv_added_potential_category);
        dailyOrderEt = (EditText) findViewById(R.id.et_added_potential_daily_order);
        shopCountEt = (EditText) findViewById(R.id.et_added_potential_shop_count);
        ((TextView) findViewById(R.id.tv_added_potential_supplier_id)).setText("商户ID：" + getIntentExtras().getString("supplierId", "-"));

        addressTv.setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseAddressActivity.class), REQUEST_ADDRESS));
        categoryTv.setOnClickListener(this::onCategoryClick);
        findViewById(R.id.tv_added_potential_submit).setOnClickListener(this::onSubmitClick);
        if (potentialId > 0) {
            loadPotential();
        }
    }

    private void loadPotential() {
        BdApi.getRestClientV2().getPotentialInfo(potentialId).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                PotentialSupplierBean bean = response.getContentAs(PotentialSupplierBean.class);
                // A null body leaves the form and the empty supplier as they are.
                if (bean == null) {
                    return;
                }
                // Kept as the object to submit, so values returned by the server but not shown in
                // the form go back on save.
                supplier = bean;
                nameEt.setText(bean.getSupplierName());
                addressTv.setText(bean.getAddress());
                bossNameEt.setText(bean.getBossName());
                bossPhoneEt.setText(bean.getBossPhone());
                dailyOrderEt.setText(bean.getDailyOrderCnt());
                shopCountEt.setText(bean.getShopCnt());
            }
        });
    }

    private void onCategoryClick(View v) {
        // Categories are fetched again on every tap. The dialog's first selected entry supplies
        // both the stored id and the shown name.
        BdApi.getRestClientV2().getPotentialCategories().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<IdNameBean> categories = response.getContentAsList(IdNameBean.class);
                DialogUtils.showIdNameChoiceDialog(AddedPotentialActivity.this, "选择品类", categories, false, selected -> {
                    supplier.setCategoryId(selected.get(0).getId());
                    categoryTv.setText(selected.get(0).getName());
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful address pick that carries data changes the supplier. lat and lng read
        // 0 when those extras are absent.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            supplier.setAddress(data.getStringExtra("address"));
            supplier.setLat(data.getDoubleExtra("lat", 0));
            supplier.setLng(data.getDoubleExtra("lng", 0));
            supplier.setAdcode(data.getStringExtra("adcode"));
            addressTv.setText(supplier.getAddress());
        }
    }

    private void onSubmitClick(View v) {
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasts.shortToast("请填写商户名称");
            return;
        }
        // The address is checked on the supplier object rather than the label, so either a loaded
        // address or a newly picked one passes.
        if (TextUtils.isEmpty(supplier.getAddress())) {
            Toasts.shortToast("请选择商户地址");
            return;
        }
        // New records are sent with id 0, never the -1 default.
        supplier.setPotentialId(potentialId > 0 ? potentialId : 0);
        supplier.setSupplierName(name);
        supplier.setBossName(bossNameEt.getText().toString().trim());
        supplier.setBossPhone(bossPhoneEt.getText().toString().trim());
        supplier.setDailyOrderCnt(dailyOrderEt.getText().toString().trim());
        supplier.setShopCnt(shopCountEt.getText().toString().trim());
        // On success the caller receives RESULT_OK without a result Intent and the screen closes.
        // On failure the form stays open for another try.
        BdApi.getRestClientV2().editPotentialSupplier(supplier).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                Toasts.shortToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
