/*
 * Walks the home page's function editor under Robolectric. A seeded user who has functions 3 and
 * 7, with only 3 on the home page, logs in, taps the home grid's 全部 cell, adds a function in the
 * editor and saves. setUp edits the account before any activity starts, and tearDown idles the
 * main looper before stopping the run. cell finds a grid child by the text of its title view, and
 * clickItem lays out a GridView and clicks that child as an adapter item.
 */
package com.rallevex.bdtool.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.backend.Store;

/** From the home grid's "全部" cell, add a function to the home page and save. */
@RunWith(RobolectricTestRunner.class)
public class AllFunctionActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
        // Home functions start as [3] with 7 also available, and the single save is expected to
        // leave [3, 7].
        account.bdFunctions.addAll(Arrays.asList(3, 7));
        account.homeFunctions.add(3);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private static View cell(ViewGroup group, int titleId, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView title = group.getChildAt(i).findViewById(titleId);
            if (title != null && name.contentEquals(title.getText())) {
                return group.getChildAt(i);
            }
        }
        // Null when no child carries the name, which the waitUntil condition below reads as not
        // found yet.
        return null;
    }

    private static void clickItem(GridView grid, String name) {
        // A GridView creates its child views only during layout, so it is measured 480 px wide
        // with free height and laid out before its cells are searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        View item = cell(grid, R.id.tv_function_title, name);
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, grid.getAdapter().getItemId(position));
    }

    @Test
    public void addedFunctionIsSavedForTheHomePage() {
        MainActivity main = MainRun.login();
        // A one-element array lets the lambda hand the found cell out, since a captured local must
        // be effectively final.
        View[] all = new View[1];
        AppRun.waitUntil("the 全部 cell", () -> {
            RecyclerView grid = main.findViewById(R.id.home_function_recycleview);
            if (grid == null) {
                return false;
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            grid.layout(0, 0, 480, grid.getMeasuredHeight());
            return (all[0] = cell(grid, R.id.item_function_name, "全部")) != null;
        });
        all[0].findViewById(R.id.function_item_layout).performClick();
        AllFunctionActivity edit = AppRun.follow(main, AllFunctionActivity.class);
        GridView home = edit.findViewById(R.id.gv_main_show_function);
        GridView others = edit.findViewById(R.id.gv_all_function);
        AppRun.waitUntil("the grids", () -> others.getAdapter() != null);
        clickItem(home, "添加");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.fl_certain).getVisibility());
        clickItem(others, "数据中心");
        MainRun.click(edit.findViewById(R.id.tv_certain));
        AppRun.waitUntil("the save", () -> edit.isFinishing());
        assertEquals(Arrays.asList(3, 7), account.homeFunctions);
        // One confirm sends exactly one save request.
        assertTrue(run.backend.requests("/v1/user/me/homeConfig/saveHomeFunction").size() == 1);
    }
}
