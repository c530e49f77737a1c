/*
 * Renders one labelled form row (title, optional prefix and unit, an EditText, divider lines and
 * an error line) and makes it act as a FormControl whose value and validation depend on jumpType.
 * Settings come from XML attributes or one of two code constructors; init then inflates and styles
 * the layout and posts setupInputMode, which wires the EditText for typing, a full-screen editor,
 * an option dialog, a caller-handled click or a date picker. Option rows are parsed from
 * inputAction into originSelectBeans, and the user's choice is kept in selectedBeans.
 * refreshLinkedViews and getLinkedText look up sibling controls by form key through FormUtils.
 * getValue, getFormValue and validate read the current text or selection.
 */
package com.rallevex.bdtool.view.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.CommonEditActivity;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.onresult.OnAResult;
import com.rallevex.bdtool.utils.time.DateUtils;
import com.rallevex.bdtool.view.datepick.BaseDatePickerDialog;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.tools.PhoneUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Several paths cast getContext() to Activity or FragmentActivity, so the jump, select and
 * date-picker modes need the view to be hosted directly in a FragmentActivity or the cast throws
 * ClassCastException.
 */
public class InputView extends LinearLayout implements FormControl {

    @BindView(R.id.input_title)
    TextView inputTitle;

    @BindView(R.id.input_content)
    EditText inputContent;

    @BindView(R.id.input_top_line)
    View inputTopLine;

    @BindView(R.id.input_bottom_line)
    View inputBottomLine;

    @BindView(R.id.input_content_unit)
    TextView inputContentUnit;

    /**
     * Holds the inflated row layout; being non-null is also what stops a second init call from
     * inflating and adding the layout again.
     */
    LinearLayout rootLayout;

    @BindView(R.id.errorTv)
    TextView errorTv;
    @BindView(R.id.prefixDescTv)
    TextView prefixDescTv;

    /**
     * Link rules parsed by FormUtils.parseActionLinks in refreshLinkedViews; each rule names
     * another control's form key and maps option ids of this view to actions applied to it.
     */
    private String linkKey;

    /**
     * Form key of a sibling InputView holding a start date; when set, the date picker in this row
     * opens in end-date mode anchored on that sibling's text.
     */
    private String timeLinkKey;

    private String titleText;

    String hint;

    String inputAction;

    String unitText;

    // 最大300， 最小0
    int maxCount;
    int minCount;
    /**
     * Title and hint handed to CommonEditActivity when jumpType is JUMP_EDIT; jumpHint also
     * doubles as the EditText hint when set through setInputJumpHint.
     */
    String editTitle;
    String jumpHint;
    String formKey;
    String inputText;

    /**
     * Text for prefixDescTv; together with prefixGravity 100 and the R.string.optional value it
     * makes isOptional return true.
     */
    private String prefixText;
    // 位置
    private int prefixGravity = -1;


    // 是否显示底部分割线
    boolean showBottomLine = false;
    boolean showTopLine = true;
    // 弹出框显示类型
    DialogShowType dialogShowType = DialogShowType.BOTTOM;
    boolean multiSelect = false;
    String dialogTitle;

    String extraText = "";
    // 标题相关
    int titleTextSize = -1;

    // 输入相关
    int maxLength = -1;
    /**
     * Both stay -1 unless configured, and applyFilters only installs a length or decimals filter
     * for a value above 0.
     */
    int digitsCount = -1;

    // 校验相关
    private String checkToast;
    /**
     * Prefix put in front of the title in validation toasts; getLayoutName turns null into "" so
     * the toasts never contain the word null.
     */
    private String layoutName;

    private TextWatcher textWatcher;
    private View.OnClickListener inputContentClickListener;
    private InputTitleVisibleType titleVisibleType = InputTitleVisibleType.VISIBLE;
    private InputGravityType gravityType = InputGravityType.RIGHT;
    /**
     * -1 disables the numeric check: validate only calls validateFloat when valueType is Float and
     * minValue is not -1.
     */
    private float minValue = -1;
    private boolean minInclusive;
    /**
     * -1 means the layout's own padding is kept; only the XML constructor replaces -1 with a 20dp
     * default, the code constructors leave it.
     */
    int topPadding = -1;
    int bottomPadding = -1;
    /**
     * -1 means the title keeps the colour from the layout, since init only calls setTextColor for
     * other values.
     */
    int titleColor = -1;

    private AfterInputViewClickListener afterClickListener;
    /**
     * When set and onIntercept returns true, tapping a SELECT row does not open the option dialog.
     */
    private InputClickInterceptListener clickInterceptListener;
    InputValueType valueType = InputValueType.String;

    /**
     * Checks a number against minValue for Float rows, using >= when minInclusive is set and >
     * otherwise; for example with minValue 0 and minInclusive false, "0" fails with a toast and
     * "0.5" passes.
     */
    private boolean validateFloat(String value) {
        switch (valueType) {
            case Float:
                try {
                    float num = Float.parseFloat(value);
                    if (minInclusive) {
                        if (num >= minValue) {
                            return true;
                        }
                        Toasts.shortToast(getLayoutName() + titleText + "需>=" + minValue + "，请修改后重新提交");
                        return false;
                    }

                    if (num > minValue) {
                        return true;
                    }
                    Toasts.shortToast(getLayoutName() + titleText + "需" + ">" + minValue + "，请修改后重新提交");
                    return false;

                } catch (Exception e) {
                    e.printStackTrace();
                    Toasts.shortToast("输入数值格式错误");
                    return false;
                }
        }

        // Reached only for value types other than Float; validate never calls this method for
        // them.
        return false;
    }

