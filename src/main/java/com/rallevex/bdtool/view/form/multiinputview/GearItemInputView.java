/*
 * Shows one coupon row inside a gear: a coupon-type picker, a count input, and a read-only value
 * input whose text is recomputed from the count, the accepted coupon and the average freight.
 * Typing in the count input, accepting a coupon through setCouponSearchItem and calling
 * updateAverageFreight each run calculateTotalValue, which overwrites the value input. The plain
 * freight setters only store the freight. A selection is applied only when the registered
 * OnCouponTypeSelectedListener approves it. getValue and setValue exchange data as a
 * CouponGearListDTO, and validate checks the three texts in order.
 */
package com.rallevex.bdtool.view.form.multiinputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.mvp.maincustomer.coupon.BaseCouponActivity;
import com.rallevex.bdtool.mvp.maincustomer.coupon.model.CouponSearchItem;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.pelbeza.commons.tools.Toasts;

import java.math.BigDecimal;

/**
 * 单个档位输入组件，根据单均运费和所选券计算券包总价值
 */
public class GearItemInputView extends LinearLayout implements FormControl {

    private final String tag = GearItemInputView.class.getSimpleName();
    /**
     * When false, validate returns true without looking at any input; it is changed through
     * setCheckSelf.
     */
    private boolean checkSelf = true;    //默认校验自身

    private LinearLayout rootView;

    @BindView(R.id.selectTypeTv)
    TextView selectTypeTv;

    @BindView(R.id.input1Et)
    EditText input1Et;

    @BindView(R.id.input2Et)
    EditText input2Et;
    @BindView(R.id.itemCloseIv)
    ImageView itemCloseIv;
    @BindView(R.id.tv_coupon_instruction)
    TextView tvCouponInstruction;


    private String label;
    private String formKey;
    /**
     * The hints come from XML attributes; the setters ignore null or empty hints, so the layout's
     * own hints stay in place.
     */
    private String selectHint;
    private String hint1;
    private String hint2;

    //平均运费
    private double averageFreight;
    //校验时传入的下标
    private int selectedIndex = -1;


    /**
     * Holds the coupon accepted by setCouponSearchItem. It is null before a selection and after
     * resetSelection, and while it is null the computed total is 0.0.
     */
    private CouponSearchItem couponSearchItem;

    /**
     * Delegates with null attributes, so no styled attributes or hints are read. label and formKey
     * are assigned only after the layout has been inflated and bound.
     */
    public GearItemInputView(@NonNull Context context, @Nullable String formKey, String label) {
        this(context, null);
        this.label = label;
        this.formKey = formKey;
    }


