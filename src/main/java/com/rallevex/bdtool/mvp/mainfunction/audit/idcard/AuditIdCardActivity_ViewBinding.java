/*
 * Connects AuditIdCardActivity's bound fields to views found in the given source view and routes
 * taps on the pass and refuse views to its click methods; unbind undoes all of it. The base
 * toolbar binding runs first in the constructor and last in unbind, so base fields are bound
 * before these and cleared after them. Each lookup is required, so a layout lacking any of these
 * ids fails during binding rather than later.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AuditIdCardActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared in unbind; a null here marks a binding that was already released.
   */
  private AuditIdCardActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; the refuse view has no
   * field in the activity and is held only here.
   */
  private View auditPassView;

  private View auditRefuseView;

  @UiThread
  public AuditIdCardActivity_ViewBinding(final AuditIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted descriptions name the field or method and appear only in the error raised when an
    // id is missing or has the wrong type.
    target.keySupplierPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_key_supplier_prompt, "field 'keySupplierPromptTv'", TextView.class);
    target.idCardNumTv = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'idCardNumTv'", TextView.class);
    target.idCardValidity = Utils.findRequiredViewAsType(source, R.id.tv_id_card_validity, "field 'idCardValidity'", TextView.class);
    target.bdNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'bdNameTv'", TextView.class);
    target.bossWithShopImgPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_boss_with_shop_img_prompt, "field 'bossWithShopImgPromptTv'", TextView.class);
    target.bossWithShopImgIv = Utils.findRequiredViewAsType(source, R.id.iv_boss_with_shop_img, "field 'bossWithShopImgIv'", ImageView.class);
    target.idCardFrontImgPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_id_card_front_img_prompt, "field 'idCardFrontImgPromptTv'", TextView.class);
    target.idCardFrontImgIv = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front_img, "field 'idCardFrontImgIv'", ImageView.class);
    target.idCardBackImgPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_id_card_back_img_prompt, "field 'idCardBackImgPromptTv'", TextView.class);
    target.idCardBackImgIv = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back_img, "field 'idCardBackImgIv'", ImageView.class);
    target.idCardWithFaceImgPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_id_card_with_face_img_prompt, "field 'idCardWithFaceImgPromptTv'", TextView.class);
    target.idCardWithFaceImgIv = Utils.findRequiredViewAsType(source, R.id.iv_id_card_with_face_img, "field 'idCardWithFaceImgIv'", ImageView.class);
    // The pass view serves both a field and a click method, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_audit_pass, "field 'auditPassTv' and method 'onClickAuditPass'");
    target.auditPassTv = Utils.castView(view, R.id.tv_audit_pass, "field 'auditPassTv'", TextView.class);
    auditPassView = view;
    // The debouncing listener ignores further taps in quick succession, so a fast double tap calls
    // onClickAuditPass once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuditPass();
      }
    });
    target.auditCommitLl = Utils.findRequiredViewAsType(source, R.id.ll_audit_commit, "field 'auditCommitLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_audit_refuse, "method 'onClickAuditRefuse'");
    auditRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuditRefuse();
      }
    });
  }

  @Override
  public void unbind() {
    AuditIdCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keySupplierPromptTv = null;
    target.idCardNumTv = null;
    target.idCardValidity = null;
    target.bdNameTv = null;
    target.bossWithShopImgPromptTv = null;
    target.bossWithShopImgIv = null;
    target.idCardFrontImgPromptTv = null;
    target.idCardFrontImgIv = null;
    target.idCardBackImgPromptTv = null;
    target.idCardBackImgIv = null;
    target.idCardWithFaceImgPromptTv = null;
    target.idCardWithFaceImgIv = null;
    target.auditPassTv = null;
    target.auditCommitLl = null;

    // Listeners are removed because they hold the activity through the captured target.
    auditPassView.setOnClickListener(null);
    auditPassView = null;
    auditRefuseView.setOnClickListener(null);
    auditRefuseView = null;

    super.unbind();
  }
}
