/*
 * View helpers. addTagView inflates a stroked tag label, colours it by style and adds it to a
 * FlowLayout. The other two methods attach identical TextWatchers that keep at most two digits
 * after the first decimal point. One attaches to a plain EditText, the other goes through
 * InputView.setTextWatcher.
 */
package com.rallevex.bdtool.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StrokeTextView;
import com.rallevex.bdtool.view.form.InputView;

import org.apmem.tools.layouts.FlowLayout;

public class ViewHelper {
    /**
     * @param color type为1时,请求的是描述文字颜色,type为2时,请求的是边框颜色和填充颜色
     * @param style 填充样式(1 - 空心，2 - 实心)
     */
    public static void addTagView(Context context, FlowLayout flowLayout, String title, int color, int style) {
        // Inflating with a null parent drops the layout_ attributes of the XML root, so FlowLayout
        // supplies default layout params.
        StrokeTextView tv = (StrokeTextView) LayoutInflater.from(context)
                .inflate(R.layout.item_tag_stroke_textview, null);
        tv.setText(title);
        // color is a resolved colour int, not a resource id. A style other than 1 or 2 leaves the
        // layout's own colours in place.
        if (style == 1) {//空心
            tv.setTextColor(color);
            tv.setStrokeColor(color);
        } else if (style == 2) {//实心
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv.setSolidColor(color);
            tv.setStrokeColor(color);
        }
        flowLayout.addView(tv);
    }

    public static void limitDecimalInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();

                // No dot (−1) or a leading dot such as ".123" (0) leaves the text untouched.
                int index = string.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int stringLength = string.length();
                // Digits after the dot are length − index − 1. For "12.345", index 2 and length 6
                // give 3, so the character at 5 is deleted, leaving "12.34". The deletion calls
                // this watcher again, so pasting "1.23456" is trimmed one digit at a time down to
                // "1.23". A digit typed into the middle, as in "1.923", stays, and the trailing
                // "3" is removed instead.
                if (stringLength - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });
    }

    public static void limitDecimalInputView(InputView editText) {
        // How InputView attaches the watcher is up to setTextWatcher; the trimming rule matches
        // the EditText version.
        editText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();

                int index = string.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int stringLength = string.length();
                if (stringLength - index - 1 > 2) {
                    // Same third-decimal deletion as above, repeated through the watcher until two
                    // decimals remain.
                    s.delete(index + 3, index + 4);
                }
            }
        });
    }
}
