/*
 * Shows one potential record loaded by id and offers the actions the response allows. initView
 * reads the id from the intent, and initData asks the presenter to load it. The presenter hands
 * back a KaPotentialParamsResponse to showDetail, which fills the views, colours them blue or
 * green by businessType, and sets the action buttons from the response's userAuthModel map. Clicks
 * open name-edit or reject dialogs, start other screens for a result, or call presenter methods.
 * Returning screens and a successful reject reload the detail and set RESULT_OK for the caller.
 * detailResponse is null until the first load, guards most clicks, and is updated in place when a
 * brand or group name is saved.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create.AddKaPotentialActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.FollowUpAddActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord.FollowUpRecordActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto.SelectPhotoAdapter;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.StringHelper;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.ViewHelper;
import com.rallevex.bdtool.utils.dialog.CreateGroupCustomerDialog;
import com.rallevex.bdtool.utils.time.DateUtils;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;

/**
 * The KaPotentialDetailContract.View overrides below are the only ways results reach this screen:
 * showDetail, showErrorMessage, showToast and onRejectSuccess.
 */
public class KaPotentialDetailActivity extends BaseToolbarActivity implements KaPotentialDetailContract.View {

    @BindView(R.id.titleRl)
    RelativeLayout titleRl;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.potentialTitleTv)
    TextView potentialTitleTv;
    @BindView(R.id.potentialStatusTv)
    StrokeTextView potentialStatusTv;
    @BindView(R.id.tag_flow_layout)
    FlowLayout tagFlowLayout;
    @BindView(R.id.logisticBrandTv)
    TextView logisticBrandTv;
    @BindView(R.id.groupCustomerTv)
    TextView groupCustomerTv;
    @BindView(R.id.storeLevelLl)
    LinearLayout storeLevelLl;
    @BindView(R.id.storeLevelTv)
    StrokeTextView storeLevelTv;
    @BindView(R.id.unifiedSocialCodeTv)
    TextView unifiedSocialCodeTv;
    @BindView(R.id.annualOrderTv)
    TextView annualOrderTv;
    @BindView(R.id.supplierDescTv)
    TextView supplierDescTv;
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.nationalStoreTv)
    TextView nationalStoreTv;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.cityStoreTv)
    TextView cityStoreTv;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.followUpStaffLl)
    LinearLayout followUpStaffLl;
    @BindView(R.id.followUpStaffTv)
    TextView followUpStaffTv;
    @BindView(R.id.potentialLevelTv)
    TextView potentialLevelTv;
    @BindView(R.id.potentialCreatorTv)
    TextView potentialCreatorTv;
    @BindView(R.id.onlineDateTv)
    TextView onlineDateTv;
    @BindView(R.id.currentPotentialStatusTv)
    StrokeTextView currentPotentialStatusTv;
    @BindView(R.id.holdDayCountTv)
    TextView holdDayCountTv;
    @BindView(R.id.createDayCountTv)
    TextView createDayCountTv;
    @BindView(R.id.recycle_view_photo)
    RecyclerView recycleViewPhoto;
    @BindView(R.id.contactsRv)
    RecyclerView contactsRv;

    /**
     * Shown in place of logisticBrandTv when the brand has kaStatus 0 outside type 6, giving
     * modify and adopt buttons. distributionBtn refuses to act while this card is visible.
     */
    @BindView(R.id.logisticBrandCl)
    ConstraintLayout logisticBrandCl;
    /**
     * This is the group counterpart of logisticBrandCl, shown when groupStatus is 0 outside type
     * 6. It also blocks distributionBtn while visible.
     */
    @BindView(R.id.groupCustomerCl)
    ConstraintLayout groupCustomerCl;
    /**
     * Holds rejectBtn and distributionBtn. bindUserAuth hides it only when both buttons are GONE.
     */
    @BindView(R.id.bottomCL)
    LinearLayout bottomCL;
    @BindView(R.id.rejectBtn)
    Button rejectBtn;
    @BindView(R.id.distributionBtn)
    Button distributionBtn;
    @BindView(R.id.editTv)
    TextView editTv;

    @BindView(R.id.rejectedIv)
    ImageView rejectedIv;
    @BindView(R.id.rejectedReasonTv)
    TextView rejectedReasonTv;
    @BindView(R.id.groupNameTv)
    TextView groupNameTv;
    @BindView(R.id.brandNameTv)
    TextView brandNameTv;
    @BindView(R.id.potentialPhotoTv)
    TextView potentialPhotoTv;
    @BindView(R.id.brandAdoptBtn)
    StrokeTextView brandAdoptBtn;
    @BindView(R.id.groupAdoptBtn)
    StrokeTextView groupAdoptBtn;

    /**
     * Read once in initView from the "kaPotentialId" extra. It is reused for every reload and for
     * the edit screen.
     */
    private long kaPotentialId;
    /**
     * Only ever assigned through setPresenter, never directly in this class.
     */
    private KaPotentialDetailContract.Presenter presenter;
    private SelectPhotoAdapter photoAdapter; //图片
    /**
     * The same list instance is handed to photoAdapter, so showDetail refills it in place and
     * notifies rather than replacing it.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private PopupWindow emailPopup;//弹窗
    /**
     * Original text colours of the seven key figure views, captured in initView before anything
     * recolours them. The order is annual orders, national stores, city stores, level, online
     * date, hold days, create days. bindUserAuth restores them by index when a record is not in
     * status 1.
     */
    private ColorStateList[] keyFigureColors;
    /**
     * Cached system status bar view, looked up lazily in setStatusBarColor. It stays null if the
     * lookup finds nothing.
     */
    private View statusBarView;
    /**
     * Despite the name, it holds the reject-reason dialog. It is created once in showRejectDialog
     * and dismissed by onRejectSuccess.
     */
    private CreateGroupCustomerDialog groupDialog = null;
    /**
     * Null until showDetail first runs. updateCustomerName changes its id and name fields after a
     * successful save, and the adopt buttons then read those ids.
     */
    private KaPotentialParamsResponse detailResponse;
    private ContactsAdapter contactsAdapter;
    /**
     * The brand or group name dialog most recently opened. The asynchronous callbacks in
     * updateCustomerName use it to show errors or dismiss it.
     */
    private CreateGroupCustomerDialog editDialog;

    @Override
    protected int contentView() {
        return R.layout.activity_ka_potential_detail;
    }

    @Override
    protected int toolbarView() {
        return 0;
    }

    /**
     * The extra key must match the one initView reads with getLong. A missing extra would read as
     * 0.
     */
    public static Intent getStartIntent(Activity activity, long kaPotentialId) {
        Intent intent = new Intent(activity, KaPotentialDetailActivity.class);
        intent.putExtra("kaPotentialId", kaPotentialId);
        return intent;
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(getString(R.string.potential_detail));
        // initView runs before initData, so the id is set before the first loadDetail.
        kaPotentialId = getIntentExtras().getLong("kaPotentialId");
        //图片
        recycleViewPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new SelectPhotoAdapter(this, picUrls, 2, 10);
        recycleViewPhoto.setAdapter(photoAdapter);
        contactsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contactsRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // These colours must be taken here, before any detail is bound. A later capture could pick
        // up the grey that status 1 applies.
        keyFigureColors = new ColorStateList[]{annualOrderTv.getTextColors(), nationalStoreTv.getTextColors(),
                cityStoreTv.getTextColors(), potentialLevelTv.getTextColors(), onlineDateTv.getTextColors(),
                holdDayCountTv.getTextColors(), createDayCountTv.getTextColors()};
    }

    @Override
    protected void initData() {
        super.initData();
        // The instance is not kept here. The presenter field is only filled via setPresenter,
        // which must happen during this construction for the next line to work.
        new KaPotentialDetailPresenter(this, this);
        presenter.loadDetail(kaPotentialId);
    }

    @Override
    public void setPresenter(@NonNull KaPotentialDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from this class: 34 from editTv, 51 from the distribution web
        // page, 68 from the follow-up screen. All three reload the detail and mark this screen's
        // result OK, whatever resultCode they return with.
        switch (requestCode) {
            case 34:
            case 51:
            case 68:
                setResult(RESULT_OK);
                //刷新详情
                presenter.loadDetail(kaPotentialId);
                break;
            // Only a RESULT_OK return updates the group line, using the "groupName" extra. No
            // reload is done.
            case 17:
                if (resultCode == RESULT_OK) {
                    groupNameTv.setText("集团客户：" + data.getStringExtra("groupName"));
                }
                break;
        }
    }

    @Override
    public void showDetail(KaPotentialParamsResponse response) {
        // Kept for the click handlers and the later name updates. It is replaced wholesale on each
        // reload.
        this.detailResponse = response;
        // Registers a one-shot listener, so each reload adds one new listener that removes itself
        // after the next layout pass.
        listenLayoutForStatusBar(response.getBusinessType());
        //商机状态
        int status = response.getStatus();
        //商机类型
        int type = response.getType();
        // Blue is the default, so a businessType other than 1 or 2 keeps blue and skips both
        // branches.
        int themeColor = ContextCompat.getColor(this, R.color.c_blue_main);
        // Brand line, case by case. Type 6 always shows the text form, with a suffix when kaStatus
        // is 0. Otherwise kaStatus 0 shows the editable card and kaStatus 1 the plain text. Any
        // other kaStatus leaves both views as they were.
        if (response.getBusinessType() == 1) {
            themeColor = ContextCompat.getColor(this, R.color.c_blue_main);
            titleRl.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gradient_blue_rect));
            if (type == 6) {
                logisticBrandTv.setVisibility(View.VISIBLE);
                logisticBrandTv.setText(MessageFormat.format("物流品牌：{0}{1}", response.getKaName(), response.getKaStatus() == 0 ? "(新建)" : ""));
                logisticBrandCl.setVisibility(View.GONE);
            } else if (response.getKaStatus() == 0) {
                logisticBrandTv.setVisibility(View.GONE);
                logisticBrandCl.setVisibility(View.VISIBLE);
                setCardBackground(logisticBrandCl, response.getBusinessType());
                brandNameTv.setText(response.getKaName());
            } else if (response.getKaStatus() == 1) {
                logisticBrandTv.setVisibility(View.VISIBLE);
                logisticBrandTv.setText(MessageFormat.format("物流品牌：{0}", response.getKaName()));
                logisticBrandCl.setVisibility(View.GONE);
            }
            storeLevelLl.setVisibility(View.GONE);
            supplierDescTv.setText("年订单量(万/单)");
        } else if (response.getBusinessType() == 2) {
            themeColor = ContextCompat.getColor(this, R.color.color_dao_jia_main);
            titleRl.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gradient_green_rect));
            // Only businessType 2 shows the store level. It maps shopLevel through the
            // store_level_data option list.
            storeLevelLl.setVisibility(View.VISIBLE);
            storeLevelTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.store_level_data)), response.getShopLevel()));
            supplierDescTv.setText("年销售额(亿元/年)");
        }

        // These three views are coloured per businessType only. Any other value leaves their
        // backgrounds untouched.
        setRoundBackground(view0, response.getBusinessType());
        setRoundBackground(view2, response.getBusinessType());
        setRoundBackground(view4, response.getBusinessType());
        //设置主题色
        applyThemeColor(themeColor);
        // This must follow applyThemeColor. bindUserAuth overrides potentialStatusTv's theme
        // colours for type 1 and 2, and applies the status-1 grey over the key figures.
        bindUserAuth(response, themeColor);
        potentialTitleTv.setText(response.getOpportunityName());
        potentialStatusTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.potential_type_data)), type));
        // This runs after bindUserAuth, so type 7's orange styling and type 8's hiding win over
        // what was set there. Every other type ends up VISIBLE here.
        if (type == 7) {
            potentialStatusTv.setText("商机无效");
            potentialStatusTv.setStrokeColor(ContextCompat.getColor(this, R.color.color_ff9600));
            potentialStatusTv.setSolidColor(ContextCompat.getColor(this, R.color.white));
            potentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9600));
            potentialStatusTv.setVisibility(View.VISIBLE);
        } else if (type == 8) {
            potentialStatusTv.setText("");
            potentialStatusTv.setVisibility(View.GONE);
        } else {
            potentialStatusTv.setVisibility(View.VISIBLE);
        }
        // Tags are cleared first, so reloads do not pile up duplicates. Business type, industry
        // and city are always added, and city type only for businessType 2.
        tagFlowLayout.removeAllViews();
        ViewHelper.addTagView(this, tagFlowLayout, StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.business_type_data)), response.getBusinessType()), themeColor, 2);
        ViewHelper.addTagView(this, tagFlowLayout, response.getIndustryStr(), themeColor, 2);
        ViewHelper.addTagView(this, tagFlowLayout, response.getCityName(), themeColor, 1);

        if (response.getBusinessType() == 2) {
            ViewHelper.addTagView(this, tagFlowLayout, StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.city_type_data)), response.getCityType()), themeColor, 1);
        }
        // The group line follows the same case rules as the brand line, using groupStatus instead
        // of kaStatus.
        if (type == 6) {
            groupCustomerTv.setVisibility(View.VISIBLE);
            groupCustomerTv.setText(MessageFormat.format("集团客户：{0}{1}", response.getGroupName(), response.getGroupStatus() == 0 ? "(新建)" : ""));
            groupCustomerCl.setVisibility(View.GONE);
        } else if (response.getGroupStatus() == 0) {
            groupCustomerTv.setVisibility(View.GONE);
            groupCustomerCl.setVisibility(View.VISIBLE);
            setCardBackground(groupCustomerCl, response.getBusinessType());
            groupNameTv.setText(response.getGroupName());
        } else if (response.getGroupStatus() == 1) {
            groupCustomerTv.setVisibility(View.VISIBLE);
            groupCustomerTv.setText(MessageFormat.format("集团客户：{0}", response.getGroupName()));
            groupCustomerCl.setVisibility(View.GONE);
        }
        unifiedSocialCodeTv.setText(MessageFormat.format("统一社会信用代码：{0}", response.getSocialCreditCode()));
        // With an empty or missing list, both views are hidden and picUrls keeps its previous
        // contents. Only the non-empty path refreshes the adapter.
        if (Util.isEmpty(response.getPicList())) {
            potentialPhotoTv.setVisibility(View.GONE);
            recycleViewPhoto.setVisibility(View.GONE);
        } else {
            potentialPhotoTv.setVisibility(View.VISIBLE);
            recycleViewPhoto.setVisibility(View.VISIBLE);
            // The list is cleared before adding, so a reload replaces the photos instead of
            // appending them. The count text uses the new size, for example 3 photos gives a count
            // of 3.
            picUrls.clear();
            picUrls.addAll(response.getPicList());
            photoAdapter.notifyDataSetChanged();
            potentialPhotoTv.setText(String.format(getString(R.string.ka_potential_picture_count), picUrls.size()));
        }
        annualOrderTv.setText(response.getOrderCountYear());
        nationalStoreTv.setText(String.valueOf(response.getShopCountCountry()));
        cityStoreTv.setText(String.valueOf(response.getShopCountCity()));
        potentialLevelTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.potential_level_data)), response.getBusinessLevel()));

        potentialCreatorTv.setText(response.getBdName() + " >");
        onlineDateTv.setText(DateUtils.formatTimestamp(response.getExpectSigningDate(), "-"));
        // applyThemeColor has already set the theme colour. Only status 12 overrides text and
        // stroke with orange, and the next reload resets them to the theme.
        currentPotentialStatusTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(getString(R.string.all_potential_stage_data)), status));
        if (status == 12) {
            currentPotentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff9600));
            currentPotentialStatusTv.setStrokeColor(ContextCompat.getColor(this, R.color.color_ff9600));
        }
        holdDayCountTv.setText(String.valueOf(response.getRemainDayCnt()));
        createDayCountTv.setText(String.valueOf(response.getCreateDayCnt()));
        // A fresh adapter is built on every showDetail, so the contact list always reflects the
        // latest response.
        contactsAdapter = new ContactsAdapter(this, response.getContactList(), response.getBusinessType(), false);
        contactsRv.setAdapter(contactsAdapter);
    }

    /**
     * Only text and stroke colours are set here. bindUserAuth and the type 7 branch may override
     * potentialStatusTv afterwards.
     */
    private void applyThemeColor(int themeColor) {
        potentialStatusTv.setTextColor(themeColor);
        Utils.applyTextColorRounded(potentialStatusTv, 10.0F);
        potentialCreatorTv.setTextColor(themeColor);
        Utils.applyTextColorRounded(potentialCreatorTv, 10.0F);
        followUpStaffTv.setTextColor(themeColor);
        Utils.applyTextColorRounded(followUpStaffTv, 10.0F);

        currentPotentialStatusTv.setTextColor(themeColor);
        currentPotentialStatusTv.setStrokeColor(themeColor);
        storeLevelTv.setTextColor(themeColor);
        storeLevelTv.setStrokeColor(themeColor);

        groupAdoptBtn.setTextColor(themeColor);
        groupAdoptBtn.setStrokeColor(themeColor);
        brandAdoptBtn.setTextColor(themeColor);
        brandAdoptBtn.setStrokeColor(themeColor);
    }

    //设置布局可见后的状态栏颜色
    private void listenLayoutForStatusBar(int businessType) {
        // The listener waits for a layout pass, so the status bar view exists when it runs. It
        // then removes itself, so the colour is applied once per registration.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setStatusBarColor(businessType);
                getWindow().getDecorView().removeOnLayoutChangeListener(this);
            }
        });
    }

    private void setStatusBarColor(int businessType) {
        if (statusBarView == null) {
            //获取系统状态栏
            int statusBarId = getResources().getIdentifier("statusBarBackground", "id", "android");
            // getIdentifier returns 0 when the system id is not found, which leads to a null view.
            // The null check below then skips colouring.
            statusBarView = getWindow().findViewById(statusBarId);
        }
        // Only businessType 1 and 2 change the status bar. Other values leave it as it was.
        if (statusBarView != null) {
            if (businessType == 1) {
                statusBarView.setBackgroundResource(R.drawable.bg_gradient_blue_rect);

            } else if (businessType == 2) {
                statusBarView.setBackgroundResource(R.drawable.bg_gradient_green_rect);
            }
        }
    }

    /**
     * Binds everything that depends on type, permissions and status: the status badge styling, the
     * follow-up staff row, the edit and bottom buttons, and the rejected appearance.
     */
    private void bindUserAuth(KaPotentialParamsResponse response, int themeColor) {
        // Type 1 gets a grey outline badge and type 2 a filled theme badge. Both show the
        // follow-up staff row with belongBdName. Other types leave that row's visibility
        // unchanged.
        if (response.getType() == 1) {
            potentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.text_light_gray));
            potentialStatusTv.setSolidColor(ContextCompat.getColor(this, R.color.white));
            potentialStatusTv.setStrokeColor(ContextCompat.getColor(this, R.color.text_light_gray));
            Utils.applyTextColorRounded(potentialStatusTv, 10.0F);
            followUpStaffLl.setVisibility(View.VISIBLE);
            followUpStaffTv.setText(response.getBelongBdName() + " >");
        } else if (response.getType() == 2) {
            potentialStatusTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            potentialStatusTv.setSolidColor(themeColor);
            potentialStatusTv.setStrokeColor(themeColor);
            followUpStaffLl.setVisibility(View.VISIBLE);
            followUpStaffTv.setText(response.getBelongBdName() + " >");
        }
        //操作区域
        Map<String, Integer> userAuthModel = response.getUserAuthModel();
        // Each lookup unboxes an Integer. If a key is absent or the map is null, the throw is
        // caught here and the remaining button setup in the block is skipped.
        try {
            Integer edit = userAuthModel.get("edit");
            editTv.setVisibility(edit == 0 ? View.GONE : View.VISIBLE);

            Integer rejectAuth = userAuthModel.get("reject");
            Integer followLog = userAuthModel.get("followLog");
            // rejectBtn has two roles: reject when "reject" is 1, else follow-up record when
            // "followLog" is 1, else hidden. onClick checks the keys in the same order, so label
            // and action match.
            if (rejectAuth == 1) {
                rejectBtn.setVisibility(View.VISIBLE);
                rejectBtn.setText(getString(R.string.reject));
            } else if (followLog == 1) {
                rejectBtn.setVisibility(View.VISIBLE);
                rejectBtn.setText("跟进记录");
            } else {
                rejectBtn.setVisibility(View.GONE);
            }

            Integer distribute = userAuthModel.get("distribute");
            Integer secondDistribute = userAuthModel.get("secondDistribute");
            Integer follow = userAuthModel.get("follow");
            // distributionBtn takes the first of these that is 1: "distribute",
            // "secondDistribute", "follow". For example, distribute 0, secondDistribute 1 and
            // follow 1 gives the grey-outline second-distribution label.
            if (distribute == 1) {//分配商机
                distributionBtn.setVisibility(View.VISIBLE);
                distributionBtn.setText("分配商机");
                distributionBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                setButtonSelector(distributionBtn, response.getBusinessType());
            } else if (secondDistribute == 1) {//二次分配
                distributionBtn.setVisibility(View.VISIBLE);
                distributionBtn.setText("修改跟进人");
                distributionBtn.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                distributionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_stroke_round));
            } else if (follow == 1) {
                distributionBtn.setVisibility(View.VISIBLE);
                distributionBtn.setText("商机跟进");
                distributionBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                setButtonSelector(distributionBtn, response.getBusinessType());
            } else {
                distributionBtn.setVisibility(View.GONE);
            }

            // The bar stays visible if either button is visible. For example, reject hidden and
            // distribution visible keeps it shown.
            bottomCL.setVisibility((rejectBtn.getVisibility() == View.GONE && distributionBtn.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1 shows the reason text and icon and greys all seven key figures. Any other
        // status restores the colours saved in keyFigureColors, so a reload after editing undoes
        // the grey.
        if (response.getStatus() == 1) {
            rejectedReasonTv.setVisibility(View.VISIBLE);
            rejectedReasonTv.setText("驳回原因：" + response.getRejectReason() + "\n（编辑商机后可重新提交审批）");
            potentialStatusTv.setVisibility(View.GONE);
            rejectedIv.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(this, R.color.text_light_gray);
            annualOrderTv.setTextColor(color);
            nationalStoreTv.setTextColor(color);
            cityStoreTv.setTextColor(color);
            potentialLevelTv.setTextColor(color);
            onlineDateTv.setTextColor(color);
            holdDayCountTv.setTextColor(color);
            createDayCountTv.setTextColor(color);
        } else {
            rejectedReasonTv.setVisibility(View.GONE);
            rejectedIv.setVisibility(View.GONE);
            annualOrderTv.setTextColor(keyFigureColors[0]);
            nationalStoreTv.setTextColor(keyFigureColors[1]);
            cityStoreTv.setTextColor(keyFigureColors[2]);
            potentialLevelTv.setTextColor(keyFigureColors[3]);
            onlineDateTv.setTextColor(keyFigureColors[4]);
            holdDayCountTv.setTextColor(keyFigureColors[5]);
            createDayCountTv.setTextColor(keyFigureColors[6]);
        }
    }

    /**
     * Most cases first check detailResponse, because a click can arrive before the asynchronous
     * load has called showDetail. editTv and backIv need only the id or nothing.
     */
    @OnClick({R.id.editTv, R.id.followUpStaffTv, R.id.rejectBtn, R.id.distributionBtn, R.id.potentialCreatorTv, R.id.backIv,
            R.id.groupModifyBtn, R.id.brandModifyBtn, R.id.brandAdoptBtn, R.id.groupAdoptBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brandModifyBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // The last argument, 2, selects the brand path in adoptCustomer and
                // updateCustomerName. Group uses 1.
                showEditNameDialog(kaPotentialId, detailResponse.getKaName(), "修改物流品牌", String.format(getString(R.string.create_brand_tips), "修改"), "请输入物流品牌名称", 2);
                break;
            case R.id.groupModifyBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                showEditNameDialog(kaPotentialId, detailResponse.getGroupName(), "修改集团客户", String.format(getString(R.string.create_group_tips), "修改"), "请输入集团客户名称", 1);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.brandAdoptBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // This uses the kaId that updateCustomerName may have replaced after a name
                // change, not necessarily the id from the original load.
                presenter.modify(detailResponse.getKaId());
                break;
            case R.id.groupAdoptBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // Likewise, this uses the groupId possibly set by a successful group name save.
                presenter.adopt(detailResponse.getGroupId());
                break;
            case R.id.potentialCreatorTv:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // 17 and 3 only choose the bubble background in showContactPopup: centre for the
                // creator, left for the follow-up staff.
                showContactPopup(potentialCreatorTv, detailResponse.getBdName(), detailResponse.getEmail(), 17);
                break;
            case R.id.followUpStaffTv:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                showContactPopup(followUpStaffTv, detailResponse.getBelongBdName(), detailResponse.getBelongBdEmail(), 3);
                break;
            // The result returns as request 34, which reloads the detail.
            case R.id.editTv:
                Intent intent = new Intent(this, AddKaPotentialActivity.class);
                intent.putExtra("kaPotentialId", kaPotentialId);
                startActivityForResult(intent, 34);
                break;
            case R.id.rejectBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                //驳回商机
                if (detailResponse.getUserAuthModel().get("reject") == 1) {
                    // This checks "reject" before "followLog", the same priority bindUserAuth used
                    // for the label.
                    showRejectDialog("请填写驳回此商机的原因", "请填写驳回原因");
                } else if (detailResponse.getUserAuthModel().get("followLog") == 1) {
                    startActivity(FollowUpRecordActivity.createIntent(this, detailResponse));
                }
                break;
            case R.id.distributionBtn:
                if (detailResponse == null) {
                    Toasts.shortToast("获取详情数据失败");
                    return;
                }
                // A newly created group or brand, shown as its card, must be adopted first. The
                // group check runs before the brand check, so the group message wins when both
                // cards are shown.
                if (groupCustomerCl.getVisibility() == View.VISIBLE) {
                    Toasts.shortToast("请先审批新创建的[集团客户]");
                    return;
                }
                if (logisticBrandCl.getVisibility() == View.VISIBLE) {
                    Toasts.shortToast("请先审批新创建的[物流品牌]");
                    return;
                }
                // distribute or secondDistribute opens the web page for choosing the assignee for
                // this opportunity id. Otherwise follow opens the follow-up screen.
                if (detailResponse.getUserAuthModel().get("distribute") == 1 ||
                        detailResponse.getUserAuthModel().get("secondDistribute") == 1) {
                    // Returns as request 51. The page gets the record's own id from the response
                    // plus isapp=1, and onActivityResult reloads afterwards.
                    Intent distributionIntent = WebViewActivity.buildIntent(this, BdApi.getWebHost() + "/v1/web/index?configKey=bd.address#/crm/searchbd?"
                            + "id=" + detailResponse.getId()
                            + "&isapp=1", false);
                    startActivityForResult(distributionIntent, 51);
                } else if (detailResponse.getUserAuthModel().get("follow") == 1) {
                    //开始跟进
                    Intent followUpIntent = FollowUpAddActivity.newIntent(this, detailResponse.getId(), -1L, detailResponse.getBusinessType(), 1);
                    startActivityForResult(followUpIntent, 68);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on every call and stored in editDialog, so the save callbacks reach
     * the dialog the user is looking at. It cannot be cancelled by back or an outside touch, only
     * by the cancel button.
     */
    private void showEditNameDialog(long potentialId, String currentName, String dialogTitle, String dialogTips, String hint, int businessType) {
        editDialog = new CreateGroupCustomerDialog(this);
        editDialog.setTitle(dialogTitle);
        editDialog.setContentText(dialogTips);
        editDialog.setInputText(currentName);
        editDialog.setInputHint(hint);
        editDialog.setCancelable(false);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setNegativeButton(R.string.cancel, null);
        // Confirm does not close the dialog. It stays open until updateCustomerName succeeds, or
        // on empty input.
        editDialog.setPositiveButton(R.string.confirm, (dialog, input) -> onAdoptConfirm(hint, potentialId, businessType, dialog, input));
        editDialog.show();
    }

    /**
     * Empty input only shows the hint as a toast and keeps the dialog open for another try.
     */
    private void onAdoptConfirm(String hint, long potentialId, int businessType, Dialog dialog, String input) {
        if (TextUtils.isEmpty(input)) {
            Toasts.shortToast(hint);
            return;
        }
        adoptCustomer(potentialId, input, businessType);
    }

    // 1 为集团客户，2 为物流品牌
    private void adoptCustomer(long potentialId, String name, int businessType) {
        // The name is first sent to a lookup call (group list or brand search). The save in
        // updateCustomerName runs only if that call reports business success.
        Call<ResponseBody> call = null;
        if (businessType == 1) {
            call = BdApi.getRestClientV1().listBusinessGroups(name);
        } else if (businessType == 2) {
            call = BdApi.getRestClientV1().searchBusinessBrand(name);
        }
        call.enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                updateCustomerName(potentialId, name, businessType);
            }
        });
    }

    /**
     * Saves the name against the potential id. On success the response content is read as the new
     * group or brand id.
     */
    private void updateCustomerName(long potentialId, String name, int businessType) {
        Call<ResponseBody> call = null;
        if (businessType == 1) {
            call = BdApi.getRestClientV1().saveBusinessGroup(potentialId, name);
        } else if (businessType == 2) {
            call = BdApi.getRestClientV1().updateBusinessBrand(potentialId, name);
        }
        call.enqueue(new BdCallback() {
            // Failure keeps the dialog open, shows the server's error message in it, and marks the
            // input with a warning background. Nothing is changed if the dialog has already
            // closed.
            @Override
            protected void onBusinessFailure(ResponseBody body) {
                if (editDialog != null && editDialog.isShowing()) {
                    editDialog.setTips(body.getErrorMsg());
                    editDialog.setInputBackground(R.drawable.bg_warning_soild_round);
                }
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Clears any earlier error, then dismisses the dialog if it is still showing.
                editDialog.setTips(null);
                if (editDialog != null && editDialog.isShowing()) {
                    editDialog.dismiss();
                }
                if (businessType == 1) {
                    try {
                        // If the content is not an Integer, the old groupId stays but the name
                        // below is still updated, so id and name can differ.
                        Integer contentAs = body.getContentAs(Integer.class);
                        detailResponse.setGroupId(contentAs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // detailResponse is updated as well as the view, so later modify or adopt
                    // clicks and the adopt buttons use the new values.
                    detailResponse.setGroupName(name);
                    groupNameTv.setText(detailResponse.getGroupName());
                } else if (businessType == 2) {
                    try {
                        detailResponse.setKaId(body.getContentAs(Integer.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    detailResponse.setKaName(name);
                    brandNameTv.setText(detailResponse.getKaName());
                }
            }
        });
    }

    /**
     * One PopupWindow is created lazily and reused. Each call inflates a new content view and
     * swaps it in, so name, email and bubble shape reflect this call.
     */
    private void showContactPopup(TextView anchorView, String name, String email, int position) {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_email, null);
        LinearLayout contentLL = popView.findViewById(R.id.content_ll);
        TextView nameTv = popView.findViewById(R.id.nameTv);
        TextView emailTv = popView.findViewById(R.id.emailTv);
        // Any position other than 17 or 3 keeps the layout's own background.
        if (position == 17) {
            contentLL.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bubble_center));
        } else if (position == 3) {
            contentLL.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bubble_left));
        }
        if (emailPopup == null) {
            emailPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        emailPopup.setContentView(popView);
        emailPopup.setTouchable(true);
        emailPopup.setBackgroundDrawable(new ColorDrawable());
        nameTv.setText(name);
        emailTv.setText(email);
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, which
        // the offsets below need.
        popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // For example, content width 300 and anchor width 100 gives -(200/2) - 170 = -270.
        // Math.abs keeps the shift leftward even when the anchor is wider than the popup.
        int xOffset = -(Math.abs(emailPopup.getContentView().getMeasuredWidth() - anchorView.getWidth()) / 2) - 170;
        // This places the popup above the anchor. For example, content height 80 and anchor height
        // 40 gives -(80 + 40) - 380 = -500.
        int yOffset = -(emailPopup.getContentView().getMeasuredHeight() + anchorView.getHeight()) - 380;
        PopupWindowCompat.showAsDropDown(emailPopup, anchorView, xOffset, yOffset, Gravity.START | Gravity.TOP);
    }

    /**
     * The error text is not used. It switches the brand area to the plain text line with
     * detailResponse's current kaName and hides the editable card, which also lets distributionBtn
     * proceed past the brand check.
     */
    @Override
    public void showErrorMessage(String error) {
        logisticBrandTv.setVisibility(View.VISIBLE);
        logisticBrandTv.setText(MessageFormat.format("物流品牌：{0}", detailResponse.getKaName()));
        logisticBrandCl.setVisibility(View.GONE);
    }

    /**
     * The body text is not used. It switches the group area to the plain text line with the
     * current groupName and hides the group card, as showErrorMessage does for the brand.
     */
    @Override
    public void showToast(String body) {
        groupCustomerTv.setVisibility(View.VISIBLE);
        groupCustomerTv.setText(MessageFormat.format("集团客户：{0}", detailResponse.getGroupName()));
        groupCustomerCl.setVisibility(View.GONE);
    }

    @Override
    public void onRejectSuccess() {
        // The reject dialog is closed only here, after the presenter reports success, so a failed
        // reject leaves it open with the typed reason.
        if (groupDialog != null && groupDialog.isShowing()) {
            groupDialog.dismiss();
        }
        // RESULT_OK tells the calling screen that this record changed. A reload follows so the
        // status-1 styling appears.
        setResult(RESULT_OK);
        //刷新详情
        presenter.loadDetail(kaPotentialId);
    }

    /**
     * Used for the white-text button roles. Any businessType other than 1 or 2 leaves the current
     * background.
     */
    private void setButtonSelector(View view, int businessType) {
        if (businessType == 1) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.button_blue_selector));
        } else if (businessType == 2) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.button_green_selector));
        }
    }

    /**
     * The background for the brand and group cards shown while a new name awaits adoption.
     */
    private void setCardBackground(View view, int businessType) {
        if (businessType == 1) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_29008cff_solid_round));
        } else if (businessType == 2) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_0f00cb83_solid_round));
        }
    }

    /**
     * Used for the three small indicator views beside the key figures.
     */
    private void setRoundBackground(View view, int businessType) {
        if (businessType == 1) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_round));
        } else if (businessType == 2) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dao_jia_green_round));
        }
    }

    /**
     * Empty input shows the hint as a toast and leaves the dialog open. Otherwise the presenter
     * rejects the record's own id with the typed reason.
     */
    private void rejectPotential(String dialogTips, Dialog dialog, String input) {
        if (TextUtils.isEmpty(input)) {
            Toasts.shortToast(dialogTips);
            return;
        }
        //执行驳回操作
        presenter.reject(detailResponse.getId(), input);
    }

    private void showRejectDialog(String title, String hint) {
        // Built once and reused across openings. Title, hint and listeners are set again on every
        // call, so each opening behaves the same.
        if (groupDialog == null) {
            groupDialog = new CreateGroupCustomerDialog(this, 1);
        }
        groupDialog.setTitle(title);
        groupDialog.setInputHint(hint);
        groupDialog.setCancelable(false);
        groupDialog.setCanceledOnTouchOutside(false);
        groupDialog.setNegativeButton(R.string.cancel, null);
        // Confirm does not dismiss. onRejectSuccess closes the dialog after the presenter
        // succeeds.
        groupDialog.setPositiveButton(R.string.confirm, (dialog, input) -> rejectPotential(hint, dialog, input));
        groupDialog.show();
    }

}
