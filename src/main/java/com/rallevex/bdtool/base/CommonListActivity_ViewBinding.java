/*
 * Binds the list screen's views into CommonListActivity fields and routes the list's click and
 * long-click events to its handlers; unbind undoes both. The base binding runs first in the
 * constructor and last in unbind, so toolbar views are bound before the list views and released
 * after them.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RefreshLayout;

public class CommonListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CommonListActivity target3;

    /**
     * Kept so unbind can still remove the listeners after the target's listview field has been
     * cleared.
     */
    private View listView;

    @UiThread
    public CommonListActivity_ViewBinding(final CommonListActivity target, View source) {
        super(target, source);
        this.target3 = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout from
        // contentView must contain all of these ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // The list is looked up once and used for the field and for both listeners.
        View view = Utils.findRequiredView(source, R.id.list, "field 'listview', method 'onItemClick', and method 'onItemLongClick'");
        target.listview = Utils.castView(view, R.id.list, "field 'listview'", ListView.class);
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemLongClick(p0, p1, p2, p3);
                // Returning true consumes the long press, so the ListView does not also deliver a
                // normal click for it.
                return true;
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.tvCommonTip = Utils.findRequiredViewAsType(source, R.id.tv_common_tip, "field 'tvCommonTip'", TextView.class);
        target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonListActivity target = this.target3;
        // A second call throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target.refreshLayout = null;
        target.listview = null;
        target.emptyView = null;
        target.tvCommonTip = null;
        target.tvBottomTips = null;
        target.container = null;
        target.llBottomLayout = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        ((AdapterView<?>) listView).setOnItemLongClickListener(null);
        this.listView = null;

        // Parent bindings are released only after this class's own fields and listeners.
        super.unbind();
    }
}
