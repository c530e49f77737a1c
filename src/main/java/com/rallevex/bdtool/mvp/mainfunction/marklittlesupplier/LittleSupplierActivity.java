/*
 * Lets the user search suppliers by the entered text and then mark one with a cargo type. search
 * fills the list; a tap calls chooseCargoType, which fetches the cargo types once, caches them in
 * cargoTypes, and then has showCargoTypes offer them in a dialog. Picking a type sends the
 * supplier's fields and the chosen type id through saveLittleSupplier on the V2 client, while the
 * search and type requests go through V1.
 */
package com.rallevex.bdtool.mvp.mainfunction.marklittlesupplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.entity.LittleSupplier;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

/**
 * 标记小商户: searches suppliers (littleSupplier/search); a tapped one gets a cargo type picked from
 * littleSupplier/getCargoTypes and is saved as a little supplier (littleSupplier/save).
 */
public class LittleSupplierActivity extends BaseToolbarActivity {

    private EditText searchEt;
    private TextView emptyTv;
    private ModelAdapter<LittleSupplier> adapter;
    /**
     * Holds the cargo types after the first non-null fetch, so later taps skip the request; it
     * stays null until then.
     */
    private List<CargoType> cargoTypes;

    public static Intent createIntent(Context context) {
        return new Intent(context, LittleSupplierActivity.class);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_little_supplier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("标记小商户");
        searchEt = (EditText) findViewById(R.id.et_search);
        emptyTv = (TextView) findViewById(R.id.tv_empty);
        ListView supplierLv = (ListView) findViewById(R.id.lv_little_supplier);
        adapter = new ModelAdapter<>(this, LittleSupplierHolder.class);
        supplierLv.setAdapter(adapter);
        // The empty view is hidden right after binding, so nothing shows before the first search;
        // later adapter changes let the list manage its visibility.
        supplierLv.setEmptyView(emptyTv);
        emptyTv.setVisibility(View.GONE);
        supplierLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCargoType(adapter.getItem(position));
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String content = searchEt.getText().toString().trim();
        // Empty or whitespace-only text is refused with a toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            Toasts.shortToast("请输入商户名称或手机号");
            return;
        }
        BdApi.getRestClientV1().searchLittleSupplier(content).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<LittleSupplier> suppliers = responseBody.getContentAsList(LittleSupplier.class);
                // The empty text is set only once a search returns, so an empty result then reads
                // as not found.
                adapter.setItems(suppliers);
                emptyTv.setText("未找到商户");
            }
        });
    }

    private void chooseCargoType(final LittleSupplier supplier) {
        // With types cached, the dialog opens at once; otherwise they are fetched and the dialog
        // opens in the callback.
        if (cargoTypes != null) {
            showCargoTypes(supplier);
            return;
        }
        BdApi.getRestClientV1().getLittleSupplierCargoTypes().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // A null result stays null, so the next tap fetches again. An empty list is cached
                // instead, and every later tap then shows the no-types toast without a request.
                cargoTypes = responseBody.getContentAsList(CargoType.class);
                showCargoTypes(supplier);
            }
        });
    }

    private void showCargoTypes(final LittleSupplier supplier) {
        if (cargoTypes == null || cargoTypes.isEmpty()) {
            Toasts.shortToast("暂无物品类型可选");
            return;
        }
        // Names are built in list order, so the dialog's which index maps straight back to
        // cargoTypes.get(which).
        String[] names = new String[cargoTypes.size()];
        for (int i = 0; i < cargoTypes.size(); i++) {
            names[i] = cargoTypes.get(i).getCargoTypeName();
        }
        new AlertDialog.Builder(this)
                .setTitle(supplier.getSupplierName())
                .setItems(names, (dialog, which) -> mark(supplier, cargoTypes.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    private void mark(LittleSupplier supplier, CargoType cargoType) {
        // The supplier's fields go out exactly as the search returned them, with only the cargo
        // type id chosen here; the list is not changed after a successful mark.
        BdApi.getRestClientV2().saveLittleSupplier(supplier.getSupplierId(), supplier.getSupplierPhone(),
                supplier.getSupplierName(), supplier.getSupplierAddress(), supplier.getCityName(),
                supplier.getSupplierLng(), supplier.getSupplierLon(), cargoType.getCargoTypeId())
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("标记成功");
                    }
                });
    }
}
