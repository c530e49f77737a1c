/*
 * Finds the list fragment's views in the inflated view, stores them in its fields and forwards
 * list item clicks to onItemClick; unbind clears the fields and detaches the listener. It is the
 * base of the fragment binding chain. Subclass bindings bind after it in their constructors and
 * must call its unbind, as CallSuper requires.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RefreshLayout;

public class CommonListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind so a second call can be detected.
     */
    private CommonListFragment target;

    /**
     * Held so the click listener can still be removed after target.listview has been set to null.
     */
    private View listView;

    @UiThread
    public CommonListFragment_ViewBinding(final CommonListFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, so the layout
        // from getLayoutId must contain all of them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        // Only an item click listener is attached to this list.
        View view = Utils.findRequiredView(source, R.id.list, "field 'listview' and method 'onItemClick'");
        target.listview = Utils.castView(view, R.id.list, "field 'listview'", ListView.class);
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.tvCommonTip = Utils.findRequiredViewAsType(source, R.id.tv_common_tip, "field 'tvCommonTip'", TextView.class);
        target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonListFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listview = null;
        target.emptyView = null;
        target.tvCommonTip = null;
        target.tvBottomTips = null;
        target.container = null;
        target.llBottomLayout = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        // After this the binding holds no views; unlike the activity binding there is no parent
        // binding to release.
        this.listView = null;
    }
}
