/*
 * Static helpers that FormControl implementations delegate to for default values, editability,
 * value setting and the text input type; defaultValueOf picks an empty value from the control's
 * value type.
 */
package com.rallevex.bdtool.view.form;

import android.text.InputType;

import java.util.Arrays;
import java.util.HashMap;

public final class FormControlUtils {

    /**
     * 按控件的valueType返回空的默认值
     */
    public static Object defaultValueOf(FormControl control) {
        // MAP gives a new HashMap and LIST a fixed-size empty list, whose add throws
        // UnsupportedOperationException. String and any other type give an empty string, and a
        // null value type throws NullPointerException from the switch.
        switch (control.getValueType()) {
            case MAP:
                return new HashMap<>();
            case LIST:
                return Arrays.asList();
            case String:
            default:
                return "";
        }
    }

    public static Object fetchDefaultValue(FormControl control) {
        return control.getDefaultValue();
    }

    public static void setControlEditable(final FormControl formControl, final boolean value) {

    }

    public static void setControlValue(FormControl formControl, String formKey, Object value) {

    }

    public static InputValueType valueTypeOf(FormControl control) {
        return InputValueType.String;
    }

    public static int textInputType(FormControl control) {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    }

}
