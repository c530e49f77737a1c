/*
 * A single form row that holds up to four inputs (start, end, a per-add amount and an interval
 * step) with their unit labels, configured by a MultiInputType from XML attributes or the
 * constructor. Time types make the first two fields tap targets that open PhoneDatePickerDialog
 * fragments and write the picked date or time back as text. Numeric types attach DigitsFilter and
 * km/kg/元/分钟 labels. getValue builds a string or a DingYunDanDetailBean condition from the trimmed
 * texts, setValue fills the fields from a fastjson JSONObject, and validate checks completeness
 * and order. validateRow must set the label, row index and strict flag before validate reads them.
 */
package com.rallevex.bdtool.view.form;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.yunfei.DingYunDanDetailBean;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.datepick.BaseDatePickerDialog;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.tools.Toasts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements FormControl so a form can read, fill and validate this row. Both the value shape and
 * the validation rules depend on inputType.
 */
@SuppressWarnings("All")
public class SingleMultiInputView extends LinearLayout implements FormControl {

    /**
     * Holds the inflated layout; initViews inflates and binds only while this is null, so a second
     * initViews call only reapplies the type settings.
     */
    private LinearLayout rootLayout;
    private String formKey;
    /**
     * Drives initViews, getValue, validate and setValue. It stays null until set when the view is
     * built with no attributes.
     */
    private MultiInputType inputType;
    private String defaultText;
    private String hint1;
    private String hint2;
    //通用部分
    @BindView(R.id.single_mutil_input_1_unit) TextView singleMutilInput1Unit;
    @BindView(R.id.single_mutil_input_1_input) EditText singleMutilInput1Input;
    @BindView(R.id.single_mutil_input_1_layout) LinearLayout singleMutilInput1Layout;
    @BindView(R.id.single_mutil_input_2_unit) TextView singleMutilInput2Unit;
    @BindView(R.id.single_mutil_input_2_input) EditText singleMutilInput2Input;
    @BindView(R.id.single_mutil_input_2_input_layout) LinearLayout singleMutilInput2InputLayout;
    //可关闭部分
    @BindView(R.id.single_mutil_input_3_close) ImageView singleMutilInput3Close;
    @BindView(R.id.single_mutil_input_3_unit) TextView singleMutilInput3Unit;
    @BindView(R.id.single_mutil_input_3_input) EditText singleMutilInput3Input;
    @BindView(R.id.single_mutil_input_3_input_layout) FrameLayout singleMutilInput3InputLayout;
    //可新增的部分
    @BindView(R.id.single_mutil_input_unit_add_unit) TextView singleMutilInputUnitAddUnit;
    @BindView(R.id.single_mutil_input_unit_add_input) EditText singleMutilInputUnitAddInput;
    @BindView(R.id.single_mutil_unit_add_input_layout) LinearLayout singleMutilUnitAddInputLayout;
    //其它部分
    @BindView(R.id.single_mutil_extra_unit_add_info) TextView singleMutilExtraUnitAddInfo;
    @BindView(R.id.single_mutil_line) View singleMutilLine;
    @BindView(R.id.single_mutil_extra_info) TextView singleMutilExtraInfo;

