/*
 * Launches the colleague search with the visit form's createIntent arguments and searches by a
 * mail prefix. It checks the row text and count, then clicks the first row and reads the
 * parcelable the activity returns before finishing. setUp seeds two BDs besides the logged-in one;
 * the row's mail line starts with each BD's userId.
 */
package com.rallevex.bdtool.mvp.search.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SearchBdBean;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The visit form's companion field opens the colleague search (action 4), which finds BDs by name or mail prefix and hands the pick back. */
@RunWith(RobolectricTestRunner.class)
public class SearchBDActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        TodoArea.addBd(run.store);
        TodoArea.add(run.store, "bds", "bdId", 71, "userId", "lisi", "name", "李四", "departName", "华东一部");
        TodoArea.add(run.store, "bds", "bdId", 72, "userId", "wangwu", "name", "王五", "departName", "华东二部");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsColleagueAndHandsThePickBack() {
        // The intent KAAddVisitActivity builds for its companion-BD field (request 4444).
        SearchBDActivity search = AppRun.launch(SearchBDActivity.class,
                SearchBDActivity.createIntent(TodoArea.login(), 0, 0, 4, false));
        // The keyword is a prefix of only one of the two userIds, so exactly one row is expected.
        TodoArea.search(search, "wang");
        AppRun.waitUntil("the result", () -> AppRun.visibleText(search).contains("王五"));
        String text = AppRun.visibleText(search);
        // Row text: name, BD id, department and mail, one per line.
        assertTrue(text, text.contains("王五\nBDID: 72\n部门: 华东二部\n邮箱: wangwu@mail.example"));
        assertEquals(1, search.supplierAdapter.getItems().size());

        ListView rows = search.findViewById(R.id.lv_supplier);
        // Position 0 is the only row.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        SearchBdBean picked = shadowOf(search).getResultIntent().getParcelableExtra("bdinfo");
        assertEquals(72, picked.getBdId());
        // The returned SearchBdBean carries both the id and the display name.
        assertEquals("王五", picked.getName());
    }
}