    public GearItemInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            // Attributes are read before initView because initView applies the three hints. A
            // missing attribute yields null, which the hint setters skip.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GearItemInputView);
            formKey = ta.getString(R.styleable.GearItemInputView_gearItemInputViewFormKey);
            label = ta.getString(R.styleable.GearItemInputView_label);
            selectHint = ta.getString(R.styleable.GearItemInputView_selectHint);
            hint1 = ta.getString(R.styleable.GearItemInputView_hint1);
            hint2 = ta.getString(R.styleable.GearItemInputView_hint2);
            ta.recycle();
        }

        initView();
    }

    /**
     * 按所选券种计算单张券面额，再乘以张数得到券包总价值
     */
    private void calculateTotalValue() {
        //平均运费
        BigDecimal bg1 = new BigDecimal(averageFreight);

        // Freight is rounded half-up to two decimals first, for example 12.5 becomes 12.50, and
        // every later product uses this rounded value.
        bg1 = bg1.setScale(2, BigDecimal.ROUND_HALF_UP);
        Log.i(tag, "单均运费：" + bg1.doubleValue());

        //张数
        int count = 0;
        // Count text that Integer.valueOf rejects is only logged and leaves count at 0, so the
        // total written below becomes 0.
        try {
            if (!TextUtils.isEmpty(getInput1Text())) {
                count = Integer.valueOf(getInput1Text());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        double calculateValue = 0.0;
        // With no coupon, or with a coupon type other than 103 or 102, the per-coupon value stays
        // 0.0 and the total shown is 0.0.
        if (couponSearchItem != null) {
            if (couponSearchItem.getCouponType() == 103) {
                //折扣券
                BigDecimal discount = new BigDecimal(couponSearchItem.getCouponValue());
                bg1.setScale(2, BigDecimal.ROUND_HALF_UP);

                // The factor is 1 minus couponValue/10. A couponValue of 8 gives 1 - 0.8 = 0.2,
                // and with freight 12.50 the single value is 2.50. Dividing a finite decimal by 10
                // always terminates, so divide cannot throw here.
                BigDecimal discountVoucher = new BigDecimal(1).subtract(discount.divide(new BigDecimal(10)));
                Log.i(tag, "折扣系数：" + discountVoucher.doubleValue());
                //计算的单张券面额
                double singleValue = bg1.multiply(discountVoucher).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                Log.i(tag, "计算的单张券面额：" + calculateValue);
                // The upper limit is tested first: a single value at or above getUpperValue is
                // capped to it, e.g. 2.50 with an upper value of 2 gives 2.0. Otherwise zero
                // freight falls back to 10 times the factor (0.2 gives 2.00), and any other
                // freight keeps the single value. With zero freight the single value is 0, so the
                // cap wins there only when the upper value is 0 or less.
                if (singleValue >= couponSearchItem.getUpperValue()) {
                    calculateValue = couponSearchItem.getUpperValue();
                } else if (bg1.doubleValue() == 0) {
                    //运费为0时按10计算
                    BigDecimal couponBg = new BigDecimal(10.0);
                    calculateValue = couponBg.multiply(discountVoucher).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                } else {
                    calculateValue = singleValue;
                }
            } else if (couponSearchItem.getCouponType() == 102) {
                //满减券 直接取券值
                calculateValue = couponSearchItem.getCouponValue();
            }
        }

        // BigDecimal.valueOf multiplies the values' decimal forms, e.g. 2.5 × 3 = 7.5, shown as
        // 7.5. The result replaces whatever the value input held before.
        double totalValue = BigDecimal.valueOf(calculateValue).multiply(BigDecimal.valueOf(count)).doubleValue();
        Log.i(tag, "券包总价值：" + totalValue);
        getInput2().setText(String.valueOf(totalValue));
    }


    private void initView() {
        if (rootView == null) {
            // Inflating with attachToRoot true returns this view itself, so rootView is this. The
            // null check ensures inflation and ButterKnife binding happen only once.
            rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }
        setSelectHint(selectHint);
        setHint1(hint1);
        setHint2(hint2);

        //设置input2为不可编辑 通过前两个input计算
        getInput2().setInputType(InputType.TYPE_NULL);
        // With no input type and no focus, the value input changes only through setText calls made
        // by this class.
        getInput2().setFocusable(false);

        bindListeners();
    }

    /**
     * Watches only the count input and writes 0 when the count is empty, otherwise it recomputes.
     * Because of this, setting input1 text from code also overwrites input2.
     */
    private TextWatcher input1TextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // input1 为空时总价值置0，否则重新计算
            if (TextUtils.isEmpty(getInput1Text())) {
                getInput2().setText(String.valueOf(0));
            } else {
                calculateTotalValue();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void bindListeners() {

        //选择券种 跳转到选择列表
        selectTypeTv.setOnClickListener(this::onSelectTypeClick);

        getInput1().addTextChangedListener(input1TextWatch);


    }

    /**
     * Hands this row itself to BaseCouponActivity.startCouponPick.
     */
    private void onSelectTypeClick(View view) {
        BaseCouponActivity.startCouponPick(this);
    }


    private void setCouponInstruction(String instruction) {
        tvCouponInstruction.setText(instruction);
    }

    @Override
    public boolean validate(boolean required) {
        if (checkSelf) {
            boolean validated = true;
            String toastMsg = "";
                // Checks stop at the first empty text, in the order coupon name, count, value, and
                // only that message is toasted. The value input is checked as well; it can be
                // empty, for example after resetSelection.
                if (TextUtils.isEmpty(getSelectedText())) {
                    validated = false;
                    toastMsg = "请选择券种";
                } else if (TextUtils.isEmpty(getInput1Text())) {
                    validated = false;
                    toastMsg = "请输入张数";
                } else if (TextUtils.isEmpty(getInput2Text())) {
                    validated = false;
                    toastMsg = "请输入价值";
                }
            if (!validated) {
                //toast提示错误
                Toasts.shortToast(toastMsg);
            }
            return validated;
        } else {
            return true;
        }
    }

    @Override
    public void setValue(String name, Object value) {
        //是否重置原值
        if (value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            getInput1().setText("");
            getInput2().setText("");
        } else {
            // Count is written before sum because setting input1 fires the text watcher, which
            // recomputes input2; writing input2 afterwards keeps the stored sum. Values that are
            // neither the reset string nor a JSONObject are ignored, and the coupon selection is
            // not restored.
            if (value instanceof JSONObject) {
                RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO data = ((JSONObject) value).toJavaObject(RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO.class);
                getInput1().setText("" + data.getCount());
                getInput2().setText("" + data.getSumMoney());
            }
        }
    }


    /**
     * Getters and Setters
     **/

    public EditText getInput1() {
        return input1Et;
    }

    public String getInput1Text() {
        // The text is trimmed, so a count made only of whitespace counts as empty in validate and
        // in the watcher.
        return getInput1().getText().toString().trim();
    }

    public EditText getInput2() {
        return input2Et;
    }

    public String getInput2Text() {
        return getInput2().getText().toString().trim();
    }

    public ImageView getCloseView() {
        return itemCloseIv;
    }

    public CouponSearchItem getCouponSearchItem() {
        return couponSearchItem;
    }

    //平均运费
    public void setFreightValue(double averageFreight) {
        // This setter and setAverageFreight only store the freight. Unlike updateAverageFreight,
        // they leave the shown value unchanged until the next recalculation.
        this.averageFreight = averageFreight;
    }

    public void setAverageFreight(double averageFreight) {
        this.averageFreight = averageFreight;
    }

    public void updateAverageFreight(double averageFreight) {
        this.averageFreight = averageFreight;
        //平均运费改变，相应的需要去更新值
        calculateTotalValue();
    }

    //清空已选券种和总价值
    public void resetSelection() {
        // Clears the coupon, its name and the value input, but keeps the count text and the
        // instruction text.
        couponSearchItem = null;
        getSelectTypeView().setText("");
        getInput2().setText("");
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    @Override
    public Object getValue() {
        RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO gearItem = new RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO();
        // Coupon fields are copied only when a coupon is selected; otherwise the DTO keeps its
        // defaults.
        if (couponSearchItem != null) {
            gearItem.setCouponType(couponSearchItem.getCouponType());
            gearItem.setRuleId(couponSearchItem.getRuleId());
            gearItem.setCouponValue(couponSearchItem.getCouponValue());
            gearItem.setUpperValue(couponSearchItem.getUpperValue());
            gearItem.setCouponName(couponSearchItem.getCouponName());
        }

        // Count and sum are parsed in one try block. If the count fails to parse, sum is left
        // unset too, and the partly filled DTO is still returned.
        try {
            gearItem.setCount(Integer.parseInt(getInput1Text()));
            gearItem.setSumMoney(Double.parseDouble(getInput2Text()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return gearItem;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    public boolean validateAtIndex(int index, boolean required) {
        // Records index, then runs exactly the same checks as validate.
        this.selectedIndex = index;
        return validate(required);
    }


    /// Setters

    public void setHint1(String hint) {
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        this.hint1 = hint;
        getInput1().setHint(hint);
    }

    public void setHint2(String hint2) {
        if (TextUtils.isEmpty(hint2)) {
            return;
        }
        this.hint2 = hint2;
        getInput2().setHint(hint2);
    }

    public void setSelectHint(String selectHint) {
        if (TextUtils.isEmpty(selectHint)) {
            return;
        }
        this.selectHint = selectHint;
        getSelectTypeView().setHint(selectHint);
    }

    public TextView getSelectTypeView() {
        return selectTypeTv;
    }

    public String getSelectedText() {
        return getSelectTypeView().getText().toString();
    }

    public void setSelectText(String tex) {
        selectTypeTv.setText(tex);
    }

    public void setSelectedCoupon(IdNameBean search) {
        // Only clears the bean's check flag; this row's selection and texts are unchanged.
        search.setCheck(false);
    }


    ////////////////回调

    public interface OnCouponTypeSelectedListener {

        /**
         * Returns whether search may be taken by this row; setCouponSearchItem rejects the choice
         * when this returns false.
         */
        boolean acceptCoupon(CouponSearchItem search);
    }

    private OnCouponTypeSelectedListener couponTypeListener;

    public void setOnCouponTypeSelectedListener(OnCouponTypeSelectedListener listener) {
        couponTypeListener = listener;
    }

    public void setCouponSearchItem(CouponSearchItem search) {
        // A selection is applied only when a listener is registered and accepts it. With no
        // listener, every selection is rejected with the duplicate-coupon toast.
        if (couponTypeListener != null && couponTypeListener.acceptCoupon(search)) {
            //用实例变量记下，在选中时需要用到
            couponSearchItem = search;
            setSelectText(search.getCouponName());
            setCouponInstruction(search.getCouponInstruction());

            // Recomputes at once, so the value input reflects the new coupon together with the
            // current count and freight.
            calculateTotalValue();
        } else {
            Toasts.shortToast("同一档位内，同一种券不能重复选择");
        }
    }


    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

    @Override
    public void setEditable(boolean editable) {
        // empty impl
    }

}
