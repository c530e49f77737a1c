/*
 * Shows one potential record whose long id arrives in the launching intent. initView wires the
 * photo and contact lists and saves the default colors of the key figures. initData builds the
 * presenter and asks it to load the record, and the presenter answers through showParams, which
 * caches the response and redraws every section from it. A permission map in the response decides
 * which action buttons appear. Clicks open editing, assignment or follow-up screens for a result,
 * or a reject dialog whose text goes to the presenter. Each reload marks this screen's result OK
 * and calls showParams again on the same views, so it must cope with repeated runs.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.flutter.crm.DjCrmActivity;
import com.rallevex.bdtool.flutter.visit.VisitActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto.SelectPhotoAdapter;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.StringHelper;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.ViewHelper;
import com.rallevex.bdtool.utils.dialog.CreateGroupCustomerDialog;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class DjKaPotentialDetailActivity extends BaseToolbarActivity implements DJKaPotentialDetailContract.View {

    @BindView(R.id.nationalStoreTv)
    TextView nationalStoreTv;
    @BindView(R.id.annualOrderTv)
    TextView annualOrderTv;
    @BindView(R.id.potentialStatusTv)
    StrokeTextView potentialStatusTv;
    @BindView(R.id.potentialTitleTv)
    TextView potentialTitleTv;
    @BindView(R.id.tag_flow_layout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.recycle_view_photo)
    RecyclerView recycleViewPhoto;
    @BindView(R.id.potentialPhotoTv)
    TextView potentialPhotoTv;
    @BindView(R.id.potentialCreatorTv)
    TextView potentialCreatorTv;
    @BindView(R.id.followUpStaffTv)
    TextView followUpStaffTv;
    @BindView(R.id.followUpStaffLl)
    LinearLayout followUpStaffLl;
    @BindView(R.id.currentPotentialStatusTv)
    StrokeTextView currentPotentialStatusTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.holdDayCountTv)
    TextView holdDayCountTv;
    @BindView(R.id.createDayCountTv)
    TextView createDayCountTv;
    @BindView(R.id.contactsRv)
    RecyclerView contactsRv;
    @BindView(R.id.rejectedReasonTv)
    TextView rejectedReasonTv;
    @BindView(R.id.rejectBtn)
    Button rejectBtn;
    @BindView(R.id.distributionBtn)
    Button distributionBtn;
    @BindView(R.id.bottomCL)
    LinearLayout bottomCL;
    @BindView(R.id.rejectedIv)
    ImageView rejectedIv;
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.editTv)
    TextView editTv;
    @BindView(R.id.tv_vender_id)
    TextView tvVenderId;
    @BindView(R.id.tv_vender_name)
    TextView tvVenderName;
    @BindView(R.id.storeLevelLl)
    LinearLayout storeLevelLl;
    @BindView(R.id.storeLevelTv)
    StrokeTextView storeLevelTv;
    @BindView(R.id.titleRl)
    RelativeLayout titleRl;
    @BindView(R.id.supplierDescTv)
    TextView supplierDescTv;
    /**
     * Built once in initView over photoPaths and reused for every reload.
     */
    private SelectPhotoAdapter photoAdapter;
    private ContactsAdapter contactsAdapter;
    /**
     * The same list instance is handed to photoAdapter, so reloads must change its contents in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    private DJKaPotentialDetailContract.Presenter presenter;
    /**
     * Read from the intent in initView and reused for every reload and for the edit, visit-record
     * and follow-up screens.
     */
    private long kaPotentialId;
    /**
     * Cached platform status-bar background view; stays null until a lookup finds it, so the
     * lookup is retried on each call until then.
     */
    private View statusBarView;
    /**
     * Created lazily on the first reject and reused afterwards, so title, hint and buttons are set
     * again on each show.
     */
    private CreateGroupCustomerDialog groupCustomerDialog = null;
    /**
     * Null until the first showParams; click handlers that read it check for null first and show a
     * toast instead.
     */
    private KaPotentialParamsResponse detailResponse;
    /**
     * Created on the first popup and reused; each later call only swaps in a freshly inflated
     * content view.
     */
    private PopupWindow popupWindow;
    /**
     * XML text colors of the four key figures in the order annual orders, national stores, hold
     * days, create days; renderAuthState restores them by index after a rejected record is
     * reloaded as not rejected.
     */
    private ColorStateList[] keyFigureColors;

    public static Intent newIntent(Activity activity, long kaPotentialId) {
        Intent i = new Intent(activity, DjKaPotentialDetailActivity.class);
        // The extra key must match the one initView reads back with getLong.
        i.putExtra("kaPotentialId", kaPotentialId);
        return i;
    }

    private void applyStatusBarBackground(int businessType) {
        if (statusBarView == null) {
            // Resolves the platform's status-bar background id by name in the android package and
            // looks it up in this window's view tree.
            int statusBarId = getResources()
                    .getIdentifier("statusBarBackground", "id", "android");
            Window window = getWindow();
            statusBarView = window.findViewById(statusBarId);
        }
        // If the lookup found nothing, the background is simply not applied and the field stays
        // null for a later retry.
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.bg_gradient_green_rect);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(getString(R.string.potential_detail));
        // Must run before initData, which loads the record with this id.
        kaPotentialId = getIntentExtras().getLong("kaPotentialId");
        recycleViewPhoto.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The photo adapter is constructed over photoPaths, which showParams later fills.
        photoAdapter = new SelectPhotoAdapter(this, photoPaths, 2, 10);
        recycleViewPhoto.setAdapter(photoAdapter);
        contactsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contactsRv.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        // Captured before any record is shown, so these are the layout's own colors, not the gray
        // used for rejected records.
        keyFigureColors = new ColorStateList[]{annualOrderTv.getTextColors(), nationalStoreTv.getTextColors(),
                holdDayCountTv.getTextColors(), createDayCountTv.getTextColors()};
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter field is only assigned in setPresenter, so loadDetail on the next line
        // needs this construction to have handed the presenter back through that callback.
        new DjKaPotentialDetailPresenter(this, this);
        presenter.loadDetail(kaPotentialId);
    }

    private void setGreenButtonBackground(View view, int businessType) {
        view.setBackground(ContextCompat.getDrawable(this, R.drawable.button_green_selector));
    }

    private void setRoundGreenBackground(View view, int businessType) {
        view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dao_jia_green_round));
    }

    /**
     * Applies the shared green main color to the badges and name links; showParams calls it before
     * renderAuthState and the stage check, so those can override these colors afterwards.
     */
    private void tintStatusViews(int businessColor) {
        potentialStatusTv.setTextColor(businessColor);
        Utils.applyTextColorRounded(potentialStatusTv, 10.0F);
        potentialCreatorTv.setTextColor(businessColor);
        Utils.applyTextColorRounded(potentialCreatorTv, 10.0F);
        followUpStaffTv.setTextColor(businessColor);
        Utils.applyTextColorRounded(followUpStaffTv, 10.0F);
        currentPotentialStatusTv.setTextColor(businessColor);
        currentPotentialStatusTv.setStrokeColor(businessColor);
        storeLevelTv.setTextColor(businessColor);
        storeLevelTv.setStrokeColor(businessColor);
    }

    private void applyStatusBarAfterLayout(int businessType) {
        // Defers the status-bar tint to the decor view's next layout pass; the listener removes
        // itself after one run, so each showParams adds exactly one short-lived listener.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyStatusBarBackground(businessType);
                getWindow().getDecorView().removeOnLayoutChangeListener(this);
            }
        });
    }

    private void renderAuthState(KaPotentialParamsResponse response, int businessColor) {
        // Type 1 gives the status badge a gray outline on white, type 2 a filled badge in the main
        // color; any other type keeps the tint from tintStatusViews and leaves the follow-up row's
        // visibility unchanged.
        if (response.getType() == 1) {
            potentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
            potentialStatusTv.setSolidColor(ContextCompat.getColor(this, R.color.white));
            potentialStatusTv.setStrokeColor(ContextCompat.getColor(this, R.color.text_light_gray));
            Utils.applyTextColorRounded(potentialStatusTv, 10.0F);
            followUpStaffLl.setVisibility(View.VISIBLE);
            followUpStaffTv.setText(response.getBelongBdName() + " >");
        } else if (response.getType() == 2) {
            potentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            potentialStatusTv.setSolidColor(businessColor);
            potentialStatusTv.setStrokeColor(businessColor);
            followUpStaffLl.setVisibility(View.VISIBLE);
            followUpStaffTv.setText(response.getBelongBdName() + " >");
        }
        // Every flag below is an Integer compared to 0 or 1 by unboxing, so a missing key (or a
        // null map) throws NullPointerException; the catch then swallows it and the remaining
        // buttons keep whatever state they had.
        Map<String, Integer> authMap = response.getUserAuthModel();
        try {
            Integer edit = authMap.get("edit");
            // Only an explicit 0 hides the edit link; any other present value shows it.
            editTv.setVisibility(edit == 0 ? View.GONE : View.VISIBLE);
            Integer reject = authMap.get("reject");
            Integer followLog = authMap.get("followLog");
            // One button carries two roles: reject takes priority over followLog, and onClick
            // checks them in the same order. For example reject 0 and followLog 1 shows it with
            // the follow-log label.
            if (reject == 1) {
                rejectBtn.setVisibility(View.VISIBLE);
                rejectBtn.setText(getString(R.string.reject));
            } else if (followLog == 1) {
                rejectBtn.setVisibility(View.VISIBLE);
                rejectBtn.setText("跟进记录");
            } else {
                rejectBtn.setVisibility(View.GONE);
            }
            Integer distribute = authMap.get("distribute");
            Integer secondDistribute = authMap.get("secondDistribute");
            Integer follow = authMap.get("follow");
            // Priority is distribute, then secondDistribute, then follow. For example distribute
            // 0, secondDistribute 1 gives the gray-outlined change-follower button with black
            // text, whatever follow is.
            if (distribute == 1) {
                distributionBtn.setVisibility(View.VISIBLE);
                distributionBtn.setText("分配商机");
                distributionBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                setGreenButtonBackground(distributionBtn, response.getBusinessType());
            } else if (secondDistribute == 1) {
                distributionBtn.setVisibility(View.VISIBLE);
                distributionBtn.setText("修改跟进人");
                distributionBtn.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                distributionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_stroke_round));
            } else if (follow == 1) {
                distributionBtn.setVisibility(View.VISIBLE);
                distributionBtn.setText("商机跟进");
                distributionBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                setGreenButtonBackground(distributionBtn, response.getBusinessType());
            } else {
                distributionBtn.setVisibility(View.GONE);
            }
            // The bottom bar is hidden only when neither button is visible, so one visible button
            // keeps it shown.
            bottomCL.setVisibility(rejectBtn.getVisibility() == View.GONE
                    && distributionBtn.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1 is the rejected case: it shows the reason with a note that editing allows
        // resubmission, swaps the status badge for the rejected image and grays all four key
        // figures.
        if (response.getStatus() == 1) {
            rejectedReasonTv.setVisibility(View.VISIBLE);
            rejectedReasonTv.setText("驳回原因：" + response.getRejectReason() + "\n（编辑商机后可重新提交审批）");
            potentialStatusTv.setVisibility(View.GONE);
            rejectedIv.setVisibility(View.VISIBLE);
            int grayColor = ContextCompat.getColor(this, R.color.text_light_gray);
            annualOrderTv.setTextColor(grayColor);
            nationalStoreTv.setTextColor(grayColor);
            holdDayCountTv.setTextColor(grayColor);
            createDayCountTv.setTextColor(grayColor);
        } else {
            rejectedReasonTv.setVisibility(View.GONE);
            rejectedIv.setVisibility(View.GONE);
            annualOrderTv.setTextColor(keyFigureColors[0]);
            nationalStoreTv.setTextColor(keyFigureColors[1]);
            holdDayCountTv.setTextColor(keyFigureColors[2]);
            createDayCountTv.setTextColor(keyFigureColors[3]);
        }
    }

    @Override
    public void showParams(KaPotentialParamsResponse response) {
        // Cached for click handlers and the reject submission, which need the record id, names,
        // emails and permission map.
        detailResponse = response;
        applyStatusBarAfterLayout(response.getBusinessType());
        // Status and type are used as they stand: the status value drives the stage label and the
        // rejected check, the type value drives the status badge.
        int potentialStage = response.getStatus();
        int potentialStatus = response.getType();
        int businessColor = ContextCompat.getColor(this, R.color.color_dao_jia_main);
        titleRl.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gradient_green_rect));
        storeLevelLl.setVisibility(View.VISIBLE);
        // Each option text comes from parsing a string-array resource with FormUtils and picking
        // the entry matching the response value through StringHelper.getOptionText.
        storeLevelTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.dj_level_data)), response.getBusinessLevel()));
        setRoundGreenBackground(view0, response.getBusinessType());
        setRoundGreenBackground(view2, response.getBusinessType());
        setRoundGreenBackground(view4, response.getBusinessType());
        tintStatusViews(businessColor);
        // Runs after tintStatusViews so the type-specific badge styling and button colors win over
        // the generic tint.
        renderAuthState(response, businessColor);
        // A null vender id or name shows as empty text rather than the word null.
        tvVenderId.setText("商家编号：" + (response.getVenderId() == null ? "" :
                response.getVenderId() + ""));
        tvVenderName.setText(response.getVenderName() == null ? "" : response.getVenderName());
        potentialTitleTv.setText(response.getOpportunityName());
        potentialStatusTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.dj_potential_type_data)), potentialStatus));
        // Runs after renderAuthState, so this visibility choice overrides the badge hiding done
        // there for status 1: type 7 shows an orange invalid label, type 8 hides the badge, every
        // other type shows it.
        if (potentialStatus == 7) {
            potentialStatusTv.setText("商机无效");
            potentialStatusTv.setStrokeColor(ContextCompat.getColor(this, R.color.color_ff9600));
            potentialStatusTv.setSolidColor(ContextCompat.getColor(this, R.color.white));
            potentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9600));
            potentialStatusTv.setVisibility(View.VISIBLE);
        } else if (potentialStatus == 8) {
            potentialStatusTv.setText("");
            potentialStatusTv.setVisibility(View.GONE);
        } else {
            potentialStatusTv.setVisibility(View.VISIBLE);
        }
        // Cleared first so a reload does not append a second set of tags.
        tagFlowLayout.removeAllViews();
        ViewHelper.addTagView(this, tagFlowLayout, response.getIndustryStr(),
                businessColor,
                2);
        // The business-type tag's label is looked up from the business type option list, like the
        // other option texts.
        ViewHelper.addTagView(this, tagFlowLayout, StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.business_type_data)), response.getBusinessType()),
                businessColor,
                2);
        ViewHelper.addTagView(this, tagFlowLayout, response.getCityFullName(),
                businessColor,
                1);
        // picture list
        if (Util.isEmpty(response.getPicList())) {
            potentialPhotoTv.setVisibility(View.GONE);
            recycleViewPhoto.setVisibility(View.GONE);
        } else {
            potentialPhotoTv.setVisibility(View.VISIBLE);
            recycleViewPhoto.setVisibility(View.VISIBLE);
            // The shared list is refilled in place and the adapter notified, since the adapter
            // holds this same instance.
            photoPaths.clear();
            photoPaths.addAll(response.getPicList());
            photoAdapter.notifyDataSetChanged();
            // The photo count header is formatted from the list size after refilling, so it
            // matches what the adapter shows.
            potentialPhotoTv.setText(String.format(getString(R.string.ka_potential_picture_count), photoPaths.size()));
        }
        annualOrderTv.setText(response.getOrderCountYear());
        nationalStoreTv.setText(String.valueOf(response.getShopCountCountry()));
        potentialCreatorTv.setText(response.getBdName() + " >");
        currentPotentialStatusTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.dj_ka_potential_stage_data)),
                potentialStage));
        // Stage 12 switches the stage badge from the main color set in tintStatusViews to orange.
        if (potentialStage == 12) {
            currentPotentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9600));
            currentPotentialStatusTv.setStrokeColor(ContextCompat.getColor(this, R.color.color_ff9600));
        }
        holdDayCountTv.setText(String.valueOf(response.getRemainDayCnt()));
        createDayCountTv.setText(String.valueOf(response.getCreateDayCnt()));
        // A new contacts adapter is built on every load rather than updating the old one.
        contactsAdapter = new ContactsAdapter(this, response.getContactList(),
                response.getBusinessType(), true);
        contactsRv.setAdapter(contactsAdapter);
    }

    @Override
    public void setPresenter(@NonNull DJKaPotentialDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 34:
                // Request 34 (edit) reloads only when the editor reports success. Requests 51
                // (assignment page) and 68 (follow-up) reload whatever the result. All mark this
                // screen's result as OK so the caller can refresh.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    presenter.loadDetail(kaPotentialId);
                }
                break;
            case 51:
            case 68:
                setResult(RESULT_OK);
                presenter.loadDetail(kaPotentialId);
                break;
        }
    }

    /**
     * The content argument is the dialog hint and doubles as the toast when the input is empty.
     * Non-empty text goes to the presenter with the record id. The dialog is not closed here;
     * showLoading closes it when it is showing.
     */
    private void submitReject(String content, Dialog dialog, String value) {
        if (TextUtils.isEmpty(value)) {
            Toasts.shortToast(content);
        } else {
            presenter.updateRemark(detailResponse.getId(), value);
        }
    }

    private void showRejectDialog(String title, String hint) {
        // Built only once; later rejects reuse the same dialog instance.
        if (groupCustomerDialog == null) {
            groupCustomerDialog = new CreateGroupCustomerDialog(this, 1);
        }
        groupCustomerDialog.setTitle(title);
        groupCustomerDialog.setInputHint(hint);
        // Back and outside taps cannot dismiss it, so only its buttons or showLoading close it.
        groupCustomerDialog.setCancelable(false);
        groupCustomerDialog.setCanceledOnTouchOutside(false);
        groupCustomerDialog.setNegativeButton(R.string.cancel, null);
        groupCustomerDialog.setPositiveButton(R.string.confirm, (dialog, value) -> submitReject(hint, dialog, value));
        groupCustomerDialog.show();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_dj_ka_potential_detail;
    }

    @Override
    protected int toolbarView() {
        return 0;
    }

    /**
     * Despite its name, it closes the reject dialog if open, marks the result OK for the caller
     * and reloads the record.
     */
    @Override
    public void showLoading() {
        if (groupCustomerDialog != null && groupCustomerDialog.isShowing()) {
            groupCustomerDialog.dismiss();
        }
        setResult(RESULT_OK);
        presenter.loadDetail(kaPotentialId);
    }

    private void showEmailPopup(TextView follow_up_staff, String name, String email, int position) {
        View conentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_email, null);
        LinearLayout contentLL = conentView.findViewById(R.id.content_ll);
        TextView nameTv = conentView.findViewById(R.id.nameTv);
        TextView emailTv = conentView.findViewById(R.id.emailTv);
        // Gravity.CENTER and Gravity.LEFT pick the bubble background; any other value keeps the
        // layout's own background.
        if (position == Gravity.CENTER) {
            contentLL.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bubble_center));
        } else if (position == Gravity.LEFT) {
            contentLL.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bubble_left));
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setContentView(conentView);
        popupWindow.setTouchable(true);
        // An empty ColorDrawable is a transparent background, so only the bubble drawable is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        nameTv.setText(name);
        emailTv.setText(email);
        // Measured with unspecified specs because the content has not been laid out yet; without
        // this the measured width and height read below would be zero.
        conentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centers the popup over the anchor: a 300 px popup on a 100 px anchor gives abs(300 -
        // 100) / 2 = 100, so xoff is -100 before the further 170 px shift.
        int xoff = -(Math.abs(popupWindow.getContentView().getMeasuredWidth() - follow_up_staff.getWidth()) / 2);
        // The y offset lifts the popup above the anchor by both heights plus 380 px; a 120 px
        // popup on a 40 px anchor gives -(120 + 40) - 380 = -540.
        PopupWindowCompat.showAsDropDown(popupWindow, follow_up_staff,
                xoff - 170, -(popupWindow.getContentView().getMeasuredHeight() + follow_up_staff.getHeight()) -
                        380, Gravity.TOP | Gravity.START);
    }

    @OnClick({R.id.backIv, R.id.followUpStaffTv, R.id.editTv, R.id.potentialCreatorTv, R.id.rejectBtn
            , R.id.distributionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.followUpStaffTv:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                showEmailPopup(followUpStaffTv, detailResponse.getBelongBdName(), detailResponse.getBelongBdEmail(), Gravity.LEFT);
                break;
            case R.id.potentialCreatorTv:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                showEmailPopup(potentialCreatorTv, detailResponse.getBdName(), detailResponse.getEmail(), Gravity.CENTER);
                break;
            case R.id.editTv:
                // Needs only the id, so unlike the other actions it works before the detail has
                // loaded; a successful edit returns under request 34 and triggers a reload.
                startActivityForResult(DjCrmActivity.newModifyIntent(this, kaPotentialId), 34);
                break;
            case R.id.rejectBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // Uses the same priority as the label chosen in renderAuthState: a reject
                // permission opens the dialog and returns before followLog is checked.
                Integer reject = detailResponse.getUserAuthModel().get("reject");
                if (reject == 1) {
                    showRejectDialog("请填写驳回此商机的原因", "请填写驳回原因");
                    return;
                }
                Integer followLog = detailResponse.getUserAuthModel().get("followLog");
                if (followLog == 1) {
                    // The visit-record screen opens without a request code, so returning from it
                    // does not reload.
                    startActivity(DjCrmActivity.newVisitRecordIntent(this, kaPotentialId));
                }
                break;
            case R.id.distributionBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // distribute and secondDistribute are checked before follow here, matching the
                // label order. A follow-up result returns under request 68 and triggers a reload.
                Integer distribute = detailResponse.getUserAuthModel()
                        .get("distribute");
                Integer secondDistribute = detailResponse.getUserAuthModel()
                        .get("secondDistribute");
                if (distribute == 1 || secondDistribute == 1) {
                    // The assignment page is a web view whose URL carries the record id; request
                    // 51 reloads the detail on any result.
                    startActivityForResult(WebViewActivity.buildIntent(this, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/crm/searchbd?id=" +
                            detailResponse.getId() + "&isapp=1", false), 51);
                    return;
                }
                Integer follow = detailResponse.getUserAuthModel().get("follow");
                if (follow == 1) {
                    startActivityForResult(VisitActivity.newIntentWithPageTitle(this, detailResponse.getPageId(),
                            kaPotentialId, detailResponse.getOpportunityName(), "新增跟进记录", 0.0, 0.0), 68);
                }
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }
}
