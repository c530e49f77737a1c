package com.rallevex.bdtool.mvp.maincustomer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;

import stubs.backend.Store;

/** What the customer-area tests share: records seeded in the store's tables, finding and tapping text on screen. */
public final class CustomerArea {

    private CustomerArea() {
    }

    /** The shown TextView whose text is exactly this, searched from root; null when none. */
    public static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view reading this text; the touch lands on it or its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View view = textView(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + AppRun.visibleText(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                AppRun.waitUntil("the tap", () -> true);
                return;
            }
            view = parent;
        }
        view.performClick();
        AppRun.waitUntil("the tap", () -> true);
    }

    public static JSONObject add(Store store, String table, Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        store.table(table).add(o);
        return o;
    }
}
