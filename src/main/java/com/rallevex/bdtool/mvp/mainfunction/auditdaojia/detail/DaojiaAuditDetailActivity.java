package com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.entity.daojia.RejectReason;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 到家审核详情: the merchant's application, and for a pending one the audit itself. Passing needs a
 * vender class and level; rejecting needs at least one reject reason and an opinion. The audit
 * flag sent is the status the audit moves to.
 */
public class DaojiaAuditDetailActivity extends BaseToolbarActivity {
    private static final String EXTRA_AUDIT = "daojia_audit";
    private static final String EXTRA_POSITION = "position";

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_contact_man)
    TextView tvContactMan;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_guarantee_money)
    TextView tvGuaranteeMoney;
    @BindView(R.id.tv_platform_cost)
    TextView tvPlatformCost;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.tv_audit_status)
    TextView tvAuditStatus;
    @BindView(R.id.tv_vender_class)
    TextView tvVenderClass;
    @BindView(R.id.tv_vender_level)
    TextView tvVenderLevel;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.ll_audit_action)
    LinearLayout llAuditAction;

    private DaojiaAudit audit;

    /**
     * audit needs auditType, collectionId and orgCode; the rest is loaded here. position comes back
     * in the result once the audit is submitted.
     */
    public static Intent createIntent(Context context, DaojiaAudit audit, int position) {
        Intent intent = new Intent(context, DaojiaAuditDetailActivity.class);
        intent.putExtra(EXTRA_AUDIT, audit);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_daojia_audit_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("到家审核详情");
        audit = (DaojiaAudit) getIntentExtras().getSerializable(EXTRA_AUDIT);
        if (audit == null) {
            Toasts.shortToast("审核信息错误");
            finish();
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        BdApi.getRestClientV1().getDaojiaAuditDetail(audit.getAuditType(), audit.getCollectionId(), audit.getOrgCode())
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        DaojiaAudit detail = responseBody.getContentAs(DaojiaAudit.class);
                        if (detail != null) {
                            showDetail(detail);
                        }
                    }
                });
    }

    private void showDetail(DaojiaAudit detail) {
        audit = detail;
        tvShopName.setText(detail.getShopName());
        tvCompanyName.setText(detail.getCompanyName());
        tvCompanyAddress.setText(detail.getCompanyAddress());
        tvContactMan.setText(detail.getContactMan());
        tvContactPhone.setText(detail.getContactPhone());
        tvIndustry.setText(joinNames(detail.getIndustryClass1Name(), detail.getIndustryClass2Name()));
        tvGuaranteeMoney.setText(detail.getGuaranteeMoney());
        tvPlatformCost.setText(detail.getPlatformCost());
        tvPoint.setText(detail.getPoint());
        tvStoreCount.setText(detail.getStoreCount());
        tvWaitTime.setText(detail.getWaitTime());
        tvVenderClass.setText(detail.getVenderClassName());
        tvVenderLevel.setText(detail.getVenderLevelName());
        etOpinion.setText(detail.getOpinion());
        boolean pending = DaojiaAudit.STATUS_NEED_AUDIT.equals(detail.getStatus());
        tvAuditStatus.setText(pending ? "待审核" : detail.getStatusText());
        // Only a pending application can be audited; a done one is shown read-only.
        llAuditAction.setVisibility(pending ? View.VISIBLE : View.GONE);
        etOpinion.setEnabled(pending);
        tvVenderClass.setEnabled(pending);
        tvVenderLevel.setEnabled(pending);
    }

    private static String joinNames(String first, String second) {
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return TextUtils.isEmpty(first) ? second : first + "/" + second;
    }

    @OnClick(R.id.tv_vender_class)
    void chooseVenderClass() {
        if (audit.getVenderClassList() == null || audit.getVenderClassList().isEmpty()) {
            Toasts.shortToast("暂无商家级别可选");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("商家级别")
                .setSingleChoiceItems(audit.getVenderClassNames(), audit.getVenderClass() == null ? -1 : audit.getSelectedVenderClassPos(), (dialog, which) -> {
                    audit.setVenderClass(audit.getVenderClassList().get(which).getDicCode());
                    audit.setVenderClassName(audit.getVenderClassList().get(which).getDicValue());
                    tvVenderClass.setText(audit.getVenderClassName());
                    dialog.dismiss();
                })
                .show();
    }

    @OnClick(R.id.tv_vender_level)
    void chooseVenderLevel() {
        if (audit.getVenderLevelList() == null || audit.getVenderLevelList().isEmpty()) {
            Toasts.shortToast("暂无商家层级可选");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("商家层级")
                .setSingleChoiceItems(audit.getVenderLevelNames(), audit.getVenderLevel() == null ? -1 : audit.getSelectedVenderLevelPos(), (dialog, which) -> {
                    audit.setVenderLevel(audit.getVenderLevelList().get(which).getDicCode());
                    audit.setVenderLevelName(audit.getVenderLevelList().get(which).getDicValue());
                    tvVenderLevel.setText(audit.getVenderLevelName());
                    dialog.dismiss();
                })
                .show();
    }

    @OnClick(R.id.btn_pass)
    void pass() {
        if (TextUtils.isEmpty(audit.getVenderClass())) {
            Toasts.shortToast("请选择商家级别");
            return;
        }
        if (TextUtils.isEmpty(audit.getVenderLevel())) {
            Toasts.shortToast("请选择商家层级");
            return;
        }
        submit(DaojiaAudit.STATUS_AUDIT_PASS, "");
    }

    @OnClick(R.id.btn_reject)
    void reject() {
        if (TextUtils.isEmpty(etOpinion.getText().toString().trim())) {
            Toasts.shortToast("请填写审核意见");
            return;
        }
        BdApi.getRestClientV1().getDaojiaRejectReasons().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<RejectReason> reasons = responseBody.getContentAsList(RejectReason.class);
                if (reasons == null || reasons.isEmpty()) {
                    Toasts.shortToast("暂无驳回原因");
                    return;
                }
                chooseRejectReasons(reasons);
            }
        });
    }

    private void chooseRejectReasons(List<RejectReason> reasons) {
        String[] names = new String[reasons.size()];
        boolean[] checked = new boolean[reasons.size()];
        for (int i = 0; i < reasons.size(); i++) {
            names[i] = reasons.get(i).getRejectTypeName();
        }
        new AlertDialog.Builder(this)
                .setTitle("驳回原因")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> reasons.get(which).setSelect(isChecked))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<String> indexes = new ArrayList<>();
                    for (RejectReason reason : reasons) {
                        if (reason.isSelect()) {
                            indexes.add(reason.getRejectTypeIndex());
                        }
                    }
                    if (indexes.isEmpty()) {
                        Toasts.shortToast("请选择驳回原因");
                        return;
                    }
                    submit(DaojiaAudit.STATUS_AUDIT_REJECT, TextUtils.join(",", indexes));
                })
                .show();
    }

    private void submit(String auditFlag, String rejectNoteType) {
        BdApi.getRestClientV1().doDaojiaAuditVerify(auditFlag, audit.getAuditType(), audit.getCollectionId(),
                audit.getOrgCode(), audit.getShopName(), audit.getVenderClass(), audit.getVenderLevel(),
                etOpinion.getText().toString().trim(), rejectNoteType)
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("提交成功");
                        Intent data = new Intent();
                        data.putExtra(EXTRA_POSITION, getIntentExtras().getInt(EXTRA_POSITION));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }
}
