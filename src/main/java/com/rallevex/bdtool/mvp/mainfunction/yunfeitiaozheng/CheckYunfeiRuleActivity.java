/*
 * Shows a read-only screen of freight rules that arrive as one parcelable bean in the launching
 * Intent. createIntent stores the bean under the extra key that onCreate reads back. onCreate then
 * adds up to three foldable ItemBar sections to the scrolling layout: the price-adjustment rule
 * first, then the order rule, then the waybill rule. addRuleBar and addTiaojiaRuleBar each skip a
 * null bean, so any part of the rule that is missing simply produces no section.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.yunfei.DingYunDanDetailBean;
import com.rallevex.bdtool.entity.yunfei.FreightDistance;
import com.rallevex.bdtool.entity.yunfei.YunFeiRuleBean;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.ItemBar;
import com.rallevex.bdtool.view.ItemBarUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckYunfeiRuleActivity extends BaseToolbarActivity {

    /**
     * Container that every rule section is appended to; it is filled by the generated binding
     * during the base activity's setup, so it must not be used before super.onCreate returns.
     */
    @BindView(R.id.scroll_main_layout)
    LinearLayout scrollMainLayout;
    /**
     * Bean read from the Intent in onCreate; stays null when the extra is absent, in which case
     * the screen shows no sections.
     */
    YunFeiRuleBean yunFeiRule;

    @Override
    protected int contentView() {
        return R.layout.activity_scroll_empty;
    }


    /**
     * The extra key here must match the one read in onCreate, or the screen opens with no content.
     */
    public static Intent createIntent(Activity activity, YunFeiRuleBean yunFeiRuleBean) {
        Intent intent = new Intent(activity, CheckYunfeiRuleActivity.class);
        intent.putExtra("yunFeiRuleBean", yunFeiRuleBean);
        return intent;
    }

    /**
     * Builds one foldable section for an order or waybill rule: a header, then fold rows for name,
     * id, type, base price, distance, weight and peak-time surcharges, quality surcharges and the
     * cap, in that order.
     */
    public void addRuleBar(DingYunDanDetailBean dingYunDanDetailBean) {
        if (dingYunDanDetailBean != null) {
            ItemBar ruleBar;
            String title;
            int ruleType = dingYunDanDetailBean.getRuleType();
            StringBuilder ruleSb;
            // A rule type of 1 selects the order-rule title and any other value selects the
            // waybill title; both branches build the same header row.
            if (ruleType == 1) {
                title = getResources().getString(R.string.order_freight_rule);
                ruleBar = new ItemBar(this, title, "",
                        ItemBarUtil.createTitle(this, getResources().getString(R.string.rule_name)));
            } else {
                title = getResources().getString(R.string.waybill_freight_rule);
                ruleBar = new ItemBar(this, title, "",
                        ItemBarUtil.createTitle(this, getResources().getString(R.string.rule_name)));
            }
            ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, dingYunDanDetailBean.getTitle()));
            // An id of 0 is treated as unset and leaves the id row blank instead of showing 0.
            String ruleId = "";
            if (dingYunDanDetailBean.getId() != 0) {
                ruleId = String.valueOf(dingYunDanDetailBean.getId());
            }
            ruleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, getString(R.string.rule_id), ruleId));
            if (!TextUtils.isEmpty(dingYunDanDetailBean.getTypeDesc())) {
                ruleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, getString(R.string.rule_type), dingYunDanDetailBean.getTypeDesc()));
            }
            ruleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, "基础运费", "每单 " + dingYunDanDetailBean.getStartPrice() + " 元"));
            ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "距离加价"));
            ruleSb = new StringBuilder();
            // Each tier becomes one line, and lines are joined with a newline only between
            // entries, so two tiers give exactly two lines with no trailing newline; an empty list
            // gives an empty label.
            for (int i = 0; i < dingYunDanDetailBean.getDistanceAddCondition().size(); i++) {
                DingYunDanDetailBean.AddConditionBean addConditionBean = dingYunDanDetailBean.getDistanceAddCondition().get(i);
                // An end value equal to exactly 99999f is printed as ∞ instead of the number, so
                // the top tier reads as open-ended.
                ruleSb.append(addConditionBean.getStart() + " km - "
                        + (addConditionBean.getEnd() == 99999f ? "∞" : addConditionBean.getEnd()) + " km, "
                        + " 每 " + addConditionBean.getInterval() + " km 加价 " + addConditionBean.getPerAdd() + " 元");
                if (i != dingYunDanDetailBean.getDistanceAddCondition().size() - 1) {
                    ruleSb.append("\n");
                }
            }
            ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, ruleSb.toString()));
            ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "重量加价"));
            ruleSb = new StringBuilder();
            // Same formatting as the distance tiers, with kg units in place of km.
            for (int i = 0; i < dingYunDanDetailBean.getWeightAddCondition().size(); i++) {
                DingYunDanDetailBean.AddConditionBean addConditionBean = dingYunDanDetailBean.getWeightAddCondition().get(i);
                ruleSb.append(addConditionBean.getStart() + " kg - "
                        + (addConditionBean.getEnd() == 99999f ? "∞" : addConditionBean.getEnd()) + " kg, "
                        + " 每 " + addConditionBean.getInterval() + " kg 加价 " + addConditionBean.getPerAdd() + " 元");
                if (i != dingYunDanDetailBean.getWeightAddCondition().size() - 1) {
                    ruleSb.append("\n");
                }
            }
            ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, ruleSb.toString()));
            ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "加价时段"));
            ruleSb = new StringBuilder();
            for (int i = 0; i < dingYunDanDetailBean.getPeakTimeCondition().size(); i++) {
                DingYunDanDetailBean.PeakTimeConditionBean peakTimeConditionBean = dingYunDanDetailBean.getPeakTimeCondition().get(i);
                // Peak-time start and end are passed through Utils.formatDuration before display;
                // only the surcharge is printed raw.
                ruleSb.append(Utils.formatDuration(peakTimeConditionBean.getStart()) + " - " + Utils.formatDuration(peakTimeConditionBean.getEnd()) + " , 加价 " + peakTimeConditionBean.getPerAdd() + " 元");
                if (i != dingYunDanDetailBean.getPeakTimeCondition().size() - 1) {
                    ruleSb.append("\n");
                }
            }
            ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, ruleSb.toString()));
            ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "优质物流加价"));
            ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "订单零售, 加价 " + dingYunDanDetailBean.getHighQualityOrder() + " 元"));
            ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "商户包月, 加价 " + dingYunDanDetailBean.getHighQualitySupplier() + " 元"));
            ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "运费封顶"));
            ruleBar.attachFoldView(ItemBarUtil.createLabel(this, "每单 " + dingYunDanDetailBean.getDeliverMax() + " 元", ItemBarUtil.dp16));
            // The section is appended after all fold rows are attached, so rows added later would
            // not be part of this bar.
            scrollMainLayout.addView(ruleBar);
            // Toggles the fold state with a zero duration, so the change happens at once with no
            // visible animation.
            ruleBar.getItemBarFoldableView().toggleAnimated(0L);
        }
    }

    /**
     * Builds the price-adjustment section with an empty header view and rows for the rule id, the
     * adjustment content and the next fallback check date.
     */
    public void addTiaojiaRuleBar(DingYunDanDetailBean dingYunDanDetailBean) {
        if (dingYunDanDetailBean != null) {
            String title = getResources().getString(R.string.tiaojia_freight_rule);
            ItemBar ruleBar = new ItemBar(this, title, "", new View(this));
            // Any exception while building rows is only printed; the bar is still added below with
            // whichever rows were attached before the failure.
            try {
                ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "规则id：" + dingYunDanDetailBean.getWholeId()));
                StringBuilder ruleSb = new StringBuilder();
                ruleSb.append("按距离调价\n");
                ruleBar.attachFoldView(ItemBarUtil.createTopAlignedRow(this, "调价内容：", FreightDistance.listFreightToContent(dingYunDanDetailBean.getWholeFreightDesc())));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The value is wrapped as a Long, which SimpleDateFormat formats as epoch
                // milliseconds in the device's default locale and time zone.
                ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "回退校验日期：" + sdf.format(Long.valueOf(dingYunDanDetailBean.getNextBackTime()))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            scrollMainLayout.addView(ruleBar);
            ruleBar.getItemBarFoldableView().toggleAnimated(0L);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("查看运费规则");
        // Reads the bean with the same key used by createIntent.
        yunFeiRule = getIntentExtras().getParcelable("yunFeiRuleBean");
        if (yunFeiRule != null) {
            // Call order fixes display order: adjustment rule on top, then order rule, then
            // waybill rule.
            addTiaojiaRuleBar(yunFeiRule.DingYunTiaojia());
            addRuleBar(yunFeiRule.DingDan());
            addRuleBar(yunFeiRule.YunDan());
        }

    }


}
