/*
 * Builds one editable recharge-coupon gear in a form: a gear amount input plus a growing list of
 * GearItemInputView rows inside multiItemsLayout, capped at maxItemCount. The constructor calls
 * initView, which inflates and binds the layout and adds a first row without a close button. Every
 * row added through addGearItem reports edits to its second input to updateTotal, which sums the
 * rows and, in the "消耗预算" mode, writes that sum into the gear amount field. validate checks the
 * gear amount and then each row in order, and getValue packs the amount and each row's value into
 * one CouponActivityListDTO.
 */
package com.rallevex.bdtool.view.form.multiinputview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.mvp.maincustomer.coupon.model.CouponSearchItem;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值券的档位，用户可以动态添加券包配置
 */
public class MultiCouponGearInputView extends LinearLayout implements FormControl {

    /**
     * Holds the inflated layout; the null check in initView keeps it from being inflated and bound
     * twice.
     */
    private LinearLayout rootView;



    @BindView(R.id.activityGearPosTv)
    TitleContainerView activityGearPosTcv;
    @BindView(R.id.gearAmountIpv)
    InputView gearAmountIpv;
    @BindView(R.id.couponPackageDesTv)
    TextView couponPackageDesTv;
    @BindView(R.id.totalGearValueLl)
    LinearLayout totalGearValueLl;
    @BindView(R.id.totalGearValueTv)
    TextView totalGearValueTv;
    @BindView(R.id.multi_items_layout)
    LinearLayout multiItemsLayout;
    @BindView(R.id.multi_item_add)
    TextView multiItemAdd;


    private String formKey;
    /**
     * The value 3 makes validate skip the gear amount check.
     */
    private int gearMode;
    private String gearItemLabel;
    private String inputTitle;
    /**
     * Upper bound on row count; refreshAddButton hides the add button once the count reaches it,
     * and the constructor replaces the default of 5.
     */
    private int maxItemCount = 5;
    /**
     * When false, validate passes at once, and rows added by the button or by setValue get no
     * close button.
     */
    private boolean checkSelf = true;
    private boolean consumesBudget; // 是否为"消耗预算"
    private double averageFreight; // 平均运费值
    /**
     * Set by validateGear and shown as gearIndex + 1 in toasts, so an index of 0 prints as 1.
     */
    private int gearIndex = -1; // 档位序号，从0开始
    private final String logTag = MultiCouponGearInputView.class.getSimpleName();
    private final int initialKind = 1;
    private final int altKind = 2;

    /**
     * The fields are assigned before initView because initView reads inputTitle to decide the
     * budget mode.
     */
    public MultiCouponGearInputView(Context context, int maxItemCount, String inputTitle, int gearMode) {
        super(context);
        this.maxItemCount = maxItemCount;
        this.inputTitle = inputTitle;
        this.gearMode = gearMode;
        initView();
    }

