/*
 * Runs the Android screen for adding a follow-up record to a business opportunity, or for viewing
 * one read-only. The screen reads its extras, configures the option lists, creates the presenter
 * and asks it to load a record, which comes back through showRecord. User selections update a few
 * state fields (potentialStatus, confirmSignType, invalidType, replenishType,
 * socialCodeInvalidType), and these decide which inputs are shown and which are required. Saving
 * builds newRecord from the inputs and validates it. It then either calls presenter.saveRecord
 * directly, or first calls presenter.checkBusinessStatus; that answer arrives in
 * showContractStatus, which finishes the save.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2;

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

import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContractBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.CommonEditActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.contact.ContactListActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto.SelectPhotoActivity;
import com.rallevex.bdtool.utils.time.DateUtils;
import com.rallevex.bdtool.view.form.AfterInputViewClickListener;
import com.rallevex.bdtool.view.form.InputClickInterceptListener;
import com.rallevex.bdtool.view.form.InputJumpType;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.rallevex.bdtool.view.form.multiDistributionView.MultiDistributionInputView;
import com.rallevex.bdtool.view.form.multicontactsview.MultiContractsInputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * View side of FollowUpAddContractV2; the presenter calls back into showRecord, onSaveSuccess and
 * showContractStatus, and this class drives it through loadRecord, checkBusinessStatus and
 * saveRecord.
 */
public class FollowUpAddActivityV2 extends BaseToolbarActivity implements FollowUpAddContractV2.View {


    /**
     * Stage selector; its first selected id becomes potentialStatus on selection and the saved
     * status on save.
     */
    @BindView(R.id.potentialStageIpv)
    InputView potentialStageIpv;

    // 拜访联系人
    @BindView(R.id.visitContactIpv)
    InputView visitContactIpv;
    // 合作方案
    @BindView(R.id.cooperationProgramIpv)
    InputView cooperationProgramIpv;
    // 提前下单
    @BindView(R.id.advanceOrderIpv)
    InputView advanceOrderIpv;
    //  确定签约时间
    @BindView(R.id.confirmSignTimeIpv)
    InputView confirmSignTimeIpv;
    // 预计签约时间
    @BindView(R.id.signTimeIpv)
    InputView signTimeIpv;
    // 未确定签约时间对应的问题
    @BindView(R.id.questionIpv)
    InputView questionIpv;
    // 商户统一社会信用代码
    @BindView(R.id.unifiedSocialCodeIpv)
    InputView unifiedSocialCodeIpv;
    // 是否有合同
    @BindView(R.id.hasContract)
    InputView hasContract;
    // 合同填写
    @BindView(R.id.container_contract)
    TitleContainerView containerContract;
    // 拍摄照片
    @BindView(R.id.addPictureIpv)
    InputView addPictureIpv;
    // 行为描述
    @BindView(R.id.remarkIpv)
    InputView remarkIpv;
    /**
     * Bottom bar that is hidden when pageType is 2.
     */
    @BindView(R.id.bottomCL)
    ConstraintLayout bottomCL;
    /**
     * Per-competitor delivery ratio input; it is validated and copied into the record only for
     * businessType 1.
     */
    @BindView(R.id.multiDistributionInputView)
    MultiDistributionInputView multiDistributionInputView;
    /**
     * Invalid-reason type selector, shown only at stage 12; its option ids 1 to 4 are set in
     * initData.
     */
    @BindView(R.id.ipvPotentialReasonType)
    InputView ipvPotentialReasonType;
    /**
     * Free-text invalid reason, shown only when invalidType is 4 and the stage is 12.
     */
    @BindView(R.id.ipvPotentialReasonContent)
    InputView ipvPotentialReasonContent;

    /**
     * Yes/no replenish selector with option ids 1 and 0, set in initData.
     */
    @BindView(R.id.ipvReplenish)
    InputView ipvReplenish;

    /**
     * Replenish reason selector, shown only while replenishType is 1.
     */
    @BindView(R.id.ipvReplenishReason)
    InputView ipvReplenishReason;

    /**
     * Free-text other replenish reason, shown only when the replenish reason is 4.
     */
    @BindView(R.id.ipvReplenishReasonOther)
    InputView ipvReplenishReasonOther;

    /**
     * Delivery section, hidden at stage 12 and shown at every other stage.
     */
    @BindView(R.id.deliveryLayout)
    TitleContainerView deliveryLayout;

