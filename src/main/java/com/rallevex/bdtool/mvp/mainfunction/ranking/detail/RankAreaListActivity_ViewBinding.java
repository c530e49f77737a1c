/*
 * Binds the views of the area ranking list screen to the activity's fields, Butter Knife style.
 * The constructor lets the base binding wire the toolbar views first, then looks up five required
 * views in the inflated layout. unbind releases the target before clearing the fields and hands
 * off to the base class last, so a second call fails instead of clearing twice.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;

public class RankAreaListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private RankAreaListActivity target;

    @UiThread
    public RankAreaListActivity_ViewBinding(RankAreaListActivity target, View view) {
        super(target, view);
        this.target = target;
        // Fails at bind time if the id is absent from the layout or the view is not of the
        // requested class; the string names the field in that error.
        target.listContent = Utils.findRequiredViewAsType(view, R.id.list_content, "field 'listContent'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.topFilterSortView = Utils.findRequiredViewAsType(view, R.id.top_filter_sort_view, "field 'topFilterSortView'", FilterSortViewV2.class);
        target.tvRankTips = Utils.findRequiredViewAsType(view, R.id.tv_rank_tips, "field 'tvRankTips'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        RankAreaListActivity target = this.target;
        // A null target means unbind already ran once, so repeating it throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.listContent = null;
            target.refreshLayout = null;
            target.topFilterSortView = null;
            target.tvRankTips = null;
            target.tvEmpty = null;
            // The base class is unbound only after this class has cleared its own fields.
            super.unbind();
        }
    }
}
