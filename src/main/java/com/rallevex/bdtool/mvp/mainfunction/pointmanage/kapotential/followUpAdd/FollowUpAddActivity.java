/*
 * Shows a form for adding a follow-up record to a business (page type 1) or viewing one read-only
 * (page type 2), driven by a presenter through the view contract. Start-up reads the intent
 * extras, configures option lists and asks the presenter for the record, and showRecord fills the
 * form from the answer. Selections update shared fields such as the stage, the confirm-sign choice
 * and the replenish choice, and applyStatus, updateSignViews and updateReplenishViews recompute
 * which rows are visible or optional from them. The save button validates the visible rows into a
 * fresh body, and a changed credit code is checked by the presenter first. showContractStatus then
 * finishes the save, and onSaveSuccess closes the page with RESULT_OK.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.CommonEditActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.contact.ContactListActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto.SelectPhotoActivity;
import com.rallevex.bdtool.utils.time.DateUtils;
import com.rallevex.bdtool.view.form.AfterInputViewClickListener;
import com.rallevex.bdtool.view.form.InputJumpType;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.rallevex.bdtool.view.form.multiDistributionView.MultiDistributionInputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FollowUpAddActivity extends BaseToolbarActivity implements FollowUpAddContract.View {
    /**
     * Assigned only in setPresenter; initData calls loadRecord on it right after constructing the
     * presenter, so that assignment must already have happened.
     */
    private FollowUpAddContract.Presenter presenter;
    @BindView(R.id.bottomCL)
    ConstraintLayout bottomCL;

    @BindView(R.id.deliveryLayout)
    TitleContainerView deliveryLayout;
    @BindView(R.id.ipvPotentialReasonType)
    InputView ipvPotentialReasonType;
    @BindView(R.id.ipvPotentialReasonContent)
    InputView ipvPotentialReasonContent;
    @BindView(R.id.ipvReplenish)
    InputView ipvReplenish;
    @BindView(R.id.ipvReplenishReason)
    InputView ipvReplenishReason;
    @BindView(R.id.ipvReplenishReasonOther)
    InputView ipvReplenishReasonOther;
    @BindView(R.id.multiDistributionInputView)
    MultiDistributionInputView multiDistributionInputView;
    @BindView(R.id.confirmSignTimeIpv)
    InputView confirmSignTimeIpv;
    @BindView(R.id.signTimeIpv)
    InputView signTimeIpv;
    @BindView(R.id.advanceOrderIpv)
    InputView advanceOrderIpv;
    @BindView(R.id.cooperationProgramIpv)
    InputView cooperationProgramIpv;
    @BindView(R.id.potentialStageIpv)
    InputView potentialStageIpv;
    @BindView(R.id.visitContactIpv)
    InputView visitContactIpv;
    @BindView(R.id.unifiedSocialCodeIpv)
    InputView unifiedSocialCodeIpv;
    @BindView(R.id.questionIpv)
    InputView questionIpv;
    @BindView(R.id.addPictureIpv)
    InputView addPictureIpv;
    @BindView(R.id.remarkIpv)
    InputView remarkIpv;
    /**
     * Read from the "type" extra; 1 is the editable add page and 2 is the read-only detail page,
     * and only these two values get special handling here.
     */
    private int pageType;

    /**
     * The record the presenter loaded, or null when none came back; save uses it to refuse
     * completed stages and to tell whether the credit code changed.
     */
    private FollowUpRecordBody savedRecord;
    private long businessId;
    private long followId;
    /**
     * Replaced by the loaded record's list or by the picker result, and sent both to the picker
     * and in the saved body.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Comes either from the loaded record or from the contact picker; save requires its isKp to be
     * 1.
     */
    private ContactsBean contact;
    //商机阶段
    private int status = 0;

    /**
     * Values 1 and 2 pick different option lists, rows and validation; any other value gets
     * neither branch.
     */
    private int businessType;//业务类型
    /**
     * Rebuilt on each save press and kept as a field because showContractStatus finishes
     * submitting it after the asynchronous credit-code check.
     */
    private FollowUpRecordBody submitBody;

    //确认签约时间 -1：无 0：否 1：是
    private int confirmSignValue = 0;
    //潜客原因
    private int invalidType = 0;
    /**
     * Filled from the reason-content row only on a stage-12 save.
     */
    private String invalidReason = "";
    //补录类型
    private int replenishType = 0;
    //统一无代码原因
    private int socialCodeInvalidType = 0;
    //其他补录原因
    private String replenishReasonText = "";



    @Override
    protected int contentView() {
        return R.layout.activity_follow_up_add;
    }

    /**
     * Extras missing from the intent read back as 0. The page type is stored under "type" and read
     * in initView, not initData.
     */
    public static Intent newIntent(Activity activity, long businessId, long followId, int businessType, int pageType) {
        Intent intent = new Intent(activity, FollowUpAddActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("followId", followId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("type", pageType);
        return intent;
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras default to 0, so a new record is requested with followId 0.
        businessId = getIntent().getLongExtra("businessId", 0);
        followId = getIntent().getLongExtra("followId", 0);
        businessType = getIntent().getIntExtra("businessType", 0);
        // Constructed for its side effect only; the reference is not kept here.
        new FollowUpAddPresenter(this, this);
        // Option lists are passed as the row title followed by "|id,label" pairs; the chosen id
        // later arrives in onSelect as beans.get(0).getId().
        confirmSignTimeIpv.setInputAction(confirmSignTimeIpv.getInputTitleText() + getString(R.string.confirm_sign_time_data));

        // For business type 1 the question row is free text to edit, for any other type it is a
        // selection list.
        questionIpv.setInputJumpHint(getString(businessType == 1 ? R.string.please_edit : R.string.please_select));
        questionIpv.setInputJumpType(businessType == 1 ? InputJumpType.JUMP_EDIT : InputJumpType.SELECT);

        ipvPotentialReasonType.setInputAction(ipvPotentialReasonType.getInputTitleText()
                + "|1,与已有商机重复|2,商户无合作意愿|3,商机错误|4,其他原因");
        // The stage options depend on business type; any other type appends an empty list.
        potentialStageIpv.setInputAction(potentialStageIpv.getInputTitleText() + (businessType == 1 ?
                getText(R.string.logistic_potential_stage_data) :
                businessType == 2 ?
                        getText(R.string.dao_jia_potential_stage_data) : ""));

        // Ids 1 and 0 here become replenishType through the row's onSelect listener.
        ipvReplenish.setInputAction(ipvReplenish.getInputTitleText() + "|1,是|0,否");
        ipvReplenishReason.setInputAction(ipvReplenishReason.getInputTitleText() + "|1,合同已完成，忘记操作" +
                "|2,统一社会信用代码继续合作签约|3,商户未签约合同|4,其他");
        // The presenter answers through showRecord; a null answer lays the form out as stage 2.
        presenter.loadRecord(businessId, followId);
    }

    @Override
    protected void initView() {
        super.initView();
        // Page type 2 switches every row to view-only. Long text rows cannot simply be disabled,
        // because their content would then be unreadable, so they become self-controlled clicks
        // that open a read-only editor.
        pageType = getIntent().getIntExtra("type", 0);
        setTitle(pageType == 1 ? "新增跟进记录" : "跟进记录详情");
        if (pageType == 2) {
            bottomCL.setVisibility(View.GONE);
            disableInput(potentialStageIpv);
            disableInput(visitContactIpv);
            disableInput(confirmSignTimeIpv);
            disableInput(signTimeIpv);
            disableInput(advanceOrderIpv);
            disableInput(unifiedSocialCodeIpv);
            disableInput(ipvReplenish);
            disableInput(ipvReplenishReason);
            multiDistributionInputView.setInputContentEditable(false);
            cooperationProgramIpv.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            cooperationProgramIpv.setOnInputContentClickListener(this::onCooperationClick);
            remarkIpv.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            remarkIpv.setOnInputContentClickListener(this::onRemarkClick);
            ipvReplenishReasonOther.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            ipvReplenishReasonOther.setOnInputContentClickListener(this::onReplenishOtherClick);
            disableInput(ipvPotentialReasonType);
            ipvPotentialReasonContent.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            ipvPotentialReasonContent.setOnInputContentClickListener(this::onReasonContentClick);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        potentialStageIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isButtonClick) {
                // Takes the first selected id as the new stage and re-lays out the form; the
                // listener assumes the list is non-empty.
                status = beans.get(0).getId();
                applyStatus(status);
            }
        });
        visitContactIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View v) {
                //联系人列表
                startActivityForResult(ContactListActivity.newIntent(FollowUpAddActivity.this, businessId, businessType), 17);
            }
        });
        confirmSignTimeIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isButtonClick) {
                // Id 1 shows the sign-time row, 0 shows the question row, and -1 hides both; see
                // updateSignViews.
                confirmSignValue = beans.get(0).getId();
                updateSignViews();
            }
        });
        addPictureIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 34 brings the new path list back through onActivityResult; the
                // detail page opens the picker non-editable.
                Intent intent = SelectPhotoActivity.createIntent(FollowUpAddActivity.this, photoPaths, R.string.follow_up_photo, 6);
                intent.putExtra("editable", pageType != 2);
                startActivityForResult(intent, 34);
            }
        });
        ipvPotentialReasonType.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isButtonClick) {
                // The free-text reason row appears only for reason type 4 while the stage is 12,
                // matching the check made on save.
                invalidType = beans.get(0).getId();
                if (invalidType == 4 && status == 12) {
                    ipvPotentialReasonContent.setVisibility(View.VISIBLE);
                } else {
                    ipvPotentialReasonContent.setVisibility(View.GONE);
                }
            }
        });

        // Runs before any record arrives, so with the defaults (replenish 0, stage 0) only the
        // replenish question row shows.
        updateReplenishViews();
        ipvReplenish.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isButtonClick) {
                // Choosing yes shows the reason row, restores its last chosen id and makes the
                // credit code optional. Choosing no hides both reason rows, and the credit code
                // becomes required for stages 5, 6, 9, 10 and 11 only. Example: no at stage 5
                // gives optional false, so the code must be filled in.
                replenishType = beans.get(0).getId();
                if (replenishType == 1) { //补录
                    ipvReplenishReason.setVisibility(View.VISIBLE);
                    ipvReplenishReason.setValue("", socialCodeInvalidType);
                    setOptionalHint(unifiedSocialCodeIpv, true);
                } else {
                    ipvReplenishReason.setVisibility(View.GONE);
                    ipvReplenishReasonOther.setVisibility(View.GONE);
                    setOptionalHint(unifiedSocialCodeIpv, status != 5 && status != 6 && status != 9 && status != 10 && status != 11);
                }
            }
        });
        ipvReplenishReason.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isButtonClick) {
                // Only reason 4 under a yes answer reveals the other-reason text row; any other id
                // hides it again.
                socialCodeInvalidType = beans.get(0).getId();
                if (replenishType == 1 && socialCodeInvalidType == 4) {
                    ipvReplenishReasonOther.setVisibility(View.VISIBLE);
                } else {
                    ipvReplenishReasonOther.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 可编辑禁用
     */
    private void disableInput(InputView inputView) {
        inputView.setInputEnable(false);
    }

    @Override
    public void setPresenter(@NonNull FollowUpAddContract.Presenter presenter) {
        // The only place the presenter field is set.
        this.presenter = presenter;
    }

    @Override
    public void showRecord(FollowUpRecordBody followUpRecordBody) {
        // Fields are copied from the record into the shared state before the view helpers run,
        // because each helper reads that state rather than the record.
        if (followUpRecordBody != null) {
            savedRecord = followUpRecordBody;
            status = followUpRecordBody.getStatus();
            // Set before applyStatus so stages 5, 6 and 9 to 11 compute the credit-code hint from
            // the loaded replenish answer.
            replenishType = followUpRecordBody.getSocialCodeInvalidType() > 0 ? 1 : 0;
            applyStatus(followUpRecordBody.getStatus());
            // setValue with an id selects the matching option of the row's list.
            potentialStageIpv.setValue("", followUpRecordBody.getStatus());
            //已完成的商机阶段不可再修改
            if (followUpRecordBody.getStatus() == 6 || followUpRecordBody.getStatus() == 11) {
                potentialStageIpv.setEditable(false);
            }

            ipvPotentialReasonType.setValue("", followUpRecordBody.getInvalidType());
            invalidType = followUpRecordBody.getInvalidType();
            ipvPotentialReasonContent.setInputText(followUpRecordBody.getInvalidReason());
            // Same rule as the reason-type listener: the free-text row shows only for type 4 at
            // stage 12.
            setViewVisible(ipvPotentialReasonContent, invalidType == 4 && status == 12);
            // The contact is rebuilt from the record with isKp forced to 1, so saving without
            // picking again passes the KP check.
            contact = new ContactsBean();
            contact.setId(followUpRecordBody.getContactId());
            contact.setContactName(followUpRecordBody.getContactName());
            contact.setIsKp(1);
            visitContactIpv.setInputText(contact.getContactName());
            cooperationProgramIpv.setInputText(followUpRecordBody.getOperatePlan());
            confirmSignTimeIpv.setValue("", followUpRecordBody.getConfirmSign());
            confirmSignValue = followUpRecordBody.getConfirmSign();
            // Must follow the confirmSignValue assignment, since updateSignViews reads the field,
            // not the record.
            updateSignViews();
            // A "no" answer fills the question row, as text for business type 1 or by id for type
            // 2. A "yes" answer fills the sign time, and any other value fills neither.
            if (followUpRecordBody.getConfirmSign() == 0) {
                if (businessType == 1) {
                    questionIpv.setInputText(followUpRecordBody.getProblem());
                    if (pageType == 2) {
                        // Only text questions need the read-only editor on the detail page; the
                        // type-2 selection is readable as it is.
                        questionIpv.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
                        questionIpv.setOnInputContentClickListener(this::onQuestionClick);
                    }
                } else if (businessType == 2) {
                    questionIpv.setValue("", followUpRecordBody.getProblemId());
                }
            } else if (followUpRecordBody.getConfirmSign() == 1) {
                signTimeIpv.setInputText(DateUtils.formatTimestamp(followUpRecordBody.getSignTime(), ""));
            }
            // A negative count means none was entered (save writes -1 for an empty field), so the
            // row is left empty.
            if (followUpRecordBody.getOperateOrderCnt() >= 0) {
                advanceOrderIpv.setInputText(String.valueOf(followUpRecordBody.getOperateOrderCnt()));
            }
            unifiedSocialCodeIpv.setInputText(followUpRecordBody.getSocialCreditCode());

            // The loaded list replaces the current paths, and the row label shows its size.
            photoPaths = followUpRecordBody.getFollowPic();
            if (Util.isEmpty(photoPaths)) {
                addPictureIpv.setInputText("");
            } else {
                addPictureIpv.setInputText("已添加" + photoPaths.size() + "张");
            }
            remarkIpv.setInputText(followUpRecordBody.getRemark());
            multiDistributionInputView.setValue("", followUpRecordBody);

            if (followUpRecordBody.getSocialCodeInvalidType() > 0) {
                replenishType = 1;
            } else {
                replenishType = 0;
            }
            // A positive invalid type means the record was a replenish entry; updateReplenishViews
            // then re-applies both ids to the rows.
            socialCodeInvalidType = followUpRecordBody.getSocialCodeInvalidType();
            updateReplenishViews();
            ipvReplenishReasonOther.setInputText(followUpRecordBody.getSocialCodeInvalidReason());
        } else {
            // Without a record the layout uses stage 2, while the status field stays 0.
            applyStatus(2);
        }
    }

    /**
     * 根据商机阶段设置各输入项的显示和选填状态
     *
     * @param status
     */
    private void applyStatus(int status) {
        // The parameter shadows the field. Visibility and the switch use the parameter, but the
        // early return tests the field; the two differ only for the no-record layout, where stage
        // 2 is laid out while the field is 0.
        applyStatusVisibility(status);
        if (this.status == 12) {
            return;
        }
        // Business type 1 shows the order, plan and delivery rows. A true flag marks a row
        // optional, false marks it required, and stages missing from the switch keep their current
        // marks. Example: stage 4 makes plan, confirm, sign time and question required and the
        // credit code optional.
        if (businessType == 1) {
            advanceOrderIpv.setVisibility(View.VISIBLE);
            cooperationProgramIpv.setVisibility(View.VISIBLE);
            deliveryLayout.setVisibility(View.VISIBLE);
            switch (status) {
                case 2:
                    setOptionalHint(cooperationProgramIpv, true);
                    setOptionalHint(confirmSignTimeIpv, true);
                    setOptionalHint(signTimeIpv, true);
                    setOptionalHint(questionIpv, true);
                    setOptionalHint(unifiedSocialCodeIpv, true);
                    break;
                case 3:
                    setOptionalHint(cooperationProgramIpv, false);
                    setOptionalHint(confirmSignTimeIpv, true);
                    setOptionalHint(signTimeIpv, true);
                    setOptionalHint(questionIpv, true);
                    setOptionalHint(unifiedSocialCodeIpv, true);
                    break;
                case 4:
                    setOptionalHint(cooperationProgramIpv, false);
                    setOptionalHint(confirmSignTimeIpv, false);
                    setOptionalHint(signTimeIpv, false);
                    setOptionalHint(questionIpv, false);
                    setOptionalHint(unifiedSocialCodeIpv, true);
                    break;
                case 5:
                case 6:
                    setOptionalHint(cooperationProgramIpv, false);
                    setOptionalHint(confirmSignTimeIpv, false);
                    setOptionalHint(signTimeIpv, false);
                    setOptionalHint(questionIpv, false);
                    // The credit code is optional here only when the record is a replenish entry.
                    setOptionalHint(unifiedSocialCodeIpv, replenishType == 1);
                    break;

            }

        } else if (businessType == 2) {
            // Business type 2 hides the type-1-only rows and uses its own stage ids 7 to 11 with
            // the same required/optional pattern.
            advanceOrderIpv.setVisibility(View.GONE);
            cooperationProgramIpv.setVisibility(View.GONE);
            deliveryLayout.setVisibility(View.GONE);
            switch (status) {
                case 7:
                    setOptionalHint(confirmSignTimeIpv, true);
                    setOptionalHint(signTimeIpv, true);
                    setOptionalHint(questionIpv, true);
                    setOptionalHint(unifiedSocialCodeIpv, true);
                    break;
                case 8:
                    setOptionalHint(confirmSignTimeIpv, false);
                    setOptionalHint(signTimeIpv, false);
                    setOptionalHint(questionIpv, false);
                    setOptionalHint(unifiedSocialCodeIpv, true);
                    break;
                case 9:
                case 10:
                case 11:
                    setOptionalHint(confirmSignTimeIpv, false);
                    setOptionalHint(signTimeIpv, false);
                    setOptionalHint(questionIpv, false);
                    setOptionalHint(unifiedSocialCodeIpv, replenishType == 1);
                    break;
            }
        }

    }

    private void applyStatusVisibility(int status) {
        // Stage 12 reduces the form to the reason rows. The free-text reason row is left for the
        // reason-type listener and showRecord to decide, and the stored reason type is
        // re-selected.
        if (status == 12) {
            setViewVisible(ipvPotentialReasonType, true);
            setViewVisible(visitContactIpv, false);
            setViewVisible(cooperationProgramIpv, false);
            setViewVisible(advanceOrderIpv, false);
            setViewVisible(confirmSignTimeIpv, false);
            setViewVisible(signTimeIpv, false);
            setViewVisible(questionIpv, false);
            setViewVisible(unifiedSocialCodeIpv, false);
            setViewVisible(addPictureIpv, false);
            setViewVisible(remarkIpv, false);
            setViewVisible(deliveryLayout, false);
            setViewVisible(ipvReplenish, false);
            setViewVisible(ipvReplenishReason, false);
            setViewVisible(ipvReplenishReasonOther, false);

            ipvPotentialReasonType.setValue("", invalidType);
        } else {
            // Every other stage hides the reason rows and restores the normal ones. Sign time and
            // question are left to updateSignViews, and the replenish rows to
            // updateReplenishViews, because both depend on answers rather than the stage.
            setViewVisible(ipvPotentialReasonType, false);
            setViewVisible(ipvPotentialReasonContent, false);
            setViewVisible(visitContactIpv, true);
            setViewVisible(cooperationProgramIpv, true);
            setViewVisible(advanceOrderIpv, true);
            setViewVisible(confirmSignTimeIpv, true);
            setViewVisible(unifiedSocialCodeIpv, true);
            setViewVisible(addPictureIpv, true);
            setViewVisible(remarkIpv, true);
            setViewVisible(deliveryLayout, true);
            updateSignViews();
            updateReplenishViews();
        }
    }

    /**
     * Clears the replenish fields on the body first, so a "no" answer or a second submit never
     * carries earlier values. For "yes" a reason id is required, and reason 4 also needs the
     * other-reason text. Example: yes with reason 2 sends type 1, reason 2 and an empty text.
     */
    private boolean validateReplenish(){
        submitBody.setReplenishType(0);
        submitBody.setSocialCodeInvalidType(0);
        submitBody.setSocialCodeInvalidReason("");
        if(replenishType == 1){
            replenishReasonText = ipvReplenishReasonOther.getText();
            Object value = ipvReplenishReason.getValue();
            if(socialCodeInvalidType == 0){
                Toasts.shortToast("请选择补录原因");
                return false;
            }
            // The other-reason text is demanded only when the reason row's value is an Integer.
            if(value instanceof Integer){
                if(socialCodeInvalidType == 4){
                    if(TextUtils.isEmpty(replenishReasonText)){
                        Toasts.shortToast("请选填写其他补录原因");
                        return false;
                    }
                }
            }

            submitBody.setReplenishType(replenishType);
            submitBody.setSocialCodeInvalidType(socialCodeInvalidType);
            submitBody.setSocialCodeInvalidReason(socialCodeInvalidType == 4 ? replenishReasonText : "");
        }

        return true;
    }

    private void updateReplenishViews(){
        // The replenish rows stay visible whenever replenish is "yes", even in stage 12. With "no"
        // only the replenish field shows, and only outside stage 12.
        boolean isShow = replenishType == 1 || (replenishType == 0 && status != 12);
        if(isShow){
            ipvReplenish.setVisibility(View.VISIBLE);
            ipvReplenishReason.setVisibility(replenishType == 1 ? View.VISIBLE : View.GONE);
            // Re-applies the stored ids so the rows match the fields after a record load or a
            // stage change.
            ipvReplenish.setValue("", replenishType);
            ipvReplenishReason.setValue("", socialCodeInvalidType);
        }else{
            ipvReplenish.setVisibility(View.GONE);
            ipvReplenishReason.setVisibility(View.GONE);
        }
    }

    private void updateSignViews(){
        // At stage 12 applyStatusVisibility has already hidden both rows, and this must not bring
        // them back.
        if(status == 12){
            return;
        }
        //隐藏问题或签约时间
        questionIpv.setVisibility(confirmSignValue ==  1 || confirmSignValue == -1 ? View.GONE : View.VISIBLE);
        signTimeIpv.setVisibility(confirmSignValue ==  0 || confirmSignValue == -1 ? View.GONE : View.VISIBLE);
    }

    private void setViewVisible(View view, boolean isVisible) {
        // Null-safe so it can be used with any bound view.
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onSaveSuccess() {
        Toasts.shortToast("保存跟进记录成功");
        // RESULT_OK tells the caller a record was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showContractStatus(boolean isExistBusiness, boolean isNewBusinessInvalidType, boolean isNewBusinessSignType, boolean isNewBusinessSystemSignType) {
        // Called after the presenter's credit-code check. Only the existence flag decides the
        // outcome here; on success the body from the last save press is completed by the replenish
        // checks and sent.
        if (!isExistBusiness) {
            Toasts.shortToast("该统一社会信用代码在工商系统不存在或无效");
            return;
        } else {
            // Guards against a check result arriving when no save press has built a body.
            if (submitBody == null) {
                Toasts.shortToast(getString(R.string.error_params_init));
                return;
            }
            if(!validateReplenish()){
                return;
            }
            presenter.saveRecord(submitBody);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current photos and contact untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 34://选择图片回传结果
                // The returned list replaces the old one entirely, and the label shows the new
                // count.
                photoPaths = data.getStringArrayListExtra("photoPaths");
                if (Util.isEmpty(photoPaths)) {
                    addPictureIpv.setInputText("");
                } else {
                    addPictureIpv.setInputText("已上传" + photoPaths.size() + "张");
                }
                break;
            case 17:
                //选择联系人回传结果
                contact = data.getParcelableExtra("contactsBean");
                visitContactIpv.setInputText(contact.getContactName());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The add page asks before leaving; the detail page leaves directly. Any other page type
        // ignores back.
        if (pageType == 1) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.clear_tips)
                    .setNegativeButton("暂不退出", null)
                    .setPositiveButton("确定退出", (dialog, which) -> exitActivity(dialog, which))
                    .show();
        } else if (pageType == 2) {
            super.onBackPressed();
        }
    }

    private void exitActivity(DialogInterface dialog, int which) {
        // Calls the base handler directly, because calling onBackPressed here would show the
        // dialog again.
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.saveBtn)
    public void onClick(View view) {
        // Checks run in form order and stop at the first failure with a toast, so the body is only
        // partly filled when a check fails.
        switch (view.getId()) {
            case R.id.saveBtn: //保存
                // Stages 6 and 11 of the loaded record count as completed and take no new
                // follow-ups.
                if(savedRecord != null && (savedRecord.getStatus() == 6 || savedRecord.getStatus() == 11)){
                    Toasts.shortToast("当前商机阶段已经完成，不可再新增跟进记录");
                    return;
                }
                submitBody = new FollowUpRecordBody();
                submitBody.setBusinessId(businessId);
                if (TextUtils.isEmpty(potentialStageIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + potentialStageIpv.getInputTitleText());
                    return;
                }
                //潜客状态
                submitBody.setStatus(potentialStageIpv.getSelectedBeans().get(0).getId());
                // Stage 12 sends only the stage and reason, with the replenish fields zeroed, and
                // skips contact, credit-code and delivery checks.
                if (status == 12) {
                    if (invalidType == 0) {
                        Toasts.shortToast(getString(R.string.please_select) + ipvPotentialReasonType.getInputTitleText());
                        return;
                    }
                    //潜客原因类型
                    submitBody.setInvalidType(invalidType);
                    //潜客原因内容
                    invalidReason = ipvPotentialReasonContent.getText();
                    if (invalidType == 4 && TextUtils.isEmpty(invalidReason)) {
                        Toasts.shortToast("请填写其他原因");
                        return;
                    }

                    submitBody.setInvalidReason(invalidReason);
                    submitBody.setReplenishType(0);
                    submitBody.setSocialCodeInvalidType(0);
                    submitBody.setSocialCodeInvalidReason("");
                    presenter.saveRecord(submitBody);
                    return;
                }
                //拜访联系人必须是KP
                if (TextUtils.isEmpty(visitContactIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + visitContactIpv.getInputTitleText());
                    return;
                }
                if (contact == null) {
                    Toasts.shortToast(visitContactIpv.getInputTitleText() + "选择错误");
                    return;
                }
                if(contact.getIsKp() != 1){
                    Toasts.shortToast("请选择KP作为拜访联系人");
                    return;
                }
                submitBody.setContactId(contact.getId());

                //合作方案
                if (businessType == 1) {
                    // Business type 1 also needs the plan and the order count; an empty count is
                    // sent as -1 and unparsable text leaves the count unset on the body.
                    if (!cooperationProgramIpv.isOptional() && TextUtils.isEmpty(cooperationProgramIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_edit) + cooperationProgramIpv.getInputTitleText());
                        return;
                    }
                    //跟进操作描述
                    submitBody.setOperatePlan(cooperationProgramIpv.getText());
                    //推进订单
                    if (!advanceOrderIpv.isOptional() && TextUtils.isEmpty(advanceOrderIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_edit) + advanceOrderIpv.getInputTitleText());
                        return;
                    }

                    if (!TextUtils.isEmpty(advanceOrderIpv.getText())) {
                        try {
                            submitBody.setOperateOrderCnt(Integer.parseInt(advanceOrderIpv.getText()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        submitBody.setOperateOrderCnt(-1);
                    }

                }
                //确认签约
                if (!confirmSignTimeIpv.isOptional() && TextUtils.isEmpty(confirmSignTimeIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + confirmSignTimeIpv.getInputTitleText());
                    return;
                }
                if(!TextUtils.isEmpty(confirmSignTimeIpv.getText())){
                    // The confirm-sign value sent is the selected option's id, and nothing is set
                    // when the row is empty.
                    submitBody.setConfirmSign(confirmSignTimeIpv.getSelectedBeans().get(0).getId());
                }

                // Sign time is checked and sent only while its row is visible, so a "no" answer
                // never sends one. A parse failure shows a toast but does not stop the save.
                if(signTimeIpv.getVisibility() == View.VISIBLE){
                    if (!signTimeIpv.isOptional() && TextUtils.isEmpty(signTimeIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + signTimeIpv.getInputTitleText());
                        return;
                    }
                    try {
                        //签约时间  2022.11.12 -> 20221112
                        if (!TextUtils.isEmpty(signTimeIpv.getText())) {
                            submitBody.setSignTime(Integer.parseInt(signTimeIpv.getText().replace(".", "")));
                        }
                    }catch (NumberFormatException e){
                        Toasts.shortToast("数值格式错误");
                        e.printStackTrace();
                    }
                }
                //未签约问题
                if(questionIpv.getVisibility() == View.VISIBLE){
                    if (!questionIpv.isOptional() && TextUtils.isEmpty(questionIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + questionIpv.getInputTitleText());
                        return;
                    }
                    if (!TextUtils.isEmpty(questionIpv.getText())) {
                        //物流未签约原因项
                        if (businessType == 1) {

                            submitBody.setProblem(questionIpv.getText());
                        } else if (businessType == 2) {
                            submitBody.setProblemId(questionIpv.getSelectedBeans().get(0).getId());
                        }
                    }
                }

                if (!unifiedSocialCodeIpv.isOptional() && TextUtils.isEmpty(unifiedSocialCodeIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + unifiedSocialCodeIpv.getInputTitleText());
                    return;
                }
                //社会信用代码
                submitBody.setSocialCreditCode(unifiedSocialCodeIpv.getText());

                //跟进图片
                if(!addPictureIpv.isOptional() && photoPaths.size() == 0){
                    Toasts.shortToast(getString(R.string.please_select) + addPictureIpv.getInputTitleText());
                    return;
                }
                submitBody.setFollowPic(photoPaths);
                //备注
                if(!remarkIpv.isOptional() && TextUtils.isEmpty(remarkIpv.getText())){
                    Toasts.shortToast(getString(R.string.please_edit) + remarkIpv.getInputTitleText());
                    return;
                }

                submitBody.setRemark(remarkIpv.getText());

                //配送品牌，占比之和须为100%
                if (businessType == 1) {
                    if (!multiDistributionInputView.validate(true)) {
                        return;
                    }
                    FollowUpRecordBody followUpRecordBody = (FollowUpRecordBody) multiDistributionInputView.getValue();
                    BigDecimal sum = BigDecimal.ZERO;
                    for (FollowUpRecordBody.DeliveryBrandDTO deliveryBrandDTOList : followUpRecordBody.getDeliveryBrand()) {
                        sum = sum.add(new BigDecimal(String.valueOf(deliveryBrandDTOList.getDeliveryRatio())));
                    }

                    if (sum.compareTo(BigDecimal.valueOf(100)) != 0) {
                        Toasts.shortToast("所有竞对的占比之和要等于100%");
                        return;
                    }
                    submitBody.setAllOrderCnt(followUpRecordBody.getAllOrderCnt());
                    submitBody.setDeliveryBrand(followUpRecordBody.getDeliveryBrand());
                }



                // An empty saved code means that on a new record any non-empty code counts as
                // changed.
                String social = "";
                if(savedRecord != null){
                    social = savedRecord.getSocialCreditCode();
                }
                // Example: saved code A and entered A saves at once; entered B goes to
                // checkBusinessStatus, and showContractStatus then finishes the save. An empty
                // entry never triggers the check.
                if (!TextUtils.isEmpty(unifiedSocialCodeIpv.getText()) && !TextUtils.equals(unifiedSocialCodeIpv.getText(), social)) {
                    //社会信用代码有变化时先校验
                    presenter.checkBusinessStatus(unifiedSocialCodeIpv.getText());
                } else {
                    if(!validateReplenish()){
                        return;
                    }
                    presenter.saveRecord(submitBody);
                }
                break;
        }
    }

    //查看问题
    private void onQuestionClick(View view) {
        // These handlers serve only the detail page, set up in initView or showRecord.
        openEditor(questionIpv);
    }

    private void onCooperationClick(View view) {
        openEditor(cooperationProgramIpv);
    }

    private void onRemarkClick(View view) {
        openEditor(remarkIpv);
    }

    private void onReplenishOtherClick(View view){
        openEditor(ipvReplenishReasonOther);
    }

    private void onReasonContentClick(View view){
        openEditor(ipvPotentialReasonContent);
    }

    private void openEditor(InputView inputView) {
        // Opens the row's text with its title, count limits and hint, non-editable and without
        // waiting for a result, so nothing comes back to the form.
        Intent intent = CommonEditActivity.createIntent(FollowUpAddActivity.this, inputView.getInputTitleText(), inputView
                .getInputMaxCount(), inputView.getInputMinCount(), inputView.getText(), inputView.getInputJumpHint());
        intent.putExtra("editable", false);
        startActivity(intent);
    }

    /**
     * 可选
     */
    public void setOptionalHint(InputView text, boolean optional) {
        // Optional rows get the optional prefix text and gravity 100; required rows clear the
        // prefix and use gravity 0.
        text.setInputPrefix(optional ? getString(R.string.optional) : "");
        text.setPrefixGravity(optional ? 100 : 0);
    }


}
