/*
 * Wires `AddedCouponListActivity`'s views and click handler after layout inflation, and clears
 * them again on unbind. The constructor looks up the tab strip and pager as required views. It
 * also attaches a click listener to the add button that forwards to the activity's `onClick`.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AddedCouponListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding{
    private AddedCouponListActivity target;
    /**
     * Kept so that `unbind` can detach the click listener it installed.
     */
    private View applyButtonView;

    @UiThread
    public AddedCouponListActivity_ViewBinding(final AddedCouponListActivity target, View source) {
      super(target, source);
        this.target = target;
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPagerFixed = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPagerFixed'", ViewPagerFixed.class);
        View view;
        view = Utils.findRequiredView(source, R.id.addedApplyBtn, "method 'onClick'");
        this.applyButtonView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one
        // tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
    }

    /**
     * `target` is nulled first, so a second `unbind` throws. Subclass fields and the listener are
     * cleared before `super.unbind` releases the base bindings.
     */
    @Override
    public void unbind() {
        AddedCouponListActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.slidingTabLayout = null;
            target.viewPagerFixed = null;
            this.applyButtonView.setOnClickListener(null);
            this.applyButtonView = null;
            super.unbind();
        }
    }
}
