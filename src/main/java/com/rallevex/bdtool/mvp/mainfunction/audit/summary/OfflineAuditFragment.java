/*
 * Shows one supplier's three offline audit steps (name, ID card, address), collects a local result
 * for each step and submits them through the presenter. onViewCreated builds the presenter, which
 * hands itself back through setPresenter, then shows the loading view and calls refresh.
 * showDetail stores the server detail, draws each step's status and sets the step-finished flags.
 * Name and ID results return through onActivityResult and address results through a local
 * broadcast. onResume redraws those local results and enables commit, onClickCommit picks the
 * presenter submit calls, and callbacks such as showEmpty, showContent and showError close the
 * hosting activity.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.summary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.VerifyAddr;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.entity.VerifyInfo;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr.AuditAddrMapActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr.AuditSupplierAddrActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.auditname.AuditSupplierNameActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.idcard.AuditIdCardActivity;
import com.pelbeza.commons.tools.PhoneUtil;
import com.pelbeza.commons.tools.ScreenUtils;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosting activity must be an AuditSummaryActivity, because onAttach casts to it and the
 * fragment drives its title, toolbar and action bar icons.
 */
public class OfflineAuditFragment extends BaseBdtoolFragment implements OfflineAuditContract.View {

    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.tv_commit)
    TextView commitTv;
    @BindView(R.id.tv_supplier_addr_audit)
    TextView supplierAddrAuditTv;
    @BindView(R.id.tv_supplier_addr_audit_status)
    TextView supplierAddrAuditStatusTv;
    @BindView(R.id.tv_supplier_addr_audit_info)
    TextView supplierAddrAuditInfoTv;
    @BindView(R.id.tv_supplier_id_card)
    TextView supplierIdCardTv;
    @BindView(R.id.tv_supplier_id_card_status)
    TextView supplierIdCardStatusTv;
    @BindView(R.id.tv_supplier_id_card_info)
    TextView supplierIdCardInfoTv;
    @BindView(R.id.tv_supplier_name_audit)
    TextView supplierNameAuditTv;
    @BindView(R.id.tv_supplier_name_audit_status)
    TextView supplierNameAuditStatusTv;
    @BindView(R.id.tv_supplier_name_audit_info)
    TextView supplierNameAuditInfoTv;
    /**
     * Shown instead of content_ll from onViewCreated until showDetail arrives, so the step rows,
     * which read verifyDetail, are hidden while it is still null.
     */
    @BindView(R.id.view_loading)
    LinearLayout viewLoading;

    /**
     * Read from the fragment arguments in onViewCreated, then passed to the presenter constructor,
     * loadAddress and the submit calls.
     */
    private long supplierId;
    /**
     * Null until showDetail; the popup, the address row click and showAddress all dereference it.
     */
    private VerifyDetail verifyDetail;
    /**
     * The three audit ids are copied from the detail in showDetail and handed to the matching step
     * activity or presenter call.
     */
    private long nameAuditId;
    private long addressAuditId;
    private long idCardAuditId;
    /**
     * A step is finished when the server has already decided it (status 2 or 3) or when a local
     * result is held for a pending step; onResume combines these flags to enable commit.
     */
    private boolean addrAuditStepFinish;
    private boolean nameAuditStepFinish;
    private boolean idCardAuditStepFinish;
    private boolean verifyInfoChanged;
    private AuditSummaryActivity auditActivity;
    /**
     * True only while the server reports the address as pending (status 1); the address row click
     * then calls verifyAudit instead of opening the address activity.
     */
    private boolean addrAuditPending;
    /**
     * True when the address task's receiver code is 2; it lets commit enable without the address
     * step.
     */
    private boolean isDadaReceived;

    /**
     * Local results not yet submitted, with null meaning no result for that step; onClickCommit
     * sends only the non-null ones.
     */
    private VerifyInfo addrVerifyInfo;
    private VerifyInfo idCardVerifyInfo;
    private VerifyInfo nameVerifyInfo;

    /**
     * Assigned through setPresenter, which the presenter constructor calls, so it is set before
     * onViewCreated calls refresh.
     */
    private OfflineAuditContract.Presenter presenter;

    /**
     * One instance of each receiver per fragment, registered in onViewCreated and unregistered in
     * onDestroyView, so the same objects must be used for both calls.
     */
    private AddrVerifyInfoReceiver addrVerifyInfoReceiver = new AddrVerifyInfoReceiver();
    private TaskReceivedReceiver taskReceivedReceiver = new TaskReceivedReceiver();

    /**
     * The supplier id goes into the arguments under "extra_supplier_id", the key onViewCreated
     * reads; creating the fragment another way leaves getArguments null there.
     */
    public static OfflineAuditFragment newInstance(long supplierId) {
        OfflineAuditFragment offlineAuditFragment = new OfflineAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_supplier_id", supplierId);
        offlineAuditFragment.setArguments(bundle);
        return offlineAuditFragment;
    }

    /**
     * Counterpart of showLoadingView; called first in showDetail so the rows appear together with
     * their data.
     */
    private void showContentView() {
        contentLl.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
    }

    /**
     * Builds the dialog for extending the audit time, where count is the number of extensions left
     * this month. Confirm sends the entered number of days to presenter.loadAddress.
     */
    private void showAddVerifyTimeDialog(final int count) {
        /* @setView 装入一个EditView*/
        LayoutInflater layoutInflater = auditActivity.getLayoutInflater();
        View addVerifyTimeView = layoutInflater.inflate(R.layout.dialog_add_verify_time, null);
        final AlertDialog addVerifyTimeDialog = new AlertDialog.Builder(auditActivity)
                .setView(addVerifyTimeView).create();
        final EditText etAddVerifyTime = (EditText) addVerifyTimeView.findViewById(R.id.et_add_verify_time);
        TextView tvRemainingTime = (TextView) addVerifyTimeView.findViewById(R.id.tv_remaining_time);
        TextView tvCancel = (TextView) addVerifyTimeView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) addVerifyTimeView.findViewById(R.id.tv_confirm);

        // With no chances left, the confirm button is removed and the input disabled, so only
        // cancel can close the dialog.
        if (count == 0) {
            tvConfirm.setVisibility(View.GONE);
            etAddVerifyTime.setEnabled(false);
            etAddVerifyTime.setHint("本月延长审核机会已经用完");
        }
        tvRemainingTime.setText(String.format("本月剩余%d次延长机会！", count));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVerifyTimeDialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only whole numbers from 1 to 14 are accepted: "7" calls
                    // loadAddress(supplierId, 7), while "20" or "0" only shows a toast.
                    int addVerifyTime = Integer.parseInt(etAddVerifyTime.getText().toString().trim());
                    if (addVerifyTime > 14 || addVerifyTime < 1) {
                        Toasts.shortToast("请正确输入需要延长审核的时间");
                        return;
                    }
                    presenter.loadAddress(supplierId, addVerifyTime);
                } catch (NumberFormatException e) {
                    Toasts.shortToast(e.getMessage());
                } finally {
                    addVerifyTimeDialog.dismiss();
                }
            }
        });
        addVerifyTimeDialog.show();
    }

    private void showLoadingView() {
        contentLl.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Small menu anchored under the toolbar, opened from the action bar icon that showDetail adds
     * while a step is pending.
     */
    private void showAuditPopup() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popup_audit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the window on older platform
        // versions, together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        contentView.findViewById(R.id.tv_contact_supplier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verifyDetail is set here because the popup can only be opened from the icon that
                // showDetail installs.
                PhoneUtil.callSysPhoneUI(auditActivity, verifyDetail.getSupplierPhone());
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_add_verify_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks the presenter for data; the extension dialog itself opens when the
                // presenter calls showCount.
                presenter.loadDetail();
                popupWindow.dismiss();
            }
        });

        // dx is 10 dp in pixels from the right edge and dy is one and a half toolbar heights from
        // the top, so a 56 px toolbar gives dy = 84.
        int dx = ScreenUtils.dip2px(auditActivity, 10.0F);
        int dy = (int) (1.5 * auditActivity.getToolbar().getHeight());
        //显示在右上角，工具栏下方
        popupWindow.showAtLocation(contentLl, Gravity.TOP | Gravity.RIGHT, dx, dy);
    }


    /**
     * Called after a name/ID-only submission; the list refresh broadcast goes out before the
     * activity closes, so the list can reload.
     */
    @Override
    public void showEmpty() {
        Toasts.shortToast("名称和身份信息提交成功");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(getString(R.string.broadcast_refresh_audit_list)));
        if (!getActivity().isFinishing())
            getActivity().finish();
    }

    @Override
    public void showLoading() {
        // ignore
    }

    /**
     * Any presenter error closes the hosting activity rather than showing an error state.
     */
    @Override
    public void showError() {
        getActivity().finish();
    }

    /**
     * isHaveAuditDada is true for receiver codes 0 and 2 and false only for 1, and it is passed to
     * the map screen with the protection flag.
     */
    @Override
    public void showAddress(@NonNull VerifyAddr verifyAddr) {
        boolean isHaveAuditDada = verifyDetail.getWhoReceiveTask() != 1;
        startActivity(AuditAddrMapActivity.getStartIntent(getActivity(), verifyAddr, addressAuditId, isHaveAuditDada, verifyDetail.isInProtected()));
    }

    @Override
    public void setPresenter(@NonNull OfflineAuditContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_audit;
    }

    /**
     * The presenter reports the remaining extension count, and the dialog is built from it.
     */
    @Override
    public void showCount(int count) {
        showAddVerifyTimeDialog(count);
    }

    /**
     * Request codes 1 and 3 match those used by the name and ID row clicks. Results other than
     * RESULT_OK are ignored, and onResume, which runs after this, redraws the row and recomputes
     * the commit button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    nameVerifyInfo = data.getParcelableExtra("extra_verify_info");
                    nameAuditStepFinish = true;
                    verifyInfoChanged = true;
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    idCardVerifyInfo = data.getParcelableExtra("extra_verify_info");
                    idCardAuditStepFinish = true;
                    verifyInfoChanged = true;
                }
                break;
        }
    }

    /**
     * Runs before onViewCreated, so auditActivity is available for receiver registration and the
     * action bar calls there.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        auditActivity = (AuditSummaryActivity) activity;
    }

    /**
     * Name comes before the ID result in the list. With both lists non-empty, one submitDetail
     * call sends everything; otherwise updateRemark and submitAudit are called separately, and
     * with nothing collected no call is made.
     */
    @OnClick(R.id.tv_commit)
    void onClickCommit() {
        List<VerifyInfo> verifyInfoList = new ArrayList<>();
        if (nameVerifyInfo != null) verifyInfoList.add(nameVerifyInfo);
        if (idCardVerifyInfo != null) verifyInfoList.add(idCardVerifyInfo);

        // 同时提交名称、身份证和地址审核信息
        if (verifyInfoList.size() != 0 && addrVerifyInfo != null) {
            String verifyJson = JSON.toJSONString(verifyInfoList);
            presenter.submitDetail(verifyJson, supplierId, addrVerifyInfo.getImgUrl(), addrVerifyInfo.getVerifyResult(), addrVerifyInfo.getReason());
        } else {  // 仅提交名称和身份证信息
            // Name/ID only: the presenter's success path is expected to reach showEmpty.
            if (verifyInfoList.size() != 0) {
                String verifyJson = JSON.toJSONString(verifyInfoList);
                presenter.updateRemark(verifyJson, supplierId);
            }
            // 提交地址审核信息
            if (addrVerifyInfo != null) {
                presenter.submitAudit(addrVerifyInfo.getImgUrl(), addrVerifyInfo.getVerifyResult(), addrVerifyInfo.getReason());
            }
        }
    }

    /**
     * A pending address held by receiver 2 cannot be opened from here; the row text then shows who
     * holds it and the time left.
     */
    @OnClick(R.id.tv_supplier_addr_audit)
    void onClickSupplierAddrAudit(View view) {
        // 待审核地址已被达达领取时不处理
        if (verifyDetail.getAddressStatus() == 1 && verifyDetail.getWhoReceiveTask() == 2) {
            return;
        }

        // While pending, the presenter first checks the task through verifyAudit; decided
        // addresses open the read-only address screen directly.
        if (addrAuditPending) {
            presenter.verifyAudit(addressAuditId);
        } else {
            startActivity(AuditSupplierAddrActivity.newIntent(getActivity(), addressAuditId));
        }
    }

    @OnClick(R.id.tv_supplier_id_card)
    void onClickSupplierIdCard(View view) {
        // Request code 3 is matched in onActivityResult to store idCardVerifyInfo.
        startActivityForResult(AuditIdCardActivity.newIntent(getActivity(), idCardAuditId), 3);
    }

    @OnClick(R.id.tv_supplier_name_audit)
    void onClickSupplierNameAudit(View view) {
        // Request code 1 is matched in onActivityResult to store nameVerifyInfo.
        startActivityForResult(AuditSupplierNameActivity.newIntent(getActivity(), nameAuditId), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Uses auditActivity, the same manager the receivers were registered with in
        // onViewCreated.
        LocalBroadcastManager.getInstance(auditActivity).unregisterReceiver(addrVerifyInfoReceiver);
        LocalBroadcastManager.getInstance(auditActivity).unregisterReceiver(taskReceivedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Commit needs name and ID finished plus either the address step or receiver 2 holding the
        // address. Example: name and ID done, address pending with receiver 2, no local address
        // result gives enabled.
        commitTv.setEnabled((isDadaReceived && nameAuditStepFinish && idCardAuditStepFinish)
                || (nameAuditStepFinish && addrAuditStepFinish && idCardAuditStepFinish));

        // Local results override the server display: verifyResult 2 draws the pass style and hides
        // the reason, 3 draws refusal with the local reason, and any other value leaves the row as
        // showDetail drew it.
        if (nameVerifyInfo != null) {
            if (nameVerifyInfo.getVerifyResult() == 2) {
                supplierNameAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                supplierNameAuditStatusTv.setText(R.string.audit_pass);
                supplierNameAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_3fb88b));
                supplierNameAuditInfoTv.setVisibility(View.GONE);
                supplierNameAuditInfoTv.setText("");
            } else if (nameVerifyInfo.getVerifyResult() == 3) {
                supplierNameAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_refuse, 0, 0, 0);
                supplierNameAuditStatusTv.setText(R.string.audit_refuse);
                supplierNameAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff9738));
                supplierNameAuditInfoTv.setVisibility(View.VISIBLE);
                supplierNameAuditInfoTv.setText(nameVerifyInfo.getReason());
            }
        }

        if (addrVerifyInfo != null) {
            if (addrVerifyInfo.getVerifyResult() == 2) {
                supplierAddrAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                supplierAddrAuditStatusTv.setText(R.string.audit_pass);
                supplierAddrAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_3fb88b));
                supplierAddrAuditInfoTv.setVisibility(View.GONE);
                supplierAddrAuditInfoTv.setText("");
            } else if (addrVerifyInfo.getVerifyResult() == 3) {
                supplierAddrAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_refuse, 0, 0, 0);
                supplierAddrAuditStatusTv.setText(R.string.audit_refuse);
                supplierAddrAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff9738));
                supplierAddrAuditInfoTv.setVisibility(View.VISIBLE);
                supplierAddrAuditInfoTv.setText(addrVerifyInfo.getReason());
            }
        }

        if (idCardVerifyInfo != null) {
            if (idCardVerifyInfo.getVerifyResult() == 2) {
                supplierIdCardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                supplierIdCardStatusTv.setText(R.string.audit_pass);
                supplierIdCardStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_3fb88b));
                supplierIdCardInfoTv.setVisibility(View.GONE);
                supplierIdCardInfoTv.setText("");
            } else if (idCardVerifyInfo.getVerifyResult() == 3) {
                supplierIdCardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_refuse, 0, 0, 0);
                supplierIdCardStatusTv.setText(R.string.audit_refuse);
                supplierIdCardStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff9738));
                supplierIdCardInfoTv.setVisibility(View.VISIBLE);
                supplierIdCardInfoTv.setText(idCardVerifyInfo.getReason());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Requires arguments from newInstance; a missing key gives supplierId 0.
        supplierId = arguments.getLong("extra_supplier_id");

        // 构造时通过 setPresenter 回传给本页面
        new OfflineAuditPresenter(this, supplierId, getActivity());
        // Loading stays visible until showDetail; showLoading from the presenter is ignored in
        // favour of this view.
        showLoadingView();
        presenter.refresh();

        // Both actions are handled identically by AddrVerifyInfoReceiver.
        IntentFilter addrFilter = new IntentFilter();
        addrFilter.addAction(getString(R.string.broadcast_addr_verify_info));
        addrFilter.addAction(getString(R.string.broadcast_addr_duplicate));
        LocalBroadcastManager.getInstance(auditActivity).registerReceiver(addrVerifyInfoReceiver, addrFilter);

        IntentFilter taskFilter = new IntentFilter();
        taskFilter.addAction(getString(R.string.broadcast_task_received));
        LocalBroadcastManager.getInstance(auditActivity).registerReceiver(taskReceivedReceiver, taskFilter);
    }

    @Override
    public void showSubmitted() {
        Toasts.shortToast(R.string.add_verify_time_success);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(getString(R.string.broadcast_refresh_audit_list)));
    }


    /**
     * Called with the server detail after refresh. It stores the ids, picks the action bar icon,
     * then draws name, address and ID in turn. Pending steps keep any local result as finished,
     * and decided steps are always finished.
     */
    @Override
    public void showDetail(VerifyDetail verifyDetail) {
        showContentView();

        this.verifyDetail = verifyDetail;

        this.nameAuditId = verifyDetail.getNameAuditId();
        this.addressAuditId = verifyDetail.getAddressAuditId();
        this.idCardAuditId = verifyDetail.getIdCardAuditId();
        // Receiver codes per the comment below: 0 none, 1 BD, 2 the other party; only 2 sets this
        // flag.
        isDadaReceived = verifyDetail.getWhoReceiveTask() == 2;

        auditActivity.setTitle(verifyDetail.getSupplierName());
        // 审核状态：1 待审核，2 通过，3 拒绝
        if ((verifyDetail.getNameStatus() == 1
                || verifyDetail.getAddressStatus() == 1
                || verifyDetail.getIdCardStatus() == 1)
                && verifyDetail.getAuditTimeLeft() >= 0) {
            // Chosen when any step is pending and auditTimeLeft is 0 or more, for example name 2,
            // address 1, ID 2 with 0 left. Otherwise the icon below dials the supplier directly.
            auditActivity.addActionBarIcon(R.mipmap.ic_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAuditPopup();
                }
            });
        } else {
            auditActivity.addActionBarIcon(R.mipmap.ic_phone_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtil.callSysPhoneUI(auditActivity, verifyDetail.getSupplierPhone());
                }
            });
        }

        // The repeat count is passed to the activity, which shows the duplicate-supplier tips.
        auditActivity.updateRepeatedTips(verifyDetail.getRepeatSupplierCount());

        switch (verifyDetail.getNameStatus()) {
            case 1:
                // A pending name counts as finished only if a local result came back from the name
                // screen.
                nameAuditStepFinish = nameVerifyInfo != null;
                supplierNameAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_waiting, 0, 0, 0);
                supplierNameAuditStatusTv.setText(R.string.audit_waiting);
                supplierNameAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_6498fb));
                break;
            case 2:
                nameAuditStepFinish = true;
                supplierNameAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                supplierNameAuditStatusTv.setText(R.string.audit_pass);
                supplierNameAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_3fb88b));
                break;
            case 3:
                nameAuditStepFinish = true;
                supplierNameAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_refuse, 0, 0, 0);
                supplierNameAuditStatusTv.setText(R.string.audit_refuse);
                supplierNameAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff9738));
                supplierNameAuditInfoTv.setVisibility(View.VISIBLE);
                supplierNameAuditInfoTv.setText(verifyDetail.getNameAuditReason());
                break;
        }

        switch (verifyDetail.getAddressStatus()) {
            case 1:
                // A refresh while the address is pending keeps the step finished if a local
                // address result was received earlier.
                addrAuditStepFinish = addrVerifyInfo != null;
                // Enables the verifyAudit path in onClickSupplierAddrAudit; the info row is made
                // visible because every branch below may write to it.
                addrAuditPending = true;
                supplierAddrAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_waiting, 0, 0, 0);
                supplierAddrAuditStatusTv.setText(R.string.audit_waiting);
                supplierAddrAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_6498fb));
                supplierAddrAuditInfoTv.setVisibility(View.VISIBLE);
                // 领取方：0 无人领取，1 BD，2 达达
                if (verifyDetail.isInProtected()) {  // 地址处在保护期
                    // In the protection period, receiver 0 shows the protection minutes left, and
                    // any other receiver shows this user's task time.
                    if (verifyDetail.getWhoReceiveTask() == 0) {
                        supplierAddrAuditInfoTv.setText(String.format("目前该地址只能由BD审核,保护期剩余时间:%d分钟!", verifyDetail.getProtectedTimeLeft()));
                    } else {
                        supplierAddrAuditInfoTv.setText(String.format("你已开始该地址的审核任务,剩余时间:%d分钟", verifyDetail.getTaskFinishTimeLeft()));
                    }
                } else {
                    if (verifyDetail.getWhoReceiveTask() == 0) {
                        // Outside protection with no receiver, both parties may take the task, so
                        // the text asks to start the audit first.
                        supplierAddrAuditInfoTv.setText("目前该地址BD和众包达达都可审核,请先进入点击「开始审核」按钮");
                    } else if (verifyDetail.getWhoReceiveTask() == 2) { // 被达达领取审核
                        supplierAddrAuditStatusTv.setText(R.string.audit_by_dada);
                        // A negative time left for receiver 2 switches the text to the customer
                        // service message, and no contact link is built.
                        if (verifyDetail.getDadaAuditTimeLeft() < 0) {
                            supplierAddrAuditInfoTv.setText(R.string.audit_by_customer_service);
                        } else {
                            final String dadaName = verifyDetail.getDadaName();
                            String message = String.format("%s正在审核中（联系他），请先操作其他！\n剩余时间：%d分钟！", dadaName, verifyDetail.getDadaAuditTimeLeft());
                            SpannableString spannableString = new SpannableString(message);
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    PhoneUtil.callSysPhoneUI(auditActivity, verifyDetail.getDadaPhone());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(ContextCompat.getColor(auditActivity, R.color.c_6498fb));
                                }
                            };
                            // The span covers the three characters right after the name and the
                            // five before them in the format, so a 3-character name makes 9 to 12
                            // the tappable contact text that dials getDadaPhone.
                            spannableString.setSpan(clickableSpan, 6 + dadaName.length(),
                                    9 + dadaName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            supplierAddrAuditInfoTv.setText(spannableString);
                            // Without LinkMovementMethod the TextView would not pass taps to the
                            // ClickableSpan.
                            supplierAddrAuditInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } else if (verifyDetail.getWhoReceiveTask() == 1) {
                        // Receiver 1 outside protection shows the same task time message as the
                        // protected branch.
                        supplierAddrAuditInfoTv.setText(String.format("你已开始该地址的审核任务,剩余时间:%d分钟", verifyDetail.getTaskFinishTimeLeft()));
                    }
                }
                break;
            case 2:
                // A decided address clears addrAuditPending, so later clicks open
                // AuditSupplierAddrActivity.
                addrAuditStepFinish = true;
                addrAuditPending = false;
                supplierAddrAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                supplierAddrAuditStatusTv.setText(R.string.audit_pass);
                supplierAddrAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_3fb88b));
                break;
            case 3:
                addrAuditStepFinish = true;
                addrAuditPending = false;
                supplierAddrAuditTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_refuse, 0, 0, 0);
                supplierAddrAuditStatusTv.setText(R.string.audit_refuse);
                supplierAddrAuditStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff9738));
                supplierAddrAuditInfoTv.setVisibility(View.VISIBLE);
                supplierAddrAuditInfoTv.setText(verifyDetail.getAddressAuditReason());
                break;
        }

        switch (verifyDetail.getIdCardStatus()) {
            case 1:
                // Same rule as the name step: pending with no local ID result stays unfinished.
                idCardAuditStepFinish = idCardVerifyInfo != null;
                supplierIdCardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_waiting, 0, 0, 0);
                supplierIdCardStatusTv.setText(R.string.audit_waiting);
                supplierIdCardStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_6498fb));
                break;
            case 2:
                idCardAuditStepFinish = true;
                supplierIdCardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tick, 0, 0, 0);
                supplierIdCardStatusTv.setText(R.string.audit_pass);
                supplierIdCardStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_3fb88b));
                break;
            case 3:
                idCardAuditStepFinish = true;
                supplierIdCardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_audit_refuse, 0, 0, 0);
                supplierIdCardStatusTv.setText(R.string.audit_refuse);
                supplierIdCardStatusTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_ff9738));
                supplierIdCardInfoTv.setVisibility(View.VISIBLE);
                supplierIdCardInfoTv.setText(verifyDetail.getIdCardAuditReason());
                break;
        }
    }

    @Override
    public void showContent() {
        // Called after address-only submission succeeds; it closes the activity unless it is
        // already finishing.
        Toasts.shortToast("商户地址审核提交成功");
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Any task-received broadcast asks the presenter to refresh, the same way onViewCreated does,
     * so the statuses and receiver shown are reloaded.
     */
    class TaskReceivedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.refresh();
        }
    }

    class AddrVerifyInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The address screen delivers its result here rather than through onActivityResult,
            // and the row and commit button update at the next onResume.
            addrVerifyInfo = intent.getParcelableExtra("extra_verify_info");
            addrAuditStepFinish = true;
            verifyInfoChanged = true;
        }
    }
}
