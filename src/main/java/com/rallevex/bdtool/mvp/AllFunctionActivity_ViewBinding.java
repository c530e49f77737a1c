/*
 * Connects AllFunctionActivity's annotated view fields and its confirm click to the inflated
 * layout, on top of the toolbar bindings handled by the superclass. The constructor looks up each
 * required view by id and assigns it to the activity. unbind reverses that and may run only once.
 */
package com.rallevex.bdtool.mvp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.NoScrollGridView;

public class AllFunctionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private AllFunctionActivity target;

    private View viewCertain;

    @UiThread
    public AllFunctionActivity_ViewBinding(final AllFunctionActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view, or one of the wrong type, makes Utils throw with the field description
        // in the message.
        target.llScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'llScrollContent'", LinearLayout.class);
        target.gvAllFunction = Utils.findRequiredViewAsType(source, R.id.gv_all_function, "field 'gvAllFunction'", NoScrollGridView.class);
        target.gvMainShowFunction = Utils.findRequiredViewAsType(source, R.id.gv_main_show_function, "field 'gvMainShowFunction'", NoScrollGridView.class);
        target.vLineAllFunction = Utils.findRequiredView(source, R.id.line_all_function, "field 'vLineAllFunction'");
        target.vLineMainShowFunction = Utils.findRequiredView(source, R.id.line_main_show_function, "field 'vLineMainShowFunction'");
        target.flCertain = Utils.findRequiredViewAsType(source, R.id.fl_certain, "field 'flCertain'", FrameLayout.class);
        viewCertain = Utils.findRequiredView(source, R.id.tv_certain, "method 'clickCertain'");
        // The debouncing listener ignores clicks that arrive too close together, so a fast double
        // tap does not call clickCertain twice.
        viewCertain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCertain();
            }
        });
    }

    @Override
    public void unbind() {
        AllFunctionActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llScrollContent = null;
        target.gvAllFunction = null;
        target.gvMainShowFunction = null;
        target.vLineAllFunction = null;
        target.vLineMainShowFunction = null;
        target.flCertain = null;

        // Detaching the listener drops its reference to the activity.
        viewCertain.setOnClickListener(null);
        viewCertain = null;

        // Superclass bindings are released last.
        super.unbind();
    }
}
