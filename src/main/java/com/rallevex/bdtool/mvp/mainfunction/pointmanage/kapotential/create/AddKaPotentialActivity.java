/*
 * Form screen for creating a KA business opportunity, or editing one when it is started with a
 * positive kaPotentialId extra. It works with a presenter through AddKaPotentialContract. initData
 * asks for two option sets, and their callbacks fill the ascription-type choices. In edit mode
 * those callbacks also trigger loadParams, so showParams can prefill the form. Group, brand, city
 * and photo fields open pickers whose results return through onActivityResult. The business type
 * (1 brand, 2 enterprise) decides which fields show and which are required. Submit validates the
 * form, builds a KaPotentialRequestBody and hands it to the presenter, whose success callback
 * closes the screen.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.CityBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.GroupOrBrandSearchBean;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialRequestBody;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.groupsearch.GroupOrBrandSearchActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectcity.SelectAllCityActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectphoto.SelectPhotoActivity;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.StringHelper;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.ViewHelper;
import com.rallevex.bdtool.view.form.AfterInputViewClickListener;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.multicontactsview.MultiContactsInputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of the contract: the presenter calls back into the show methods and
 * onSubmitSuccess, while this activity keeps the ids and selections that the input views only
 * display as text.
 */
public class AddKaPotentialActivity extends BaseToolbarActivity implements AddKaPotentialContract.View {
    @BindView(R.id.potentialTitleIpv)
    InputView potentialTitleIpv;
    @BindView(R.id.groupCustomerIpv)
    InputView groupCustomerIpv;      // 连锁集团
    @BindView(R.id.businessTypeIpv)
    InputView businessTypeIpv;       // 商机类型
    @BindView(R.id.relatedBrandIpv)
    InputView relatedBrandIpv;       // 关联品牌
    @BindView(R.id.ascriptionCityIpv)
    InputView ascriptionCityIpv;     // 归属城市
    @BindView(R.id.cityTypeIpv)
    InputView cityTypeIpv;           // 城市类型
    @BindView(R.id.ascriptionTypeIpv)
    InputView ascriptionTypeIpv;     // 归属类型
    @BindView(R.id.unifiedSocialCodeIpv)
    InputView unifiedSocialCodeIpv;  // 统一社会信用代码
    @BindView(R.id.addPictureIpv)
    InputView addPictureIpv;         // 签约门店照片
    @BindView(R.id.enterpriseLevelIpv)
    InputView enterpriseLevelIpv;     // 企业级别
    @BindView(R.id.annualOrderIpv)
    InputView annualOrderIpv;        // 年单量
    @BindView(R.id.countryStoreNumIpv)
    InputView countryStoreNumIpv;    // 签约全国门店
    @BindView(R.id.cityStoreNumIpv)
    InputView cityStoreNumIpv;       // 签约城市门店
    @BindView(R.id.potentialLevelIpv)
    InputView potentialLevelIpv;     // 商机级别
    @BindView(R.id.estimateOnlineTimeIpv)
    InputView estimateOnlineTimeIpv; // 预计上线时间
    @BindView(R.id.multi_contacts_view)
    MultiContactsInputView multiContactsView; // 签约联系人
    @BindView(R.id.ipvReplenish)
    InputView ipvReplenish;
    @BindView(R.id.ipvReplenishReason)
    InputView ipvReplenishReason;
    @BindView(R.id.ipvReplenishReasonOther)
    InputView ipvReplenishReasonOther;

    private final String tag = getClass().getSimpleName();

    private AddKaPotentialContract.Presenter presenter;
    /**
     * Set from a group search result or from the loaded detail and sent with the group name on
     * submit; stays 0 until one of those happens.
     */
    private long groupId;                       // 集团id
    /**
     * Set from a brand search result or from the loaded detail, and only sent when the business
     * type is 1.
     */
    private long kaBrandId;                     // 品牌id
    /**
     * Read from the intent in initView; a positive value makes the option callbacks request the
     * saved record and makes submit compare contacts against it.
     */
    private long kaPotentialId;                 //商机id，仅编辑场景不为0
    /**
     * Saved record from showParams, kept so the social-code check can skip an unchanged code and
     * submit can detect edited contacts.
     */
    private KaPotentialParamsResponse detailResponse;

