/*
 * Wires the add-visit-record screen's layout to its activity. The constructor looks up each
 * required view in the source hierarchy by id and stores it in a field of the target activity. It
 * also attaches touch, click and text-change listeners that forward straight to target methods.
 * Views that carry listeners, and the watcher objects themselves, are also kept in this object's
 * own fields so unbind can later detach exactly those listeners. The superclass binding is set up
 * first and released last, and unbind may succeed only once per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Keeps the activity and the listener-bearing views for the life of one binding; the target field
 * doubles as the "still bound" flag that unbind checks.
 */
public class AddVisitRecordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value means the bindings
     * were already released, so a second unbind throws.
     */
    private AddVisitRecordActivity target;

    /**
     * View fields here exist only for views that received a listener, so unbind can clear it;
     * plain lookups such as mShopNameTv are written to target and not kept here.
     */
    private View viewContent;

    private View viewAction;

    private View viewCommit;

    private View viewVisitAim;

    /**
     * Watchers are kept as fields because removeTextChangedListener needs the same instance that
     * was added; a watcher created inline with no reference could not be removed later.
     */
    private TextWatcher visitAimWatcher;

    private View viewTargetPosition;

    private TextWatcher targetPositionWatcher;

    private View viewTargetName;

    private TextWatcher targetNameWatcher;

    private View viewChooseAccompanyBd;

    private TextWatcher chooseAccompanyBdWatcher;

    private View viewChooseVisitType;

    private View viewTargetPhone;

    private TextWatcher targetPhoneWatcher;

    private View viewLocateRefresh;

    private View viewChooseAim;

    private TextWatcher chooseAimWatcher;

    private View viewExample;

    private View viewVisitRecordSee;

    /**
     * Must run on the UI thread with source being a hierarchy that contains every id below. Each
     * required lookup throws if its id is absent, naming the field or method in the message, so a
     * layout missing any one of these views cannot be bound at all.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public AddVisitRecordActivity_ViewBinding(AddVisitRecordActivity target, View source) {
        // The base binding is set up before any of this screen's views are looked up.
        super(target, source);

        this.target = target;

        View view;
        // The description string is used only to build the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView' and method 'onTouch'");
        target.contentView = view;
        viewContent = view;
        // Touches on the content container go to target.onTouch, and its boolean is returned
        // unchanged, so the activity decides whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Views bound this way get no listener; findRequiredViewAsType also checks the class, so a
        // layout using a different widget type for one of these ids fails here rather than at
        // first use.
        target.mLocateAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_location_addr, "field 'mLocateAddrTv'", TextView.class);
        target.mShopLogoRiv = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'mShopLogoRiv'", RoundImageView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mShopNameTv'", TextView.class);
        target.mShopIdTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'mShopIdTv'", TextView.class);
        target.mShopDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'mShopDistanceTv'", TextView.class);
        target.mShopLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'mShopLocationTv'", TextView.class);
        target.mShopInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mShopInfoLl'", LinearLayout.class);
        target.mShopLabelIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_label, "field 'mShopLabelIv'", ImageView.class);
        // When a view needs both a typed field and a listener, it is found once as a plain View;
        // castView checks the type for the field, while the untyped reference is used for the
        // listener.
        view = Utils.findRequiredView(source, R.id.et_visit_aim, "field 'mVisitAimEt' and method 'onTextChanged'");
        target.mVisitAimEt = Utils.castView(view, R.id.et_visit_aim, "field 'mVisitAimEt'", EditText.class);
        viewVisitAim = view;
        // Only onTextChanged is forwarded; the before and after callbacks are empty. Five
        // different views feed this same target.onTextChanged, and its arguments carry the text
        // and offsets but not which view changed.
        visitAimWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(visitAimWatcher);
        target.mSuccessRb = Utils.findRequiredViewAsType(source, R.id.rb_success, "field 'mSuccessRb'", RadioButton.class);
        target.mFailRb = Utils.findRequiredViewAsType(source, R.id.rb_fail, "field 'mFailRb'", RadioButton.class);
        target.mResultRg = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'mResultRg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onClickAction'");
        target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", TextView.class);
        viewAction = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, so a quick double tap calls onClickAction once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommitTv' and method 'onClickCommit'");
        target.mCommitTv = Utils.castView(view, R.id.tv_commit, "field 'mCommitTv'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike onClickAction, the commit handler is called without the clicked view.
                target.onClickCommit();
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mPhotoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_photo_prompt, "field 'mPhotoPrompt'", TextView.class);
        target.mInspectDescTv = Utils.findRequiredViewAsType(source, R.id.tv_inspect_desc, "field 'mInspectDescTv'", TextView.class);
        // loadingView and divider are bound as plain View with no type check, since
        // findRequiredView does not cast.
        target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        target.loadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTv'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // Same pattern as the visit aim field: a type-checked EditText field plus a watcher
        // forwarding to the shared onTextChanged.
        view = Utils.findRequiredView(source, R.id.et_visit_target_position, "field 'visitTargetPositionET' and method 'onTextChanged'");
        target.visitTargetPositionET = Utils.castView(view, R.id.et_visit_target_position, "field 'visitTargetPositionET'", EditText.class);
        viewTargetPosition = view;
        targetPositionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(targetPositionWatcher);
        view = Utils.findRequiredView(source, R.id.et_visit_target_name, "field 'visitTargetNameET' and method 'onTextChanged'");
        target.visitTargetNameET = Utils.castView(view, R.id.et_visit_target_name, "field 'visitTargetNameET'", EditText.class);
        viewTargetName = view;
        targetNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(targetNameWatcher);
        view = Utils.findRequiredView(source, R.id.et_visit_target_phone, "field 'visitTargetPhoneET' and method 'onTextChanged'");
        target.visitTargetPhoneET = Utils.castView(view, R.id.et_visit_target_phone, "field 'visitTargetPhoneET'", EditText.class);
        viewTargetPhone = view;
        targetPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(targetPhoneWatcher);
        // This view gets both a click listener and a text watcher: a click calls onClickChooseAim,
        // and any change to its text, whatever sets it, also reaches target.onTextChanged.
        view = Utils.findRequiredView(source, R.id.id_choose_visit_aim, "field 'chooseVisitAimTV', method 'onClickChooseAim', and method 'onTextChanged'");
        target.chooseVisitAimTV = Utils.castView(view, R.id.id_choose_visit_aim, "field 'chooseVisitAimTV'", TextView.class);
        viewChooseAim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChooseAim();
            }
        });
        chooseAimWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(chooseAimWatcher);
        // The container is bound separately from the text view below it; only the text view gets
        // listeners.
        target.chooseAcompanyBdLL = Utils.findRequiredViewAsType(source, R.id.ll_choose_acompany_bd, "field 'chooseAcompanyBdLL'", LinearLayout.class);
        // Like the visit aim chooser, this text view is both clickable and watched, so a click and
        // a later text change reach two different target methods.
        view = Utils.findRequiredView(source, R.id.tv_choose_acompany_bd, "field 'chooseAcompanyBdTV', method 'onClickChooseAcompanyBd', and method 'onTextChanged'");
        target.chooseAcompanyBdTV = Utils.castView(view, R.id.tv_choose_acompany_bd, "field 'chooseAcompanyBdTV'", TextView.class);
        viewChooseAccompanyBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChooseAcompanyBd();
            }
        });
        chooseAccompanyBdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(chooseAccompanyBdWatcher);
        target.tvFeedbackRefer = Utils.findRequiredViewAsType(source, R.id.tv_feedback_refer, "field 'tvFeedbackRefer'", TextView.class);
        target.llFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.ll_feedback_layout, "field 'llFeedbackLayout'", LinearLayout.class);
        target.tvVisitRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_record_count, "field 'tvVisitRecordCount'", TextView.class);
        // tvChooseVisitType and tv_visit_record_see both call target.onClick(v), so onClick has to
        // tell them apart from the view it receives, for example by its id.
        view = Utils.findRequiredView(source, R.id.tv_choose_visit_type, "field 'tvChooseVisitType' and method 'onClick'");
        target.tvChooseVisitType = Utils.castView(view, R.id.tv_choose_visit_type, "field 'tvChooseVisitType'", TextView.class);
        viewChooseVisitType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llVistCountLayout = Utils.findRequiredViewAsType(source, R.id.ll_visit_count_layout, "field 'llVistCountLayout'", LinearLayout.class);
        // These three views are never written to target; the binding keeps them only so unbind can
        // clear their click listeners.
        view = Utils.findRequiredView(source, R.id.iv_locate_refresh, "method 'onClickRefreshLocation'");
        viewLocateRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefreshLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_example, "method 'onClickViewExample'");
        viewExample = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewExample(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visit_record_see, "method 'onClick'");
        viewVisitRecordSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the binding in three stages: it clears target's view fields, then detaches every
     * listener the constructor added, then lets the base class release its part.
     */
    @Override
    public void unbind() {
        // Copied into a local before the field is cleared so the rest of the method can still
        // reach the activity.
        AddVisitRecordActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing this before anything else means any later unbind hits the null check and throws
        // instead of touching views that are already released.
        this.target = null;

        // After this, reading any of these fields on target yields null, so activity code running
        // after unbind must not assume the views are present.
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
        target.tvFeedbackRefer = null;
        target.llFeedbackLayout = null;
        target.tvVisitRecordCount = null;
        target.tvChooseVisitType = null;
        target.llVistCountLayout = null;

        // Each listener is removed from the view it was attached to before that reference is
        // dropped; watcher removal uses the stored instance, matching what the constructor added.
        viewContent.setOnTouchListener(null);
        viewContent = null;
        ((TextView)viewVisitAim).removeTextChangedListener(visitAimWatcher);
        visitAimWatcher = null;
        viewVisitAim = null;
        ((TextView)viewTargetPosition).removeTextChangedListener(targetPositionWatcher);
        targetPositionWatcher = null;
        viewTargetPosition = null;
        ((TextView)viewTargetName).removeTextChangedListener(targetNameWatcher);
        targetNameWatcher = null;
        viewTargetName = null;
        ((TextView)viewTargetPhone).removeTextChangedListener(targetPhoneWatcher);
        targetPhoneWatcher = null;
        viewTargetPhone = null;
        // These two views carry both a click listener and a watcher, so both are detached.
        viewChooseAim.setOnClickListener(null);
        ((TextView)viewChooseAim).removeTextChangedListener(chooseAimWatcher);
        chooseAimWatcher = null;
        viewChooseAim = null;
        viewChooseAccompanyBd.setOnClickListener(null);
        ((TextView)viewChooseAccompanyBd).removeTextChangedListener(chooseAccompanyBdWatcher);
        chooseAccompanyBdWatcher = null;
        viewChooseAccompanyBd = null;
        viewChooseVisitType.setOnClickListener(null);
        viewChooseVisitType = null;

        // Click-only views; setting the listener to null drops the debouncing wrapper and with it
        // the wrapper's reference to target.
        viewAction.setOnClickListener(null);
        viewAction = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewLocateRefresh.setOnClickListener(null);
        viewLocateRefresh = null;
        viewExample.setOnClickListener(null);
        viewExample = null;
        viewVisitRecordSee.setOnClickListener(null);
        viewVisitRecordSee = null;

        // The base binding is released last, mirroring the constructor, which set it up first.
        super.unbind();
    }
}
