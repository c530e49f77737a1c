/*
 * Binds the ranking screen's views to the activity's fields in the Butter Knife pattern, then
 * releases them again. The constructor first lets the toolbar base class bind its views, then
 * looks up each required view by id in the source hierarchy and casts it into the matching field.
 * unbind reverses this: it nulls every field it set and then hands off to the base class. Each
 * constructor must be paired with at most one unbind, because the stored target is the only record
 * of which activity to clear.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RefreshLayout;
import com.rallevex.bdtool.view.RoundImageView;

public class TippingRankActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * This is non-null from construction until the first unbind; it is used both as the object to
   * clear and as a flag that clearing already happened.
   */
  private TippingRankActivity target;

  @UiThread
  public TippingRankActivity_ViewBinding(TippingRankActivity target, View source) {
    // The base binding must run first so the toolbar fields it owns exist before this class adds
    // its own.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Butter Knife's Utils
    // throw at bind time, so a layout change must keep every id and type below. The order of
    // lookups does not matter, because each one is independent.
    target.ivRankHeader2nd = Utils.findRequiredViewAsType(source, R.id.iv_rank_header_2nd, "field 'ivRankHeader2nd'", RoundImageView.class);
    target.tvRankName2nd = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_2nd, "field 'tvRankName2nd'", TextView.class);
    target.tvRankArea2nd = Utils.findRequiredViewAsType(source, R.id.tv_rank_area_2nd, "field 'tvRankArea2nd'", TextView.class);
    target.tvRankMoney2nd = Utils.findRequiredViewAsType(source, R.id.tv_rank_money_2nd, "field 'tvRankMoney2nd'", TextView.class);
    target.ivRankHeader1st = Utils.findRequiredViewAsType(source, R.id.iv_rank_header_1st, "field 'ivRankHeader1st'", RoundImageView.class);
    target.tvRankName1st = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_1st, "field 'tvRankName1st'", TextView.class);
    target.tvRankArea1st = Utils.findRequiredViewAsType(source, R.id.tv_rank_area_1st, "field 'tvRankArea1st'", TextView.class);
    target.tvRankMoney1st = Utils.findRequiredViewAsType(source, R.id.tv_rank_money_1st, "field 'tvRankMoney1st'", TextView.class);
    target.ivRankHeader3rd = Utils.findRequiredViewAsType(source, R.id.iv_rank_header_3rd, "field 'ivRankHeader3rd'", RoundImageView.class);
    target.tvRankName3rd = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_3rd, "field 'tvRankName3rd'", TextView.class);
    target.tvRankArea3rd = Utils.findRequiredViewAsType(source, R.id.tv_rank_area_3rd, "field 'tvRankArea3rd'", TextView.class);
    target.tvRankMoney3rd = Utils.findRequiredViewAsType(source, R.id.tv_rank_money_3rd, "field 'tvRankMoney3rd'", TextView.class);
    // The podium cards for first, second and third place sit inside this header container,
    // separate from the list rows below.
    target.llTippingRankHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_tipping_rank_header_layout, "field 'llTippingRankHeaderLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.lvTippingRankList = Utils.findRequiredViewAsType(source, R.id.lv_tipping_rank_list, "field 'lvTippingRankList'", ListView.class);
    target.tvTippingRankDatatip = Utils.findRequiredViewAsType(source, R.id.tv_tipping_rank_datatip, "field 'tvTippingRankDatatip'", TextView.class);
    target.rlTippingRankMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_tipping_rank_main_layout, "field 'rlTippingRankMainLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // These item_tipping_rank ids are the same ones TippingRankHolder binds, so the activity's own
    // layout must contain a copy of that row, here inside the card bound next.
    target.itemTippingRankNumber = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_number, "field 'itemTippingRankNumber'", TextView.class);
    target.itemTippingRankAvatar = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_avatar, "field 'itemTippingRankAvatar'", RoundImageView.class);
    target.itemTippingRankName = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_name, "field 'itemTippingRankName'", TextView.class);
    target.itemTippingRankRight = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_right, "field 'itemTippingRankRight'", TextView.class);
    target.itemTippingRankBack = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_back, "field 'itemTippingRankBack'", LinearLayout.class);
    target.llTippingRankMeCardLayout = Utils.findRequiredViewAsType(source, R.id.ll_tipping_rank_me_card_layout, "field 'llTippingRankMeCardLayout'", CardView.class);
    target.itemTippingRankNameBelow = Utils.findRequiredViewAsType(source, R.id.item_tipping_rank_name_below, "field 'itemTippingRankNameBelow'", TextView.class);
  }

  @Override
  public void unbind() {
    TippingRankActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields of an activity that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields are nulled makes any repeat call hit the check
    // above.
    this.target = null;

    target.ivRankHeader2nd = null;
    target.tvRankName2nd = null;
    target.tvRankArea2nd = null;
    target.tvRankMoney2nd = null;
    target.ivRankHeader1st = null;
    target.tvRankName1st = null;
    target.tvRankArea1st = null;
    target.tvRankMoney1st = null;
    target.ivRankHeader3rd = null;
    target.tvRankName3rd = null;
    target.tvRankArea3rd = null;
    target.tvRankMoney3rd = null;
    target.llTippingRankHeaderLayout = null;
    target.refreshLayout = null;
    target.lvTippingRankList = null;
    target.tvTippingRankDatatip = null;
    target.rlTippingRankMainLayout = null;
    target.emptyView = null;
    target.itemTippingRankNumber = null;
    target.itemTippingRankAvatar = null;
    target.itemTippingRankName = null;
    target.itemTippingRankRight = null;
    target.itemTippingRankBack = null;
    target.llTippingRankMeCardLayout = null;
    target.itemTippingRankNameBelow = null;

    // The base class clears its own toolbar fields last, mirroring the constructor, which bound
    // them first.
    super.unbind();
  }
}
