/*
 * Builds a KA visit for an unsettled supplier. The address label opens ChooseAddressActivity, and
 * its result fills the address fields of visitBean and the label text. On OK, the name, brand and
 * address must all be non-blank. The name and brand are then added to the same visitBean, which is
 * passed to KAAddVisitActivity, and this screen finishes. Views and clicks are wired through the
 * view binding, and all clicks reach onViewClicked.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.pelbeza.commons.tools.Toasts;

public class KAVisitUnSettledSupplierActivity extends BaseToolbarActivity {

    @BindView(R.id.et_kavisit_supplier_name)
    EditText etKavisitSupplierName;
    @BindView(R.id.et_kavisit_supplier_brand)
    EditText etKavisitSupplierBrand;
    @BindView(R.id.tv_kavisit_supplier_position)
    TextView tvKavisitSupplierPosition;

    /**
     * Filled in over time: the address part comes from the picker result, and the name and brand
     * are added on confirm. It is a visit to a store not entered, type 2 as in
     * KaVisitTypeSelectActivity.
     */
    KAVisitBean visitBean = new KAVisitBean(-1L, -1L, 2);

    /**
     * A plain intent with no extras, so the form always opens empty.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, KAVisitUnSettledSupplierActivity.class);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3456 is the request code used when opening the address picker below. Any other code, a
        // cancelled pick or a null intent leaves visitBean and the label unchanged.
        if (requestCode == 3456 && resultCode == RESULT_OK && null != data) {
            visitBean.setAddress(data.getStringExtra("address"));
            // A result without coordinates stores -1 for lat and lng.
            visitBean.setLat(data.getDoubleExtra("lat", -1));
            visitBean.setLng(data.getDoubleExtra("lng", -1));
            visitBean.setAdcode(data.getStringExtra("adcode"));
            // This label text is what confirm tests for blank, so it is the only sign that an
            // address was picked.
            tvKavisitSupplierPosition.setText(data.getStringExtra("address"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.input_un_settled_supplier);
    }

    /**
     * Both ids share one handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.tv_kavisit_supplier_position, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kavisit_supplier_position:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), 3456);
                break;
            case R.id.tv_ok:
                // Checks run in the order name, brand, address, and the first blank one shows its
                // toast and stops. For example, an empty brand with a chosen address shows only
                // the brand toast. The text is trimmed first, so input made only of spaces counts
                // as blank.
                if (TextUtils.isEmpty(etKavisitSupplierName.getText().toString().trim())) {
                    Toasts.shortToast("请填写商户名称");
                    return;
                }
                if (TextUtils.isEmpty(etKavisitSupplierBrand.getText().toString().trim())) {
                    Toasts.shortToast("请填写商户品牌");
                    return;
                }
                if (TextUtils.isEmpty(tvKavisitSupplierPosition.getText().toString().trim())) {
                    Toasts.shortToast("请选择商户地址");
                    return;
                }
                // The text is read and trimmed again here rather than reusing the result of the
                // checks above.
                visitBean.setSupplierName(etKavisitSupplierName.getText().toString().trim());
                visitBean.setBrandName(etKavisitSupplierBrand.getText().toString().trim());
                startActivity(KAAddVisitActivity.createVisitIntent(this, visitBean));
                // Finishing after the start removes this screen, so going back from the add-visit
                // screen does not return here.
                finish();
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_kavisit_un_settle_supplier;
    }

}
