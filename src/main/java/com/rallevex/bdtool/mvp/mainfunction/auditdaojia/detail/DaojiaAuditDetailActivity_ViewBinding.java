package com.rallevex.bdtool.mvp.mainfunction.auditdaojia.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class DaojiaAuditDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DaojiaAuditDetailActivity target;

  private View venderClassView;

  private View venderLevelView;

  private View passView;

  private View rejectView;

  @UiThread
  public DaojiaAuditDetailActivity_ViewBinding(final DaojiaAuditDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvContactMan = Utils.findRequiredViewAsType(source, R.id.tv_contact_man, "field 'tvContactMan'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvGuaranteeMoney = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_money, "field 'tvGuaranteeMoney'", TextView.class);
    target.tvPlatformCost = Utils.findRequiredViewAsType(source, R.id.tv_platform_cost, "field 'tvPlatformCost'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vender_class, "field 'tvVenderClass' and method 'chooseVenderClass'");
    target.tvVenderClass = Utils.castView(view, R.id.tv_vender_class, "field 'tvVenderClass'", TextView.class);
    venderClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVenderClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vender_level, "field 'tvVenderLevel' and method 'chooseVenderLevel'");
    target.tvVenderLevel = Utils.castView(view, R.id.tv_vender_level, "field 'tvVenderLevel'", TextView.class);
    venderLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVenderLevel();
      }
    });
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.llAuditAction = Utils.findRequiredViewAsType(source, R.id.ll_audit_action, "field 'llAuditAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'pass'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'reject'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
  }

  @Override
  public void unbind() {
    DaojiaAuditDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvContactMan = null;
    target.tvContactPhone = null;
    target.tvIndustry = null;
    target.tvGuaranteeMoney = null;
    target.tvPlatformCost = null;
    target.tvPoint = null;
    target.tvStoreCount = null;
    target.tvWaitTime = null;
    target.tvAuditStatus = null;
    target.tvVenderClass = null;
    target.tvVenderLevel = null;
    target.etOpinion = null;
    target.llAuditAction = null;

    venderClassView.setOnClickListener(null);
    venderClassView = null;
    venderLevelView.setOnClickListener(null);
    venderLevelView = null;
    passView.setOnClickListener(null);
    passView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;

    super.unbind();
  }
}
