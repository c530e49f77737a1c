/*
 * Wires the visit-record screen's layout to its activity: the constructor looks up each view by id
 * in source, stores it in the matching activity field, and attaches touch and click listeners that
 * forward to the activity's handler methods. Every view that gets a listener is also kept in a
 * field of this object so that unbind can detach that listener later. unbind may run at most once
 * after construction. It clears every field it set on the activity, removes the listeners, and
 * then lets the base binding release its own part. The base constructor runs first, so the
 * inherited bindings are in place before these views are bound.
 */
package com.rallevex.bdtool.mvp.mainfunction.daojiavisit;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RoundImageView;

public class AddDaojiaVisitRecordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Holds the activity only between construction and unbind; a null value marks the binding as
     * already cleared.
     */
    private AddDaojiaVisitRecordActivity target;
    /**
     * Each of these fields keeps a view that received a listener, only so that unbind can set that
     * listener back to null.
     */
    private View viewLlContent;
    private View viewTvAction;
    private View viewTvCommit;
    private View viewIvLocateRefresh;
    private View viewIdChooseVisitAim;
    private View viewTvChooseAcompanyBd;
    private View viewTvViewExample;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public AddDaojiaVisitRecordActivity_ViewBinding(final AddDaojiaVisitRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView' and method 'onTouch'");
        target.contentView = view;
        viewLlContent = view;
        // The activity's onTouch result is returned unchanged, so the activity decides whether the
        // content container consumes each touch event.
        view.setOnTouchListener(new android.view.View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }

        });
        target.mLocateAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_location_addr, "field 'mLocateAddrTv'", TextView.class);
        target.mShopLogoRiv = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'mShopLogoRiv'", RoundImageView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mShopNameTv'", TextView.class);
        target.mShopIdTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'mShopIdTv'", TextView.class);
        target.mShopDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'mShopDistanceTv'", TextView.class);
        target.mShopLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'mShopLocationTv'", TextView.class);
        target.mShopInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mShopInfoLl'", LinearLayout.class);
        target.mShopLabelIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_label, "field 'mShopLabelIv'", ImageView.class);
        target.mVisitAimEt = Utils.findRequiredViewAsType(source, R.id.et_visit_aim, "field 'mVisitAimEt'", EditText.class);
        target.mVisitFeedbackEt = Utils.findRequiredViewAsType(source, R.id.et_visit_feedback, "field 'mVisitFeedbackEt'", EditText.class);
        target.mSuccessRb = Utils.findRequiredViewAsType(source, R.id.rb_success, "field 'mSuccessRb'", RadioButton.class);
        target.mFailRb = Utils.findRequiredViewAsType(source, R.id.rb_fail, "field 'mFailRb'", RadioButton.class);
        target.mResultRg = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'mResultRg'", RadioGroup.class);
        // The view is found once, cast to TextView for the activity field, and kept in
        // viewTvAction so its click listener can be detached later.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onClickAction'");
        target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", TextView.class);
        viewTvAction = view;
        // DebouncingOnClickListener ignores a click on any debounced view that follows right after
        // another one was handled. Rapid taps across these buttons therefore reach the activity
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickAction(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommitTv' and method 'onClickCommit'");
        target.mCommitTv = Utils.castView(view, R.id.tv_commit, "field 'mCommitTv'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickCommit();
            }

        });

        // These are plain field bindings with no listener, so they have no view* field and unbind
        // only nulls them on the activity.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mPhotoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_photo_prompt, "field 'mPhotoPrompt'", TextView.class);
        target.mInspectDescTv = Utils.findRequiredViewAsType(source, R.id.tv_inspect_desc, "field 'mInspectDescTv'", TextView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        target.loadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTv'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.visitTargetPositionET = Utils.findRequiredViewAsType(source, R.id.et_visit_target_position, "field 'visitTargetPositionET'", EditText.class);
        target.visitTargetNameET = Utils.findRequiredViewAsType(source, R.id.et_visit_target_name, "field 'visitTargetNameET'", EditText.class);
        target.visitTargetPhoneET = Utils.findRequiredViewAsType(source, R.id.et_visit_target_phone, "field 'visitTargetPhoneET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_choose_visit_aim, "field 'chooseVisitAimTV' and method 'onClickChooseAim'");
        target.chooseVisitAimTV = Utils.castView(view, R.id.id_choose_visit_aim, "field 'chooseVisitAimTV'", TextView.class);
        viewIdChooseVisitAim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickChooseAim();
            }

        });

        target.chooseAcompanyBdLL = Utils.findRequiredViewAsType(source, R.id.ll_choose_acompany_bd, "field 'chooseAcompanyBdLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_acompany_bd, "field 'chooseAcompanyBdTV' and method 'onClickChooseAcompanyBd'");
        target.chooseAcompanyBdTV = Utils.castView(view, R.id.tv_choose_acompany_bd, "field 'chooseAcompanyBdTV'", TextView.class);
        viewTvChooseAcompanyBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickChooseAcompanyBd();
            }

        });

        // This view is bound for its click only; no activity field receives it, so
        // viewIvLocateRefresh is its only reference here.
        view = Utils.findRequiredView(source, R.id.iv_locate_refresh, "method 'onClickRefreshLocation'");
        viewIvLocateRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickRefreshLocation();
            }

        });

        // Like the refresh icon, this view is bound only for its click and is referenced only by
        // viewTvViewExample.
        view = Utils.findRequiredView(source, R.id.tv_view_example, "method 'onClickViewExample'");
        viewTvViewExample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickViewExample(v);
            }

        });
    }

    /**
     * The method first takes target and nulls it, so a second call throws IllegalStateException
     * instead of clearing twice. It then nulls the activity's fields, detaches the listeners, and
     * calls the base unbind last.
     */
    public void unbind() {
        AddDaojiaVisitRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.mLocateAddrTv = null;
        target.mShopLogoRiv = null;
        target.mShopNameTv = null;
        target.mShopIdTv = null;
        target.mShopDistanceTv = null;
        target.mShopLocationTv = null;
        target.mShopInfoLl = null;
        target.mShopLabelIv = null;
        target.mVisitAimEt = null;
        target.mVisitFeedbackEt = null;
        target.mSuccessRb = null;
        target.mFailRb = null;
        target.mResultRg = null;
        target.mActionTv = null;
        target.mCommitTv = null;
        target.mRv = null;
        target.mPhotoPrompt = null;
        target.mInspectDescTv = null;
        target.loadingView = null;
        target.loadingTv = null;
        target.divider = null;
        target.visitTargetPositionET = null;
        target.visitTargetNameET = null;
        target.visitTargetPhoneET = null;
        target.chooseVisitAimTV = null;
        target.chooseAcompanyBdLL = null;
        target.chooseAcompanyBdTV = null;
            // Each listener is set to null before its reference is dropped. Dropping only the
            // reference would leave the view holding a listener that points back at the activity.
            viewLlContent.setOnTouchListener(null);
        viewLlContent = null;

            viewTvAction.setOnClickListener(null);
        viewTvAction = null;

            viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;

            viewIdChooseVisitAim.setOnClickListener(null);
        viewIdChooseVisitAim = null;

            viewTvChooseAcompanyBd.setOnClickListener(null);
        viewTvChooseAcompanyBd = null;

            viewIvLocateRefresh.setOnClickListener(null);
        viewIvLocateRefresh = null;

            viewTvViewExample.setOnClickListener(null);
        viewTvViewExample = null;


        super.unbind();
    }
}
