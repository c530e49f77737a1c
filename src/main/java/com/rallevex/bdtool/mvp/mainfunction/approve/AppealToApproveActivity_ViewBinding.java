/*
 * Connects AppealToApproveActivity's annotated fields to the views in its layout, routes clicks on
 * the three tab rows to onViewClicked, and undoes all of it on unbind. The constructor looks up
 * each view by id in the source view and assigns it straight into the activity's package-visible
 * fields. unbind nulls those fields, detaches the click listeners and then hands over to the
 * parent binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AppealToApproveActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Cleared by unbind, so a null here marks the binding as already released.
     */
    private AppealToApproveActivity target;

    /**
     * The three clickable rows are kept so that unbind can remove their listeners without looking
     * the views up again.
     */
    private View viewRlApproveType1;
    private View viewRlApproveType2;
    private View viewRlApproveType3;

    @UiThread
    public AppealToApproveActivity_ViewBinding(final AppealToApproveActivity target, View source) {
        // The parent binding runs first and binds whatever the base toolbar activity declares.
        super(target, source);

        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes this throw, with the quoted field
        // description, instead of leaving the field null.
        target.tvApproveType1 = Utils.findRequiredViewAsType(source, R.id.tv_approve_type1, "field 'tvApproveType1'", TextView.class);
        target.indicatorApproveType1 = Utils.findRequiredView(source, R.id.indicator_approve_type1, "field 'indicatorApproveType1'");
        target.tvApproveType1Number = Utils.findRequiredViewAsType(source, R.id.tv_approve_type1_number, "field 'tvApproveType1Number'", TextView.class);
        // This row is both a bound field and a click target. It is fetched as a plain View first,
        // then cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.rl_approve_type1, "field 'rlApproveType1' and method 'onViewClicked'");
        target.rlApproveType1 = Utils.castView(view, R.id.rl_approve_type1, "field 'rlApproveType1'", RelativeLayout.class);
        viewRlApproveType1 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap switches the tab only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvApproveType2 = Utils.findRequiredViewAsType(source, R.id.tv_approve_type2, "field 'tvApproveType2'", TextView.class);
        target.indicatorApproveType2 = Utils.findRequiredView(source, R.id.indicator_approve_type2, "field 'indicatorApproveType2'");
        view = Utils.findRequiredView(source, R.id.rl_approve_type2, "field 'rlApproveType2' and method 'onViewClicked'");
        target.rlApproveType2 = Utils.castView(view, R.id.rl_approve_type2, "field 'rlApproveType2'", RelativeLayout.class);
        viewRlApproveType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvApproveType3 = Utils.findRequiredViewAsType(source, R.id.tv_approve_type3, "field 'tvApproveType3'", TextView.class);
        target.indicatorApproveType3 = Utils.findRequiredView(source, R.id.indicator_approve_type3, "field 'indicatorApproveType3'");
        view = Utils.findRequiredView(source, R.id.rl_approve_type3, "field 'rlApproveType3' and method 'onViewClicked'");
        target.rlApproveType3 = Utils.castView(view, R.id.rl_approve_type3, "field 'rlApproveType3'", RelativeLayout.class);
        viewRlApproveType3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.approveFragmentLayout = Utils.findRequiredViewAsType(source, R.id.approve_fragment_layout, "field 'approveFragmentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppealToApproveActivity target = this.target;
        // A second unbind fails fast instead of touching views that have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvApproveType1 = null;
        target.indicatorApproveType1 = null;
        target.tvApproveType1Number = null;
        target.rlApproveType1 = null;
        target.tvApproveType2 = null;
        target.indicatorApproveType2 = null;
        target.rlApproveType2 = null;
        target.tvApproveType3 = null;
        target.indicatorApproveType3 = null;
        target.rlApproveType3 = null;
        target.approveFragmentLayout = null;

        // Listeners are detached before the row references are dropped, because those references
        // are the only way to reach the views.
        viewRlApproveType1.setOnClickListener(null);
        viewRlApproveType1 = null;
        viewRlApproveType2.setOnClickListener(null);
        viewRlApproveType2 = null;
        viewRlApproveType3.setOnClickListener(null);
        viewRlApproveType3 = null;

        // The parent is unbound last, after this class's own fields.
        super.unbind();
    }
}
