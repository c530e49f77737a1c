/*
 * Shows one public-pool merchant row and lets the user either select rows or claim a single row,
 * depending on whether the adapter is in search mode. update() makes the whole row open the record
 * screen for the row's potential id. It then sets visibility and listeners for the current mode.
 * In search mode, rows whose location is 1 get a claim button that goes through confirmClaim to
 * claimPotential. Outside search mode, the checker layout toggles selection and broadcasts the
 * full selected list over EventBus. A successful claim removes the bean from the adapter's shared
 * item list and redraws the list.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.shangjiku.GongHaiShangHuBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.BaseEvent;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@ItemViewId(R.layout.view_sjk_gonghai_holer)
public class ShangJiKuGongHaiHolder extends ModelAdapter.ViewHolder<GongHaiShangHuBean> {

    @BindView(R.id.gonghai_checker)
    RadioButton gonghaiChecker;
    @BindView(R.id.gonghai_supplier_name)
    TextView gonghaiSupplierName;
    @BindView(R.id.gonghai_liushi_tag)
    StrokeTextView gonghaiLiushiTag;
    @BindView(R.id.noteTV)
    TextView noteTV;
    @BindView(R.id.gonghai_month_order)
    TextView gonghaiMonthOrder;
    @BindView(R.id.gonghai_distance)
    TextView gonghaiDistance;
    @BindView(R.id.gonghai_peisong_method)
    TextView gonghaiPeisongMethod;
    @BindView(R.id.gonghai_order_date)
    TextView gonghaiOrderDate;
    @BindView(R.id.gonghai_checker_layout)
    LinearLayout gonghaiCheckerLayout;
    @BindView(R.id.gonghai_line)
    View gonghaiLine;
    @BindView(R.id.guanlian_shanghu)
    TextView guanlianShanghu;
    @BindView(R.id.gonghai_click_layout)
    LinearLayout gonghaiClickLayout;

    @BindView(R.id.gonghai_tips)
    TextView gonghaiTips;
    @BindView(R.id.gonghai_main_layout)
    LinearLayout gonghaiMainLayout;
    @BindView(R.id.gonghai_supplier_id)
    TextView gonghaiSupplierId;
    @BindView(R.id.gonghai_info_flowlayout)
    FlowLayout gonghaiInfoFlowlayout;

    @Override
    public void update(GongHaiShangHuBean gongHaiShangHuBean, ModelAdapter<GongHaiShangHuBean> adapter) {
        // The lambda captures the bean passed to this bind, and each bind replaces the listener,
        // so a recycled row opens the records of the item it shows now. It always passes isPublic
        // true, which puts the transfer tab first.
        gonghaiClickLayout.setOnClickListener(v -> {
            GongHaiShangHuBean bean = gongHaiShangHuBean;
            adapter.getContext().startActivity(ShangJiKuJiLuActivity.createIntent((Activity) adapter.getContext(), bean.getPotentialId(), true));
        });
        // Row views are recycled, so each branch sets the visibility of the line, claim button,
        // checker and tips explicitly instead of relying on layout defaults.
        if (adapter.isSearch()) {
            gonghaiLine.setVisibility(View.VISIBLE);
            guanlianShanghu.setVisibility(View.VISIBLE);
            gonghaiChecker.setVisibility(View.GONE);
            // 12dp is converted to pixels for the screen density and used as left padding, because
            // the checker is gone in this mode.
            int padding = Util.dip2px(adapter.getContext(), 12);
            gonghaiCheckerLayout.setPadding(padding, 0, 0, 0);

            // Only location 1 is claimable. Any other value clears the claim listener so a
            // recycled row cannot claim, hides the button, shows the tips and uses the gray
            // background.
            if (gongHaiShangHuBean.getLocation() != 1) {
                guanlianShanghu.setOnClickListener(null);
                guanlianShanghu.setVisibility(View.GONE);
                gonghaiTips.setVisibility(View.VISIBLE);

                gonghaiMainLayout.setBackground(adapter.getContext().getResources().getDrawable(R.drawable.bg_gray_soild_round));
            } else {
                guanlianShanghu.setVisibility(View.VISIBLE);
                gonghaiTips.setVisibility(View.INVISIBLE);

                gonghaiMainLayout.setBackground(adapter.getContext().getResources().getDrawable(R.drawable.bg_white_solid_round));

                // The claim listener is attached only in the claimable branch, so a row reaches
                // confirmClaim only when its location is 1 and search mode is on.
                bindClaimClick(gongHaiShangHuBean, adapter);
            }
        } else {
            gonghaiLine.setVisibility(View.GONE);
            guanlianShanghu.setVisibility(View.GONE);
            gonghaiChecker.setVisibility(View.VISIBLE);
            gonghaiTips.setVisibility(View.GONE);
            // Selection is toggled only in non-search mode, where the checker is visible.
            gonghaiCheckerLayout.setOnClickListener(v -> toggleSelect(gongHaiShangHuBean, adapter, v));
        }

        // Posted so it runs after the flow layout has been laid out. Before layout, getWidth()
        // returns 0 and every child would get width 0.
        gonghaiInfoFlowlayout.post(() -> {
            resizeInfoChildren();
        });

        // The checker is driven from the bean's stored flag, so a selection survives scrolling and
        // rebinding.
        gonghaiChecker.setChecked(gongHaiShangHuBean.isSelect());
        gonghaiSupplierName.setText(gongHaiShangHuBean.getSupplierName());
        gonghaiSupplierId.setText(MessageFormat.format("门店ID: {0}", gongHaiShangHuBean.getSupplierId()));

        // isNode equal to 1 picks the first label, and any other value picks the second.
        noteTV.setText(gongHaiShangHuBean.getIsNode() == 1
                ? "小b潜力" : "小b非潜力");
        Utils.applyTextColorRounded(noteTV, 4);

        // The lost tag is shown only when isLost is exactly 1.
        gonghaiLiushiTag.setVisibility(gongHaiShangHuBean.getIsLost() == 1
                ? View.VISIBLE : View.GONE);

        // Built by concatenation, so a count of 5 gives "日订单量: 5单".
        gonghaiMonthOrder.setText("日订单量: " + gongHaiShangHuBean.getDailyOrderCnt() + "单");
        gonghaiDistance.setText(MessageFormat.format("当前距离: {0}", gongHaiShangHuBean.getDistance()));
        gonghaiOrderDate.setText(MessageFormat.format("末单日期: {0}", gongHaiShangHuBean.getLastFinishDt()));
    }

    private void bindClaimClick(GongHaiShangHuBean gongHaiShangHuBean, ModelAdapter<GongHaiShangHuBean> adapter) {
        guanlianShanghu.setOnClickListener(v -> confirmClaim(adapter, gongHaiShangHuBean, v));
    }

    // Gives every child of the info layout half of the layout's width
    private void resizeInfoChildren() {
        for (int i = 0; i < gonghaiInfoFlowlayout.getChildCount(); i++) {
            View view = gonghaiInfoFlowlayout.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Integer division: a layout width of 721 px gives each child 360 px, so two children
            // fit on one row.
            layoutParams.width = gonghaiInfoFlowlayout.getWidth() / 2;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The checker and the bean are both set from the flag's value before the toggle, so they end
     * up in agreement.
     */
    private void toggleSelect(GongHaiShangHuBean gongHaiShangHuBean, ModelAdapter<GongHaiShangHuBean> adapter, View v) {
        gonghaiChecker.setChecked(!gongHaiShangHuBean.isSelect());
        gongHaiShangHuBean.setSelect(!gongHaiShangHuBean.isSelect());
        // The whole adapter list is scanned each time, so subscribers to "gonghaiselect" get the
        // complete current selection rather than only the row that changed.
        List<GongHaiShangHuBean> selectedList = new ArrayList<>();
        for (GongHaiShangHuBean bean : adapter.getItems()) {
            if (bean.isSelect()) {
                selectedList.add(bean);
            }
        }
        EventBus.getDefault().post(new BaseEvent<>("gonghaiselect", selectedList));
    }

    private void confirmClaim(ModelAdapter<GongHaiShangHuBean> adapter,
                              GongHaiShangHuBean gongHaiShangHuBean,
                              View v) {
        // The network claim runs only from the confirm button's callback, and cancelling does
        // nothing.
        DialogUtils.showConfirmTipsDialog(adapter.getContext(), "是否确定将商户认领至潜力私海?", "确定", "取消", v1 -> {
            claimPotential(gongHaiShangHuBean, adapter, v1);
        });
    }

    private void claimPotential(GongHaiShangHuBean gongHaiShangHuBean,
                                ModelAdapter<GongHaiShangHuBean> adapter, View v) {
        // The long potential id is turned into a string by concatenating it with an empty string.
        BdApi.getRestClientV2().claimProtectedPotentials(gongHaiShangHuBean.getPotentialId() + "")
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        try {
                            // Both counts come from the response content. If either key is
                            // missing, a JSONException is thrown and caught below, which skips
                            // both the row removal and the toast.
                            int successCnt = responseBody.getContentAsObject().getInt("successCnt");
                            int failCnt = responseBody.getContentAsObject().getInt("failCnt");

                            // The row is removed only when at least one claim succeeded. For
                            // example, 1 success and 0 failures removes it, while 0 successes and
                            // 1 failure keeps it, and the toast reports the counts in both cases.
                            if (successCnt > 0) {
                                // This removes by object from the list the adapter displays, and
                                // notifyDataSetChanged then redraws every row.
                                adapter.getItems().remove(gongHaiShangHuBean);
                                adapter.notifyDataSetChanged();
                            }

                            Toasts.shortToast("已成功认领" + successCnt + "个商户,失败" + failCnt + "个");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
