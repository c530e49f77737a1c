package com.rallevex.bdtool.mvp.maintodo;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.view.AutoLoadMoreListView;

import stubs.backend.Store;

/** The common path of the to-do, search, staff and safety tests: a fresh start and an e-mail login, and the search box. */
public final class TodoArea {

    private TodoArea() {
    }

    /**
     * Starts the app as a new install would and logs in. User keeps the account of an earlier test
     * of the same run in a static field, which would make the welcome screen skip the login.
     */
    public static MainActivity login() {
        return AppRun.login();
    }

    /** The BD account login() logs in with. */
    public static Store.Account addBd(Store store) {
        Store.Account a = store.addUser("zhang@corp.example", "13800000001", "secret88", "张三");
        a.cityId = 1;
        store.addRole(a, 1001, 7, "BD");
        return a;
    }

    /** A record of the key/value pairs added to the store's table. */
    public static JSONObject add(Store store, String table, Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        store.table(table).add(o);
        return o;
    }

    /**
     * Taps the home page's function cell of that name (the account's home functions must hold it).
     * The grid sits below the fold, so it is laid out at its full height first, as scrolling to it would.
     */
    public static void openFunction(MainActivity main, String name) {
        View[] cell = new View[1];
        AppRun.waitUntil("the function " + name, () -> {
            RecyclerView grid = main.findViewById(R.id.home_function_recycleview);
            if (grid == null) {
                return false;
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            grid.layout(0, 0, 480, grid.getMeasuredHeight());
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (find(grid.getChildAt(i), name) != null) {
                    cell[0] = grid.getChildAt(i).findViewById(R.id.function_item_layout);
                }
            }
            return cell[0] != null;
        });
        cell[0].performClick();
    }

    /** Taps the list row showing this text, as a finger on the row would. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The visible text view showing exactly this text. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the keyword into a search screen's box and taps its search button. */
    public static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_input_search)).setText(keyword);
        screen.findViewById(R.id.btn_search).performClick();
    }

    /** The list scrolled to its end, a finger dragging it further up, then the scroll coming to rest. */
    public static void dragUp(AutoLoadMoreListView list) {
        int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        list.setSelection(last);
        AppRun.waitUntil("the list to scroll to its end", () -> list.getLastVisiblePosition() >= last);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