    /**
     * Intent extras that default to 0; both are passed to loadRecord, and businessId is also sent
     * to the contact list and put into each saved record.
     */
    private long businessId;
    private long followId;
    private int pageType;// 1：新增跟进记录，2：跟进记录详情（商家跟进记录查看）
    private ContactsBean contactBean;
    private int businessType;// 业务类型。1：物流，2：到家


    /**
     * Photo paths handed to SelectPhotoActivity; they are replaced by its result or by the loaded
     * record, and saved as-is.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Record returned by the presenter, or null. Save refuses to run when its stage is 6 or 11,
     * and its credit code decides whether a business check is needed.
     */
    private FollowUpRecordBody originalRecord;
    /**
     * Created anew on every save click; it is kept in a field because showContractStatus completes
     * the save after an asynchronous check.
     */
    private FollowUpRecordBody newRecord;
    /**
     * Only assigned in setPresenter.
     */
    private FollowUpAddContractV2.Presenter presenter;
    /**
     * Contract id inputs; values are handled as strings and converted to Long on save.
     */
    @BindView(R.id.multi_contracts_view)
    MultiContractsInputView multiContractsView;


    /**
     * Read by applyStatusLayout, updateSignTimeVisibility and updateReplenishVisibility, so it
     * must be updated before they are called.
     */
    private int potentialStatus = 0; // 商机阶段：6、11 为已完成，12 为无效

    /**
     * A value of -1 is also handled: updateSignTimeVisibility then hides both the sign-time and
     * the question input.
     */
    private int confirmSignType = 0;// 是否确定签约时间：1 确定，0 不确定

    private int invalidType = 0;// 商机无效类型：1.与已有商机重复. 2.商户无合作意愿. 3.商机错误. 4.其他原因.
    private String invalidReason = "";// 商机无效原因

    private int replenishType = 0;// 是否需要补录：0-不选中，1-选中
    private int socialCodeInvalidType = 0;// 补录类型：1-合同已完成，忘记操作；2-统一社会信用代码继续合作签约；3-商户未签约合同；4-其他
    private String replenishReasonOther = "";// 其他补录原因

    /**
     * Used only in detail mode, to show the invalid reason in a read-only editor.
     */
    private void onPotentialReasonClick(View view) {
        openEditor(ipvPotentialReasonContent);
    }

    /**
     * Calls the superclass directly so the confirmation dialog in this class's onBackPressed is
     * not shown again.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Opens CommonEditActivity with the input's title, max and min counts, current text and hint.
     * The "editable" extra is false and no result is requested, so nothing flows back into the
     * input.
     */
    private void openEditor(InputView inputView) {
        Intent intent = CommonEditActivity.createIntent(this, inputView.getInputTitleText(),
                inputView.getInputMaxCount(),
                inputView.getInputMinCount(),
                inputView.getText(),
                inputView.getInputJumpHint());
        intent.putExtra("editable", false);
        startActivity(intent);
    }

    private void disableInput(InputView inputView) {
        inputView.setInputEnable(false);
    }

