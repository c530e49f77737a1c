package com.rallevex.bdtool.mvp.search.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.newcustomer.NewCustomerFragment;
import com.rallevex.bdtool.view.AutoLoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.Req;
import stubs.backend.Store;

/**
 * The customer tab's search box searches the BD's suppliers, pages and keeps its history;
 * started to pick (action 4) it hands the supplier back, to bind (action 5) it binds it to the BD,
 * and with long clicks on it marks a shop closed or takes the mark back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private AppRun run;
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = TodoArea.addBd(run.store);
        // The customer tab's types come from this table; the first test waits for them to load
        // before it uses the tab.
        TodoArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        supplier(501, "东门花店", bd.userId, 1, 0);
        supplier(502, "东门餐厅", bd.userId, 1, 3);
        supplier(503, "东门超市", 999, 1, 0);
        supplier(504, "西街餐厅", bd.userId, 1, 0);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Adds one row to the suppliers table with an address built from the name, and returns the
     * stored record. sevenOrders fills sevenOrderCount, which the last test shows decides whether
     * a shop may be marked closed.
     */
    private JSONObject supplier(long id, String name, int bdId, int category, int sevenOrders) {
        return TodoArea.add(run.store, "suppliers", "supplierId", id, "supplierName", name, "bdId", bdId,
                "supplierCategory", category, "sevenOrderCount", sevenOrders, "supplierAddress", name + "路1号");
    }

    private static SearchActivity open(Intent intent) {
        return AppRun.launch(SearchActivity.class, intent);
    }

    /** The intent the app's callers build (KAAddVisitActivity, PrivateLogisticsListActivity, WebViewActivity). */
    private static Intent intent(Activity from, int category, boolean longClick, int action) {
        // Only the category, the long-click flag and the action vary between tests; the other
        // arguments stay fixed.
        return SearchActivity.createIntentWithAction(from, 1, category, longClick, action, -1, 1);
    }

    private static List<SupplierInfoBean> rows(SearchActivity screen) {
        // Rows are read from the adapter rather than the views, so counts do not depend on layout.
        return screen.supplierAdapter.getItems();
    }

    private static void tapRow(SearchActivity screen, int position, boolean longClick) {
        ListView list = screen.findViewById(R.id.lv_supplier);
        // A ListView has no child views until it is measured and laid out, so a fixed 480x800 pass
        // creates the rows. With the list at its top, the child index equals the adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(position);
        if (longClick) {
            // The long-click listener is called directly, with the row, position and id the list
            // would pass.
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        } else {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    private static AlertDialog confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails the test if the latest dialog has already closed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the dialog's confirm button; the dialog hands the tap to its listener through the main looper. */
    private static void confirm() {
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the main looper", () -> true);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void customerTabSearchFindsMySuppliers() {
        MainActivity main = TodoArea.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        NewCustomerFragment[] tab = new NewCustomerFragment[1];
        // The condition stores the fragment as a side effect, and the tab is used only once its
        // filter type reads 11.
        AppRun.waitUntil("the customer types", () -> (tab[0] = customerTab(main)) != null && tab[0].getFilterType() == 11);
        // The tab's first EditText in depth-first order is the one clicked to start
        // SearchActivity.
        findEditText(tab[0].getView()).performClick();
        SearchActivity screen = AppRun.follow(main, SearchActivity.class);

        TodoArea.search(screen, "东门");
        AppRun.waitUntil("the results", () -> AppRun.visibleText(screen).contains("东门花店"));
        // The keyword matches 501, 502 and 503, but 503 belongs to BD 999, so two rows remain,
        // with 502 second.
        assertEquals(2, rows(screen).size());
        assertEquals("东门餐厅", rows(screen).get(1).getSupplierName());
        Req req = run.backend.requests("/v4/supplier/search").get(0);
        // The tab's search must be sent with supplier type and category 1 and with the BD's city.
        assertEquals("1", req.param("supplierType"));
        assertEquals("1", req.param("supplierCategory"));
        assertEquals(String.valueOf(bd.cityId), req.param("cityId"));

        // Clearing the box brings back the history, and a history entry searches again.
        ((EditText) screen.findViewById(R.id.et_input_search)).setText("");
        ListView history = screen.findViewById(R.id.lv_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("东门", history.getAdapter().getItem(0));
        // Tapping the first history entry must run the search again, which shows up as a second
        // request.
        history.performItemClick(null, 0, 0);
        AppRun.waitUntil("the repeated search", () -> run.backend.requests("/v4/supplier/search").size() == 2);
        assertEquals("东门", ((EditText) screen.findViewById(R.id.et_input_search)).getText().toString());
    }

    private static NewCustomerFragment customerTab(MainActivity main) {
        // Returns the first NewCustomerFragment whose view exists, or null while none has been
        // created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCustomerFragment && f.getView() != null) {
                return (NewCustomerFragment) f;
            }
        }
        return null;
    }

    /**
     * Depth-first: returns the first EditText found under the view, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void emptyKeywordSendsNothing() {
        SearchActivity screen = open(intent(TodoArea.login(), 1, false, 0));
        TodoArea.search(screen, "   ");
        // The always-true wait, as in confirm(), lets posted work run before the request log is
        // checked, so a late request would still be caught.
        AppRun.waitUntil("the main looper", () -> true);
        assertTrue(run.backend.requests("/v4/supplier/search").isEmpty());
    }

    @Test
    public void loadMoreFetchesTheNextPage() {
        // Twelve matches: page 1 is expected to hold 10 rows, and the drag fetches the last 2 as
        // page 2, after which load-more is off.
        for (int i = 0; i < 12; i++) {
            supplier(600 + i, "连锁店" + i, bd.userId, 1, 0);
        }
        SearchActivity screen = open(intent(TodoArea.login(), 1, false, 0));
        TodoArea.search(screen, "连锁店");
        AppRun.waitUntil("page 1", () -> rows(screen).size() == 10);
        AutoLoadMoreListView list = screen.findViewById(R.id.lv_supplier);
        assertTrue(list.getEnableLoadMore());
        TodoArea.dragUp(list);
        AppRun.waitUntil("page 2", () -> rows(screen).size() == 12);
        // The second recorded request is the page 2 fetch.
        assertEquals("2", run.backend.requests("/v4/supplier/search").get(1).param("page"));
        assertFalse(list.getEnableLoadMore());
    }

    @Test
    public void pickHandsTheSupplierBack() {
        // Action 4 picks: tapping 504, the only match, must finish with it as the result.
        SearchActivity screen = open(intent(TodoArea.login(), 1, false, 4));
        TodoArea.search(screen, "西街");
        AppRun.waitUntil("the results", () -> rows(screen).size() == 1);
        tapRow(screen, 0, false);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SupplierInfoBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("supplier");
        assertEquals(504, picked.getSupplierId());
    }

    @Test
    public void bindAddsTheSupplierToMe() {
        // Action 5 binds: the tap must create a riskSuppliers row linking 504 to this BD, and then
        // finish.
        SearchActivity screen = open(intent(TodoArea.login(), 1, false, 5));
        TodoArea.search(screen, "西街");
        AppRun.waitUntil("the results", () -> rows(screen).size() == 1);
        tapRow(screen, 0, false);
        AppRun.waitUntil("the binding", screen::isFinishing);
        assertEquals("绑定成功", AppRun.latestToastText());
        JSONObject bound = run.store.table("riskSuppliers").get(0);
        assertEquals(bd.userId, bound.getIntValue("bdId"));
        assertEquals(504, bound.getLongValue("supplierId"));
    }

    @Test
    public void longClickMarksShopClosedAndBack() {
        SearchActivity screen = open(intent(TodoArea.login(), 1, true, 0));
        TodoArea.search(screen, "东门花店");
        AppRun.waitUntil("the results", () -> rows(screen).size() == 1);
        tapRow(screen, 0, true);
        confirm();
        AppRun.waitUntil("the mark", screen::isFinishing);
        // The first suppliers row is 501, the first one seeded; 7 is the closed-shop category this
        // test checks for.
        JSONObject shop = run.store.table("suppliers").get(0);
        assertEquals(7, shop.getIntValue("supplierCategory"));

        // In the closed shops' list (category 7) a long click takes the mark back.
        SearchActivity closed = open(intent(screen, 7, true, 0));
        TodoArea.search(closed, "东门花店");
        AppRun.waitUntil("the results", () -> rows(closed).size() == 1);
        // The same long click on the same shop, this time on a screen opened with category 7.
        tapRow(closed, 0, true);
        assertEquals("是否确认取消关店标记？", message(confirmDialog()));
        confirm();
        AppRun.waitUntil("the cancel", closed::isFinishing);
        // The held record reads category 1 again, the category it was seeded with.
        assertEquals(1, shop.getIntValue("supplierCategory"));
    }

    @Test
    public void shopWithRecentOrdersCannotBeMarkedClosed() {
        SearchActivity screen = open(intent(TodoArea.login(), 1, true, 0));
        TodoArea.search(screen, "东门餐厅");
        AppRun.waitUntil("the results", () -> rows(screen).size() == 1);
        tapRow(screen, 0, true);
        // 502 has 3 orders in seven days, so confirming shows a refusal dialog instead of sending
        // a close request, and the screen stays open.
        confirm();
        assertEquals("商户近期有发单，不符合标记关店条件。请确认关店7天后再来操作", message(confirmDialog()));
        assertTrue(run.backend.requests("/v3/supplier/close").isEmpty());
        assertFalse(screen.isFinishing());
    }
}
