/*
 * Binds the add-company screen's layout views to fields of an AddCompanyActivity and routes their
 * touch, click and text-change events to that activity's handler methods. The constructor first
 * lets the toolbar base class bind its views, then looks up each view by id, stores it on the
 * target, and attaches listeners. Every listener it attaches is also kept in a field of this
 * class, so that unbind can detach it later. unbind must run exactly once after construction: it
 * clears the activity's fields, detaches every listener, and then lets the base class clean up.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

public class AddCompanyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity receiving the bound views. Set in the constructor and nulled by unbind, which uses
   * the null value to detect a second call.
   */
  private AddCompanyActivity target;

  /**
   * Each view field below holds a view that got a listener, and each watcher field holds the exact
   * TextWatcher instance added to it. removeTextChangedListener needs that same instance to detach
   * it.
   */
  private View contentTouchView;
  private View visitAimView;
  private TextWatcher visitAimWatcher;
  private View visitFeedbackView;
  private TextWatcher visitFeedbackWatcher;
  private View actionView;
  private View commitView;
  private View targetPositionView;
  private TextWatcher targetPositionWatcher;
  private View targetNameView;
  private TextWatcher targetNameWatcher;
  private View targetPhoneView;
  private TextWatcher targetPhoneWatcher;
  private View chooseAimView;
  private TextWatcher chooseAimWatcher;
  private View chooseBdView;
  private TextWatcher chooseBdWatcher;
  private View companyNameView;
  private TextWatcher companyNameWatcher;
  private View companyTelView;
  private TextWatcher companyTelWatcher;
  private View chooseAddressView;
  private TextWatcher chooseAddressWatcher;
  private View staffCountView;
  private TextWatcher staffCountWatcher;
  private View locateRefreshView;
  private View viewExampleView;

  /**
   * Each lookup throws if the id is missing from the source view tree. Each cast throws if the
   * view has the wrong class. The quoted description strings appear only in those error messages.
   * A layout change that drops or retypes one of these views fails here, at bind time, rather than
   * later as a null field.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddCompanyActivity_ViewBinding(final AddCompanyActivity target, View source) {
    // Binding the base toolbar views first means the base part of the activity is ready before any
    // handler below can fire.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView' and method 'onTouch'");
    target.contentView = view;
    contentTouchView = view;
    // The touch listener passes both the view and the event to the activity.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The activity's return value decides whether the touch is consumed. Returning true stops
        // the event from reaching the default handling of the content layout.
        return target.onTouch(touchedView, event);
      }
    });
    // These views get fields but no listeners, so unbind only has to null them.
    target.mLocateAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_location_addr, "field 'mLocateAddrTv'", TextView.class);
    target.mShopLogoRiv = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'mShopLogoRiv'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mShopNameTv'", TextView.class);
    target.mShopIdTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'mShopIdTv'", TextView.class);
    target.mShopDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'mShopDistanceTv'", TextView.class);
    target.mShopLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'mShopLocationTv'", TextView.class);
    target.mShopInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mShopInfoLl'", LinearLayout.class);
    // Eleven text fields share one handler, target.onTextChanged. It receives only the text and
    // change offsets, not the view that changed, so the activity cannot tell from the arguments
    // which field was edited.
    view = Utils.findRequiredView(source, R.id.et_visit_aim, "field 'mVisitAimEt' and method 'onTextChanged'");
    target.mVisitAimEt = Utils.castView(view, R.id.et_visit_aim, "field 'mVisitAimEt'", EditText.class);
    visitAimView = view;
    // Only onTextChanged is forwarded. The before and after callbacks are intentionally empty
    // because the activity exposes a single text handler.
    visitAimWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(visitAimWatcher);
    view = Utils.findRequiredView(source, R.id.et_visit_feedback, "field 'mVisitFeedbackEt' and method 'onTextChanged'");
    target.mVisitFeedbackEt = Utils.castView(view, R.id.et_visit_feedback, "field 'mVisitFeedbackEt'", EditText.class);
    visitFeedbackView = view;
    visitFeedbackWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(visitFeedbackWatcher);
    // The two radio buttons and their group are bound only as fields. Any checked-change handling
    // must be set up by the activity itself.
    target.mSuccessRb = Utils.findRequiredViewAsType(source, R.id.rb_success, "field 'mSuccessRb'", RadioButton.class);
    target.mFailRb = Utils.findRequiredViewAsType(source, R.id.rb_fail, "field 'mFailRb'", RadioButton.class);
    target.mResultRg = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'mResultRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onClickAction'");
    target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", TextView.class);
    actionView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click has
    // been handled since the last main-thread re-enable. A fast double tap on the action or commit
    // view therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAction(clickedView);
      }
    });
    // onClickCommit takes no view argument, unlike onClickAction, so the commit handler cannot
    // inspect which view triggered it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommitTv' and method 'onClickCommit'");
    target.mCommitTv = Utils.castView(view, R.id.tv_commit, "field 'mCommitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCommit();
      }
    });
    // The recycler view and the prompt and description labels are plain fields with no listeners.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mPhotoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_photo_prompt, "field 'mPhotoPrompt'", TextView.class);
    target.mInspectDescTv = Utils.findRequiredViewAsType(source, R.id.tv_inspect_desc, "field 'mInspectDescTv'", TextView.class);
    // loadingView and divider are bound as plain View without a type check, so any view class at
    // those ids is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.et_visit_target_position, "field 'visitTargetPositionET' and method 'onTextChanged'");
    target.visitTargetPositionET = Utils.castView(view, R.id.et_visit_target_position, "field 'visitTargetPositionET'", EditText.class);
    targetPositionView = view;
    targetPositionWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(targetPositionWatcher);
    view = Utils.findRequiredView(source, R.id.et_visit_target_name, "field 'visitTargetNameET' and method 'onTextChanged'");
    target.visitTargetNameET = Utils.castView(view, R.id.et_visit_target_name, "field 'visitTargetNameET'", EditText.class);
    targetNameView = view;
    targetNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(targetNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_visit_target_phone, "field 'visitTargetPhoneET' and method 'onTextChanged'");
    target.visitTargetPhoneET = Utils.castView(view, R.id.et_visit_target_phone, "field 'visitTargetPhoneET'", EditText.class);
    targetPhoneView = view;
    targetPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(targetPhoneWatcher);
    // This view has both a click listener and a text watcher. The activity is told when it is
    // tapped and again when its text changes, for example after a chosen visit aim is written into
    // it.
    view = Utils.findRequiredView(source, R.id.id_choose_visit_aim, "field 'chooseVisitAimTV', method 'onClickChooseAim', and method 'onTextChanged'");
    target.chooseVisitAimTV = Utils.castView(view, R.id.id_choose_visit_aim, "field 'chooseVisitAimTV'", TextView.class);
    chooseAimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickChooseAim();
      }
    });
    chooseAimWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(chooseAimWatcher);
    // The layout wrapping the companion picker is bound only as a field, so the activity can
    // change its visibility without touching the listeners on the inner text view.
    target.chooseAcompanyBdLL = Utils.findRequiredViewAsType(source, R.id.ll_choose_acompany_bd, "field 'chooseAcompanyBdLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_acompany_bd, "field 'chooseAcompanyBdTV', method 'onClickChooseAcompanyBd', and method 'onTextChanged'");
    target.chooseAcompanyBdTV = Utils.castView(view, R.id.tv_choose_acompany_bd, "field 'chooseAcompanyBdTV'", TextView.class);
    chooseBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickChooseAcompanyBd();
      }
    });
    chooseBdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(chooseBdWatcher);
    // The company name and phone inputs are EditTexts with watchers only. Their typed text reaches
    // the activity through the shared onTextChanged.
    view = Utils.findRequiredView(source, R.id.et_add_company_name, "field 'etAddCompanyName' and method 'onTextChanged'");
    target.etAddCompanyName = Utils.castView(view, R.id.et_add_company_name, "field 'etAddCompanyName'", EditText.class);
    companyNameView = view;
    companyNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(companyNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_add_company_tel, "field 'etAddCompanyTel' and method 'onTextChanged'");
    target.etAddCompanyTel = Utils.castView(view, R.id.et_add_company_tel, "field 'etAddCompanyTel'", EditText.class);
    companyTelView = view;
    companyTelWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(companyTelWatcher);
    // The address view follows the same click-plus-watcher pattern as the aim and companion
    // pickers. Tapping it calls onClickChooseAddress, and any text later set on it triggers
    // onTextChanged.
    view = Utils.findRequiredView(source, R.id.tv_choose_company_address, "field 'tvChooseCompanyAddress', method 'onClickChooseAddress', and method 'onTextChanged'");
    target.tvChooseCompanyAddress = Utils.castView(view, R.id.tv_choose_company_address, "field 'tvChooseCompanyAddress'", TextView.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickChooseAddress();
      }
    });
    chooseAddressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(chooseAddressWatcher);
    // The company size view routes clicks to a handler named simply onClick, with no arguments.
    view = Utils.findRequiredView(source, R.id.tv_add_company_size, "field 'tvAddCompanySize', method 'onClick', and method 'onTextChanged'");
    target.tvAddCompanySize = Utils.castView(view, R.id.tv_add_company_size, "field 'tvAddCompanySize'", TextView.class);
    staffCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    staffCountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(staffCountWatcher);
    // These three views are bound only as fields and are cleared in unbind with the rest.
    target.llAddNewCompany = Utils.findRequiredViewAsType(source, R.id.ll_add_new_company, "field 'llAddNewCompany'", LinearLayout.class);
    target.tvCompanyStaffcount = Utils.findRequiredViewAsType(source, R.id.tv_company_staffcount, "field 'tvCompanyStaffcount'", TextView.class);
    target.tvSeeBDinfo = Utils.findRequiredViewAsType(source, R.id.tv_see_bdinfo, "field 'tvSeeBDinfo'", TextView.class);
    // The refresh icon is not stored on the activity. Only this class keeps a reference, so that
    // unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.iv_locate_refresh, "method 'onClickRefreshLocation'");
    locateRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRefreshLocation();
      }
    });
    // The example view is likewise bound for its click only. Unlike most click handlers here, it
    // passes the clicked view through to the activity.
    view = Utils.findRequiredView(source, R.id.tv_view_example, "method 'onClickViewExample'");
    viewExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewExample(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor's work in three stages: release the activity's view fields, detach
   * every listener, then call the base class. A second call throws IllegalStateException instead
   * of acting on nulled fields.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // the activity to work on.
    AddCompanyActivity target = this.target;
    // Guards against double unbinding. The field is null only after a previous call, because the
    // constructor always sets it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means the guard above triggers for any later call, even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object outlives its layout.
    target.contentView = null;
    target.mLocateAddrTv = null;
    target.mShopLogoRiv = null;
    target.mShopNameTv = null;
    target.mShopIdTv = null;
    target.mShopDistanceTv = null;
    target.mShopLocationTv = null;
    target.mShopInfoLl = null;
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
    target.etAddCompanyName = null;
    target.etAddCompanyTel = null;
    target.tvChooseCompanyAddress = null;
    target.tvAddCompanySize = null;
    target.llAddNewCompany = null;
    target.tvCompanyStaffcount = null;
    target.tvSeeBDinfo = null;

    // Listeners are removed from the views saved at bind time, not from the activity's fields,
    // which are already null at this point.
    contentTouchView.setOnTouchListener(null);
    contentTouchView = null;
    ((TextView) visitAimView).removeTextChangedListener(visitAimWatcher);
    visitAimWatcher = null;
    visitAimView = null;
    ((TextView) visitFeedbackView).removeTextChangedListener(visitFeedbackWatcher);
    visitFeedbackWatcher = null;
    visitFeedbackView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    ((TextView) targetPositionView).removeTextChangedListener(targetPositionWatcher);
    targetPositionWatcher = null;
    targetPositionView = null;
    ((TextView) targetNameView).removeTextChangedListener(targetNameWatcher);
    targetNameWatcher = null;
    targetNameView = null;
    ((TextView) targetPhoneView).removeTextChangedListener(targetPhoneWatcher);
    targetPhoneWatcher = null;
    targetPhoneView = null;
    // Views bound for both click and text events need both listeners removed. Nulling the view
    // before removing the watcher would make the cast and removal below throw a
    // NullPointerException.
    chooseAimView.setOnClickListener(null);
    ((TextView) chooseAimView).removeTextChangedListener(chooseAimWatcher);
    chooseAimWatcher = null;
    chooseAimView = null;
    chooseBdView.setOnClickListener(null);
    ((TextView) chooseBdView).removeTextChangedListener(chooseBdWatcher);
    chooseBdWatcher = null;
    chooseBdView = null;
    ((TextView) companyNameView).removeTextChangedListener(companyNameWatcher);
    companyNameWatcher = null;
    companyNameView = null;
    ((TextView) companyTelView).removeTextChangedListener(companyTelWatcher);
    companyTelWatcher = null;
    companyTelView = null;
    chooseAddressView.setOnClickListener(null);
    ((TextView) chooseAddressView).removeTextChangedListener(chooseAddressWatcher);
    chooseAddressWatcher = null;
    chooseAddressView = null;
    staffCountView.setOnClickListener(null);
    ((TextView) staffCountView).removeTextChangedListener(staffCountWatcher);
    staffCountWatcher = null;
    staffCountView = null;
    locateRefreshView.setOnClickListener(null);
    locateRefreshView = null;
    viewExampleView.setOnClickListener(null);
    viewExampleView = null;

    // The base class is unbound last, after this class has released everything it added, matching
    // the constructor's opposite order.
    super.unbind();
  }
}
