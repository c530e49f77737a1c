/*
 * Binds the filter view, list and refresh layout to CSupplierListActivity, and routes list item
 * clicks to its onItemClick. The list view is also kept in this binding, so unbind can remove the
 * click listener it installed before clearing the fields.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;

public class CSupplierListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CSupplierListActivity target;

    /**
     * Kept only so unbind can detach the item-click listener set on this view.
     */
    private View listContentView;

    @UiThread
    public CSupplierListActivity_ViewBinding(final CSupplierListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewFilterSort = Utils.findRequiredViewAsType(source, R.id.view_filter_sort, "field 'viewFilterSort'", FilterSortViewV2.class);
        View view;
        // One lookup serves both the field and the click handler, and the message names both in
        // case the view is missing.
        view = Utils.findRequiredView(source, R.id.list_content, "field 'lvContent' and method 'onItemClick'");
        // The same view is checked to be a ListView before it is stored on the activity.
        target.lvContent = Utils.castView(view, R.id.list_content, "field 'lvContent'", ListView.class);
        listContentView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Each tap is forwarded with its original arguments, including the position the
                // activity uses to pick the supplier.
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        CSupplierListActivity target = this.target;
        // Only the first unbind passes, and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFilterSort = null;
        target.lvContent = null;
        target.refreshLayout = null;

        ((AdapterView<?>) listContentView).setOnItemClickListener(null);
        // The listener was removed from this view just before, so dropping the reference leaves no
        // link back to the activity.
        listContentView = null;

        super.unbind();
    }
}
