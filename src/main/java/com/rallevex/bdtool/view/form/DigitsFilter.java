/*
 * Limits typed text to a signed decimal number with at most maxDecimals digits after the point,
 * two by default. The base DigitsKeyListener first drops disallowed characters. The override then
 * turns a leading point into "0.", blocks typing after a lone "0", and rejects insertions that
 * would go past the decimal limit.
 */
package com.rallevex.bdtool.view.form;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 输入框只能输入数字。
 */
public class DigitsFilter extends DigitsKeyListener {

    private int maxDecimals = 2;

    public DigitsFilter() {
        super(true, true);
    }

    /**
     * Returns this so the call can be chained, as in new DigitsFilter().setMaxDecimals(3).
     */
    public DigitsFilter setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The base filter returns null when the source passes unchanged, and otherwise a cleaned
        // copy that replaces the source below.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // When dest is exactly "0", every insertion other than a point is dropped, so values like
        // "05" cannot form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        int dlenStart = dest.length();

        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // A point already sits before the cursor, so the decimals grow by len: with dest
                // "3.1", the cursor at 3 and one digit typed, 3 - 2 + 1 = 2 fits the default
                // limit, while one more digit gives 3 and is refused.
                return dlenStart - (i + 1) + len <= maxDecimals ? new SpannableStringBuilder(source, start, end) : "";
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // Inserting a point turns the dest characters after dend, plus the source
                // characters after the point, into decimals: typing "." into "12345" at position 2
                // gives 5 - 2 + 0 = 3, so it is refused.
                if (dlenStart - dend + (end - (i + 1)) > maxDecimals) return "";
                break;  // max one decimal point
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
