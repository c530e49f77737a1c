package com.rallevex.bdtool.mvp.mainfunction;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;

import stubs.backend.Store;

/** The way into the function area: log in, then tap a function cell on the home page. */
public final class FunctionRun {

    private FunctionRun() {
    }

    /** A BD account whose home page shows the given function cells. */
    public static Store.Account seedUser(AppRun run, Integer... homeFunctions) {
        Store.Account a = run.store.addUser("zhang@corp.example", "13800000001", "secret88", "张三");
        run.store.addRole(a, 1001, 7, "BD");
        a.cityId = 1;
        for (Integer id : homeFunctions) {
            a.homeFunctions.add(id);
            a.bdFunctions.add(id);
        }
        return a;
    }

    /** Logs in on a fresh install (no user left from an earlier test). */
    public static MainActivity login() {
        return AppRun.login();
    }

    /** Taps the home page's function cell with this name and starts the screen it opens. */
    public static <T extends Activity> T open(MainActivity main, String name, Class<T> expected) {
        View[] cell = new View[1];
        AppRun.waitUntil("the function cell " + name, () -> {
            RecyclerView grid = main.findViewById(R.id.home_function_recycleview);
            if (grid == null) {
                return false;
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            grid.layout(0, 0, 480, grid.getMeasuredHeight());
            return (cell[0] = find(grid, name)) != null;
        });
        cell[0].performClick();
        return AppRun.follow(main, expected);
    }

    private static View find(ViewGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View layout = child.findViewById(R.id.function_item_layout);
            TextView title = child.findViewById(R.id.item_function_name);
            if (layout != null && title != null && name.contentEquals(title.getText())) {
                return layout;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    public static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = findText(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The window of the latest dialog, once one that shows this text is up. */
    public static View latestDialog(String text) {
        android.app.Dialog[] d = new android.app.Dialog[1];
        AppRun.waitUntil("a dialog showing " + text, () -> (d[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null
                && d[0].isShowing() && findText(d[0].getWindow().getDecorView(), text) != null);
        return d[0].getWindow().getDecorView();
    }
}
