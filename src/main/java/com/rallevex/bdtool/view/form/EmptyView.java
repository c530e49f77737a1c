/*
 * A form control that shows nothing and only carries a hidden value under a form key. Its key,
 * value type, input type and starting value come from XML attributes. setValue replaces the stored
 * string, and getDefaultValue converts it with FormUtils.convertValue using the value type and
 * input type. getValue and setEditable are delegated to FormControlUtils.
 */
package com.rallevex.bdtool.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.FormUtils;

/**
 * 该控件不做任何显示。专门用于隐藏显示参数。
 */
public class EmptyView extends LinearLayout implements FormControl {

    String formKey;
    InputValueType valueType;
    int inputType;

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            formKey = typedArray.getString(R.styleable.EmptyView_formKey);
            // The attribute is used as an index into InputValueType.values(), so it follows the
            // enum's declaration order; without the attribute, index 5 selects Double.
            valueType = InputValueType.values()[typedArray.getInt(R.styleable.EmptyView_valueType, 5)];
            inputType = typedArray.getInt(R.styleable.EmptyView_inputType, 131073);
            value = typedArray.getString(R.styleable.EmptyView_value);
            typedArray.recycle();
        }
    }


    /**
     * Field initializers run before the rest of the constructor body, so a value attribute read
     * above replaces this empty string; when attrs is present but has no value attribute,
     * getString leaves the field null.
     */
    String value = "";

    boolean checkSelf = true;

    @Override
    public boolean validate(boolean clickConfirm) {
        // Fails only when self-checking is on and getValue returns null.
        return checkSelf ? (getValue() == null ? false : true) : true;
    }

    @Override
    public void setValue(String key, Object value) {
        // A null value is ignored and the previous value stays; the fixed reset marker string
        // clears the value to empty.
        if (value == null) return;
        if (value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            this.value = "";
        } else {
            this.value = value.toString();
        }
    }

    @Override
    public Object getDefaultValue() {
        return FormUtils.convertValue(valueType, inputType, value);
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    @Override
    public InputValueType getValueType() {
        return valueType;
    }

    @Override
    public void setCheckSelf(boolean self) {
        checkSelf = self;
    }

    @Override
    public Object getValue() {
        return FormControlUtils.fetchDefaultValue(this);
    }

    @Override
    public void setEditable(boolean toEdit) {
        FormControlUtils.setControlEditable(this, toEdit);
    }
}
