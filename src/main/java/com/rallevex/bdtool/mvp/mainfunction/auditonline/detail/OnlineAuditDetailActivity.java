/*
 * Shows one supplier's online audit record, loads the audit data for each section from the server,
 * and lets the auditor review every section and submit the result. onCreate fills the header from
 * the OnlineAudit passed in the intent, builds a SupplierInfoBean for the KA brand screens and
 * requests the audit detail. The response drives addAuditFragments, which adds one fragment for
 * each section present, each under a fixed tag. save later finds those fragments by the same tags
 * and stops until every present section has a result. It then gathers the results into one
 * parameter map, and for passing field audits it may first require the distance and door-photo
 * warnings to be acknowledged before it submits.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.BrandBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.online.CargoTypeVer;
import com.rallevex.bdtool.entity.online.ContactVer;
import com.rallevex.bdtool.entity.online.DoorPicVer;
import com.rallevex.bdtool.entity.online.IdCardBackPicVer;
import com.rallevex.bdtool.entity.online.IdCardFrontPicVer;
import com.rallevex.bdtool.entity.online.LicensePicVer;
import com.rallevex.bdtool.entity.online.NameVer;
import com.rallevex.bdtool.entity.online.OnlineAudit;
import com.rallevex.bdtool.entity.online.RepeatSupplierBean;
import com.rallevex.bdtool.entity.online.SupplierValidationVer;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.ka.KAModifyActivity;
import com.rallevex.bdtool.mvp.maincustomer.ka.KASearchActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.CargoTypeFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.CommonAuditFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.ContactFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.DoorPicFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.IdCardPicFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.LicensePicFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.ShopNameFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.SupplierValidationFragment;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment.UpLoadDoorPicFragment;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * Header views are bound by ButterKnife from the layout returned by contentView, so they are
 * usable once super.onCreate has run.
 */
public class OnlineAuditDetailActivity extends BaseToolbarActivity {