    /**
     * The null check lets this be called on any bound field without a guard.
     */
    private void setViewVisible(View v, boolean b) {
        if (v != null) {
            v.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets visibility first, then stops at stage 12 (checked on the potentialStatus field). For
     * logistics (businessType 1) it shows the logistics fields and marks which are optional for
     * the stage. For example, stage 3 makes the cooperation plan required and leaves the other
     * five optional. For other business types only visibility changes.
     */
    private void applyStatusLayout(int status) {
        applyStatusVisibility(status);
        if (potentialStatus == 12) {
            return;
        }
        if (businessType == 1) {
            // 物流逻辑
            advanceOrderIpv.setVisibility(View.VISIBLE);
            cooperationProgramIpv.setVisibility(View.VISIBLE);
            deliveryLayout.setVisibility(View.VISIBLE);
            // Stage 2 leaves all six optional. Stage 4 requires plan, confirm-sign, sign time and
            // question. Stages 5 and 6 also require the advance order. Any other stage keeps the
            // labels it already had.
            switch (status) {
                case 2:
                    setOptionalLabel(cooperationProgramIpv, true);
                    setOptionalLabel(confirmSignTimeIpv, true);
                    setOptionalLabel(signTimeIpv, true);
                    setOptionalLabel(questionIpv, true);
                    setOptionalLabel(unifiedSocialCodeIpv, true);
                    setOptionalLabel(advanceOrderIpv, true);
                    break;
                case 3:
                    setOptionalLabel(cooperationProgramIpv, false);
                    setOptionalLabel(confirmSignTimeIpv, true);
                    setOptionalLabel(signTimeIpv, true);
                    setOptionalLabel(questionIpv, true);
                    setOptionalLabel(unifiedSocialCodeIpv, true);
                    setOptionalLabel(advanceOrderIpv, true);
                    break;
                case 4:
                    setOptionalLabel(cooperationProgramIpv, false);
                    setOptionalLabel(confirmSignTimeIpv, false);
                    setOptionalLabel(signTimeIpv, false);
                    setOptionalLabel(questionIpv, false);
                    setOptionalLabel(unifiedSocialCodeIpv, true);
                    setOptionalLabel(advanceOrderIpv, true);
                    break;
                case 5:
                case 6:
                    setOptionalLabel(advanceOrderIpv, false);
                    setOptionalLabel(cooperationProgramIpv, false);
                    setOptionalLabel(confirmSignTimeIpv, false);
                    setOptionalLabel(signTimeIpv, false);
                    setOptionalLabel(questionIpv, false);
                    setOptionalLabel(unifiedSocialCodeIpv, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * At stage 12 only the reason type selector is shown, and invalidType is pushed back into it.
     * The free-text reason is left to the invalidType handlers. Every other stage hides both
     * reason inputs, shows the main form and delegates sign time and replenish visibility to their
     * helpers.
     */
    private void applyStatusVisibility(int status) {
        if (status == 12) {// 无效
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
            setViewVisible(hasContract, false);
            setViewVisible(containerContract, false);
            ipvPotentialReasonType.setValue("", invalidType);
        } else {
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
            // Both helpers read the state fields rather than the status argument.
            updateSignTimeVisibility();
            updateReplenishVisibility();
            // Only stage 5 shows the contract inputs, which matches the save check that requires
            // contract ids at stage 5.
            if (status == 5) {
                setViewVisible(hasContract, true);
                setViewVisible(containerContract, true);
            } else {
                setViewVisible(hasContract, false);
                setViewVisible(containerContract, false);
            }
        }
    }

    /**
     * Clears the three replenish fields on newRecord first, so a record without replenish never
     * keeps earlier values. When replenishType is 1, a reason is required, and reason 4 needs
     * text. The text is saved only for reason 4. The method returns false after showing a toast.
     */
    private boolean validateReplenish() {
        newRecord.setReplenishType(0);
        newRecord.setSocialCodeInvalidType(0);
        newRecord.setSocialCodeInvalidReason("");
        if (replenishType == 1) {
            replenishReasonOther = ipvReplenishReasonOther.getText();
            Object submitValue = ipvReplenishReason.getValue();
            if (socialCodeInvalidType == 0) {
                Toasts.shortToast("请选择补录原因");
                return false;
            }
            // The empty-text rejection also requires the selector's value to be an Integer; with
            // any other value type, empty text for reason 4 is accepted.
            if (submitValue instanceof Integer && socialCodeInvalidType == 4 && TextUtils.isEmpty(replenishReasonOther)) {
                Toasts.shortToast("请选填写其他补录原因");
                return false;
            }
            newRecord.setReplenishType(replenishType);
            newRecord.setSocialCodeInvalidType(socialCodeInvalidType);
            newRecord.setSocialCodeInvalidReason(socialCodeInvalidType == 4 ? replenishReasonOther : "");
        }
        return true;
    }

    private void updateReplenishVisibility() {
        // Example: replenishType 1 always shows the fields. 0 shows only the replenish field,
        // except at status 12. Any other value hides them.
        boolean shouldShow = replenishType == 1 || (replenishType == 0 && potentialStatus != 12);
        // When shown, the current replenishType and socialCodeInvalidType are pushed into the
        // selectors. The other-reason input's visibility is not changed here.
        if (shouldShow) {
            ipvReplenish.setVisibility(View.VISIBLE);
            ipvReplenishReason.setVisibility(replenishType == 1 ? View.VISIBLE : View.GONE);
            ipvReplenish.setValue("", replenishType);
            ipvReplenishReason.setValue("", socialCodeInvalidType);
        } else {
            ipvReplenish.setVisibility(View.GONE);
            ipvReplenishReason.setVisibility(View.GONE);
        }
    }

    /**
     * Extras are read back under the same keys: businessId, followId and businessType in initData,
     * type in initView. A type of 1 opens a new record and 2 opens the detail view.
     */
    public static Intent createIntent(Activity activity, long businessId, long followId, int businessType, int type) {
        Intent intent = new Intent(activity, FollowUpAddActivityV2.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("followId", followId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * For example, confirmSignType 1 shows the sign time and hides the question, 0 does the
     * reverse, -1 hides both, and any other value shows both. Stage 12 leaves both untouched.
     */
    private void updateSignTimeVisibility() {
        if (potentialStatus == 12) {
            return;
        }
        // 根据商机阶段和 是否确定签约时间 判断哪个显示哪个不显示
        questionIpv.setVisibility(confirmSignType == 1 || confirmSignType == -1 ? View.GONE : View.VISIBLE);
        signTimeIpv.setVisibility(confirmSignType == 0 || confirmSignType == -1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Like the handlers below, this opens the field's text in a read-only editor in detail mode.
     */
    private void onQuestionClick(View view) {
        openEditor(questionIpv);
    }

    private void onCooperationProgramClick(View view) {
        openEditor(cooperationProgramIpv);
    }

    private void onRemarkClick(View view) {
        openEditor(remarkIpv);
    }

    private void onReplenishReasonOtherClick(View view) {
        openEditor(ipvReplenishReasonOther);
    }

    /**
     * Save-time checks call isOptional on these same inputs. The gravity values 100 and 0 are
     * passed through as they stand.
     */
    public void setOptionalLabel(InputView inputView, boolean optional) {
        inputView.setInputPrefix(optional ? getString(R.string.optional) : "");
        inputView.setPrefixGravity(optional ? 100 : 0);
    }


    @Override
    public void setPresenter(@NonNull FollowUpAddContractV2.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills the form from the loaded record. potentialStatus is set before applyStatusLayout
     * because the layout helpers read the field. A null record gets the stage 2 layout. In both
     * cases hasContract is then set to 1.
     */
    @Override
    public void showRecord(FollowUpRecordBody followUpRecordBody) {
        if (followUpRecordBody != null) {
            originalRecord = followUpRecordBody;
            potentialStatus = followUpRecordBody.getStatus();
            applyStatusLayout(followUpRecordBody.getStatus());
            potentialStageIpv.setValue("", followUpRecordBody.getStatus());
            // A stage of 6 or 11 locks the stage selector; save also refuses to run for these
            // stages.
            if (followUpRecordBody.getStatus() == 6 || followUpRecordBody.getStatus() == 11) {
                potentialStageIpv.setEditable(false);//跟进记录处于这几个状态时，商家跟进记录中不可选择
            }

            invalidType = followUpRecordBody.getInvalidType();
            ipvPotentialReasonType.setValue("", invalidType);
            ipvPotentialReasonContent.setInputText(followUpRecordBody.getInvalidReason());
            // Mirrors the invalidType listener: the text is visible only for reason 4 at stage 12.
            setViewVisible(ipvPotentialReasonContent, invalidType == 4 && potentialStatus == 12);

            // The loaded contact is rebuilt with isKp forced to 1, so saving without picking
            // another contact passes the KP check.
            contactBean = new ContactsBean();
            contactBean.setId(followUpRecordBody.getContactId());
            contactBean.setContactName(followUpRecordBody.getContactName());
            contactBean.setIsKp(1);
            visitContactIpv.setInputText(contactBean.getContactName());
            cooperationProgramIpv.setInputText(followUpRecordBody.getOperatePlan());
            confirmSignTimeIpv.setValue("", followUpRecordBody.getConfirmSign());
            // confirmSignType is set after the selector and before updateSignTimeVisibility, which
            // reads it.
            confirmSignType = followUpRecordBody.getConfirmSign();
            updateSignTimeVisibility();
            if(followUpRecordBody.getConfirmSign() == 0){
                // Logistics stores the problem as free text, which becomes tap-to-view in detail
                // mode; businessType 2 selects an option by problemId.
                if(businessType == 1){
                    questionIpv.setInputText(followUpRecordBody.getProblem());
                    if(pageType == 2 ){//详情页只可查看
                        questionIpv.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
                        questionIpv.setOnInputContentClickListener(this::onQuestionClick);
                    }
                }else if(businessType ==2){
                    questionIpv.setValue("", followUpRecordBody.getProblemId());
                }
            }else if(followUpRecordBody.getConfirmSign() == 1){
                signTimeIpv.setInputText(DateUtils.formatTimestamp(followUpRecordBody.getSignTime(),""));
            }
            if(followUpRecordBody.getOperateOrderCnt()>=0){//下单量为 -1 表示未填写，不显示
                advanceOrderIpv.setInputText(String.valueOf(followUpRecordBody.getOperateOrderCnt()));
            }
            unifiedSocialCodeIpv.setInputText(followUpRecordBody.getSocialCreditCode());
            // The photo label shows the count of loaded paths; an empty list clears it.
            photoPaths = followUpRecordBody.getFollowPic();
            if (Util.isEmpty(photoPaths)) {
                addPictureIpv.setInputText("");
            } else {
                addPictureIpv.setInputText("已添加" + photoPaths.size() + "张");
            }
            remarkIpv.setInputText(followUpRecordBody.getRemark());
            multiDistributionInputView.setValue("", followUpRecordBody);
            // Derived from the reason. For example, a saved reason of 3 gives replenishType 1 with
            // reason 3 selected, while 0 gives replenishType 0.
            replenishType = followUpRecordBody.getSocialCodeInvalidType() > 0 ? 1 : 0;
            socialCodeInvalidType = followUpRecordBody.getSocialCodeInvalidType();
            updateReplenishVisibility();
            ipvReplenishReasonOther.setInputText(followUpRecordBody.getSocialCodeInvalidReason());
            // Contract ids are turned into strings to match the string values the contract view
            // returns on save.
            multiContractsView.setValue("", Stream.of(originalRecord.getContractInfoList())
                    .map(bean -> bean.getContractId().toString())
                    .toList());
        } else {
            applyStatusLayout(2);
        }
        // On editable pages, hasContract also gets the intercept listener from initView, whose
        // onIntercept returns true. With this value, save writes hasContract 1 unless the
        // selection differs.
        hasContract.setValue("", 1);
    }

    /**
     * Missing extras default to 0. Each option list is written as the title followed by
     * "|id,label" pairs. The record load is requested last.
     */
    @Override
    protected void initData() {
        super.initData();
        businessId = getIntent().getLongExtra("businessId", 0);
        followId = getIntent().getLongExtra("followId", 0);
        businessType = getIntent().getIntExtra("businessType", 0);
        // The presenter field is assigned only through setPresenter, and loadRecord is called on
        // it below, so this construction must lead to setPresenter.
        new FollowUpAddPresenterV2(this, this);
        confirmSignTimeIpv.setInputAction(confirmSignTimeIpv.getInputTitleText() + getString(R.string.confirm_sign_time_data));
        // For logistics the question is free text to edit; for other types it is a selection.
        questionIpv.setInputJumpHint(getString(businessType == 1 ? R.string.please_edit : R.string.please_select));
        questionIpv.setInputJumpType(businessType == 1 ? InputJumpType.JUMP_EDIT : InputJumpType.SELECT);
        ipvPotentialReasonType.setInputAction(ipvPotentialReasonType.getInputTitleText() + "|1,与已有商机重复|2,商户无合作意愿|3,商机错误|4,其他原因");
        // Stage options depend on businessType; an unknown type gets no options.
        potentialStageIpv.setInputAction(potentialStageIpv.getInputTitleText() +
                (businessType == 1 ? getText(R.string.logistic_potential_stage_data) : (businessType == 2 ? getText(R.string.dao_jia_potential_stage_data) : "")));
        ipvReplenish.setInputAction(ipvReplenish.getInputTitleText() + "|1,是|0,否");
        ipvReplenishReason.setInputAction(ipvReplenishReason.getInputTitleText() + "|1,合同已完成，忘记操作|2,统一社会信用代码继续合作签约|3,商户未签约合同|4,其他");

        presenter.loadRecord(businessId, followId);
    }

    /**
     * Each selection listener reads the first selected bean, so it assumes at least one is
     * returned, and it stores the id in a state field before refreshing the affected inputs.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // 商机阶段
        potentialStageIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isRefresh) {
                potentialStatus = beans.get(0).getId();
                applyStatusLayout(potentialStatus);
            }
        });
        // 拜访联系人
        visitContactIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 17 is matched in onActivityResult to read the picked contact.
                startActivityForResult(ContactListActivity.newIntent(FollowUpAddActivityV2.this, businessId, businessType), 17);
            }
        });
        // 确定签约时间
        confirmSignTimeIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isRefresh) {
                confirmSignType = beans.get(0).getId();
                updateSignTimeVisibility();
            }
        });
        // 拍摄照片
        addPictureIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 34 is matched in onActivityResult. In detail mode the photo screen
                // is opened with editable false.
                Intent intent = SelectPhotoActivity.createIntent(FollowUpAddActivityV2.this, photoPaths, R.string.follow_up_photo, 6);
                intent.putExtra("editable", pageType != 2);
                startActivityForResult(intent, 34);
            }
        });

        // 商机无效类型：1.与已有商机重复. 2.商户无合作意愿. 3.商机错误. 4.其他原因.
        ipvPotentialReasonType.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isRefresh) {
                invalidType = beans.get(0).getId();
                if (invalidType == 4 && potentialStatus == 12) {
                    ipvPotentialReasonContent.setVisibility(View.VISIBLE);
                } else {
                    ipvPotentialReasonContent.setVisibility(View.GONE);
                }
            }
        });
        // 是否需要补录
        updateReplenishVisibility();
        ipvReplenish.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isRefresh) {
                // Both branches mark the credit code optional. Choosing 1 again shows the reason
                // selector with the earlier reason, but the other-reason input stays hidden until
                // a reason is picked again.
                replenishType = beans.get(0).getId();
                if (replenishType == 1) {
                    ipvReplenishReason.setVisibility(View.VISIBLE);
                    ipvReplenishReason.setValue("", socialCodeInvalidType);
                    setOptionalLabel(unifiedSocialCodeIpv, true);
                } else {
                    ipvReplenishReason.setVisibility(View.GONE);
                    ipvReplenishReasonOther.setVisibility(View.GONE);
                    setOptionalLabel(unifiedSocialCodeIpv, true);
                }
            }
        });
        ipvReplenishReason.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> beans, boolean isRefresh) {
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
     * pageType 1 is titled as a new record and any other value as details. Detail mode (2) hides
     * the bottom bar, disables the selectors, makes free-text inputs open a read-only editor on
     * tap and blocks contract deletion. Other modes keep the first contract row undeletable and
     * install an intercept on hasContract.
     */
    @Override
    protected void initView() {
        super.initView();
        pageType = getIntent().getIntExtra("type", 0);
        if (pageType == 1) {
            setTitle("新增跟进记录");
        } else {
            setTitle("跟进记录详情");
        }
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
            multiContractsView.setEditable(false);
            cooperationProgramIpv.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            cooperationProgramIpv.setOnInputContentClickListener(this::onCooperationProgramClick);
            remarkIpv.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            remarkIpv.setOnInputContentClickListener(this::onRemarkClick);
            ipvReplenishReasonOther.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            ipvReplenishReasonOther.setOnInputContentClickListener(this::onReplenishReasonOtherClick);
            disableInput(ipvPotentialReasonType);
            ipvPotentialReasonContent.setInputJumpType(InputJumpType.SELECT_SELF_CONTROL);
            ipvPotentialReasonContent.setOnInputContentClickListener(this::onPotentialReasonClick);
            multiContractsView.setAllDeleteDisable(true);
        } else {
            multiContractsView.setFirstDeleteEnable(false);
            hasContract.setInputClickInterceptListener(new InputClickInterceptListener() {
                @Override
                public boolean onIntercept() {
                    return true;
                }
            });
        }
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void onSaveSuccess() {
        Toasts.shortToast("保存跟进记录成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Receives the result of checkBusinessStatus, and only isValid is used. An invalid code stops
     * with a toast. A valid code finishes the replenish check and saves the newRecord built by the
     * save click.
     */
    @Override
    public void showContractStatus(boolean isValid, boolean isSigned, boolean isRechargeFlag, boolean isNoCommission) {
        if (!isValid) {
            Toasts.shortToast("该统一社会信用代码在工商系统不存在或无效");
        } else {
            if (newRecord == null) {
                Toasts.shortToast(getString(R.string.error_params_init));
                return;
            }
            if (validateReplenish()) {
                presenter.saveRecord(newRecord);
            }
        }
    }


    /**
     * Results that are not RESULT_OK are ignored, so a cancelled picker keeps the earlier contact
     * or photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 17:
                // Replacing contactBean means the save-time KP check applies to the newly picked
                // contact.
                contactBean = data.getParcelableExtra("contactsBean");
                visitContactIpv.setInputText(contactBean.getContactName());
                break;
            case 34:
                photoPaths = data.getStringArrayListExtra("photoPaths");
                if (Util.isEmpty(photoPaths)) {
                    addPictureIpv.setInputText("");
                } else {
                    addPictureIpv.setInputText("已上传" + photoPaths.size() + "张");
                }
                break;
        }
    }

    /**
     * A new page asks before leaving, and a detail page leaves directly. Any other pageType, such
     * as the default 0, ignores the back press.
     */
    @Override
    public void onBackPressed() {
        if (pageType == 1) {
            new AlertDialog.Builder(this).setMessage(R.string.clear_tips)
                    .setNegativeButton("暂不退出", null).
                    setPositiveButton("确定退出", (dialog, which) -> onExitConfirmed(dialog, which)).show();
        } else if (pageType == 2) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.saveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                // With no loaded record the save goes on; only a loaded record at stage 6 or 11
                // blocks it.
                if (originalRecord == null) {
                } else {
                    if (originalRecord.getStatus() == 6 || originalRecord.getStatus() == 11) {
                        Toasts.shortToast("当前商机阶段已经完成，不可再新增跟进记录");
                        return;
                    }
                }
                newRecord = new FollowUpRecordBody();
                newRecord.setBusinessId(businessId);
                // 商机阶段
                if (TextUtils.isEmpty(potentialStageIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + potentialStageIpv.getInputTitleText());
                    return;
                }
                // The saved status comes from the selector, while the stage 12 branch below tests
                // the potentialStatus field.
                newRecord.setStatus(potentialStageIpv.getSelectedBeans().get(0).getId());
                // An invalid opportunity is saved with only the business id, status, invalid type
                // and reason, and cleared replenish fields; every other check is skipped.
                if (potentialStatus == 12) {
                    // 无效商机处理
                    if (invalidType == 0) {
                        Toasts.shortToast(getString(R.string.please_select) + ipvPotentialReasonType.getInputTitleText());
                        return;
                    }
                    newRecord.setInvalidType(invalidType);
                    invalidReason = ipvPotentialReasonContent.getText();
                    if (invalidType == 4
                            && TextUtils.isEmpty(invalidReason)) {
                        Toasts.shortToast("请填写其他原因");
                        return;
                    }
                    newRecord.setInvalidReason(invalidReason);
                    newRecord.setReplenishType(0);
                    newRecord.setSocialCodeInvalidType(0);
                    newRecord.setSocialCodeInvalidReason("");
                    presenter.saveRecord(newRecord);
                    return;
                }
                // 拜访联系人
                if (TextUtils.isEmpty(visitContactIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + visitContactIpv.getInputTitleText());
                    return;
                }
                if (null == contactBean) {
                    Toasts.shortToast(visitContactIpv.getInputTitleText() + "选择错误");
                    return;
                }
                if (contactBean.getIsKp() != 1) {
                    Toasts.shortToast("请选择KP作为拜访联系人");
                    return;
                }
                newRecord.setContactId(contactBean.getId());
                if (businessType == 1) {
                    // 合作方案
                    if (!cooperationProgramIpv.isOptional() && TextUtils.isEmpty(cooperationProgramIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_edit) + cooperationProgramIpv.getInputTitleText());
                        return;
                    }
                    newRecord.setOperatePlan(cooperationProgramIpv.getText());
                    // 提前下单
                    if (!advanceOrderIpv.isOptional() && TextUtils.isEmpty(advanceOrderIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_edit) + advanceOrderIpv.getInputTitleText());
                        return;
                    }
                    // Empty text saves -1, the value showRecord treats as not filled. Text that is
                    // not a number leaves the count unset and the save goes on.
                    if (!TextUtils.isEmpty(advanceOrderIpv.getText())) {
                        try {
                            newRecord.setOperateOrderCnt(Integer.parseInt(advanceOrderIpv.getText()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        newRecord.setOperateOrderCnt(-1);
                    }
                }
                // 是否确定签约时间
                if (!confirmSignTimeIpv.isOptional() && TextUtils.isEmpty(confirmSignTimeIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + confirmSignTimeIpv.getInputTitleText());
                    return;
                }
                if (!TextUtils.isEmpty(confirmSignTimeIpv.getText())) {
                    newRecord.setConfirmSign(confirmSignTimeIpv.getSelectedBeans().get(0).getId());
                }
                // 签约时间
                if (signTimeIpv.getVisibility() == View.VISIBLE) {
                    if (!signTimeIpv.isOptional() && TextUtils.isEmpty(signTimeIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + signTimeIpv.getInputTitleText());
                        return;
                    }
                    try {
                        if (!TextUtils.isEmpty(signTimeIpv.getText())) {
                            newRecord.setSignTime(Integer.parseInt(signTimeIpv.getText().replace(".", "")));
                        }
                    } catch (NumberFormatException e) {
                        Toasts.shortToast("数值格式错误");
                        e.printStackTrace();
                    }
                }
                // 不确定签约时间的具体问题
                if (questionIpv.getVisibility() == View.VISIBLE) {
                    if (!questionIpv.isOptional() && TextUtils.isEmpty(questionIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + questionIpv.getInputTitleText());
                        return;
                    }
                    if (!TextUtils.isEmpty(questionIpv.getText())) {
                        if(businessType ==1){
                            newRecord.setProblem(questionIpv.getText());
                        }else if(businessType == 2){
                            newRecord.setProblemId(questionIpv.getSelectedBeans().get(0).getId());
                        }
                    }
                }
                // 统一社会信用代码
                if (!unifiedSocialCodeIpv.isOptional() && TextUtils.isEmpty(unifiedSocialCodeIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + unifiedSocialCodeIpv.getInputTitleText());
                    return;
                }
                newRecord.setSocialCreditCode(unifiedSocialCodeIpv.getText());
                // 拍摄照片
                if (!addPictureIpv.isOptional() && photoPaths.size() == 0) {
                    Toasts.shortToast(getString(R.string.please_select) + addPictureIpv.getInputTitleText());
                    return;
                }
                newRecord.setFollowPic(photoPaths);
                // 行为描述
                if (!remarkIpv.isOptional() && TextUtils.isEmpty(remarkIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + remarkIpv.getInputTitleText());
                    return;
                }
                newRecord.setRemark(remarkIpv.getText());
                // An empty selection, or any id other than 1, saves 0.
                if (hasContract.getSelectedBeans().isEmpty() || hasContract.getSelectedBeans().get(0).getId() != 1) {
                    newRecord.setHasContract(0);
                } else {
                    newRecord.setHasContract(1);
                }

                if (!multiContractsView.validate(true)) {
                    return;
                }
                List<String> contractsValue = (List<String>) multiContractsView.getValue();
                // Stage 5 requires at least one contract id, matching its visible contract inputs.
                if (potentialStatus == 5) {
                    if (contractsValue == null || contractsValue.isEmpty()) {
                        Toasts.shortToast("请填写合同id");
                        return;
                    }
                }
                if (contractsValue != null && !contractsValue.isEmpty()) {
                    // Each id string becomes a ContractBean with only the id set, and blank or
                    // zero for the rest.
                    List<ContractBean> contractInfos = Stream.of(contractsValue).map(i -> new ContractBean(Long.valueOf(i), "", "", 0)).toList();
                    newRecord.setContractInfoList(contractInfos);
                }
                if (businessType == 1) {
                    // 各竞对的配送占比
                    if (!multiDistributionInputView.validate(true)) {
                        return;
                    }
                    FollowUpRecordBody body = (FollowUpRecordBody) multiDistributionInputView.getValue();
                    // The ratios must add up to exactly 100. For example, 60 + 40 passes, but
                    // 33.3 three times gives 99.9 and is rejected.
                    BigDecimal sum = BigDecimal.ZERO;
                    for (FollowUpRecordBody.DeliveryBrandDTO deliveryBrandDTO : body.getDeliveryBrand()) {
                        // Going through String.valueOf keeps the ratio's printed decimal digits,
                        // so the comparison with 100 is exact.
                        sum = sum.add(new BigDecimal(String.valueOf(deliveryBrandDTO.getDeliveryRatio())));
                    }
                    if (sum.compareTo(BigDecimal.valueOf(100)) != 0) {
                        Toasts.shortToast("所有竞对的占比之和要等于100%");
                        return;
                    }
                    newRecord.setAllOrderCnt(body.getAllOrderCnt());
                    newRecord.setDeliveryBrand(body.getDeliveryBrand());
                }
                // A non-empty credit code that differs from the loaded one, or any non-empty code
                // when no record was loaded, is first checked by the presenter, and the save
                // resumes in showContractStatus. An unchanged or empty code is validated and saved
                // here directly.
                String socialCode = originalRecord != null ? originalRecord.getSocialCreditCode() : "";
                if (!TextUtils.isEmpty(unifiedSocialCodeIpv.getText()) && !TextUtils.equals(unifiedSocialCodeIpv.getText(), socialCode)) {
                    presenter.checkBusinessStatus(unifiedSocialCodeIpv.getText());
                    return;
                }
                if (!validateReplenish()) {
                    return;
                }
                presenter.saveRecord(newRecord);
        }
    }


    /**
     * Layout that supplies every bound view above.
     */
    @Override
    protected int contentView() {
        return R.layout.activity_follow_up_add_v2;
    }
}