    public SingleMultiInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        if (attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleMultiInputView);
            // The XML attribute stores the enum ordinal, and the constant at ordinal 4 is used
            // when the attribute is absent.
            inputType = MultiInputType.values()[array.getInt(R.styleable.SingleMultiInputView_mutil_input_type, 4)];
            formKey = array.getString(R.styleable.SingleMultiInputView_mutil_input_filed_key);
            defaultText = array.getString(R.styleable.SingleMultiInputView_mutil_name);
            hint1 = array.getString(R.styleable.SingleMultiInputView_mutil_hint_1);
            hint2 = array.getString(R.styleable.SingleMultiInputView_mutil_hint_2);
            // The TypedArray is recycled only after every attribute has been copied into the
            // fields.
            array.recycle();
        }
        initViews();
    }

    /**
     * Delegates with null attrs, so the first initViews call inflates and binds with inputType
     * still null and skips the switch. The fields are then set, and the second initViews call
     * applies the type configuration to the same views.
     */
    public SingleMultiInputView(@NonNull Context context, @Nullable String formKey, MultiInputType inputType, String defaultText) {
        this(context,null);
        this.inputType = inputType;
        this.defaultText = defaultText;
        this.formKey = formKey;
        initViews();
    }

    private void initViews(){
        if (rootLayout == null){
            // Because attachToRoot is true, inflate returns this view itself, so the cast holds
            // and ButterKnife binds the children found under it.
            rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.single_multi_input_view, this, true);
            ButterKnife.bind(this, rootLayout);
        }
        if (inputType != null){
            switch (inputType){
                // A single date field: TYPE_NULL plus non-focusable keeps the keyboard closed so a
                // tap reaches the click listener, and every other part of the row is hidden.
                case TIME1:
                    getInput1().setInputType(InputType.TYPE_NULL);
                    getInput1().setFocusable(false);
                    getInput1().setOnClickListener((v)->{onDayClick(v);});
                    singleMutilInput2InputLayout.setVisibility(GONE);

                    singleMutilExtraUnitAddInfo.setVisibility(GONE);
                    singleMutilUnitAddInputLayout.setVisibility(GONE);
                    singleMutilInput3InputLayout.setVisibility(GONE);
                    singleMutilExtraInfo.setVisibility(GONE);
                    singleMutilLine.setVisibility(GONE);

                    singleMutilInput1Input.setHint("请选择时间");
                    break;
                // Field 1 shows the date and field 2 the time. Either tap opens the same date-time
                // picker, and the result fills both fields.
                case TIME2:
                    getInput1().setInputType(InputType.TYPE_NULL);
                    getInput2().setInputType(InputType.TYPE_NULL);
                    getInput1().setFocusable(false);
                    getInput2().setFocusable(false);
                    getInput1().setOnClickListener((v)->{onAllTimeClick(v);});
                    getInput2().setOnClickListener((v)->{onAllTimeEndClick(v);});

                    singleMutilExtraUnitAddInfo.setVisibility(GONE);
                    singleMutilUnitAddInputLayout.setVisibility(GONE);
                    singleMutilInput3InputLayout.setVisibility(GONE);
                    singleMutilExtraInfo.setVisibility(GONE);
                    singleMutilLine.setVisibility(GONE);

                    singleMutilInput1Input.setHint("请选择时间");
                    singleMutilInput2Input.setHint("请选择时间");
                    break;
                // A peak-hours row with start and end times in fields 1 and 2 and a 元 amount in
                // field 3. The close and field-3 layouts stay visible here, which validate relies
                // on.
                case TIME3:
                    getInput1().setInputType(InputType.TYPE_NULL);
                    getInput1().setFocusable(false);
                    getInput1().setOnClickListener((v)->{onPeakStartClick(v);});
                    getInput1().setHint("请选择");
                    getInput2().setInputType(InputType.TYPE_NULL);
                    getInput2().setFocusable(false);
                    getInput2().setOnClickListener((v)->{onPeakEndClick(v);});
                    getInput2().setHint("请选择");
                    singleMutilExtraUnitAddInfo.setVisibility(GONE);
                    singleMutilUnitAddInputLayout.setVisibility(GONE);
                    singleMutilInput3Unit.setVisibility(VISIBLE);
                    singleMutilInput3Unit.setText("元");
                    break;
                // Four numeric fields share unit labels. The ∞ hint on field 2 marks an empty end
                // as open-ended, and both getValue and validate read that hint back.
                case WEIGHT:
                case DISTANCE:
                    getInput1().setFilters(new InputFilter[] {new DigitsFilter()});
                    getInput2().setFilters(new InputFilter[] {new DigitsFilter()});
                    getInput3().setFilters(new InputFilter[] {new DigitsFilter()});
                    getIntervalAddInput().setFilters(new InputFilter[] {new DigitsFilter()});
                    singleMutilInput1Unit.setVisibility(VISIBLE);
                    singleMutilInput2Unit.setVisibility(VISIBLE);
                    singleMutilInput3Unit.setVisibility(VISIBLE);
                    singleMutilInput1Unit.setText(inputType == MultiInputType.DISTANCE ?  "km" : "kg");
                    singleMutilInput2Unit.setText(inputType == MultiInputType.DISTANCE ?  "km" : "kg");
                    singleMutilInputUnitAddUnit.setText(inputType == MultiInputType.DISTANCE ?  "km" : "kg");
                    singleMutilInput3Unit.setText("元");
                    getInput2().setHint("∞");
                    break;
                // A distance-to-minutes row: field 3 allows one decimal. The interval part and its
                // label are hidden, but the interval input still gets a filter.
                case TIMEADJUSTMENT:
                    getInput1().setFilters(new InputFilter[] {new DigitsFilter()});
                    getInput2().setFilters(new InputFilter[] {new DigitsFilter()});
                    DigitsFilter filter = new DigitsFilter();
                    filter.setMaxDecimals(1);
                    getInput3().setFilters(new InputFilter[] {filter});
                    getIntervalAddInput().setFilters(new InputFilter[] {new DigitsFilter()});
                    singleMutilInput1Unit.setVisibility(VISIBLE);
                    singleMutilInput2Unit.setVisibility(VISIBLE);
                    singleMutilInput3Unit.setVisibility(VISIBLE);
                    singleMutilInput1Unit.setText("km");
                    singleMutilInput2Unit.setText("km");
                    singleMutilInputUnitAddUnit.setText("km");
                    getInput2().setHint("∞");

                    singleMutilExtraUnitAddInfo.setVisibility(GONE);
                    singleMutilUnitAddInputLayout.setVisibility(GONE);
                    singleMutilExtraInfo.setText("耗时");
                    singleMutilInput3Unit.setText("分钟");
                    break;
            }
        }
    }

    /**
     * Shared formatters for parsing and formatting field text. dateTimeFormat is the other two
     * joined by a space, which matches how TIME2 concatenates field 1 and field 2.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    PhoneDatePickerDialog allTimePickerDialog;
    /**
     * With an empty field 1 the picker opens with no preset. Otherwise it joins the date and time
     * texts as the preset. A text that does not match the pattern, such as an empty time leaving
     * only a trailing space, is printed as a ParseException and no picker is shown.
     */
    private void onAllTimeClick(View v){
        try {
            showAllTimePicker(TextUtils.isEmpty(getInput1Text()) ? null : dateTimeFormat.parse(getInput1Text() + " " + getInput2Text()), (date) -> {
                fillDateTime(date);
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Splits one picked Date across both fields, with the date in field 1 and HH:mm in field 2.
     */
    private void fillDateTime(Date date){
        getInput1().setText(dateFormat.format(date));
        getInput2().setText(timeFormat.format(date));
    }
    /**
     * Runs the same flow as onAllTimeClick for a tap on field 2; the result again fills both
     * fields.
     */
    private void onAllTimeEndClick(View v){
        try {
            showAllTimePicker(TextUtils.isEmpty(getInput1Text()) ? null : dateTimeFormat.parse(getInput1Text() + " " + getInput2Text()), (date) -> {
                fillDateTimeSecond(date);
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    private void fillDateTimeSecond(Date date){
        getInput1().setText(dateFormat.format(date));
        getInput2().setText(timeFormat.format(date));
    }

    PhoneDatePickerDialog dayTimePickerDialog;
    /**
     * Presets the day picker from field 1 only when it holds text. An unparsable value prints the
     * error and opens nothing.
     */
    private void onDayClick(View v){
        try {
            showDayTimePicker(TextUtils.isEmpty(getInput1Text()) ? null : dateFormat.parse(getInput1Text()), (date) -> {
                fillDate(date);
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void fillDate(Date date){
        getInput1().setText(dateFormat.format(date));
    }

    /**
     * Field 1 is used as the preset only while the close icon is visible and the field holds text.
     * Parsing HH:mm yields a time on the formatter's base day, which is wrapped in a new Date.
     */
    private void onPeakStartClick(View v){
        try {
            showTimePicker(1, getCloseView().getVisibility() == VISIBLE && !TextUtils.isEmpty(getInput1Text()) ? new Date(timeFormat.parse(getInput1Text()).getTime()) : null, (date) -> {
                fillTime(date);
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void fillTime(Date date){
        getInput1().setText(timeFormat.format(date));
    }

    /**
     * Sets the minimum one minute (60 × 1000 ms) after the start, so a start of 08:30 gives a
     * lower bound of 08:31. showTimePicker recomputes the same bound for TIME3.
     */
    private void onPeakEndClick(View v){
        try {
            showTimePicker(2, TextUtils.isEmpty(getInput1Text()) ? null : new Date(timeFormat.parse(getInput1Text()).getTime() + 60 * 1000), (date) -> {
                fillEndTime(date);
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void fillEndTime(Date date){
        getInput2().setText(timeFormat.format(date));
    }

    PhoneDatePickerDialog hourPickerDialog;
    /**
     * position 1 means the start field and 2 the end field. The minimum defaults to a parsed
     * 00:00, and the maximum is the current moment.
     */
    public void showTimePicker(int position, Date minDate, BaseDatePickerDialog.OnTimeSelectListener callback) {
        Bundle bundle = new Bundle();
        Calendar minCalendar = Calendar.getInstance();
        if(minDate == null){
            try {
                minCalendar.setTime(timeFormat.parse("00:00"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            minCalendar.setTime(minDate);
        }
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(new Date());
        if(inputType == MultiInputType.TIME3){
            // For an end pick this replaces any minDate passed in with start + 1 minute whenever
            // field 1 has text.
            if(position == 2 && !TextUtils.isEmpty(getInput1Text())){
                try {
                    minCalendar.setTime(new Date(timeFormat.parse(getInput1Text()).getTime() + 60 * 1000));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if(position == 1){
                // a row's start time defaults to the end time of the row above it
                LinearLayout peakLayout = (LinearLayout) getParent();
                for (int i = 0; i < peakLayout.getChildCount(); i++) {
                    // The i > 0 test skips the first row, which has no row above it, so that row
                    // keeps the minimum already set.
                    if(i > 0 && peakLayout.getChildAt(i) == this){
                        SingleMultiInputView preView = (SingleMultiInputView) peakLayout.getChildAt(i - 1);
                        // An empty end on the previous row leaves the minimum unchanged.
                        if(TextUtils.isEmpty(preView.getInput2Text())){
                            break;
                        }
                        try {
                            minCalendar.setTime(new Date(timeFormat.parse( preView.getInput2Text()).getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        bundle.putSerializable("START_TIME_CALENDAR", minCalendar);
        bundle.putSerializable("END_TIME_CALENDAR", maxCalendar);
        // The three picker methods pass DATE_TYPE 2 here, 0 in showAllTimePicker and 1 in
        // showDayTimePicker, alongside the same two calendar keys.
        bundle.putSerializable("DATE_TYPE", 2);
        // On first use a dialog still registered under the hourPicker tag is adopted and given
        // this bundle; otherwise a new one is built from it. The dialog is then cached for later
        // calls.
        if (hourPickerDialog == null){
            // getContext must be a FragmentActivity. The platform getFragmentManager is used
            // because the dialog is looked up as an android.app.Fragment.
            Fragment previousFragment = ((FragmentActivity) getContext()).getFragmentManager().findFragmentByTag("hourPicker");
            if (previousFragment != null && previousFragment instanceof PhoneDatePickerDialog){
                this.hourPickerDialog = (PhoneDatePickerDialog) previousFragment;
                hourPickerDialog.setArguments(bundle);
            }else {
                this.hourPickerDialog = PhoneDatePickerDialog.newInstance(bundle);
            }
        }
        // The listener is replaced on every call, so the shared dialog writes into whichever field
        // opened it.
        hourPickerDialog.setOnTimeSelectListener(callback);
        // The dialog opens positioned at the computed minimum.
        hourPickerDialog.showWithDate(((FragmentActivity) getContext()).getFragmentManager(),"hourPicker", minCalendar.getTime());
    }

    public ImageView getCloseView() {
        return singleMutilInput3Close;
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public EditText getInput1() {
        return singleMutilInput1Input;
    }

    /**
     * Each text getter trims, so whitespace-only input counts as empty everywhere validate and
     * getValue call TextUtils.isEmpty.
     */
    public String getInput1Text() {
        return singleMutilInput1Input.getText().toString().trim();
    }

    public EditText getInput2() {
        return singleMutilInput2Input;
    }

    public String getInput2Text() {
        return singleMutilInput2Input.getText().toString().trim();
    }

    public EditText getInput3() {
        return singleMutilInput3Input;
    }

    public String getInput3Text() {
        return singleMutilInput3Input.getText().toString().trim();
    }

    public EditText getIntervalAddInput() {
        return singleMutilInputUnitAddInput;
    }

    public String getIntervalAddText() {
        return singleMutilInputUnitAddInput.getText().toString().trim();
    }

    /**
     * TIME1 returns the date text. TIME2 returns date and time joined by a space in yyyy-MM-dd
     * HH:mm form. TIME3 returns a PeakTimeConditionBean carrying both seconds and the raw HH:mm
     * strings. The numeric types return an AddConditionBean. -1 is the fallback handed to
     * Utils.toFloatOr for each number.
     */
    @Override
    public Object getValue() {
        switch (inputType){
            case TIME1:
                return getInput1Text();
            case TIME2:
                return getInput1Text() + " " + getInput2Text();
            case TIME3:
                DingYunDanDetailBean.PeakTimeConditionBean peakTimeCondition = new DingYunDanDetailBean.PeakTimeConditionBean();
                peakTimeCondition.setStart(Utils.parseDurationSeconds(getInput1Text()));
                peakTimeCondition.setEnd(Utils.parseDurationSeconds(getInput2Text()));
                peakTimeCondition.setStartStr(getInput1Text());
                peakTimeCondition.setEndStr(getInput2Text());
                peakTimeCondition.setPerAdd(Utils.toFloatOr(getInput3Text(),-1));
                return peakTimeCondition;
            case DISTANCE:
            case WEIGHT:
            case TIMEADJUSTMENT:
                DingYunDanDetailBean.AddConditionBean addCondition = new DingYunDanDetailBean.AddConditionBean();
                addCondition.setStart(Utils.toFloatOr(getInput1Text(), -1));
                // an "∞" end is stored as 99999
                addCondition.setEnd(!TextUtils.isEmpty(getInput2Text()) ? Utils.toFloatOr(getInput2Text(), -1) : (getInput2().getHint().equals("∞") ? 99999f : -1));
                addCondition.setInterval(Utils.toFloatOr(getIntervalAddText(), -1));
                addCondition.setPerAdd(Utils.toFloatOr(getInput3Text(), -1));
                return addCondition;
        }
        // Reached for any type not handled above.
        return null;
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.MAP;
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public boolean validate(boolean showToast) {
        // When checkSelf is false, every check is skipped and the method returns true.
        if(checkSelf){
            // This is false only when the field-3 layout is visible and field 3 is empty. In that
            // case the quiet checks below fail, and for TIME3 the final check does too.
            boolean needCheckCloseView = (!(singleMutilInput3InputLayout.getVisibility() == VISIBLE && TextUtils.isEmpty(getInput3Text())));
            // The silent path shows no toast. DISTANCE and WEIGHT need field 1; the other types
            // need fields 1 and 2. For example, TIME3 with 08:00, 09:00 and an empty visible field
            // 3 returns false.
            if(!showToast){
                return inputType == MultiInputType.DISTANCE || inputType == MultiInputType.WEIGHT ?
                        (!(TextUtils.isEmpty(getInput1Text()) || !needCheckCloseView)) :
                        (!(TextUtils.isEmpty(getInput1Text()) || TextUtils.isEmpty(getInput2Text()) || !needCheckCloseView));
            }
            if(inputType == MultiInputType.DISTANCE || inputType == MultiInputType.WEIGHT){
                // The message prefix combines the fee label, the kind and a 1-based row number, so
                // rowIndex 0 adds 第1行. A rowIndex of -1 adds no row number.
                String operation = feeLabel + (inputType == MultiInputType.DISTANCE ? "距离加价" :  "重量加价");
                if(rowIndex > -1){
                    operation += "第" + (rowIndex + 1) + "行";
                }
                // An empty end is accepted only when the hint is ∞. The start, interval and
                // per-add fields must all be filled.
                if(TextUtils.isEmpty(getInput1Text())
                        || (TextUtils.isEmpty(getInput2Text()) && !TextUtils.equals(getInput2().getHint(), "∞"))
                        || TextUtils.isEmpty(getIntervalAddText())
                        || TextUtils.isEmpty(getInput3Text())
                ){
                    Toasts.shortToast( operation + "未填写完整");
                    return false;
                }else if(!TextUtils.isEmpty(getInput1Text()) && !TextUtils.isEmpty(getInput2Text())){
                    float start = Float.valueOf(getInput1Text());
                    // A typed end is compared as typed, so e.g. start 5, typed end 3 fails the
                    // order check.
                    float end = Float.valueOf(getInput2Text());
                    // When validateRow passed true, any typed end fails here before the order
                    // check, so only an empty ∞ end can pass.
                    if(strictInterval){
                        Toasts.shortToast("距离加价/重量加价的加价区间结尾不是∞，请删除重新编辑后再提交");
                        return false;
                    }
                    if(end < start){
                        Toasts.shortToast(operation + "后值不能比前值小");
                        return false;
                    }
                }
                if(!TextUtils.isEmpty(getIntervalAddText())){
                    // The step must be positive and a multiple of 0.5: 1.5 gives 1.5 % 0.5 = 0 and
                    // passes, 0.3 leaves 0.3 and fails, and the -1 fallback is caught by <= 0.
                    float interval = Utils.toFloatOr(getIntervalAddText(), -1);
                    if(interval <= 0){
                        Toasts.shortToast(operation + "加价不可输入0，如无需此项加价请直接删除");
                        return false;
                    }
                    if(interval % 0.5f != 0){
                        Toasts.shortToast(operation + "加价阶梯必须是0.5的整倍数");
                        return false;
                    }

                }
            }else if(inputType == MultiInputType.TIME3){
                String operation = feeLabel + "时段加价";
                if(rowIndex > -1){
                    operation += "第" + (rowIndex + 1) + "行";
                }
                if(TextUtils.isEmpty(getInput1Text()) || TextUtils.isEmpty(getInput2Text()) || TextUtils.isEmpty(getInput3Text())){
                    Toasts.shortToast(operation + "未填写完整");
                    return false;
                }else{
                    try {
                        // Both times are parsed on the same base day, so equal times fail: 09:00
                        // to 09:00 fails and 09:00 to 09:30 passes. A parse error is printed and
                        // the check falls through.
                        if (timeFormat.parse(getInput1Text()).getTime() >= timeFormat.parse(getInput2Text()).getTime()){
                            Toasts.shortToast(operation + "开始时间不能大于或等于结束时间");
                            return false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // After the toasts, an empty visible field 3 still fails here without a message.
                if(TextUtils.isEmpty(getInput1Text()) || TextUtils.isEmpty(getInput2Text()) || (!needCheckCloseView)){
                    return false;
                }
            }else if(inputType == MultiInputType.TIME2){
                // TIME2 needs both the date and the time; a single toast covers either being
                // empty.
                if(TextUtils.isEmpty(getInput1Text()) || TextUtils.isEmpty(getInput2Text())){
                    Toasts.shortToast("请选择时间");
                    return false;
                }
                if(TextUtils.isEmpty(getInput1Text()) || TextUtils.isEmpty(getInput2Text())){
                    return false;
                }
            }else if(inputType == MultiInputType.TIME1){
                if(TextUtils.isEmpty(getInput1Text())){
                    Toasts.shortToast("请选择时间");
                    return false;
                }
            }
        }
        // Also reached with true for TIMEADJUSTMENT when showToast is true, since that type has no
        // branch above.
        return true;
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

    private String feeLabel;
    /**
     * -1 means no row number is appended. The value, together with feeLabel and strictInterval,
     * persists across later validate calls.
     */
    private int rowIndex = -1;
    /**
     * Stores the row context that validate reads for its messages and strict check, then
     * validates.
     */
    public boolean validateRow(String feeLabel, int rowIndex, boolean strictEndInifit, boolean showToast) {
        this.feeLabel = feeLabel;
        this.rowIndex = rowIndex;
        strictInterval = strictEndInifit;
        return validate(showToast);
    }
    private boolean strictInterval = false;

    @Override
    public void setValue(String key, Object value) {
        // A null value leaves the fields unchanged.
        if(value == null){
            return;
        }else if(value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")){
            // sentinel value: clear all inputs
            getInput1().setText("");
            getInput2().setText("");
            getInput3().setText("");
            getIntervalAddInput().setText("");
            return;
        }
        // Only numeric types and TIME3 restore values; the JSON is mapped onto the same bean types
        // that getValue returns.
        switch (inputType){
            case DISTANCE:
            case WEIGHT:
            case TIMEADJUSTMENT:
                // DISTANCE, WEIGHT, TIMEADJUSTMENT and TIME3 accept only a fastjson JSONObject;
                // other value types and the remaining input types are ignored.
                if(!(value instanceof JSONObject)){
                    return;
                }
                DingYunDanDetailBean.AddConditionBean addCondition = ((JSONObject) value).toJavaObject(DingYunDanDetailBean.AddConditionBean.class);
                getInput1().setText(addCondition.getStart() + "");
                // 99999 is read back as an open end: the hint becomes "∞" and the end text is
                // cleared.
                if(addCondition.getEnd() == 99999f){
                    // Clearing the text while restoring the ∞ hint keeps getValue reporting 99999
                    // for this row.
                    getInput2().setText("");
                    getInput2().setHint("∞");
                }else{
                    getInput2().setText(addCondition.getEnd() + "");
                }
                getIntervalAddInput().setText(addCondition.getInterval() + "");
                getInput3().setText(addCondition.getPerAdd() + "");
                break;
            case TIME3:
                if(!(value instanceof JSONObject)){
                    return;
                }
                DingYunDanDetailBean.PeakTimeConditionBean peakCondition = ((JSONObject) value).toJavaObject(DingYunDanDetailBean.PeakTimeConditionBean.class);
                // Stored seconds are turned back into field text by Utils.formatDuration, which is
                // paired with getValue's Utils.parseDurationSeconds.
                getInput1().setText(Utils.formatDuration(peakCondition.getStart()));
                getInput2().setText(Utils.formatDuration(peakCondition.getEnd()));
                getInput3().setText(peakCondition.getPerAdd() + "");
                break;
            // Date values are not restored for these types.
            case TIME1:
            case TIME2:
                break;
        }
    }
    @Override
    public void setEditable(boolean editable) {

    }

    /**
     * Updates both the stored hint and the visible one. For numeric types, replacing field 2's ∞
     * hint through setHint2 changes how getValue and validate treat an empty end.
     */
    public void setHint1(String hint1) {
        this.hint1 = hint1;
        getInput1().setHint(hint1);
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
        getInput2().setHint(hint2);
    }

    /**
     * Package-visible flag read by validate; false makes the row always pass.
     */
    boolean checkSelf = true;

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    /**
     * The START/END bundle (both set to now, DATE_TYPE 0) is built only when a new dialog is
     * created. An adopted fragment keeps its own arguments. minDate, when given, positions the
     * opened picker.
     */
    public void showAllTimePicker(Date minDate, BaseDatePickerDialog.OnTimeSelectListener callback) {
        if (allTimePickerDialog == null){
            Fragment previousFragment = ((FragmentActivity) getContext()).getFragmentManager().findFragmentByTag("allTimePicker");
            if (previousFragment != null && previousFragment instanceof PhoneDatePickerDialog){
                this.allTimePickerDialog = (PhoneDatePickerDialog) previousFragment;
            }else {
                Bundle bundle = new Bundle();
                Calendar minCalendar = Calendar.getInstance();
                Calendar maxCalendar = Calendar.getInstance();
                minCalendar.setTime(new Date());
                maxCalendar.setTime(new Date());
                bundle.putSerializable("START_TIME_CALENDAR", minCalendar);
                bundle.putSerializable("END_TIME_CALENDAR", maxCalendar);
                bundle.putSerializable("DATE_TYPE", 0);
                this.allTimePickerDialog = PhoneDatePickerDialog.newInstance(bundle);
            }
        }
        allTimePickerDialog.setOnTimeSelectListener(callback);
        if(minDate != null){
            allTimePickerDialog.showWithDate(((FragmentActivity) getContext()).getFragmentManager(),"allTimePicker", minDate);
        }else{
            allTimePickerDialog.show(((FragmentActivity) getContext()).getFragmentManager(),"allTimePicker");
        }
    }

    /**
     * Follows the same flow as showAllTimePicker with the dayTimePicker tag and DATE_TYPE 1. It is
     * used by TIME1's date field.
     */
    public void showDayTimePicker(Date minDate, BaseDatePickerDialog.OnTimeSelectListener callback) {
        if (dayTimePickerDialog == null){
            Fragment previousFragment = ((FragmentActivity) getContext()).getFragmentManager().findFragmentByTag("dayTimePicker");
            if (previousFragment != null && previousFragment instanceof PhoneDatePickerDialog){
                this.dayTimePickerDialog = (PhoneDatePickerDialog) previousFragment;
            }else {
                Bundle bundle = new Bundle();
                Calendar minCalendar = Calendar.getInstance();
                Calendar maxCalendar = Calendar.getInstance();
                minCalendar.setTime(new Date());
                maxCalendar.setTime(new Date());
                bundle.putSerializable("START_TIME_CALENDAR", minCalendar);
                bundle.putSerializable("END_TIME_CALENDAR", maxCalendar);
                bundle.putSerializable("DATE_TYPE", 1);
                this.dayTimePickerDialog = PhoneDatePickerDialog.newInstance(bundle);
            }
        }
        dayTimePickerDialog.setOnTimeSelectListener(callback);
        if(minDate != null){
            dayTimePickerDialog.showWithDate(((FragmentActivity) getContext()).getFragmentManager(),"dayTimePicker", minDate);
        }else{
            dayTimePickerDialog.show(((FragmentActivity) getContext()).getFragmentManager(),"dayTimePicker");
        }
    }
}
