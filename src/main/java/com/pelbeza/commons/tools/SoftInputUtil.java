/*
 * Shows or hides the on-screen keyboard for a view through the input method service, doing nothing
 * for a null view.
 */
package com.pelbeza.commons.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    /**
     * Focuses the view and asks for the keyboard.
     */
    public static void openSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first, since showSoftInput acts for the view that holds input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides by the view's window token, so any view in the same window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
