/*
 * Binds the supplier ranking detail screen's list, refresh layout, loading view and filter-sort
 * view to the activity's fields, after the base binding has wired the toolbar. unbind clears the
 * target first, so a repeated call throws, then nulls the four fields and unbinds the base class
 * last.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RankDetailFilterSortView;
import com.rallevex.bdtool.view.RefreshLayout;

public class RankDetailListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private RankDetailListActivity target;

    @UiThread
    public RankDetailListActivity_ViewBinding(RankDetailListActivity target, View view) {
        super(target, view);
        this.target = target;
        target.rankDetailLv = Utils.findRequiredViewAsType(view, R.id.lv_rank_detail_list, "field 'rankDetailLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // The loading view is bound as a plain View, so no type cast is checked for it.
        target.loadingView = Utils.findRequiredView(view, R.id.view_loading, "field 'loadingView'");
        target.rankDetailFilterSortView = Utils.findRequiredViewAsType(view, R.id.filter_sort_view, "field 'rankDetailFilterSortView'", RankDetailFilterSortView.class);
    }

    @Override
    public void unbind() {
        RankDetailListActivity target = this.target;
        // A null target means the bindings were already cleared, so the call fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rankDetailLv = null;
            target.refreshLayout = null;
            target.loadingView = null;
            target.rankDetailFilterSortView = null;
            super.unbind();
        }
    }
}
