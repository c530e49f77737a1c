package com.rallevex.bdtool.mvp.mainfunction.visit.selectsupplier;

import android.app.Activity;
import android.content.Intent;

import com.rallevex.bdtool.mvp.search.customer.SearchVisitActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchVisitPresenter;

/**
 * The visit-supplier picker, searching around the location the caller hands in. The pick comes
 * back as SearchVisitActivity returns it: "extra_supplier_info" and "extra_supplier_type".
 */
public class SelectVisitSupplierActivity extends SearchVisitActivity {

    public static Intent createIntent(Activity activity, double lat, double lng, int supplierType) {
        Intent intent = new Intent(activity, SelectVisitSupplierActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        intent.putExtra("extra_lat", lat);
        intent.putExtra("extra_lng", lng);
        return intent;
    }

    @Override
    protected void setupFilter(int supplierType, int supplierCategory) {
        new SearchVisitPresenter(this, this, supplierType,
                getIntentExtras().getDouble("extra_lat"), getIntentExtras().getDouble("extra_lng"));
    }
}
