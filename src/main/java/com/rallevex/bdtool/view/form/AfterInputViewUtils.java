/*
 * Static helpers that take an AfterInputViewClickListener together with either one View, or a list
 * of unit models and a needDefault flag.
 */
package com.rallevex.bdtool.view.form;

import android.view.View;

import java.util.List;

public final class AfterInputViewUtils {

    public static void bindAfterInputClick(final AfterInputViewClickListener afterInput, View view) {
    }

    public static void bindAfterInputList(final AfterInputViewClickListener afterInput,
                                          List unitModels, boolean needDefault) {
    }
}