    /**
     * The audit goes in as a Serializable extra, because onCreate reads it back with
     * getSerializable. The position is not read here, but onOk copies all extras into the result,
     * so the caller gets the same position back.
     */
    public static Intent newIntent(Context context, OnlineAudit onlineAudit, int pos) {
        return new Intent(context, OnlineAuditDetailActivity.class)
                .putExtra("extra_online_audit", onlineAudit)
                .putExtra("extra_online_audit_pos", pos);
    }
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_supplier_id)
    TextView tvSupplierId;
    @BindView(R.id.tv_supplier_phone)
    TextView tvSupplierPhone;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;
    @BindView(R.id.tv_supplier_type)
    TextView tvSupplierType;
    @BindView(R.id.tv_supplier_visittype)
    TextView tvSupplierVisittype;
    @BindView(R.id.tv_location_addr)
    TextView tvLocationAddr;
    @BindView(R.id.iv_locate_refresh)
    ImageView ivLocateRefresh;
    @BindView(R.id.tv_ka_name)
    TextView tvKaName;
    @BindView(R.id.tv_ka_modify)
    TextView tvKaModify;
    @BindView(R.id.ll_ka_layout)
    LinearLayout llKaLayout;

    /**
     * Stays as the layout defines it unless the detail response reports at least one possible
     * repeat supplier.
     */
    @BindView(R.id.tv_repeat_tips)
    TextView tvRepeatTips;

    /**
     * Set once in onCreate from the intent. If the extra is missing, onCreate returns early and
     * this stays null.
     */
    OnlineAudit onlineAudit;

    /**
     * Becomes true when there is nothing to warn about or when the door-photo dialog's button is
     * pressed. It never goes back to false, so the warning appears at most once per screen.
     */
    boolean doorPicWarningAcknowledged = false;
    /**
     * Works like the door-photo flag, but for the check that the current location is more than 200
     * metres from the supplier. It is also set straight away for phone audits and for short
     * distances.
     */
    boolean distanceWarningAcknowledged = false;

    /**
     * Shared by all three KA brand launchers, so onActivityResult handles their results with one
     * check.
     */
    private final int brandRequestCode = 3456;

    /**
     * Stays null until onCreate builds it, so the KA launchers depend on onCreate having reached
     * that point.
     */
    private SupplierInfoBean supplierInfo;// 用来启动品牌页面

    /**
     * Opens the list of suspected repeat suppliers described by the bean from the detail response.
     */
    private void openRepeatSupplier(RepeatSupplierBean bean, View view) {
        startActivity(NewRepeatedSupplierActivity.createIntent(this, bean));
    }

    /**
     * Used when the supplier has no brand, to search for and attach one. The result comes back
     * under brandRequestCode.
     */
    private void openKaSearch(View view) {
        startActivityForResult(KASearchActivity.createIntent(getActivity(), supplierInfo, false), brandRequestCode);
    }

    /**
     * The pending and rejected cases launch the same modify screen with a null second argument
     * plus the supplier info.
     */
    private void openKaModifyPending(View view) {
        startActivityForResult(KAModifyActivity.createIntent(getActivity(), null, supplierInfo), brandRequestCode);
    }

    private void openKaModifyRejected(View view) {
        startActivityForResult(KAModifyActivity.createIntent(getActivity(), null, supplierInfo), brandRequestCode);
    }

    /**
     * Every section is parsed from its own key in the detail JSON and added only when the parse
     * gives a non-null object, so the sections shown depend on the server. Sections are added in
     * the order written here, which sets their order in the container. The tags must match the
     * ones save and onActivityResult look up.
     */
    void addAuditFragments(JSONObject json) {
        // All additions go into one transaction, committed once at the end, so the sections appear
        // together.
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        NameVer nameVer = Json.parseObject(json.optString("nameVer"), NameVer.class);
        if (nameVer != null) {
            // The name section does not carry the supplier id by itself, so it is copied from the
            // list item before the fragment gets the object.
            nameVer.setSupplierId(onlineAudit.getSupplierId());
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(ShopNameFragment.class, nameVer), "nameVer");
        }

        ContactVer contactVer = Json.parseObject(json.optString("contactVer"), ContactVer.class);
        if (contactVer != null) {
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(ContactFragment.class, contactVer), "contactVer");
        }

        DoorPicVer doorPicVer = Json.parseObject(json.optString("doorPicVer"), DoorPicVer.class);
        if (doorPicVer != null) {
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(DoorPicFragment.class, doorPicVer), "doorPicVer");
        }

        // The photo-upload section depends only on the field-audit flag, not on the door-photo
        // section. It is added even when doorPicVer is null.
        if (onlineAudit.getGoField()) {
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(UpLoadDoorPicFragment.class, doorPicVer), "uploaddoorPicVer");
        }

        LicensePicVer licensePicVer = Json.parseObject(json.optString("licensePicVer"), LicensePicVer.class);
        if (licensePicVer != null) {
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(LicensePicFragment.class, licensePicVer), "licensePicVer");
        }

        CargoTypeVer cargoTypeVer = Json.parseObject(json.optString("cargoTypeVer"), CargoTypeVer.class);
        if (cargoTypeVer != null) {
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(CargoTypeFragment.class, cargoTypeVer), "cargoTypeVer");
        }

        SupplierValidationVer supplierValidationVer = Json.parseObject(json.optString("supplierValidationVer"), SupplierValidationVer.class);
        if (supplierValidationVer != null) {
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(SupplierValidationFragment.class, supplierValidationVer), "supplierValidationVer");
        }

        IdCardFrontPicVer idCardFrontPicVer = Json.parseObject(json.optString("idCardFrontPicVer"), IdCardFrontPicVer.class);
        IdCardBackPicVer idCardBackPicVer = Json.parseObject(json.optString("idCardBackPicVer"), IdCardBackPicVer.class);
        // Front and back are shown as one fragment, and only when both are present. The back image
        // URL and id are copied onto the front object, which save later reads for both sides.
        if (idCardFrontPicVer != null && idCardBackPicVer != null) {
            idCardFrontPicVer.setBackPicUrl(idCardBackPicVer.getPicUrl());
            idCardFrontPicVer.setIdCardBackPicId(idCardBackPicVer.getIdCardBackPicId());
            tran.add(R.id.ll_audit_container, CommonAuditFragment.createFragment(IdCardPicFragment.class, idCardFrontPicVer), "idCardFrontPicVer");
        }

        RepeatSupplierBean bean = Json.parseObject(json.optString("repeatSuppliers"), RepeatSupplierBean.class);
        // A count of zero, or a missing object, leaves the tip as the layout defines it.
        if (bean != null && bean.getCount() > 0) {
            tvRepeatTips.setVisibility(View.VISIBLE);
            tvRepeatTips.setText("有" + bean.getCount() + "家商户与该商户为疑似重复商户,点击查看");
            tvRepeatTips.setOnClickListener((view) -> openRepeatSupplier(bean, view));
        }

        tran.commit();
    }

    /**
     * Status codes: -1 no brand, 0 pending review, 1 rejected, 2 approved. Any other value is
     * shown like "no brand" but without the modify action. It is called from onCreate with the
     * list item's values and again with the brand returned by a KA screen.
     */
    public void showKaBrand(int brandStatus, String brandName){
        switch (brandStatus) {
            case -1:// 无品牌

                tvKaName.setText("KA品牌:   无");
                tvKaModify.setOnClickListener((view) -> openKaSearch(view));

                break;
            case 0:// 品牌待审核
                tvKaName.setText("KA品牌:   " + brandName + " (待审核)");
                tvKaModify.setOnClickListener((view) -> openKaModifyPending(view));
                break;
            case 1:// 品牌已驳回
                tvKaName.setText("KA品牌:   " + brandName + " (已驳回)");
                tvKaModify.setOnClickListener((view) -> openKaModifyRejected(view));
                break;
            case 2:// 品牌已审核
                tvKaName.setText("KA品牌:   " + brandName + " (已审核)");
                // An approved brand cannot be changed from here, so the modify action is hidden.
                tvKaModify.setVisibility(View.GONE);
                break;
            default:// 未知的状态，显示无
                tvKaName.setText("KA品牌:   无");
                tvKaModify.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The two request-code checks are separate if statements, and each routes its own result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 22 are passed on by hand to the photo-upload fragment found by its
        // tag. If that section was never added, the result is dropped.
        if(requestCode == 22) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("uploaddoorPicVer");
            if(null != fragment){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == brandRequestCode) {
            if (resultCode == RESULT_OK) {
                // Expects a parcelable "brand" extra on RESULT_OK from the KA screens, then
                // redraws the label and click action from its status and name.
                BrandBean result = data.getParcelableExtra("brand");
                showKaBrand(result.getBrandStatus(), result.getBrandName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the extra written by newIntent. The position extra is left in the intent for onOk
        // to send back.
        onlineAudit = (OnlineAudit) getIntentExtras().getSerializable("extra_online_audit");

        setTitle(onlineAudit == null? "" : onlineAudit.getName());
        // Without an audit, the header and brand views keep their layout defaults and no detail
        // request is made.
        if (onlineAudit == null) {
            return;
        }

        tvName.setText(onlineAudit.getName());
        tvSupplierId.setText("商户ID：" + onlineAudit.getSupplierId());
        tvSupplierPhone.setText("商户电话：" + onlineAudit.getPhone());
        tvSupplierAddress.setText(onlineAudit.getAddress());
        tvSupplierType.setText(onlineAudit.getIsNew() ? "新商户" : "老商户");
        Utils.applyTextColorRounded(tvSupplierType, 10.0F);
        tvSupplierVisittype.setText(onlineAudit.getGoField() ? "实地审核" : "电话审核");
        Utils.applyTextColorRounded(tvSupplierVisittype, 10.0F);
        // The location row shows the last address stored in the static PhoneInfo, and its refresh
        // icon is hidden.
        tvLocationAddr.setText(PhoneInfo.locateAddr);
        ivLocateRefresh.setVisibility(View.GONE);
        llKaLayout.setVisibility(View.VISIBLE);

        // 补全品牌页面需要的参数
        supplierInfo = new SupplierInfoBean();
        supplierInfo.setSupplierId(onlineAudit.getSupplierId());
        supplierInfo.setSupplierName(onlineAudit.getName());
        supplierInfo.setLat(onlineAudit.getLat());
        supplierInfo.setLng(onlineAudit.getLng());
        supplierInfo.setSupplierType(1);
        supplierInfo.setSupplierPhone(onlineAudit.getPhone());
        // Straight-line distance in metres from the supplier's stored coordinates to the phone's
        // last known position, truncated to int. For example, 153.7 m is stored as 153.
        supplierInfo.setDistance((int) AMapUtils.calculateLineDistance(new LatLng(onlineAudit.getLat(), onlineAudit.getLng()), new LatLng(PhoneInfo.lat, PhoneInfo.lng)));

        // Starts the KA row from the status and name in the list item, before the detail request
        // returns.
        showKaBrand(onlineAudit.getBrandStatus(), onlineAudit.getBrandName());

        // The request runs asynchronously with the base class's progress indicator. The section
        // fragments exist only after onBusinessSuccess has run, so save finds nothing to check
        // before then.
        BdApi.getRestClientV1().getSupplierAuditDetail(onlineAudit.getSupplierId()).enqueue(new BdCallback(getActivity(), progressOperation()) {
            @Override
            protected void onBusinessSuccess(ResponseBody bodyObject) {
                addAuditFragments(bodyObject.getContentAsObject());
            }
        });
    }

    /**
     * Layout that the base toolbar activity inflates and that the ButterKnife fields bind to.
     */
    @Override
    protected int contentView() {
        return R.layout.activity_online_audit_detail;
    }

    /**
     * Checks the sections in a fixed order: name, contact, door photo, licence, cargo type,
     * responsible person, ID card. The first present section without a selected result shows a
     * toast and stops the save. Sections that were never added are skipped.
     */
    @OnClick(R.id.tv_save)
    public void save() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        ShopNameFragment nameFragment =
                (ShopNameFragment) fragmentManager.findFragmentByTag("nameVer");
        if (nameFragment != null && ! nameFragment.isResultSelected()) {
            Toasts.shortToast("请审核商户名称！");
            return;
        }

        ContactFragment contactFragment =
                (ContactFragment) fragmentManager.findFragmentByTag("contactVer");
        if (contactFragment != null && ! contactFragment.isResultSelected()) {
            Toasts.shortToast("请审核地址联系电话！");
            return;
        }

        DoorPicFragment doorPicFragment =
                (DoorPicFragment) fragmentManager.findFragmentByTag("doorPicVer");
        if (doorPicFragment != null && ! doorPicFragment.isResultSelected()) {
            Toasts.shortToast("请审核门头照！");
            return;
        }

        LicensePicFragment licensePicFragment =
                (LicensePicFragment) fragmentManager.findFragmentByTag("licensePicVer");
        if (licensePicFragment != null && ! licensePicFragment.isResultSelected()) {
            Toasts.shortToast("请审核营业执照！");
            return;
        }

        CargoTypeFragment cargoTypeFragment =
                (CargoTypeFragment) fragmentManager.findFragmentByTag("cargoTypeVer");
        if (cargoTypeFragment != null && ! cargoTypeFragment.isResultSelected()) {
            Toasts.shortToast("请审核经营类型！");
            return;
        }

        SupplierValidationFragment supplierValidationFragment =
                (SupplierValidationFragment) fragmentManager.findFragmentByTag("supplierValidationVer");
        if (supplierValidationFragment != null && ! supplierValidationFragment.isResultSelected()) {
            Toasts.shortToast("请审核负责人！");
            return;
        }

        IdCardPicFragment idCardPicFragment =
                (IdCardPicFragment) fragmentManager.findFragmentByTag("idCardFrontPicVer");
        if (idCardPicFragment != null && ! idCardPicFragment.isResultSelected()) {
            Toasts.shortToast("请审核身份证照片！");
            return;
        }

        // Not checked for completeness. Its only role is the door-photo warning and the photo
        // upload.
        UpLoadDoorPicFragment upLoadDoorPicFragment =
            (UpLoadDoorPicFragment) fragmentManager.findFragmentByTag("uploaddoorPicVer");

        // The map is filled here and then finished in workInBackground, which adds the
        // bdAndDoorPic key before the submit request.
        Map<String, Object> params = new HashMap<>();
        if (onlineAudit != null) {
            params.put("supplierId", onlineAudit.getSupplierId());
            params.put("isNew", onlineAudit.getIsNew() ? 1 : 0);
            params.put("goField", onlineAudit.getGoField() ? 1 : 0);
        }
        // Sent on every submit, including when onlineAudit is null and the three audit keys are
        // left out.
        params.put("bdUserId", User.get().getUserId());

        // 结果码 20 表示驳回
        boolean rejectFlag = false;

        // For each present section the map gets the verification id, the raw result code as the
        // Pass value and the text of the refuse reason. A result code of 20 in any section makes
        // the whole submission a rejection.
        if (cargoTypeFragment != null) {
            params.put("cargoTypeVerId", cargoTypeFragment.getCargoTypeVer().getCargoTypeVerificationId());
            params.put("cargoTypeVerPass", cargoTypeFragment.getResultCode());
            params.put("cargoTypeVerRefuseReason", cargoTypeFragment.getRefuseReason().getResult());
            if (cargoTypeFragment.getResultCode() == 20) rejectFlag = true;
        }

        if (contactFragment != null) {
            params.put("contactVerId", contactFragment.getContactVer().getContactId());
            params.put("contactVerPass", contactFragment.getResultCode());
            params.put("contactVerRefuseReason", contactFragment.getRefuseReason().getResult());
            if (rejectFlag == false && contactFragment.getResultCode() == 20) rejectFlag = true;
        }

        if (doorPicFragment != null) {
            params.put("doorPicVerId", doorPicFragment.getDoorPicVer().getDoorPicId());
            params.put("doorPicVerPass", doorPicFragment.getResultCode());
            params.put("doorPicVerRefuseReason", doorPicFragment.getRefuseReason().getResult());
            if (rejectFlag == false && doorPicFragment.getResultCode() == 20) rejectFlag = true;
        }

        // One result code and one reason serve both sides of the ID card. The back id comes from
        // the value that addAuditFragments copied onto the front object.
        if (idCardPicFragment != null) {
            params.put("idCardBackPicVerId", idCardPicFragment.getIdCardFrontPicVer().getIdCardBackPicId());
            params.put("idCardBackPicVerPass", idCardPicFragment.getResultCode());
            params.put("idCardBackPicVerRefuseReason", idCardPicFragment.getRefuseReason().getResult());

            params.put("idCardFrontPicVerId", idCardPicFragment.getIdCardFrontPicVer().getIdCardFrontPicId());
            params.put("idCardFrontPicVerPass", idCardPicFragment.getResultCode());
            params.put("idCardFrontPicVerRefuseReason", idCardPicFragment.getRefuseReason().getResult());

            if (rejectFlag == false && idCardPicFragment.getResultCode() == 20) rejectFlag = true;
        }

        if (licensePicFragment != null) {
            params.put("licensePicVerId", licensePicFragment.getLicensePicVer().getLicensePicId());
            params.put("licensePicVerPass", licensePicFragment.getResultCode());
            params.put("licensePicVerRefuseReason", licensePicFragment.getRefuseReason().getResult());
            if (rejectFlag == false && licensePicFragment.getResultCode() == 20) rejectFlag = true;
        }

        if (nameFragment != null) {
            params.put("nameVerId", nameFragment.getNameVer().getNameId());
            params.put("nameVerPass", nameFragment.getResultCode());
            params.put("nameVerRefuseReason", nameFragment.getRefuseReason().getResult());
            if (rejectFlag == false && nameFragment.getResultCode() == 20) rejectFlag = true;
        }

        if (supplierValidationFragment != null) {
            params.put("supplierValidationVerId", supplierValidationFragment.getSupplierValidationVer().getValidationId());
            params.put("supplierValidationVerPass", supplierValidationFragment.getResultCode());
            params.put("supplierValidationVerRefuseReason", supplierValidationFragment.getRefuseReason().getResult());
            if (rejectFlag == false && supplierValidationFragment.getResultCode() == 20) rejectFlag = true;
        }



        // A rejection skips both warnings and leaves isOverDistance out of the parameters.
        if (! rejectFlag) {
            // 距离判断,只有当实地审核的时候才做
            if (onlineAudit.getGoField() == true){
                // Measures from the contact section's coordinates when that section exists, and
                // otherwise from the list item's coordinates.
                LatLng contactLatLng = new LatLng(contactFragment == null ? onlineAudit.getLat() : contactFragment.getContactVer().getLat()
                        , contactFragment == null ? onlineAudit.getLng() : contactFragment.getContactVer().getLng());
                LatLng currentLatLng = new LatLng(PhoneInfo.lat, PhoneInfo.lng);
                float distance = AMapUtils.calculateLineDistance(currentLatLng, contactLatLng);

                // Strictly more than 200 m is flagged: 250 m sends 1 and shows the dialog until
                // acknowledged, while exactly 200 m sends 0. The dialog listener only sets the
                // flag, so the user must tap save again to submit.
                if (distance > 200) {
                    params.put("isOverDistance", 1);
                    if (distanceWarningAcknowledged == false) DialogUtils.showSimpleTipsDialog(this, R.mipmap.icon_warning, "当前定位与商户定位超过200米，直接提交会被标记为异常审核。", "知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            distanceWarningAcknowledged = true;
                        }
                    });
                }
                else {
                    params.put("isOverDistance", 0);
                    distanceWarningAcknowledged = true;
                }
            }
            else {
                params.put("isOverDistance", 0);
                distanceWarningAcknowledged = true;
            }
            // Warns only for a field audit that has the upload section but no photo key, and only
            // until the warning is acknowledged. In every other case the flag is set so it does
            // not block the submit.
            if (onlineAudit.getGoField() == true && null != upLoadDoorPicFragment && TextUtils.isEmpty(upLoadDoorPicFragment.getPhotoKey()) && doorPicWarningAcknowledged == false) {
                DialogUtils.showSimpleTipsDialog(this, R.mipmap.icon_warning, "未上传与门头的合照，直接提交会被标记为异常审核。", "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doorPicWarningAcknowledged = true;

                    }
                });
            }
            else {
                doorPicWarningAcknowledged = true;
            }
        }

        // Submits when the audit is a rejection or both warnings are cleared. For example, a first
        // tap at 300 m with no photo shows both dialogs and submits nothing. After both are
        // dismissed, a second tap skips both dialogs, still sends isOverDistance 1 and submits.
        if (rejectFlag || (doorPicWarningAcknowledged && distanceWarningAcknowledged)) {
            // The upload dialog is passed to the task, which shows it while the task runs.
            new HttpAsyTask<Void, Void>(this, new DialogUtils.UploadDialog(this)) {
                @Override
                protected ResponseBody workInBackground(Void... voids) throws IOException {
                    // If a photo was taken, its cached file is found through the key, uploaded,
                    // and the key returned by the upload is sent as bdAndDoorPic. Otherwise an
                    // empty string is sent. An IOException from either call comes out of this
                    // method.
                    if (null != upLoadDoorPicFragment && ! TextUtils.isEmpty(upLoadDoorPicFragment.getPhotoKey())) {
                        String url = BdApplication.getInstance().getDiskCache().getFilePath(upLoadDoorPicFragment.getPhotoKey());
                        String key = JavaApi.uploadPicture(url);
                        params.put("bdAndDoorPic", key);
                    }
                    else {
                        params.put("bdAndDoorPic", "");
                    }

                    // The submit call runs synchronously inside the task, and its body is handed
                    // to the task's result callbacks.
                    return BdApi.getRestClientV1().submitSupplierAudit(params).execute().body();
                }

                // Both error overrides only pass on to the base task's default handling.
                @Override
                protected void onError(RetrofitError error) {
                    super.onError(error);
                }

                @Override
                public void onFailed(ResponseBody ro) {
                    super.onFailed(ro);
                }

                // On success, the original extras, including the list position, are returned as
                // the result before the screen closes.
                @Override
                public void onOk(ResponseBody rob) {
                    Toasts.shortToast("保存成功！");
                    Intent data = new Intent();
                    data.putExtras(getIntentExtras());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }.exec();
        }
    }
}