    /**
     * Option string from showEnterpriseLevels, appended to the ascription field's action whenever
     * business type 1 is chosen or loaded; null until that callback arrives.
     */
    private String kaAscriptionText;            // 品牌型归属类型code text
    /**
     * Option string from showPotentialLevels, used for the ascription field when business type 2
     * is chosen or loaded; null until that callback arrives.
     */
    private String enterpriseAscriptionText;    // 企业型归属类型code text

    /**
     * Passed to the photo picker as the current selection and replaced wholesale by its result or
     * by the loaded record; sent only when non-empty.
     */
    private ArrayList<String> selectedPhotoPaths = new ArrayList<>(); // 已选照片
    /**
     * Holds the city id that submit sends; filled by the city picker or, in edit mode, rebuilt
     * from the record's city id and name.
     */
    private CityBean selectedCity = null;                             // 所选归属城市
    /**
     * Rebuilt from scratch on every submit press, so values from an earlier rejected attempt do
     * not carry over.
     */
    private KaPotentialRequestBody requestBody;                       // 请求体

    /**
     * 1 when the supplementary-entry question is answered yes, 0 for no; decides whether the
     * reason fields show and whether their values are sent.
     */
    private int replenishType = 0;
    /**
     * Reason id from the option list built in initData; 0 means none chosen, which submit rejects
     * when replenishType is 1, and 4 is the option that needs free text.
     */
    private int replenishReasonId = 0;
    /**
     * Free-text reason, copied from its field only at submit time.
     */
    private String replenishOtherReason = "";

    @Override
    protected int contentView() {
        // Layout whose view ids the @BindView fields above are bound to.
        return R.layout.activity_add_ka_potential;
    }

