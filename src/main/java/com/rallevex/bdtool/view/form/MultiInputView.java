/*
 * A form control that edits a list of rows, each a SingleMultiInputView with two inputs, plus an
 * add button that hides once 25 rows exist. addItem builds a row and calls refreshItems.
 * refreshItems rebinds each close button to the row's current index and, for DISTANCE, WEIGHT and
 * TIMEADJUSTMENT, links each row's first input to the previous row's second input in both
 * directions. For WEIGHT, DISTANCE, TIME3 and TIMEADJUSTMENT, the last row's second input cannot
 * be typed into and getValue returns the rows' values as a list; other types return null.
 */
package com.rallevex.bdtool.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 可进行多值输入的输入框
 */
public class MultiInputView extends LinearLayout implements FormControl {

    @BindView(R.id.multi_item_add)
    TextView multiItemAdd;
    @BindView(R.id.multi_items_layout)
    LinearLayout multiItemsLayout;
    private String layoutName;
    private MultiInputType multiType;
    private String formKey;
    private String hint;
    private LinearLayout rootView;
    /**
     * Undo actions for each TextWatcher that refreshItems adds; they run and are cleared at the
     * start of every refresh so watchers do not pile up on rows.
     */
    private final List<Runnable> watcherRemovers = new ArrayList<>();

