/*
 * Binds the eight views of one ranked-supplier row to the fields of a
 * RankAreaListActivity.RankAreaHolder, and releases them again. The constructor looks up each view
 * under the source view by id and assigns it to the holder. unbind clears the holder reference and
 * every field, and it may succeed only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class RankAreaListActivity$RankAreaHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private RankAreaListActivity.RankAreaHolder target;

    @UiThread
    public RankAreaListActivity$RankAreaHolder_ViewBinding(RankAreaListActivity.RankAreaHolder target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws when the id is missing under source or the
        // view is not of the given class, and the quoted text names the field in that message.
        target.rankAreaItemTitle = Utils.findRequiredViewAsType(source, R.id.rank_area_item_title, "field 'rankAreaItemTitle'", TextView.class);
        target.rankAreaItemTitleId = Utils.findRequiredViewAsType(source, R.id.rank_area_item_title_id, "field 'rankAreaItemTitleId'", TextView.class);
        target.rankAreaItemTitleDistance = Utils.findRequiredViewAsType(source, R.id.rank_area_item_title_distance, "field 'rankAreaItemTitleDistance'", TextView.class);
        target.rankAreaItemTitleLayout = Utils.findRequiredViewAsType(source, R.id.rank_area_item_title_layout, "field 'rankAreaItemTitleLayout'", LinearLayout.class);
        target.rankAreaItemDataTitle = Utils.findRequiredViewAsType(source, R.id.rank_area_item_data_title, "field 'rankAreaItemDataTitle'", TextView.class);
        target.rankAreaItemDataLayout = Utils.findRequiredViewAsType(source, R.id.rank_area_item_data_layout, "field 'rankAreaItemDataLayout'", FlowLayout.class);
        target.rankAreaItemDataBelow = Utils.findRequiredViewAsType(source, R.id.rank_area_item_data_below, "field 'rankAreaItemDataBelow'", TextView.class);
        target.rankAreaItemDataAddress = Utils.findRequiredViewAsType(source, R.id.rank_area_item_data_address, "field 'rankAreaItemDataAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankAreaListActivity.RankAreaHolder target = this.target;
        // Clearing target before the fields means a second call fails here and never touches a
        // holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankAreaItemTitle = null;
        target.rankAreaItemTitleId = null;
        target.rankAreaItemTitleDistance = null;
        target.rankAreaItemTitleLayout = null;
        target.rankAreaItemDataTitle = null;
        target.rankAreaItemDataLayout = null;
        target.rankAreaItemDataBelow = null;
        target.rankAreaItemDataAddress = null;
    }
}
