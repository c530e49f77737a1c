/*
 * Shared steps for tests that go through the me tab. openMe logs in, waits for the main pager's
 * adapter, taps the me tab, runs the posted work and waits until User holds the me info. tapCell
 * waits for a shown TextView with exactly the given text, found depth-first from the window's
 * decor view. It then climbs to the enclosing function_item_layout and clicks it.
 */
package com.rallevex.bdtool.mvp.mainme;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

/** The way to the me tab and its function cells. */
public final class MeRun {

    private MeRun() {
    }

    /** Logs in as the seeded account, taps the me tab and waits until the profile has loaded. */
    public static MainActivity openMe() {
        MainActivity main = MainRun.login();
        // The tap on the me tab is only made once the pager has its adapter.
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        // Runs the work the tab click posted to the main looper before the profile wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null me info on User is what counts as the profile having loaded.
        AppRun.waitUntil("the profile", () -> com.rallevex.bdtool.entity.User.get().getMeInfo() != null);
        return main;
    }

    /** Taps the me cell that shows this name. */
    public static void tapCell(MainActivity main, String name) {
        AppRun.waitUntil("the cell " + name, () -> find(main.getWindow().getDecorView(), name) != null);
        View cell = find(main.getWindow().getDecorView(), name);
        // The matched view is the cell's label, so the click goes to the ancestor with the cell's
        // id. The name must therefore sit inside a function_item_layout.
        while (cell.getId() != R.id.function_item_layout) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // Lets whatever the click posted run, so callers can read started activities right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches. isShown skips labels in
        // hidden views. Children are searched in order, so the first shown match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