    public MultiInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiInputView);
            layoutName = typedArray.getString(R.styleable.MultiInputView_mLayoutName);
            // The attribute indexes MultiInputType.values() by declaration order; without it,
            // index 4 selects TIME1, for which getValue returns null.
            multiType = MultiInputType.values()[typedArray.getInt(R.styleable.MultiInputView_mMultiType, 4)];
            formKey = typedArray.getString(R.styleable.MultiInputView_mFormKey);
            hint = typedArray.getString(R.styleable.MultiInputView_mHint);
            typedArray.recycle();
        }
        initView();
    }

    private boolean checkSelf = true;

    /**
     * Stops at the first row that fails, so later rows go unchecked; each row gets the layout
     * name, its index and whether it is the last row. With no rows, or with self-checking off, the
     * result is true.
     */
    @Override
    public boolean validate(boolean intercept) {
        if (!checkSelf) return true;
        if (checkSelf && multiItemsLayout.getChildCount() > 0) {
            for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                if (!((SingleMultiInputView) multiItemsLayout.getChildAt(i))
                        .validateRow(getLayoutName(), i, i == multiItemsLayout.getChildCount() - 1, intercept)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setValue(String key, Object o) {
        if (o == null) return;
        // The reset marker removes every row and adds none, leaving only the add button.
        if (o.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            multiItemsLayout.removeAllViews();
            refreshItems();
        } else if (o instanceof List) {
            // A List replaces all rows with one row per element, in order; other non-null values
            // are ignored.
            multiItemsLayout.removeAllViews();
            refreshItems();
            List list = ((List) o);
            for (int i = 0; i < list.size(); i++) {
                addItem(list.get(i));
            }
        }
    }

    private void addItem(Object object) {
        SingleMultiInputView itemView = new SingleMultiInputView(getContext(), "", multiType, hint);
        // The first TIMEADJUSTMENT row starts at a fixed 0 that cannot be edited, and its close
        // button is hidden so the row cannot be removed.
        if (multiType == MultiInputType.TIMEADJUSTMENT && multiItemsLayout.getChildCount() == 0) {
            itemView.getInput1().setText("0");
            itemView.getInput1().setEnabled(false);
            itemView.getCloseView().setVisibility(View.GONE);
        }
        // Layout params exist only after addView, so the 12dp top margin is set on the next line.
        this.multiItemsLayout.addView(itemView);
        ((LayoutParams) itemView.getLayoutParams()).topMargin = Util.dip2px(getContext(), 12);
        // Runs before the row's own value is applied, so the sync watchers are already attached
        // when setValue fills the row.
        refreshItems();
        if (object != null) {
            itemView.setValue("", object);
        }
        if (multiType == MultiInputType.WEIGHT || multiType == MultiInputType.DISTANCE || multiType == MultiInputType.TIME3 || multiType == MultiInputType.TIMEADJUSTMENT) {
            // Every row, including the row that was last until now, gets an editable decimal upper
            // bound again before the new last row is closed below; TIME3 rows get a fixed prompt
            // as hint.
            for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                SingleMultiInputView inputView = (SingleMultiInputView) multiItemsLayout.getChildAt(i);
                inputView.getInput2().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputView.getInput2().setFocusable(true);
                inputView.getInput2().setFocusableInTouchMode(true);
                inputView.setHint2(multiType == MultiInputType.TIME3 ? "请选择" : "");
            }
            // the last row's upper bound is open
            itemView.getInput2().setInputType(InputType.TYPE_NULL);
            itemView.getInput2().setFocusable(false);
            itemView.setHint2(multiType == MultiInputType.TIME3 ? "请选择" : "∞");
        }
    }

    private void onAddClick(View view) {
        // Adds an empty row; the 25-row cap is kept only by hiding the add button in refreshItems.
        addItem(null);
    }

    private void onRemoveClick(SingleMultiInputView iv, int position, View v) {
        multiItemsLayout.removeView(iv);
        refreshItems();
        // Only removing the last row makes the one before it the open-ended last row.
        if (position == 0 || position != multiItemsLayout.getChildCount()
                || !(multiType == MultiInputType.WEIGHT || multiType == MultiInputType.DISTANCE || multiType == MultiInputType.TIME3 || multiType == MultiInputType.TIMEADJUSTMENT)) {
            return;
        }
        // Reached only when the removed row was last: with three rows, removing index 2 leaves
        // two, so row 1 becomes the closed last row and its end is cleared; removing index 1
        // leaves 1 != 2 and returns above, and position 0 also returns, which avoids index -1.
        SingleMultiInputView itemView = (SingleMultiInputView) multiItemsLayout.getChildAt(position - 1);
        itemView.getInput2().setInputType(InputType.TYPE_NULL);
        itemView.getInput2().setFocusable(false);
        itemView.getInput2().setText("");
        itemView.setHint2(multiType == MultiInputType.TIME3 ? "请选择" : "∞");
    }

    private void refreshItems() {
        if (multiItemsLayout != null) {
            if (multiItemsLayout.getChildCount() >= 25) {
                // At 25 or more rows the add button is hidden; with fewer it shows again.
                multiItemAdd.setVisibility(View.GONE);
            } else {
                multiItemAdd.setVisibility(View.VISIBLE);
            }
            // Old watchers are detached first because rows may have shifted after a removal and
            // each refresh adds a fresh set.
            for (Runnable remover : watcherRemovers) {
                remover.run();
            }
            watcherRemovers.clear();
            for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                final SingleMultiInputView sv = (SingleMultiInputView) multiItemsLayout.getChildAt(i);
                int index = i;
                // The index is captured on each refresh, so after a removal every close button
                // carries its new position.
                sv.getCloseView().setOnClickListener((v) -> onRemoveClick(sv, index, v));
                // keep each row's start in sync with the previous row's end
                if (i > 0 && (multiType == MultiInputType.DISTANCE || multiType == MultiInputType.WEIGHT || multiType == MultiInputType.TIMEADJUSTMENT)) {
                    SingleMultiInputView previous = (SingleMultiInputView) multiItemsLayout.getChildAt(i - 1);
                    sv.getInput1().addTextChangedListener(track(sv.getInput1(), new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The equality checks stop the two watchers from calling each other
                            // endlessly: each setText fires the other watcher, which then finds
                            // both texts equal.
                            if (!previous.getInput2Text().equals(sv.getInput1Text())) {
                                previous.getInput2().setText(sv.getInput1Text());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    }));
                    previous.getInput2().addTextChangedListener(track(previous.getInput2(), new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (!previous.getInput2Text().equals(sv.getInput1Text())) {
                                sv.getInput1().setText(previous.getInput2Text());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    }));
                    // Copies an existing end value into the new start once, when the rows are
                    // linked; an empty end leaves the start unchanged.
                    if (!TextUtils.isEmpty(previous.getInput2Text())) {
                        sv.getInput1().setText(previous.getInput2Text());
                    }
                }
            }
        }
    }

    private TextWatcher track(TextView view, TextWatcher watcher) {
        // Records how to detach this watcher and returns it so it can be added inline.
        watcherRemovers.add(() -> view.removeTextChangedListener(watcher));
        return watcher;
    }

    public void initView() {
        if (rootView == null) {
            // With attachToRoot true, inflate puts the layout under this view and returns this
            // view, so rootView is this control; the null check stops a repeated initView from
            // inflating twice.
            rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.multi_input_view, this, true);
            ButterKnife.bind(this, rootView);
        }
        multiItemAdd.setOnClickListener(v -> onAddClick(v));
        // Each control starts with one empty row.
        addItem(null);
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public String getLayoutName() {
        // A null or empty name becomes "" before it reaches validateRow.
        return TextUtils.isEmpty(layoutName) ? "" : layoutName;
    }

    @Override
    public Object getValue() {
        switch (multiType) {
            case WEIGHT:
            case DISTANCE:
            case TIME3:
            case TIMEADJUSTMENT:
                List list = new ArrayList();
                for (int i = 0; i < multiItemsLayout.getChildCount(); i++) {
                    SingleMultiInputView itemView = (SingleMultiInputView) multiItemsLayout.getChildAt(i);
                    list.add(itemView.getValue());
                }
                return list;
        }
        return null;
    }

    @Override
    public InputValueType getValueType() {
        // LIST for every row type, including the types whose getValue is null.
        return InputValueType.LIST;
    }

    @Override
    public void setCheckSelf(boolean self) {
        checkSelf = self;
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
    public void setEditable(boolean toEdit) {
        FormControlUtils.setControlEditable(this, toEdit);
    }
}