    /**
     * The row is added to the parent before its layout params are read, because addView supplies
     * default LinearLayout params that the 12dp top margin is then set on; refreshAddButton runs
     * after the add so the new row is counted.
     */
    private void addGearItem(boolean show, Object fillValue) {
        GearItemInputView itemInputView = new GearItemInputView(getContext(), "", gearItemLabel);
        itemInputView.resetSelection();
        itemInputView.setAverageFreight(averageFreight);
        itemInputView.setFreightValue(averageFreight);
        // Lets a row refuse a coupon that some row already holds.
        itemInputView.setOnCouponTypeSelectedListener(this::isCouponSelectable);
        itemInputView.getInput2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateTotal(multiItemsLayout);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        if (!show) {
            itemInputView.getCloseView().setVisibility(GONE);
        } else {
            itemInputView.getCloseView().setVisibility(VISIBLE);
            itemInputView.getCloseView().setOnClickListener(v -> removeGearItem(itemInputView, v));
        }
        multiItemsLayout.addView(itemInputView);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) itemInputView.getLayoutParams();
        layoutParams.topMargin = Util.dip2px(getContext(), 12);
        refreshAddButton();
        if (fillValue != null) {
            itemInputView.setValue("", fillValue);
        }
    }

    /**
     * Scans every row, including the one asking, and returns false on the first coupon equal to
     * the candidate; with no rows or no match it returns true.
     */
    private boolean isCouponSelectable(CouponSearchItem couponSearchItem){
        if (multiItemsLayout.getChildCount() > 0) {
            for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                GearItemInputView child = (GearItemInputView) multiItemsLayout.getChildAt(i);
                CouponSearchItem item = child.getCouponSearchItem();
                if (item != null && item.equals(couponSearchItem) ){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * After the removal the count may drop below maxItemCount, so the add button is refreshed and
     * the total recomputed without the removed amount.
     */
    private void removeGearItem(GearItemInputView itemInputView, View v) {
        multiItemsLayout.removeView(itemInputView);
        refreshAddButton();
        updateTotal(multiItemsLayout);
    }

    private void onAddItemClick(View v) {
        addGearItem(checkSelf, null);
    }

    /**
     * Each amount is rounded to two places with HALF_UP before summing, so rows "10.005" and "5"
     * give 10.01 + 5.00 = 15.01, shown as "15.01".
     */
    private void updateTotal(LinearLayout multiItemsLayout) {
        BigDecimal bigTotal = new BigDecimal(0);
        BigDecimal bigCurrent = null;
        int childCount = multiItemsLayout.getChildCount();
        // 至少有一项已填写时才显示合计
        boolean hasInput = false;
        // Items with empty text are skipped and summing continues with the next item;
        // non-numeric text is skipped but still counts as input.
        for (int i = 0; i < childCount; i++) {
            GearItemInputView child = (GearItemInputView) multiItemsLayout.getChildAt(i);
            if (TextUtils.isEmpty(child.getInput2Text())) {
                continue;
            }
            try {
                double valueDouble = Double.valueOf(child.getInput2Text());
                bigCurrent = BigDecimal.valueOf(valueDouble);
                bigCurrent = bigCurrent.setScale(2, BigDecimal.ROUND_HALF_UP);
                bigTotal = bigTotal.add(bigCurrent);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            hasInput = true;
        }
        // The total row is hidden when nothing was typed or in budget mode, where the sum goes
        // into the gear amount field instead.
        if (!hasInput || consumesBudget) {
            totalGearValueLl.setVisibility(GONE);
        } else {
            totalGearValueLl.setVisibility(VISIBLE);
        }
        // The text is updated even while the total row is hidden.
        totalGearValueTv.setText(String.valueOf(bigTotal.doubleValue()));

        if (consumesBudget) {
            gearAmountIpv.setInputText(String.valueOf(bigTotal.doubleValue()));
        }
    }

    private void refreshAddButton() {
        // Skips the update while the views are not bound.
        if (multiItemsLayout != null) {
            if (multiItemsLayout.getChildCount() >= maxItemCount) {
                multiItemAdd.setVisibility(GONE);
            } else {
                multiItemAdd.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Checks run in order (checkSelf, gear amount, then rows) and the first failure returns false;
     * for example, 150 fails the multiple-of-100 check and 50100 fails the upper bound of 50000.
     */
    @Override
    public boolean validate(boolean showToast) {
        if (!checkSelf) {
            return true;
        }
        // 校验消耗预算时，不需要填写预算
        if (!consumesBudget && gearMode != 3) {
            String gearAmountText = gearAmountIpv.getText();
            if (TextUtils.isEmpty(gearAmountText)) {
                if (TextUtils.isEmpty(gearAmountIpv.getCheckToast())) {
                    Toasts.shortToast("请输入" + gearAmountIpv.getInputTitleText());
                } else {
                    Toasts.shortToast(gearAmountIpv.getCheckToast());
                }
                return false;
            } else {
                int gearAmount = Integer.parseInt(gearAmountText);
                // The prefix is inputTitle followed by the 1-based gear number, such as the title
                // then "1:" after validateGear(0, ...).
                String desc = inputTitle + (gearIndex + 1) + ":";
                if (gearAmount < 100) {
                    Toasts.shortToast(desc + gearAmountIpv.getInputTitleText() + "不可小于100");
                    return false;
                } else if (gearAmount > 50000) {
                    Toasts.shortToast(desc + gearAmountIpv.getInputTitleText() + "不可大于50000");
                    return false;
                } else if (gearAmount % 100 != 0) {
                    Toasts.shortToast(desc + gearAmountIpv.getInputTitleText() + "必须为100的整数倍");
                    return false;
                }
            }
        }

        // Each row is checked with its position, so its messages can name it, and checking stops
        // at the first row that fails; an empty list fails on its own.
        if (multiItemsLayout.getChildCount() > 0) {
            for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                GearItemInputView inputView = (GearItemInputView) multiItemsLayout.getChildAt(i);
                if (!inputView.validateAtIndex(i, showToast)) {
                    return false;
                }
            }
        } else {
            Toasts.shortToast("券包配置至少要有添加一条");
            return false;
        }

        return true;
    }

    @Override
    public void setValue(String fieldId, Object value) {
        // A value whose string form equals this fixed marker clears every row and adds none, so
        // the list ends up empty, unlike after initView.
        if (value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            multiItemsLayout.removeAllViews();
            refreshAddButton();
            return;
        }

        // A List replaces all rows with one filled row per element; values of any other type leave
        // the rows unchanged.
        if (value instanceof List) {
            multiItemsLayout.removeAllViews();
            refreshAddButton();
            List<?> gearList = (List<?>) value;
            for (int i = 0; i < gearList.size(); i++) {
                addGearItem(checkSelf, gearList.get(i));
            }
        }
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public void setEditable(boolean editable) {
        FormControlUtils.setControlEditable(this, editable);
    }

    /**
     * Each call adds another row without a close button, so repeated calls add more rows that
     * cannot be removed.
     */
    public void initView() {
        if (rootView == null) {
            // With attachToRoot set to true, inflate returns this view itself, so the binding
            // searches this view's whole subtree.
            rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_activity_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }

        addGearItem(false, null);
        gearAmountIpv.setInputTitleText(inputTitle);
        gearAmountIpv.setCheckToast("请输入" + inputTitle);

        // In budget mode the amount field is read-only and shows "--" until updateTotal fills it.
        consumesBudget = TextUtils.equals(inputTitle, "消耗预算");
        if (consumesBudget) {
            gearAmountIpv.setEditable(false);
            gearAmountIpv.setInputHintText("--");
        }

        multiItemAdd.setOnClickListener(this::onAddItemClick);
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    /**
     * Rows are read in on-screen order, and each row's value must be a CouponGearListDTO. If the
     * amount text does not parse as a number, the gear money is left unset.
     */
    @Override
    public Object getValue() {
        RechargeCouponApplyBean.CouponActivityListDTO couponActivityListDTO = new RechargeCouponApplyBean.CouponActivityListDTO();

        List<RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO> couponGearListDTOList = new ArrayList<>();
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            GearItemInputView view = (GearItemInputView) multiItemsLayout.getChildAt(i);
            couponGearListDTOList.add((RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO) view.getValue());
        }
        try {
            couponActivityListDTO.setGearMoney(Double.valueOf(gearAmountIpv.getText()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        couponActivityListDTO.setCouponGearList(couponGearListDTOList);
        return couponActivityListDTO;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    /**
     * Stores the value for rows added later and pushes it to the existing rows through
     * updateAverageFreight.
     */
    public void applyAverageFreightToItems(double averageFreight) {
        this.averageFreight = averageFreight;
        int childCount = multiItemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            GearItemInputView itemInputView = (GearItemInputView) multiItemsLayout.getChildAt(i);
            itemInputView.updateAverageFreight(averageFreight);
        }
    }

    /**
     * Also overwrites averageFreight, so rows added later get this freight as both their average
     * and their freight value; existing rows get only setFreightValue.
     */
    public void applyFreightToItems(double freight) {
        this.averageFreight = freight;
        for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
            GearItemInputView itemInputView = (GearItemInputView) multiItemsLayout.getChildAt(i);
            itemInputView.setFreightValue(freight);
        }
    }

    public void resetAllItems() {
        int childCount = multiItemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            GearItemInputView itemInputView = (GearItemInputView) multiItemsLayout.getChildAt(i);
            itemInputView.resetSelection();
        }
    }

    /**
     * Records the index used in validate's toast prefix, then validates.
     */
    public boolean validateGear(int index, boolean b) {
        gearIndex = index;
        return validate(b);
    }

    /**
     * The index is printed as given, with no offset.
     */
    public void setGearPosTitleByIndex(int index) {
        activityGearPosTcv.setTitleText("活动档位" + index);
    }

    public void setGearPosTitle(String title) {
        activityGearPosTcv.setTitleText(title);
    }

    public void setActivityGearDeleteView(int visibility){
        activityGearPosTcv.setRightVisib(visibility);
    }



    /**
     * Only rows added later see this value; applyAverageFreightToItems also updates the existing
     * ones.
     */
    public void setAverageFreight(double averageFreight) {
        this.averageFreight = averageFreight;
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    public void setOnActivityGearDeleteListener(OnClickListener listener) {
        activityGearPosTcv.setRightClickListener(listener);
    }


}
