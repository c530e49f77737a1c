/*
 * Provides the shared audit card that each verification fragment fills in: a collapsible content
 * area, a pass/reject radio group and a rejection-reason row. createFragment stores the
 * Verification as an argument and onViewCreated reads it back. Subclasses then call setAuditName,
 * addTextItem, addImage or addView to build the content. Choosing reject opens
 * RefuseReasonActivity with the subclass's request code, and onActivityResult turns its answer
 * into the stored RefuseReason and the reject display. Callers read the outcome through
 * getResultCode, isResultSelected and getRefuseReason.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velvafen.mobile.library.utils.PicassoUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.online.RefuseReason;
import com.rallevex.bdtool.entity.online.Verification;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.RefuseReasonActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;

import java.util.ArrayList;

public abstract class CommonAuditFragment extends BaseBdtoolFragment {

    @BindView(R.id.tv_audit_name)
    TextView auditNameTV;
    @BindView(R.id.tv_audit_toggle)
    TextView auditToggleTV;
    @BindView(R.id.view_reject_line)
    View rejectView;
    @BindView(R.id.rb_reject)
    RadioButton rejectRB;
    @BindView(R.id.rb_pass)
    RadioButton passRB;
    @BindView(R.id.ll_content)
    LinearLayout contentLL;
    @BindView(R.id.ll_container)
    LinearLayout containerLL;
    @BindView(R.id.ll_reject)
    LinearLayout rejectLL;
    @BindView(R.id.tv_reject)
    TextView rejectTV;
    @BindView(R.id.rg_result)
    RadioGroup resultRG;

    /**
     * Read from the arguments in onViewCreated, so it is null before that.
     */
    Verification verification;
    RefuseReason refuseReason;
    /**
     * Three states: true after pass is checked, false after reject is clicked, and null after a
     * cancelled first rejection clears the choice.
     */
    Boolean auditResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_audit_common;
    }

    public static CommonAuditFragment createFragment(Class<? extends CommonAuditFragment> fragmentClass,
                                                     Verification verification) {
        CommonAuditFragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the error is
            // only printed and null is returned, so the caller gets no fragment.
            fragment = fragmentClass.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_verification", verification);
            fragment.setArguments(bundle);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public void addImage(final String url) {
        ImageView imageView = (ImageView) View.inflate(getActivity(), R.layout.item_online_audit_image, null);
        if (!TextUtils.isEmpty(url))
            PicassoUtil.load(getActivity(), url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CheckPhotoActivity.createViewIntent(getActivity(), url, false));
            }
        });
        contentLL.addView(imageView);
    }

    public void addTextItem(String typeName, String typeValue) {
        View contentView = View.inflate(getActivity(), R.layout.item_online_audit_text, null);
        TextView typeNameTV = (TextView) contentView.findViewById(R.id.tv_type_name);
        typeNameTV.setText(typeName);
        TextView typeValueTV = (TextView) contentView.findViewById(R.id.tv_type_value);
        typeValueTV.setText(typeValue);
        contentLL.addView(contentView);
    }

    public void addView(View view) {
        contentLL.addView(view);
    }

    /**
     * Maps the checked radio button to a code: reject gives 20, pass gives 10, and nothing checked
     * (id -1) gives null.
     */
    public Integer getResultCode() {
        int checkedLevel = resultRG.getCheckedRadioButtonId();
        if (checkedLevel == R.id.rb_reject) {
            return 20;
        } else if (checkedLevel == R.id.rb_pass) {
            return 10;
        }
        return null;
    }

    public RefuseReason getRefuseReason() {
        // Never returns null; with no reason chosen yet, an empty RefuseReason is returned.
        return refuseReason == null ? new RefuseReason() : refuseReason;
    }

    public boolean isResultSelected() {
        return getResultCode() != null;
    }

    @OnClick(R.id.rb_reject)
    public void onClickReject() {
        // Acts only when the click leaves reject checked; the reason picker uses getRequestCode so
        // onActivityResult can match its answer.
        if (rejectRB.isChecked()) {
            startActivityForResult(RefuseReasonActivity.createIntent(getActivity(), (ArrayList) verification.getRefuseReason()),
                    getRequestCode());
            auditResult = false;
        }
    }

    @OnCheckedChanged({R.id.rb_pass})
    public void onCheckPass(CompoundButton checkedView, boolean isChecked) {
        // Unchecking pass, for example through clearCheck or by choosing reject, also fires this
        // listener and is ignored here.
        if (isChecked) {
            auditNameTV.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.ic_check_blue), null, null, null);
            auditResult = true;
            rejectLL.setVisibility(View.GONE);
        }
    }

    void setAuditName(String name) {
        auditNameTV.setText(name);
    }

    abstract int getRequestCode();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses must call super first, since they cast this field right after; the key
        // matches the one written in createFragment.
        verification = (Verification) getArguments().getSerializable("extra_verification");
    }

    @OnClick(R.id.tv_audit_toggle)
    public void onAuditToggleClick() {
        // Toggles only the container; the label text flips between the two captions to match the
        // new state.
        if (containerLL.getVisibility() == View.VISIBLE) {
            containerLL.setVisibility(View.GONE);
            auditToggleTV.setText("展开");
        } else {
            containerLL.setVisibility(View.VISIBLE);
            auditToggleTV.setText("折叠");
        }
    }

    /**
     * Each fragment returns an ordinal from here as its request code, so reordering the constants
     * changes the codes, and two fragments using one constant share a code.
     */
    public enum RequestCode {
        Name, Contact, DoorPic, CargoType, IdCardBackPic, IdCardFrontPic,
        LicensePic, SupplierValidation
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed reason replaces any earlier one and shows the reject icon and the reason
        // text.
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK) {
            refuseReason = (RefuseReason) data.getSerializableExtra("extra_refuse_reason");
            auditNameTV.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.ic_audit_reject), null, null, null);
            rejectLL.setVisibility(View.VISIBLE);
            rejectTV.setText(refuseReason.getResult());
        } else if (requestCode == getRequestCode() && resultCode == Activity.RESULT_CANCELED && refuseReason == null) {
            resultRG.clearCheck();
            auditResult = null;
            auditNameTV.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.bg_oval_gray), null, null, null);
            rejectLL.setVisibility(View.GONE);
        } else if (requestCode == getRequestCode() && resultCode == Activity.RESULT_CANCELED) {
            auditNameTV.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.ic_audit_reject), null, null, null);
            rejectLL.setVisibility(View.VISIBLE);
            rejectTV.setText(refuseReason.getResult());
        }
    }

}
