/*
 * Connects MeFragment to its inflated layout. The constructor looks up ten views by id, stores
 * them in the fragment's fields, and attaches click and long-click listeners that forward to the
 * fragment's handler methods. The six views that get listeners are also kept here so unbind can
 * detach them. unbind clears the fragment's view fields and listeners and may run only once; a
 * second call throws.
 */
package com.rallevex.bdtool.mvp.mainme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

import me.grantland.widget.AutofitTextView;

/**
 * Holds the bound fragment and each view that was given a listener; unbind nulls all of them.
 */
public class MeFragment_ViewBinding implements Unbinder {
    private View avatarView;
    private View encryptionEyeView;
    private MeFragment target;
    private View logoutView;
    private View performanceView;
    private View switchAccountView;
    private View tippingView;

    /**
     * Must run on the main thread with the inflated root as source. If an id is missing or the
     * view has the wrong type, the required lookup fails with an error naming the field or method
     * given in its description string.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target2, View source) {
        this.target = target2;
        target2.mBdNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'mBdNameTv'", TextView.class);
        target2.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
        target2.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelTv'", TextView.class);
        View view = source;
        // The avatar gets both a tap listener and a long-press listener. The long press returns
        // the fragment's result, so a false return leaves the event unconsumed.
        View view2 = Utils.findRequiredView(view, R.id.iv_user_avatar, "field 'userAvatar', method 'clickUserHeader', and method 'longclickUserHeader'");
        target2.userAvatar = Utils.castView(view2, R.id.iv_user_avatar, "field 'userAvatar'", RoundImageView.class);
        this.avatarView = view2;
        // Taps go through a debouncing listener, which drops rapid repeat clicks.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickUserHeader(p0);
            }
        });
        view2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target2.longclickUserHeader();
            }
        });
        target2.llFragmentmeMain = Utils.findRequiredViewAsType(view, R.id.ll_fragmentme_main, "field 'llFragmentmeMain'", LinearLayout.class);
        target2.tvPerformance = Utils.findRequiredViewAsType(view, R.id.tv_performance, "field 'tvPerformance'", AutofitTextView.class);
        target2.tvDeduction = Utils.findRequiredViewAsType(view, R.id.tv_deduction, "field 'tvDeduction'", AutofitTextView.class);
        target2.encryptionEyeIV = Utils.findRequiredViewAsType(view, R.id.encryptionEyeIV, "field 'encryptionEyeIV'", ImageView.class);
        target2.myFunctionRecycleview = Utils.findRequiredViewAsType(view, R.id.my_function_recycleview, "field 'myFunctionRecycleview'", RecyclerView.class);
        target2.systemFunctionRecycleview = Utils.findRequiredViewAsType(view, R.id.system_function_recycleview, "field 'systemFunctionRecycleview'", RecyclerView.class);
        View view3 = source;
        // These views only carry handlers, so they are looked up without being stored on the
        // fragment.
        View view4 = Utils.findRequiredView(view3, R.id.logout, "method 'Logout'");
        this.logoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.Logout(p0);
            }
        });
        View view5 = Utils.findRequiredView(view3, R.id.iv_switch_account, "method 'onSwitchAccountClicked'");
        this.switchAccountView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onSwitchAccountClicked();
            }
        });
        // The tipping, performance and eye areas all call onViewClicked, which switches on the
        // view id.
        View view6 = Utils.findRequiredView(view3, R.id.tipping_layout, "method 'onViewClicked'");
        this.tippingView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(view3, R.id.performance_layout, "method 'onViewClicked'");
        this.performanceView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(view3, R.id.encryptionEyeRl, "method 'onViewClicked'");
        this.encryptionEyeView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the fragment's views and removes every listener set in the constructor, so the views
     * no longer reference the fragment. The target is cleared first, so a second call finds it
     * null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mBdNameTv = null;
            target2.mInviteCodeTv = null;
            target2.mLevelTv = null;
            target2.userAvatar = null;
            target2.llFragmentmeMain = null;
            target2.tvPerformance = null;
            target2.tvDeduction = null;
            target2.encryptionEyeIV = null;
            target2.myFunctionRecycleview = null;
            target2.systemFunctionRecycleview = null;
            this.avatarView.setOnClickListener(null);
            this.avatarView.setOnLongClickListener(null);
            this.avatarView = null;
            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
            this.switchAccountView.setOnClickListener(null);
            this.switchAccountView = null;
            this.tippingView.setOnClickListener(null);
            this.tippingView = null;
            this.performanceView.setOnClickListener(null);
            this.performanceView = null;
            this.encryptionEyeView.setOnClickListener(null);
            this.encryptionEyeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
