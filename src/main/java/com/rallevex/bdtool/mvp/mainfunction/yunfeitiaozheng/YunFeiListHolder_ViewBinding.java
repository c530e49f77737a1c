/*
 * Connects a YunFeiListHolder to its item view. The constructor finds each of the ten annotated
 * views by id and assigns it to the matching holder field, and unbind nulls them again. Each
 * lookup is required and type-checked, so a missing id or a view of the wrong class fails at
 * construction, naming the field. The holder reference is the only state kept, and unbind may run
 * only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StrokeTextView;

public class YunFeiListHolder_ViewBinding implements Unbinder {
  private YunFeiListHolder target;

  @UiThread
  public YunFeiListHolder_ViewBinding(YunFeiListHolder target, View source) {
    this.target = target;

    target.tvYunfeiTiaozhengApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_tiaozheng_apply_time, "field 'tvYunfeiTiaozhengApplyTime'", TextView.class);
    // The status badge is looked up as a StrokeTextView, so a plain TextView under this id fails
    // the type check.
    target.tvYunfeiTiaozhengStatus = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_tiaozheng_status, "field 'tvYunfeiTiaozhengStatus'", StrokeTextView.class);
    target.tvYunfeiDingdanTiaozhengTitle = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_dingdan_tiaozheng_title, "field 'tvYunfeiDingdanTiaozhengTitle'", TextView.class);
    target.tvYunfeiDingdanTiaozhengId = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_dingdan_tiaozheng_id, "field 'tvYunfeiDingdanTiaozhengId'", TextView.class);
    target.tvYunfeiYundanTiaozhengTitle = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_yundan_tiaozheng_title, "field 'tvYunfeiYundanTiaozhengTitle'", TextView.class);
    target.tvYunfeiYundanTiaozhengId = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_yundan_tiaozheng_id, "field 'tvYunfeiYundanTiaozhengId'", TextView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.tvYunfeiYundanTiaozhengEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_yundan_tiaozheng_effect_time, "field 'tvYunfeiYundanTiaozhengEffectTime'", TextView.class);
    target.linearFreightAdjust = Utils.findRequiredViewAsType(source, R.id.linear_freight_adjust, "field 'linearFreightAdjust'", LinearLayout.class);
    target.tvLinearFreightAdjustContent = Utils.findRequiredViewAsType(source, R.id.tv_linear_freight_adjust_content, "field 'tvLinearFreightAdjustContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunFeiListHolder target = this.target;
    // Throws on a repeated call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer references the holder. The holder's view fields are
    // then cleared one by one.
    this.target = null;

    target.tvYunfeiTiaozhengApplyTime = null;
    target.tvYunfeiTiaozhengStatus = null;
    target.tvYunfeiDingdanTiaozhengTitle = null;
    target.tvYunfeiDingdanTiaozhengId = null;
    target.tvYunfeiYundanTiaozhengTitle = null;
    target.tvYunfeiYundanTiaozhengId = null;
    target.resultTv = null;
    target.tvYunfeiYundanTiaozhengEffectTime = null;
    target.linearFreightAdjust = null;
    target.tvLinearFreightAdjustContent = null;
  }
}