    @Override
    protected void initData() {
        super.initData();
        // presenter is only assigned in setPresenter, so the calls on the next lines rely on this
        // constructor passing itself back through that method.
        new AddKaPotentialPresenter(this, this);
        // The two loads answer through showEnterpriseLevels and showPotentialLevels; in edit mode
        // each answer also requests the saved record.
        presenter.loadEnterpriseLevels();
        presenter.loadPotentialLevels();
        // 自定义数据初始化
        businessTypeIpv.setInputAction(businessTypeIpv.getInputTitleText() + getText(R.string.business_type_data));
        // Only the business-type field has its options loaded here; showParams and
        // showBusinessTypeDialog both read them back through getOriginSelectBeans.
        businessTypeIpv.loadSelectData();
        potentialLevelIpv.setInputAction(potentialLevelIpv.getInputTitleText() + getText(R.string.potential_level_data));
        cityTypeIpv.setInputAction(cityTypeIpv.getInputTitleText() + getText(R.string.city_type_data));
        enterpriseLevelIpv.setInputAction(enterpriseLevelIpv.getInputTitleText() + getString(R.string.store_level_data));
        ipvReplenish.setInputAction(ipvReplenish.getInputTitleText() + "|1,是" + "|0,否");
        // Reason id 4 (其他) is the one that reveals the free-text field, both in the listener below
        // and in the submit check.
        ipvReplenishReason.setInputAction(ipvReplenishReason.getInputTitleText()+"|1,合同已完成，忘记操作|2,统一社会信用代码继续合作签约|3,商户未签约合同|4,其他");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 商机名称失焦校验
        potentialTitleIpv.setContentFocusChangeListener((view, hasFocus) -> onPotentialTitleFocusChange(view, hasFocus));
        // 点击跳转查询集团界面
        groupCustomerIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 1 here and 2 for the brand field share request code 17;
                // onActivityResult tells the results apart by the returned bean's type, 1 for a
                // group and 2 for a brand.
                startActivityForResult(GroupOrBrandSearchActivity.createIntent(AddKaPotentialActivity.this, 1), 17);
            }
        });
        // 业务类型变更监听 展示品牌或企业组件
        businessTypeIpv.setOnInputContentClickListener(view -> onBusinessTypeClick(view));
        // 点击跳转查询品牌界面
        relatedBrandIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(GroupOrBrandSearchActivity.createIntent(AddKaPotentialActivity.this, 2), 17);
            }
        });
        // 归属城市
        ascriptionCityIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddKaPotentialActivity.this, SelectAllCityActivity.class);
                // The chosen city comes back under request code 51 as a CityBean extra named
                // CityData.
                startActivityForResult(intent, 51);
            }
        });
        // 统一社会信用代码失焦校验
        unifiedSocialCodeIpv.setContentFocusChangeListener((view, hasFocus) -> onSocialCodeFocusChange(view, hasFocus));

        // 添加照片
        addPictureIpv.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the current photo paths so the picker starts from them; the chosen
                // list returns under request code 34.
                startActivityForResult(SelectPhotoActivity.createIntent(AddKaPotentialActivity.this, selectedPhotoPaths, R.string.store_picture, 10), 34);
            }
        });
        // 年单量限制输入格式
        ViewHelper.limitDecimalInputView(annualOrderIpv);
        // Applies the initial replenish ids to both choice fields before their listeners are
        // attached.
        refreshReplenishViews();
        ipvReplenish.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> selects, boolean changed) {
                // Only the first selected entry is used, since the answer is a single yes or no.
                replenishType = selects.get(0).getId();
                if (replenishType == 1) {
                    ipvReplenishReason.setVisibility(View.VISIBLE);
                    // Pushes the stored reason id back into the reason field as it reappears.
                    ipvReplenishReason.setValue("", replenishReasonId);
                } else {
                    // Answering no hides both reason fields but keeps replenishReasonId; submit
                    // ignores it because it reads the reason only when replenishType is 1.
                    ipvReplenishReason.setVisibility(View.GONE);
                    ipvReplenishReasonOther.setVisibility(View.GONE);
                }
            }
        });
        ipvReplenishReason.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onSelect(List<IdNameBean> selects, boolean changed) {
                replenishReasonId = selects.get(0).getId();
                // Reason 4 is the only option that needs written text, so only it shows the extra
                // field.
                if (replenishReasonId == 4) {
                    ipvReplenishReasonOther.setVisibility(View.VISIBLE);
                } else {
                    ipvReplenishReasonOther.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Syncs both replenish choice fields with the stored ids; called once during listener setup
     * and again after showParams loads a record.
     */
    private void refreshReplenishViews() {
        boolean visiblePar = replenishType == 1 || replenishType == 0;
        ipvReplenish.setVisibility(visiblePar ? View.VISIBLE : View.GONE);
        ipvReplenish.setValue("", this.replenishType);
        ipvReplenishReason.setValue("", this.replenishReasonId);
    }

    /**
     * On blur an empty title shows a local error tip without a server call; otherwise the
     * presenter checks the title and reports problems through showTitleError.
     */
    private void onPotentialTitleFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(potentialTitleIpv.getText())) {
                potentialTitleIpv.setErrorTipsVisibility(getString(R.string.please_edit) + potentialTitleIpv.getInputTitleText());
            } else {
                presenter.checkTitle(potentialTitleIpv.getText());
            }
        }

    }

    /**
     * Sends a non-empty code for server verification when the field loses focus; the answer
     * arrives in showUnifiedSocialCodeResult.
     */
    private void onSocialCodeFocusChange(View view, boolean hasFocus) {
        // 统一社会信用代码无变化则不重复校验
        if (!TextUtils.isEmpty(unifiedSocialCodeIpv.getText()) && !hasFocus) {
            // Compares only against the loaded record, so in create mode every blur with text
            // triggers a request.
            if (detailResponse != null && TextUtils.equals(detailResponse.getSocialCreditCode(), unifiedSocialCodeIpv.getText())) {
                return;
            }
            presenter.verifyUnifiedSocialCode(unifiedSocialCodeIpv.getText());
        }
    }

    /**
     * An empty type opens the chooser directly; once a type is set the clear_tips confirmation
     * comes first, and confirming just reopens the chooser, where the new choice replaces the old
     * one.
     */
    private void onBusinessTypeClick(View view) {
        if (TextUtils.isEmpty(businessTypeIpv.getText())) {
            showBusinessTypeDialog();
        } else {
            new AlertDialog.Builder(AddKaPotentialActivity.this).setMessage(R.string.clear_tips)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> onClearConfirm(dialog, which))
                    .show();
        }
    }

    private void onClearConfirm(DialogInterface dialog, int which) {
        showBusinessTypeDialog();
    }

    private void showBusinessTypeDialog() {
        // Both callbacks copy the selection into the field and show the chosen names joined by
        // commas as its text.
        DialogUtils.showBottomCheckDialog(this, FormUtils.parseActionName(businessTypeIpv.getInputAction()), businessTypeIpv.getOriginSelectBeans(), false, new DialogUtils.OnMySelectedListener() {
            @Override
            public void onExclusiveSelected(List<IdNameBean> list, boolean b) {
                businessTypeIpv.setSelectedBeans(list);
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i).getName();
                }
                businessTypeIpv.setInputText(Utils.join(",", names));
            }

            @Override
            public void onSelected(List<IdNameBean> list) {
                businessTypeIpv.setSelectedBeans(list);
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i).getName();
                }
                businessTypeIpv.setInputText(Utils.join(",", names));
                // Only onSelected switches the layout: id 1 (brand) shows the related-brand field,
                // uses the brand option string for ascription type and labels the volume field in
                // 万单/年, while id 2 (enterprise) shows city type and enterprise level, uses the
                // enterprise option string and relabels the same field 年销售额 in 亿元/年.
                if (!Util.isEmpty(list) && list.get(0).getId() == 1) {       // 品牌
                    relatedBrandIpv.setVisibility(View.VISIBLE);
                    cityTypeIpv.setVisibility(View.GONE);
                    ascriptionTypeIpv.setInputTitleText(getString(R.string.ascription_type));
                    ascriptionTypeIpv.setInputAction(ascriptionTypeIpv.getInputTitleText() + kaAscriptionText);
                    enterpriseLevelIpv.setVisibility(View.GONE);
                    annualOrderIpv.setInputTitleText(getString(R.string.annual_order_volume));
                    annualOrderIpv.setInputUnit("万单/年");
                } else if (!Util.isEmpty(list) && list.get(0).getId() == 2) { // 企业
                    // Hidden fields keep any text they had; submit only reads the fields that
                    // belong to the chosen type, so leftover brand text is not sent for an
                    // enterprise.
                    relatedBrandIpv.setVisibility(View.GONE);
                    cityTypeIpv.setVisibility(View.VISIBLE);
                    ascriptionTypeIpv.setInputTitleText(getString(R.string.enterprise_type));
                    ascriptionTypeIpv.setInputAction(ascriptionTypeIpv.getInputTitleText() + enterpriseAscriptionText);
                    enterpriseLevelIpv.setVisibility(View.VISIBLE);
                    annualOrderIpv.setInputTitleText("年销售额");
                    annualOrderIpv.setInputUnit("亿元/年");
                }
            }
        });
    }


    /**
     * 获取到说明项枚举后将枚举值传递
     */
    @Override
    public void showEnterpriseLevels(Map<Long, String> options) {
        // Stores the brand-variant option string and, until a type is picked, points the
        // ascription field at it; showPotentialLevels does the same for the enterprise variant, so
        // whichever answer arrives last sets the initial options.
        kaAscriptionText = StringHelper.mapToSelectData(options);
        ascriptionTypeIpv.setInputTitleText(getString(R.string.ascription_type));
        ascriptionTypeIpv.setInputAction(ascriptionTypeIpv.getInputTitleText() + kaAscriptionText);
        // Both option callbacks make this request when editing, so showParams may run after each
        // of them; only a run after both have arrived sees both option strings set.
        if (kaPotentialId > 0) {
            presenter.loadParams(kaPotentialId);
        }
    }

    @Override
    public void showPotentialLevels(Map<Long, String> options) {
        enterpriseAscriptionText = StringHelper.mapToSelectData(options);
        ascriptionTypeIpv.setInputTitleText(getString(R.string.enterprise_type));
        ascriptionTypeIpv.setInputAction(ascriptionTypeIpv.getInputTitleText() + enterpriseAscriptionText);
        if (kaPotentialId > 0) {
            presenter.loadParams(kaPotentialId);
        }
    }

    @Override
    public void showTitleError(String msg) {
        // Shows the presenter's title-check message as the field's error tip.
        potentialTitleIpv.setErrorTipsVisibility(msg);
    }

    /**
     * 统一社会信用代码校验结果
     */
    @Override
    public void showUnifiedSocialCodeResult(String msg, boolean show, boolean needStore, boolean checkDade, boolean signFilingAgreement) {
        unifiedSocialCodeIpv.setErrorTipsVisibility(msg);
    }

    @Override
    protected void initView() {
        super.initView();
        // 0 when the extra is absent, which selects create mode; any positive id selects edit mode
        // and the modify title.
        kaPotentialId = getIntent().getLongExtra("kaPotentialId", 0);
        setTitle(kaPotentialId > 0 ? R.string.modify_ka_potential : R.string.add_ka_potential);
    }

    @Override
    public void showParams(KaPotentialParamsResponse body) {
        if (body == null) {
            // A null record leaves the form untouched apart from this toast.
            Toasts.shortToast("数据获取失败");
            return;
        }
        this.detailResponse = body;
        potentialTitleIpv.setInputText(body.getOpportunityName());
        groupCustomerIpv.setInputText(body.getGroupName());
        groupId = body.getGroupId();
        // Matches the saved type id against the loaded options to get its display name, replacing
        // the current selection; an id with no matching option leaves the field as it was.
        for (IdNameBean bean : businessTypeIpv.getOriginSelectBeans()) {
            if (body.getBusinessType() == bean.getId()) {
                businessTypeIpv.getSelectedBeans().clear();
                businessTypeIpv.getSelectedBeans().add(new IdNameBean(body.getBusinessType(), bean.getName()));
                businessTypeIpv.setInputText(bean.getName());
                break;
            }
        }
        // Type 1 restores the brand id and the brand-variant ascription options; type 2 restores
        // city type, the enterprise-variant options and enterprise level, mirroring the layout
        // switch in showBusinessTypeDialog.
        if (body.getBusinessType() == 1) {
            relatedBrandIpv.setVisibility(View.VISIBLE);
            relatedBrandIpv.setInputText(body.getKaName());
            kaBrandId = body.getKaId();
            ascriptionTypeIpv.setInputTitleText(getString(R.string.ascription_type));
            ascriptionTypeIpv.setInputAction(ascriptionTypeIpv.getInputTitleText() + kaAscriptionText);
            ascriptionTypeIpv.setValue("", body.getIndustryId());
        } else if (body.getBusinessType() == 2) {
            cityTypeIpv.setVisibility(View.VISIBLE);
            cityTypeIpv.setValue("", body.getCityType());
            ascriptionTypeIpv.setInputTitleText(getString(R.string.enterprise_type));
            ascriptionTypeIpv.setInputAction(ascriptionTypeIpv.getInputTitleText() + enterpriseAscriptionText);
            ascriptionTypeIpv.setValue("", body.getIndustryId());
            ascriptionCityIpv.setValue("", body.getIndustryId());
            enterpriseLevelIpv.setVisibility(View.VISIBLE);
            enterpriseLevelIpv.setValue("", body.getShopLevel());
        }
        unifiedSocialCodeIpv.setInputText(body.getSocialCreditCode());
        selectedPhotoPaths = body.getPicList();
        if (Util.isEmpty(selectedPhotoPaths)) {
            addPictureIpv.setInputText("");
        } else {
            // The field only shows a count: three paths give 已添加3张.
            addPictureIpv.setInputText("已添加" + selectedPhotoPaths.size() + "张");
        }
        annualOrderIpv.setInputText(String.valueOf(body.getOrderCountYear()));
        countryStoreNumIpv.setInputText(String.valueOf(body.getShopCountCountry()));
        ascriptionCityIpv.setInputText(body.getCityName());
        // A CityBean is rebuilt from the saved id and name because submit reads the city id from
        // selectedCity, not from the field text.
        selectedCity = new CityBean();
        selectedCity.setCityId(body.getCityId());
        selectedCity.setCityName(body.getCityName());
        cityStoreNumIpv.setInputText(String.valueOf(body.getShopCountCity()));

        potentialLevelIpv.setValue("", body.getBusinessLevel());
        try {
            // The stored date is an integer: its decimal string is parsed with the compact pattern
            // and shown with the dot pattern. Submit turns the text back into an integer by
            // deleting the dots, so the two patterns must differ only by those dots. A parse
            // failure is logged and leaves the field as it was.
            Date signDate = DateFormatConstant.yearMonthDayCompactFormat.parse(String.valueOf(body.getExpectSigningDate()));
            estimateOnlineTimeIpv.setInputText(DateFormatConstant.yearMonthDayDotFormat.format(signDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        multiContactsView.setValue("", body.getContactList());

        // A positive invalid type marks the record as a supplementary entry, so the answer becomes
        // yes and the same number becomes the reason id; 0 gives no with reason id 0.
        if (body.getSocialCodeInvalidType() > 0) {
            replenishType = 1;
        } else {
            replenishType = 0;
        }
        replenishReasonId = body.getSocialCodeInvalidType();
        refreshReplenishViews();
        // The free text is filled whatever the reason id is; the visibility of its field is not
        // changed here.
        ipvReplenishReasonOther.setInputText(body.getSocialCodeInvalidReason());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field unchanged, and data is only read after this check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 17: // 集团或品牌查询
                // The search screen returns a GroupOrBrandSearchBean; type 1 fills the group name
                // and id, type 2 the brand id and name, and any other type changes nothing.
                GroupOrBrandSearchBean bean = ((GroupOrBrandSearchBean) data.getParcelableExtra("groupOrBrandSearchBean"));
                switch (bean.getType()) {
                    case 1:
                        groupCustomerIpv.setInputText(bean.getGroupName());
                        groupId = bean.getId();
                        break;
                    case 2:
                        kaBrandId = bean.getBrandId();
                        relatedBrandIpv.setInputText(bean.getBrandName());
                        break;
                }
                break;
            case 51: // 选择城市
                // The field text only updates when a city actually came back.
                selectedCity = data.getParcelableExtra("CityData");
                if (selectedCity != null) {
                    ascriptionCityIpv.setInputText(selectedCity.getCityName());
                }
                break;
            case 34: // 选择照片
                // The returned list replaces the previous selection; an empty or missing list
                // clears the count text.
                selectedPhotoPaths = data.getStringArrayListExtra("photoPaths");
                if (Util.isEmpty(selectedPhotoPaths)) {
                    addPictureIpv.setInputText("");
                } else {
                    addPictureIpv.setInputText("已添加" + selectedPhotoPaths.size() + "张");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; the negative button keeps the screen open.
        new AlertDialog.Builder(this).setMessage(R.string.clear_tips)
                .setNegativeButton("暂不退出", null)
                .setPositiveButton("确定退出", (dialog, which) -> onExitConfirm(dialog, which))
                .show();
    }

    private void onExitConfirm(DialogInterface dialog, int which) {
        // Calls the superclass directly, because this class's own onBackPressed would only show
        // the dialog again.
        super.onBackPressed();
    }

    @OnClick({R.id.submitBtn})
    public void onClick(View v) {
        // Validates fields in screen order and stops at the first missing or malformed one with a
        // toast naming it; nothing is submitted until every check passes.
        switch (v.getId()) {
            case R.id.submitBtn:
                requestBody = new KaPotentialRequestBody();
                // In edit mode this carries the record id passed in the intent, so the presenter
                // submits an update of that record.
                requestBody.setId(getIntentExtras().getLong("kaPotentialId"));
                // 商机名称
                if (TextUtils.isEmpty(potentialTitleIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + potentialTitleIpv.getInputTitleText());
                    return;
                }
                requestBody.setOpportunityName(potentialTitleIpv.getText());
                // 连锁集团名称
                if (TextUtils.isEmpty(groupCustomerIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + groupCustomerIpv.getInputTitleText());
                    return;
                }
                requestBody.setGroupName(groupCustomerIpv.getText());
                requestBody.setGroupId(groupId);
                // 业务类型
                if (TextUtils.isEmpty(businessTypeIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + businessTypeIpv.getInputTitleText());
                    return;
                }
                // Only the first selected bean decides the type; 1 adds the brand check, and 2
                // adds the city-type and enterprise-level checks below.
                int type = businessTypeIpv.getSelectedBeans().get(0).getId();
                requestBody.setBusinessType(type);
                if (type == 1) {
                    // 关联品牌
                    if (TextUtils.isEmpty(relatedBrandIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + relatedBrandIpv.getInputTitleText());
                        return;
                    }
                    requestBody.setKaName(relatedBrandIpv.getText());
                    requestBody.setKaId(kaBrandId);
                }
                // 归属城市
                if (TextUtils.isEmpty(ascriptionCityIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + ascriptionCityIpv.getInputTitleText());
                    return;
                }
                // Only the city text is checked here; the id comes from selectedCity as set by the
                // picker or by showParams.
                requestBody.setCityId(selectedCity.getCityId());
                if (type == 2) {
                    // 城市类型
                    if (TextUtils.isEmpty(cityTypeIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + cityTypeIpv.getInputTitleText());
                        return;
                    }
                    requestBody.setCityType(cityTypeIpv.getSelectedBeans().get(0).getId());
                }
                // 归属类型
                if (TextUtils.isEmpty(ascriptionTypeIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + ascriptionTypeIpv.getInputTitleText());
                    return;
                }
                // Sends both the option id and the displayed text of the ascription type.
                requestBody.setIndustryId(ascriptionTypeIpv.getSelectedBeans().get(0).getId());
                requestBody.setIndustryStr(ascriptionTypeIpv.getText());
                // 统一社会信用代码
                if (!TextUtils.isEmpty(unifiedSocialCodeIpv.getText())) {
                    requestBody.setSocialCreditCode(unifiedSocialCodeIpv.getText());
                }
                // 签约门店照片
                if (!Util.isEmpty(selectedPhotoPaths)) {
                    requestBody.setPicList(selectedPhotoPaths);
                }
                if (type == 2) {
                    // 企业级别
                    if (TextUtils.isEmpty(enterpriseLevelIpv.getText())) {
                        Toasts.shortToast(getString(R.string.please_select) + enterpriseLevelIpv.getInputTitleText());
                        return;
                    }
                    requestBody.setShopLevel(enterpriseLevelIpv.getSelectedBeans().get(0).getId());
                }
                // 年单量
                if (TextUtils.isEmpty(annualOrderIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + annualOrderIpv.getInputTitleText());
                    return;
                }
                try {
                    // Parsed as a decimal, so 12.5 is sent as 12.5; text that Double cannot parse
                    // aborts the submit.
                    requestBody.setOrderCountYear(Double.parseDouble(annualOrderIpv.getText()));
                } catch (NumberFormatException e) {
                    Toasts.shortToast("数值格式错误");
                    e.printStackTrace();
                    return;
                }
                // 签约全国门店
                if (TextUtils.isEmpty(countryStoreNumIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + countryStoreNumIpv.getInputTitleText());
                    return;
                }
                try {
                    // Store counts must be whole numbers: 3.5 fails Integer.parseInt and aborts
                    // the submit.
                    requestBody.setShopCountCountry(Integer.parseInt(countryStoreNumIpv.getText()));
                } catch (NumberFormatException e) {
                    Toasts.shortToast("数值格式错误");
                    e.printStackTrace();
                    return;
                }
                // 签约城市门店
                if (TextUtils.isEmpty(cityStoreNumIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_edit) + cityStoreNumIpv.getInputTitleText());
                    return;
                }
                try {
                    requestBody.setShopCountCity(Integer.parseInt(cityStoreNumIpv.getText()));
                } catch (NumberFormatException e) {
                    Toasts.shortToast("数值格式错误");
                    e.printStackTrace();
                    return;
                }
                // 商机级别
                if (TextUtils.isEmpty(potentialLevelIpv.getText())) {
                    Toasts.shortToast(getString(R.string.please_select) + potentialLevelIpv.getInputTitleText());
                    return;
                }
                requestBody.setBusinessLevel(potentialLevelIpv.getSelectedBeans().get(0).getId());
                // 预计上线时间
                if (!TextUtils.isEmpty(estimateOnlineTimeIpv.getText())) {
                    // The date is optional, and unlike the numbers above, a bad value only shows a
                    // toast; submission continues without a date.
                    try {
                        requestBody.setExpectSigningDate(Integer.parseInt(estimateOnlineTimeIpv.getText().replace(".", "")));
                    } catch (NumberFormatException e) {
                        Toasts.shortToast("数值格式错误");
                        e.printStackTrace();
                    }
                }
                // 签约联系人
                if (!multiContactsView.validate(true)) {
                    return;
                }
                // Rows are removed from the list that getValue returned: a row goes when name,
                // position, phone and WeChat are all empty and isKp is still -1.
                List<ContactsBean> contactList = (List<ContactsBean>) multiContactsView.getValue();
                // 剔除空数据
                Iterator<ContactsBean> iterator = contactList.iterator();
                while (iterator.hasNext()) {
                    ContactsBean contact = iterator.next();
                    if (TextUtils.isEmpty(contact.getContactName())
                            && TextUtils.isEmpty(contact.getContactPosition())
                            && contact.getIsKp() == -1
                            && TextUtils.isEmpty(contact.getContactPhone())
                            && TextUtils.isEmpty(contact.getContactWechat())) {
                        iterator.remove();
                    }
                }
                // 编辑时检查数据是否有修改
                if (kaPotentialId > 0 && detailResponse != null) {
                    for (ContactsBean before : detailResponse.getContactList()) {
                        for (ContactsBean after : contactList) {
                            if (before.getId() == after.getId()) {
                                boolean same = TextUtils.equals(before.getContactName(), after.getContactName())
                                        && TextUtils.equals(before.getContactPosition(), after.getContactPosition())
                                        && TextUtils.equals(before.getContactPhone(), after.getContactPhone())
                                        && TextUtils.equals(before.getContactWechat(), after.getContactWechat())
                                        && before.getIsKp() == after.getIsKp();
                                if (!same) {
                                    after.setUpdate(1);
                                    // Leaves the inner loop once a changed match has been flagged.
                                    break;
                                }
                            }
                        }
                    }
                }
                requestBody.setContactList(contactList);
                //状态信息，重置字段
                requestBody.setReplenishType(0);
                requestBody.setSocialCodeInvalidType(0);
                requestBody.setSocialCodeInvalidReason("");
                if (replenishType == 1) {
                    replenishOtherReason = ipvReplenishReasonOther.getText();
                    Object ipvReplenishReasonValue = ipvReplenishReason.getValue();
                    if (replenishReasonId == 0) {
                        Toasts.shortToast("请选择补录原因");
                        return;
                    }
                    // The free-text requirement only applies when the reason field's value is an
                    // Integer and the reason id is 4.
                    if (((ipvReplenishReasonValue instanceof Integer) && replenishReasonId == 4 && TextUtils.isEmpty(replenishOtherReason))) {
                        Toasts.shortToast("请选填写其他补录原因");
                        return;
                    }
                    requestBody.setReplenishType(replenishType);
                    requestBody.setSocialCodeInvalidType(replenishReasonId);
                    // Free text is sent only for reason 4; other reasons send an empty string.
                    requestBody.setSocialCodeInvalidReason(replenishReasonId == 4 ? replenishOtherReason : "");
                }
                // The result comes back through onSubmitSuccess.
                presenter.submit(requestBody);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Reports RESULT_OK to the activity that started this screen, then closes it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(@NonNull AddKaPotentialContract.Presenter presenter) {
        // Every presenter call in this class goes through the field set here.
        this.presenter = presenter;
    }
}