    /**
     * When false, validate passes immediately, so the row is never required.
     */
    boolean checkSelf = true;
    int typefaceStyle = Typeface.NORMAL;

    // 数据初始化相关
    // 数据连接的类型
    InputJumpType jumpType = InputJumpType.EDIT;
    /**
     * Raw InputType flags; applied to the EditText only in EDIT mode, and overwritten with
     * TYPE_CLASS_NUMBER when setupInputMode runs in SELECT mode.
     */
    int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

    /**
     * originSelectBeans is the full option list parsed from inputAction; selectedBeans is the
     * user's current choice and is what SELECT and JUMP_SELECT modes report as the value.
     */
    List<IdNameBean> originSelectBeans = new ArrayList<>();
    private List<IdNameBean> selectedBeans = new ArrayList<>();

    /**
     * Builds a SELECT row from code; fields not passed here keep their defaults, so maxCount and
     * minCount are 0 and paddings and title size stay -1, meaning layout values.
     */
    public InputView(Context context, String formKey, String titleText, String inputHint, String inputAction,
                     InputValueType valueType, boolean checkSelf) {
        super(context);
        this.titleText = titleText;
        this.hint = inputHint;
        this.inputAction = inputAction;
        this.formKey = formKey;
        this.valueType = valueType;
        this.checkSelf = checkSelf;
        // This constructor always produces a select row, whatever the field default says.
        this.jumpType = InputJumpType.SELECT;
        init();
    }

