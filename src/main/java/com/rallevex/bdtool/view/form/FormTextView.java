/*
 * A text view that takes part in a form only as a placeholder: validate returns true in every
 * case, setValue is ignored and getValue returns null. Its form key comes from the formKey XML
 * attribute. setEditable shows or hides the view instead of enabling it, and the default value,
 * value type and input type come from FormControlUtils.
 */
package com.rallevex.bdtool.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rallevex.bdtool.R;

/**
 * FormTextView : 此控件一般用于占位 + 数据填充。
 *
 */
public class FormTextView extends AppCompatTextView implements FormControl {

    String formKey;

    public FormTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormTextView);
            formKey = typedArray.getString(R.styleable.FormTextView_formKey);
            typedArray.recycle();
        }
    }

    boolean checkSelf = false;

    @Override
    public boolean validate(boolean clickConfirm) {
        if (!checkSelf) {
        }
        return true;
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    @Override
    public void setCheckSelf(boolean self) {
        this.checkSelf = self;
    }

    @Override
    public void setEditable(boolean toEdit) {
        // Not editable means GONE, so the view also gives up its layout space.
        setVisibility(toEdit ? VISIBLE : GONE);
    }

    @Override
    public void setValue(String key, Object value) {
    }

    /**
     * Returns null whatever text is displayed.
     */
    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public InputValueType getValueType() {
        return FormControlUtils.valueTypeOf(this);
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

}
