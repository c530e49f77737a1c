/*
 * Finds a view by id inside a container, with the result type inferred at the call site.
 */
package com.rallevex.bdtool.utils;

import android.view.View;

import androidx.annotation.IdRes;

public class ButterKnife {
    public static <T extends View> T findView(View containerView, @IdRes int viewId) {
        return containerView.findViewById(viewId);
    }
}