    /**
     * Enum attributes are ordinals, so an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor sets vertical orientation; the inflated row is the single child
        // either way.
        setOrientation(LinearLayout.VERTICAL);

        // With no attributes every field keeps its declared default before init runs.
        if (null != attrs) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
            this.inputAction = typeArray.getString(R.styleable.InputView_inputAction);
            this.linkKey = typeArray.getString(R.styleable.InputView_linkKey);
            this.timeLinkKey = typeArray.getString(R.styleable.InputView_timeLinkKey);

            this.titleText = typeArray.getString(R.styleable.InputView_inputViewTitleText);

            this.inputText = typeArray.getString(R.styleable.InputView_inputText);

            this.formKey = typeArray.getString(R.styleable.InputView_inputViewFormKey);
            this.unitText = typeArray.getString(R.styleable.InputView_unitText);
            this.editTitle = typeArray.getString(R.styleable.InputView_editTitle);
            this.jumpHint = typeArray.getString(R.styleable.InputView_jumpHint);

            this.hint = typeArray.getString(R.styleable.InputView_inputViewHint);
            this.showBottomLine = typeArray.getBoolean(R.styleable.InputView_showBottomLine, false);
            this.showTopLine = typeArray.getBoolean(R.styleable.InputView_showTopLine, true);
            this.multiSelect = typeArray.getBoolean(R.styleable.InputView_multiSelect, false);
            // Without the attribute the value type is the InputValueType constant with ordinal 5.
            this.valueType = InputValueType.values()[typeArray.getInt(R.styleable.InputView_inputViewValueType, 5)];
            this.dialogShowType =
                    DialogShowType.values()[typeArray.getInt(R.styleable.InputView_dialogShowType, 0)];

            this.jumpType = InputJumpType.values()[typeArray.getInt(R.styleable.InputView_jumpType, 0)];
            // The attribute is read as a plain integer, so it must hold InputType flag bits; the
            // default is multi-line text.
            this.inputType = typeArray.getInt(R.styleable.InputView_inputViewInputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            this.maxCount = typeArray.getInt(R.styleable.InputView_maxCount, 300);
            this.minCount = typeArray.getInt(R.styleable.InputView_minCount, 0);
            this.maxLength = typeArray.getInt(R.styleable.InputView_maxLength, -1);
            this.digitsCount = typeArray.getInt(R.styleable.InputView_digitsCount, -1);
            this.extraText = typeArray.getString(R.styleable.InputView_extraText);
            // Paddings and title size are converted from dp to pixels so that init can apply them
            // directly as pixel values.
            this.topPadding =
                    typeArray.getDimensionPixelSize(R.styleable.InputView_topPadding, Util.dip2px(getContext(), 20));
            this.bottomPadding =
                    typeArray.getDimensionPixelSize(R.styleable.InputView_bottomPadding, Util.dip2px(getContext(), 20));
            this.titleTextSize = typeArray.getDimensionPixelSize(R.styleable.InputView_inputViewTitleTextSize,
                    Util.dip2px(getContext(), 15));
            this.typefaceStyle = typeArray.getInt(R.styleable.InputView_typefaceStyle, Typeface.NORMAL);

            this.titleColor = typeArray.getColor(R.styleable.InputView_titleColor, -1);
            this.checkToast = typeArray.getString(R.styleable.InputView_checkToast);
            this.titleVisibleType =
                    InputTitleVisibleType.values()[typeArray.getInt(R.styleable.InputView_titleVisibleType,
                            this.titleVisibleType.ordinal())];
            this.gravityType =
                    InputGravityType.values()[typeArray.getInt(R.styleable.InputView_gravityType,
                            this.gravityType.ordinal())];
            this.minValue =
                    typeArray.getFloat(R.styleable.InputView_minValue, -1);
            this.minInclusive =
                    typeArray.getBoolean(R.styleable.InputView_minInclusive, false);

            this.layoutName =
                    typeArray.getString(R.styleable.InputView_layoutName);
            this.prefixText = typeArray.getString(R.styleable.InputView_inputViewPrefixText);
            this.prefixGravity =
                    typeArray.getInt(R.styleable.InputView_prefixGravity, -1);

            // Everything needed has been copied into fields, so the TypedArray is returned to the
            // pool before init reads those fields.
            typeArray.recycle();
        }
        init();

    }

    /**
     * Picks a filter set from maxLength and digitsCount: maxLength 10 with digitsCount 2 gives
     * both filters, only one positive value gives that filter alone, and if neither is above 0 the
     * existing filters are left untouched.
     */
    private void applyFilters() {
        if (maxLength > 0 && digitsCount > 0) {
            inputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength),
                    new DigitsFilter().setMaxDecimals(digitsCount)});
        } else if (maxLength > 0) {
            inputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else if (digitsCount > 0) {
            inputContent.setFilters(new InputFilter[]{new DigitsFilter().setMaxDecimals(digitsCount)});
        }
    }

    /**
     * Opens CommonEditActivity with the trimmed current text and the count limits, and writes the
     * returned "text" extra back into the row when the result is OK.
     */
    private void openEditActivity(View v) {
        Intent intent =
                CommonEditActivity.createIntent((Activity) getContext(), editTitle, maxCount, minCount,
                        this.inputContent.getText().toString().trim(), jumpHint);

        // The callback is registered together with request code 8231 and checks the same code and
        // RESULT_OK, so a cancelled edit or missing data leaves the text unchanged.
        Utils.startActivityForResultCompat((FragmentActivity) getContext(), intent,
                8231, new OnAResult() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == 8231 && resultCode ==Activity.RESULT_OK) {
                            if (data!=null){
                                inputText = data.getStringExtra("text");
                                inputContent.setText(inputText);
                            }
                        }
                    }
                });

    }

    /**
     * Tap handler for SELECT rows: an interceptor returning true consumes the tap; otherwise the
     * option dialog opens.
     */
    private void onSelectClick(View view) {

        // 点击是否被拦截
        boolean isSelected = false;
        if (clickInterceptListener != null) {
            isSelected = clickInterceptListener.onIntercept();
            if (isSelected) {
                return;
            }
        }
        showSelectDialog();
    }

    /**
     * Start and end dates are written in yearMonthDayDotFormat, the same pattern
     * onDialogSelectClick parses back, so a linked start field can be read by its end field.
     */
    private void onStartDatePicked(Date date) {
        setInputText(DateFormatConstant.yearMonthDayDotFormat.format(date));
    }

    private void onEndDatePicked(Date date) {
        setInputText(DateFormatConstant.yearMonthDayDotFormat.format(date));
    }

    /**
     * getLinkedText returns null when no timeLinkKey or no matching InputView exists, "" when the
     * start field is empty, and its text otherwise; these three cases choose start mode, a prompt
     * to fill the start first, or end mode.
     */
    private void onDialogSelectClick(View view) {


        String startDateStr = getLinkedText(timeLinkKey);
        Date startDate = null;
        try {
            // Start mode: the picker opens on this row's current date, or with no preset date when
            // the row is empty.
            if (startDateStr == null) {
                showDatePicker(1, TextUtils.isEmpty(getText()) ? null :
                        DateFormatConstant.yearMonthDayDotFormat.parse(getText()),
                        this::onStartDatePicked);
            } else {
                if (TextUtils.equals(startDateStr, "")) {
                    Toasts.shortToast("请先输入开始时间");
                    return;
                }
                // End mode: the start field's text is parsed so the picker can be limited to that
                // start date's month.
                startDate =
                        DateFormatConstant.yearMonthDayDotFormat.parse(startDateStr);

                showDatePicker(2, startDate, (timeSelectListener) -> {
                    onEndDatePicked(timeSelectListener);
                });
            }
        } catch (ParseException e) {
            // Unparseable text in this row or the start field is only logged, so no picker
            // appears.
            e.printStackTrace();
        }
    }

    /**
     * type 1 limits the range to today for both start and end; any other type runs from startDate
     * to the last day of startDate's month, which is why startDate must be non-null then.
     */
    public void showDatePicker(int type, Date startDate, BaseDatePickerDialog.OnTimeSelectListener onTimeSelectListener) {
        Bundle args = new Bundle();

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        if (type == 1) {
            startCalendar.setTime(new Date());
        } else {
            startCalendar.setTime(startDate);
        }
        if (type == 1) {
            endCalendar.setTime(new Date()); // 设置结束时间，默认今天
        } else {
            // 结束时间为开始日期所在月的最后一天
            int lastDate = startCalendar.getActualMaximum(Calendar.DATE);

            // Copies year and month from the start and sets the day to that month's length; a
            // start on the 10th of a 30-day month gives an end on the 30th of the same month.
            endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR));
            endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
            endCalendar.set(Calendar.DAY_OF_MONTH, lastDate);
            // True only when the start already is the month's last day, so start and end coincide.
            args.putSerializable("initTimeIsEndCalenderTime",
                    DateUtils.isSameDay(startCalendar, endCalendar));
        }

        args.putSerializable("START_TIME_CALENDAR", startCalendar);
        args.putSerializable("END_TIME_CALENDAR", endCalendar);
        args.putSerializable("DATE_TYPE", 1);
        BaseDatePickerDialog date_dialog = PhoneDatePickerDialog.newInstance(args);
        date_dialog.setOnTimeSelectListener(onTimeSelectListener);
        // A known start date preselects that day; otherwise the dialog opens at its own default.
        if (startDate != null) {
            date_dialog.showWithDate(((FragmentActivity) getContext()).getFragmentManager(),
                    "dayTimePicker",
                    startDate);
        } else {
            date_dialog.show(((FragmentActivity) getContext()).getFragmentManager(),
                    "dayTimePicker");
        }
    }

    /**
     * Opens the bottom option dialog over originSelectBeans; both callbacks do the same work, so
     * selecting through either path updates the row identically.
     */
    public void showSelectDialog() {
        DialogUtils.showBottomCheckDialog(getContext(), this.dialogTitle,
                this.originSelectBeans, this.multiSelect,
                new DialogUtils.OnMySelectedListener() {
                    @Override
                    public void onExclusiveSelected(List<IdNameBean> selectBeans, boolean exclusive) {
                        // The listener runs before the text is replaced, so getText still returns
                        // the old name; in single-select mode the flag is true only when the new
                        // first name differs from it, and in multi-select mode it is always true.
                        if (afterClickListener != null) {
                            if (!multiSelect) {
                                afterClickListener.onSelect(selectBeans, !getText().equals(selectBeans.get(0).getName()));
                            } else {
                                afterClickListener.onSelect(selectBeans, true);
                            }
                        }
                        // Stores the dialog's list itself rather than a copy, so later clear calls
                        // act on that list.
                        selectedBeans = selectBeans;
                        String[] results = new String[selectBeans.size()];
                        for (int i = 0; i < selectBeans.size(); i++) {
                            IdNameBean bean = selectBeans.get(i);
                            results[i] = bean.getName();
                        }
                        // Names are joined with commas, for example options "A" and "B" show as
                        // "A,B".
                        inputContent.setText(Utils.join(",", results));

                        // Linked controls are updated only after selectedBeans holds the new
                        // choice, because refreshLinkedViews reads it.
                        refreshLinkedViews();
                    }

                    @Override
                    public void onSelected(List<IdNameBean> selectBeans) {
                        if (afterClickListener != null) {
                            if (!multiSelect) {
                                afterClickListener.onSelect(selectBeans, !getText().equals(selectBeans.get(0).getName()));
                            } else {
                                afterClickListener.onSelect(selectBeans, true);
                            }
                        }
                        selectedBeans = selectBeans;
                        String[] results = new String[selectBeans.size()];
                        for (int i = 0; i < selectBeans.size(); i++) {
                            IdNameBean bean = selectBeans.get(i);
                            results[i] = bean.getName();
                        }
                        inputContent.setText(Utils.join(",", results));
                        refreshLinkedViews();
                    }
                });
    }

    @Override
    public boolean validate(boolean showToast) {
        // Rows that do not check themselves, and hidden rows, always pass so that they never block
        // submission.
        if (!checkSelf) {
            return true;
        }

        if (this.getVisibility() != View.VISIBLE) {
            return true;
        }

        switch (jumpType) {
            case EDIT:
            case JUMP_EDIT:
            case DIALOG_SELECT_EDIT:
                // The mobile-number check applies only when the input type is exactly
                // TYPE_CLASS_PHONE with no other flags and maxLength is 11; in that case it fails
                // even when the toast is suppressed.
                if ((inputType == InputType.TYPE_CLASS_PHONE)) {
                    if (maxLength == 11) {
                        boolean isRightPhone = PhoneUtil.isMobilePhone(getText());
                        if (!isRightPhone) {
                            if (showToast)
                                Toasts.shortToast("请填写正确的手机号码");
                            return false;
                        }
                    }
                }

                // Trimmed text is tested, so a row holding only spaces counts as empty.
                boolean valueEmpty = TextUtils.isEmpty(this.getText());

                // With a layoutName the generic "not filled" message is used even when checkToast
                // is set; checkToast only replaces the message for rows without a layoutName.
                if (valueEmpty && showToast) {
                    if (TextUtils.isEmpty(checkToast)) {
                        if (TextUtils.isEmpty(getLayoutName())) {
                            Toasts.shortToast("请填写" + this.titleText);
                        } else {
                            Toasts.shortToast(getLayoutName() + titleText + "未填写");
                        }
                    } else {
                        if (TextUtils.isEmpty(getLayoutName())) {
                            Toasts.shortToast(checkToast);
                        } else {
                            Toasts.shortToast(getLayoutName() + titleText + "未填写");
                        }
                    }
                    return false;
                }
                // A Float row with a minimum is checked by value range instead of only by
                // emptiness.
                if (valueType == InputValueType.Float && this.minValue != -1) {
                    return validateFloat(getText());
                }

                return !valueEmpty;
            case SELECT:
            case JUMP_SELECT:
                // Select rows are judged by selectedBeans, not by the visible text, so text set
                // through setInputText alone does not satisfy them.
                boolean selectEmpty = Util.isEmpty(selectedBeans) && checkSelf;
                if (selectEmpty && showToast) {
                    if (TextUtils.isEmpty(checkToast)) {
                        Toasts.shortToast("请选择" + this.titleText);
                    } else {
                        Toasts.shortToast(checkToast);
                    }
                }

                return !selectEmpty;
        }

        // Any other mode, such as SELECT_SELF_CONTROL, fails validation when the row checks itself
        // and is visible.
        return false;
    }

    @Override
    public void setValue(String key, Object value) {
        // A null value is ignored and leaves the current text and selection as they are.
        if (value == null) {
            return;
        }

        // The reset sentinel string clears both the text and the selection in place of being shown
        // as text.
        if (value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            this.setInputText("");
            selectedBeans.clear();
            return;
        }
        // Text modes show the value's toString; select modes map the value to option ids.
        switch (jumpType) {
            case EDIT:
            case JUMP_EDIT:
            case DIALOG_SELECT_EDIT:
                this.setInputText(value.toString());
                break;
            case SELECT:
                // Options are re-parsed first, so the id lookup below uses the current
                // inputAction.
                this.loadSelectData();
                if (!multiSelect) { // 单选
                    // A String value only matches by the literals "否" (id 0) and "是" (id 1); any
                    // other string becomes -1 and matches nothing unless an option uses id -1.
                    int targetValue = -1;
                    if (value instanceof String) {
                        targetValue = value.toString().equals("否") ? 0 : -1;
                        targetValue = value.toString().equals("是") ? 1 : targetValue;
                    } else {
                        // Non-string values go through toString and Integer.valueOf, so a value
                        // that is not an integer string throws NumberFormatException.
                        targetValue = Integer.valueOf(value.toString());
                    }
                    // The first option with the target id replaces the whole selection and its
                    // name becomes the text; with no match nothing changes.
                    for (IdNameBean idNameBean : originSelectBeans) {
                        if (targetValue == idNameBean.getId()) {
                            selectedBeans.clear();
                            selectedBeans.add(new IdNameBean(targetValue, idNameBean.getName()));
                            this.setInputText(idNameBean.getName());
                            break;
                        }
                    }
                } else {
                    // Multi-select expects a List of Integer ids and appends the matching options
                    // in the list's order, skipping ids with no option.
                    if (value instanceof List) {
                        List<Integer> selectedValues = (List<Integer>) value;
                        if (!Util.isEmpty(selectedValues)) {
                            for (Integer selectedValue : selectedValues) {
                                for (IdNameBean idNameBean : originSelectBeans) {
                                    if (selectedValue == idNameBean.getId()) {
                                        selectedBeans.add(new IdNameBean(selectedValue, idNameBean.getName()));
                                        break;
                                    }
                                }
                            }
                            // Names are joined with commas for display, as in showSelectDialog.
                            String[] results = new String[selectedBeans.size()];
                            for (int i = 0; i < selectedBeans.size(); i++) {
                                IdNameBean bean = selectedBeans.get(i);
                                results[i] = bean.getName();
                            }
                            this.setInputText(Utils.join(",", results));
                        }
                    }
                }

                // Linked views follow the new selection, and the listener is told only when
                // something is selected, always flagged as changed.
                refreshLinkedViews();
                if (afterClickListener != null && selectedBeans.size() > 0) {
                    afterClickListener.onSelect(selectedBeans, true);
                }
                break;
            // Self-controlled rows show the value's toString as text, without touching
            // selectedBeans.
            case SELECT_SELF_CONTROL:
                this.setInputText(value.toString());
                break;
        }

    }

    /**
     * True only when the prefix text equals the R.string.optional resource and prefixGravity is
     * 100.
     */
    public boolean isOptional() {
        return TextUtils.equals(prefixText, getContext().getString(R.string.optional)) && prefixGravity == 100;
    }

    /**
     * Scans the activity's form controls for the first one whose form key equals key and, if it is
     * an InputView, returns its trimmed text, mapping empty to "". It returns null for an empty
     * key, a non-Activity context or no matching InputView.
     */
    public String getLinkedText(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else if (getContext() != null && getContext() instanceof Activity) {
            List<FormControl> controls = FormUtils.getFormControls((Activity) getContext());
            for (FormControl control : controls) {
                if (control != null && control instanceof View) {
                    if (control.getFormKey().equals(key)) {
                        if (control instanceof InputView) {
                            String value = ((InputView) control).getText();
                            if (TextUtils.isEmpty(value)) {
                                value = "";
                            }
                            return value;
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getCheckToast() {
        return checkToast;
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public String getInputAction() {
        return inputAction;
    }

    public EditText getInputEditView() {
        return inputContent;
    }

    public String getInputJumpHint() {
        return jumpHint;
    }

    public int getInputMaxCount() {
        return maxCount;
    }

    public int getInputMinCount() {
        return minCount;
    }

    public String getInputTitleText() {
        return titleText;
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    /**
     * Never returns null, so callers can concatenate or test it with TextUtils.isEmpty directly.
     */
    public String getLayoutName() {
        return layoutName == null ? "" : layoutName;
    }

    /**
     * Both getters return the live lists, so changes a caller makes show up in the row's state.
     */
    public List<IdNameBean> getOriginSelectBeans() {
        return originSelectBeans;
    }

    public List<IdNameBean> getSelectedBeans() {
        return selectedBeans;
    }

    /**
     * Trimmed, so leading and trailing spaces never reach validation or getFormValue.
     */
    public String getText() {
        return this.inputContent.getText().toString().trim();
    }

    /**
     * Passes false, so Float and other non-String edit rows report their raw trimmed text instead
     * of a converted value.
     */
    @Override
    public Object getValue() {
        return getFormValue(false);
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public InputValueType getValueType() {
        return this.valueType;
    }

    /**
     * For each parsed link rule the first map key names a target form key, and a leading "!" is
     * stripped for matching while the original key still selects the list. An option in that list
     * whose id equals the first selected bean's id has its name applied as an action to the target
     * view.
     */
    public void refreshLinkedViews() {
        // Only this multi-select branch handles an empty selection, by applying "g" once to each
        // target when the rule's list is not empty; the single-select branch does nothing in that
        // case.
        if (multiSelect) {
            if (!TextUtils.isEmpty(this.linkKey)) {
                List<Map<String, List<IdNameBean>>> links = FormUtils.parseActionLinks(linkKey);
                for (Map<String, List<IdNameBean>> linkMap : links) {
                    // Only the first key of each map is used, so each map carries one rule.
                    String key = linkMap.keySet().toArray(new String[0])[0];
                    List<IdNameBean> list = null;
                    if (key.startsWith("!")) {
                        key = key.substring(1);
                        list = linkMap.get("!" + key);
                    } else {
                        list = linkMap.get(key);
                    }
                    if (getContext() != null && getContext() instanceof Activity) {
                        List<FormControl> controls = FormUtils.getFormControls((Activity) getContext());
                        for (FormControl control : controls) {
                            if (control != null && control instanceof View) {
                                if (control.getFormKey().equals(key)) {
                                    View view = (View) control;
                                    // Even in multi-select mode only the first selected bean is
                                    // compared against the rule's options.
                                    for (IdNameBean idNameBean : list) {
                                        if (selectedBeans.size() > 0) {
                                            if (idNameBean.getId() == selectedBeans.get(0).getId()) {
                                                FormUtils.applyAction(view, idNameBean.getName());
                                                break;
                                            }
                                        } else {
                                            FormUtils.applyAction(view, "g");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        } else {
            if (!TextUtils.isEmpty(this.linkKey)) {
                List<Map<String, List<IdNameBean>>> links = FormUtils.parseActionLinks(linkKey);
                for (Map<String, List<IdNameBean>> linkMap : links) {
                    String key = linkMap.keySet().toArray(new String[0])[0];
                    List<IdNameBean> list = null;
                    if (key.startsWith("!")) {
                        key = key.substring(1);
                        list = linkMap.get("!" + key);
                    } else {
                        list = linkMap.get(key);
                    }
                    if (getContext() != null && getContext() instanceof Activity) {
                        List<FormControl> controls = FormUtils.getFormControls((Activity) getContext());
                        for (FormControl control : controls) {
                            if (control != null && control instanceof View) {
                                if (control.getFormKey().equals(key)) {
                                    View view = (View) control;
                                    for (IdNameBean idNameBean : list) {
                                        if (selectedBeans.size() > 0) {
                                            if (idNameBean.getId() == selectedBeans.get(0).getId()) {
                                                FormUtils.applyAction(view, idNameBean.getName());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    /**
     * Always removes compound drawables and allows multiple lines; a disabled row shows "/" as its
     * hint instead of the placeholder.
     */
    @Override
    public void setEditable(boolean editable) {
        this.inputContent.setEnabled(editable);
        this.inputContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.inputContent.setSingleLine(false);
        this.inputContent.setHint(editable ? this.hint : "/");

        //  配置高度
        if (!editable && jumpType == InputJumpType.JUMP_EDIT) {
            // The 50 ms delay lets the EditText lay out its text first; if getLayout is still null
            // the height is left unchanged.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputContent.getLayout() != null) {
                        LayoutParams params = (LayoutParams) inputContent.getLayoutParams();
                        int height =
                                inputContent.getLayout().getHeight() + inputContent.getCompoundPaddingTop() + inputContent.getCompoundPaddingBottom();
                        // The new height, the text layout height plus top and bottom compound
                        // padding, is applied only when it reaches this view's minimum height, so
                        // a short text never shrinks the row below it.
                        if (height >= getMinimumHeight()) {
                            params.height = height;
                            inputContent.setLayoutParams(params);
                        }
                    }
                }
            }, 50);

        }
    }

    /**
     * An empty or null message hides the error line; anything else shows it.
     */
    public void setErrorTipsVisibility(String errorTips) {
        if (TextUtils.isEmpty(errorTips)) {
            errorTv.setVisibility(View.GONE);
        } else {
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(errorTips);
        }
    }

    /**
     * getRealType decides whether non-String edit rows convert their text through
     * FormUtils.convertValue or return it raw; String rows always convert with input type 1, which
     * is InputType.TYPE_CLASS_TEXT.
     */
    public Object getFormValue(boolean getRealType) {
        // A hidden row reports its default value, matching validate, which lets hidden rows pass.
        if (this.getVisibility() != View.VISIBLE) {
            return getDefaultValue();
        }

        switch (jumpType) {
            case EDIT:
            case JUMP_EDIT:
            case SELECT_SELF_CONTROL:
            case DIALOG_SELECT_EDIT:
                if (valueType == InputValueType.String) {
                    return FormUtils.convertValue(this.getValueType(), 1, this.getText());
                }
                if (getRealType) {
                    return FormUtils.convertValue(this.getValueType(), getInputType(), this.getText());
                } else {
                    return this.getText();
                }
            // Multi-select gives the list of chosen ids, empty when nothing is chosen;
            // single-select gives the first chosen id or the default value.
            case SELECT:
                if (multiSelect) {
                    if (Util.isEmpty(selectedBeans)) {
                        return new ArrayList<Integer>();
                    } else {
                        return Stream.of(selectedBeans).map(bean -> bean.getId()).collect(Collectors.toList());
                    }
                } else {
                    if (Util.isEmpty(selectedBeans)) {
                        return getDefaultValue();
                    } else {
                        return selectedBeans.get(0).getId();
                    }
                }
            // Chosen ids are returned as one comma-separated string, for example ids 3 and 7 give
            // "3,7".
            case JUMP_SELECT:
                if (Util.isEmpty(selectedBeans)) {
                    return getDefaultValue();
                } else {
                    String[] results = new String[selectedBeans.size()];
                    for (int i = 0; i < selectedBeans.size(); i++) {
                        IdNameBean bean = selectedBeans.get(i);
                        results[i] = bean.getId() + "";
                    }
                    return Utils.join(",", results);
                }
        }


        return null;
    }

    /**
     * Pushes the current field values into the child views; it can run again after fields change
     * because inflation happens only once.
     */
    public void init() {
        if (rootLayout == null) {
            rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_input, this, false);

            // Binding against rootLayout before addView makes every @BindView field usable for the
            // rest of this method.
            ButterKnife.bind(this, rootLayout);
            addView(rootLayout);
        }
        if (!TextUtils.isEmpty(titleText)) {
            inputTitle.setText(titleText);
        }

        // The enum ordinal selects the visibility: 0 visible, 1 gone, 2 invisible.
        setInputTitleVisibility(titleVisibleType.ordinal());

        if (!TextUtils.isEmpty(inputText)) {
            inputContent.setText(inputText);
        }
        if (TextUtils.isEmpty(prefixText)) {
            prefixDescTv.setVisibility(View.GONE);
        } else {
            prefixDescTv.setVisibility(View.VISIBLE);
            prefixDescTv.setText(prefixText);
        }
        // Prefix gravity 100 styles the prefix as a left-aligned grey label, and only when there
        // is prefix text.
        if (prefixGravity == 100 && !TextUtils.isEmpty(prefixText)) {
            prefixDescTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            prefixDescTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_gray1));

        }
        setInputGravity(gravityType.ordinal());
        if (!TextUtils.isEmpty(hint)) {
            inputContent.setHint(hint);
        }

        if (TextUtils.isEmpty(unitText)) {
            inputContentUnit.setVisibility(View.GONE);
        } else {
            inputContentUnit.setVisibility(View.VISIBLE);
            inputContentUnit.setText(unitText);
        }


        // Title size is applied in pixels, since the XML constructor already converted it from dp.
        if (titleTextSize != -1) {
            inputTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        inputBottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        inputTopLine.setVisibility(showTopLine ? VISIBLE : GONE);

        // 监听
        if (textWatcher != null) {
            inputContent.addTextChangedListener(textWatcher);
        }

        // Top and bottom padding are set in separate passes, each keeping the other three sides,
        // so either can be configured alone.
        if (topPadding != -1) {
            inputTitle.setPadding(inputTitle.getPaddingLeft(), topPadding, inputTitle.getPaddingRight(),
                    inputTitle.getPaddingBottom());
            inputContent.setPadding(inputContent.getPaddingLeft(), topPadding, inputContent.getPaddingRight(),
                    inputContent.getPaddingBottom());
            inputContentUnit.setPadding(inputContentUnit.getPaddingLeft(), topPadding, inputContentUnit.getPaddingRight(),
                    inputContentUnit.getPaddingBottom());
        }
        if (bottomPadding != -1) {
            inputTitle.setPadding(inputTitle.getPaddingLeft(), inputTitle.getPaddingTop(), inputTitle.getPaddingRight(), bottomPadding);
            inputContent.setPadding(inputContent.getPaddingLeft(), inputContent.getPaddingTop(), inputContent.getPaddingRight(), bottomPadding);
            inputContentUnit.setPadding(inputContentUnit.getPaddingLeft(), inputContentUnit.getPaddingTop(), inputContentUnit.getPaddingRight(), bottomPadding);
        }


        if (jumpType == InputJumpType.EDIT) {
            inputContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        setTypeFace(typefaceStyle);
        if (titleColor != -1) {
            inputTitle.setTextColor(titleColor);
        }

        // Posted so input mode, filters and click handlers are applied after the current pass;
        // setters such as setMaxlength called right after construction on the UI thread are
        // therefore picked up by applyFilters.
        post(this::setupInputMode);
    }

    /**
     * Configures the EditText for jumpType; every mode except EDIT makes it non-focusable with
     * TYPE_NULL so a tap runs a handler instead of opening the keyboard.
     */
    public void setupInputMode() {
        if (this.jumpType == null) {
            return;
        }
        if (inputContent == null) {
            return;
        }
        switch (this.jumpType) {
            case EDIT:
                inputContent.setInputType(inputType);

                // Filters are only installed in EDIT mode, the one mode where the user types
                // directly.
                applyFilters();
                inputContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case JUMP_EDIT:
                inputContent.setInputType(InputType.TYPE_NULL);
                inputContent.setFocusable(false);
                inputContent.setOnClickListener(this::openEditActivity);

                break;
            case SELECT:
                this.loadSelectData();
                // Options are loaded here so the dialog has rows before the first tap.
                inputType = InputType.TYPE_CLASS_NUMBER;
                inputContent.setInputType(InputType.TYPE_NULL);
                inputContent.setFocusable(false);
                inputContent.setOnClickListener(this::onSelectClick);

                break;

            case SELECT_SELF_CONTROL:
                inputContent.setInputType(InputType.TYPE_NULL);
                inputContent.setFocusable(false);
                // Uses a listener stored earlier by setOnInputContentClickListener, if any; none
                // is attached otherwise.
                if (inputContentClickListener != null) {
                    inputContent.setOnClickListener(inputContentClickListener);
                }
                break;
            case DIALOG_SELECT_EDIT:
                inputContent.setInputType(InputType.TYPE_NULL);
                inputContent.setFocusable(false);
                inputContent.setOnClickListener(this::onDialogSelectClick);

                break;
        }
    }

    /**
     * Re-parses inputAction into the dialog title and a new option list, replacing
     * originSelectBeans.
     */
    public void loadSelectData() {
        this.dialogTitle = FormUtils.parseActionName(this.inputAction);
        this.originSelectBeans = FormUtils.parseInputActions(inputAction);
    }

    /**
     * For SELECT_SELF_CONTROL rows a tap is forwarded to the listener's onClick, replacing any
     * click listener set before; in other modes the listener is only told about selections.
     */
    public void setAfterClickListener(AfterInputViewClickListener listener) {
        this.afterClickListener = listener;
        if (this.jumpType == InputJumpType.SELECT_SELF_CONTROL) {
            this.inputContent.setOnClickListener(v -> listener.onClick(v));
        }

    }

    public void setCheckToast(String checkToast) {
        this.checkToast = checkToast;
    }

    public void setContentFocusChangeListener(OnFocusChangeListener l) {
        if (l != null) {
            inputContent.setOnFocusChangeListener(l);
        }
    }

    /**
     * Unlike setMaxlength, this re-applies the filters at once.
     */
    public void setDigitsCount(int digitsCount) {
        this.digitsCount = digitsCount;
        applyFilters();
    }

    /**
     * Changing the option source reloads SELECT options and always clears text and selection,
     * since the old choice may not exist in the new list.
     */
    public void setInputAction(String inputAction) {
        this.inputAction = inputAction;
        if (jumpType == InputJumpType.SELECT) {
            this.loadSelectData();
        }
        clearInput();
    }

    public void setInputClickInterceptListener(InputClickInterceptListener inputClickInterceptListener) {
        this.clickInterceptListener = inputClickInterceptListener;
    }

    public void setInputEnable(boolean enable) {
        this.inputContent.setEnabled(enable);
    }

    public void setInputHintText(String hintText) {
        this.hint = hintText;
        inputContent.setHint(hintText);
    }

    public void setInputJumpHint(String jumpHint) {
        this.jumpHint = jumpHint;
        inputContent.setHint(jumpHint);
    }

    /**
     * Re-runs setupInputMode synchronously; handlers set by an earlier mode are not removed.
     */
    public void setInputJumpType(InputJumpType otherInputJumpType) {
        this.jumpType = otherInputJumpType;
        setupInputMode();
    }

    public void setInputMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setInputMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setInputPrefix(String prefix) {
        this.prefixText = prefix;
        if (TextUtils.isEmpty(prefix)) {
            prefixDescTv.setVisibility(View.GONE);
        } else {
            prefixDescTv.setVisibility(View.VISIBLE);
            prefixDescTv.setText(prefix);
        }
    }

    public void setInputShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        inputBottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
    }

    /**
     * Keeps inputText in step with the visible text.
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;
        inputContent.setText(inputText);
    }

    public void setInputTextColor(int textColor) {
        inputContent.setTextColor(textColor);
    }

    public void setInputTitleText(String titleText) {
        this.titleText = titleText;
        inputTitle.setText(titleText);
    }

    /**
     * Ordinals outside 0 to 2 leave the title's visibility unchanged.
     */
    private void setInputTitleVisibility(int type) {
        switch (type) {
            case 0:
                inputTitle.setVisibility(VISIBLE);
                break;
            case 1:
                inputTitle.setVisibility(GONE);
                break;
            case 2:
                inputTitle.setVisibility(INVISIBLE);
                break;
        }

    }

    public void setInputUnit(String inputUnit) {
        this.unitText = inputUnit;
        inputContentUnit.setText(inputUnit);
    }

    /**
     * Takes effect only at the next applyFilters call, from setDigitsCount or setupInputMode in
     * EDIT mode.
     */
    public void setMaxlength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Stored as well as attached so setupInputMode can re-attach it in SELECT_SELF_CONTROL mode.
     */
    public void setOnInputContentClickListener(OnClickListener listener) {
        this.inputContentClickListener = listener;
        inputContent.setOnClickListener(listener);
    }

    /**
     * Only the 100 value restyles the prefix, and only when prefix text already exists; other
     * values just change the stored field.
     */
    public void setPrefixGravity(int prefixGravity) {
        this.prefixGravity = prefixGravity;
        if (prefixGravity == 100 && !TextUtils.isEmpty(prefixText)) {
            prefixDescTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            prefixDescTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_gray1));
        }
    }

    /**
     * Keeps the caller's list itself, so clearInput and setValue later clear or append to that
     * same list.
     */
    public void setSelectedBeans(List<IdNameBean> selectedBeans) {
        this.selectedBeans = selectedBeans;
    }

    /**
     * Each call adds another watcher to the EditText; earlier ones are not removed.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        if (textWatcher != null) {
            inputContent.addTextChangedListener(textWatcher);
        }

    }

    /**
     * Keeps the title's current typeface family and changes only its style, such as bold.
     */
    public void setTypeFace(int typeface) {
        this.typefaceStyle = typeface;
        this.inputTitle.setTypeface(inputTitle.getTypeface(),
                typeface);
    }

    /**
     * Ordinals outside 0 to 6 leave the EditText gravity unchanged.
     */
    private void setInputGravity(int type) {
        switch (type) {
            case 0:
                inputContent.setGravity(Gravity.TOP);
                break;
            case 1:
                inputContent.setGravity(Gravity.BOTTOM);
                break;
            case 2:
                inputContent.setGravity(Gravity.LEFT);
                break;
            case 3:
                inputContent.setGravity(Gravity.RIGHT);
                break;
            case 4:
                inputContent.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case 5:
                inputContent.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 6:
                inputContent.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Restores the placeholder hint, which setEditable(false) may have replaced with "/", and
     * empties both text and selection.
     */
    public void clearInput() {
        this.inputContent.setHint(this.hint);
        this.inputContent.setText("");
        selectedBeans.clear();
    }

    /**
     * Empties the live option list in place; loadSelectData later replaces it with a fresh one.
     */
    public void clearOriginBeans() {
        this.originSelectBeans.clear();
    }

    /**
     * Builds a row of any mode from code; as with the shorter constructor, paddings, title size
     * and colour stay -1, so the inflated layout's values are used.
     */
    public InputView(Context context, String formKey, String titleText, String inputHint, String inputAction,
                     String inputUnit, int inputType, InputJumpType otherInputJumpType, int maxCount,
                     int minCount, String editTitle, String jumpHint, InputValueType valueType, boolean checkSelf) {
        super(context);
        this.titleText = titleText;
        this.hint = inputHint;
        this.inputAction = inputAction;
        this.unitText = inputUnit;
        this.inputType = inputType;
        this.jumpType = otherInputJumpType;
        this.formKey = formKey;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.editTitle = editTitle;
        this.jumpHint = jumpHint;
        this.valueType = valueType;
        this.checkSelf = checkSelf;
        init();
    }
}
