/*
 * Walks from the repeat supplier list to the Dart reason page: a seeded repeat record for the user
 * is tapped, its confirmation screen is accepted, and the page that follows must start the entry
 * with that record's ids. A confirmRepeatSupplierSuccess call from Dart then finishes the page
 * with RESULT_OK, and that result handed back to the confirmation screen closes it too. Each step
 * starts from the screen the one before it opened, so the order cannot change.
 */
package com.rallevex.bdtool.flutter.repeatsupplier;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.repeatsupplier.RepeatSupplierConfirmActivity;
import com.rallevex.bdtool.mvp.mainfunction.repeatsupplier.RepeatSupplierListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * The Flutter repeat supplier page: "keep the commission" starts the Dart entry repeatSupplier with the
 * suppliers to confirm; its success call closes the page and the confirmation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatSupplierActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Keeps the seeded account so its userId can mark the repeat record as belonging to this
        // user.
        Store.Account a = FunctionRun.seedUser(run, 22);
        // Seeds a repeat record for supplier 301 owned by this user, with 302 and 303 as its
        // repeats; these values reappear in the Dart entry.
        ApplyArea.add(run.store, "repeatSuppliers", "supplierId", 301, "supplierName", "东门花店", "bdId", a.userId,
                "repeatSupplierIds", "302,303");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void keepingTheCommissionRunsTheReasonPage() {
        RepeatSupplierListActivity list = ApplyArea.open("重复商户", RepeatSupplierListActivity.class);
        // Taps the first row, which is the one record seeded in setUp.
        ApplyArea.tapRow((ListView) list.findViewById(R.id.list), 0);
        // The confirmation screen is the one the list row started.
        RepeatSupplierConfirmActivity confirm = AppRun.follow(list, RepeatSupplierConfirmActivity.class);
        // The keep-the-commission button on the confirmation screen starts the Flutter page.
        click(confirm.findViewById(R.id.tv_yes_gettipping));

        RepeatSupplierActivity page = AppRun.follow(confirm, RepeatSupplierActivity.class);
        String entry = ApplyArea.dartEntry("repeatSupplier");
        // Supplier 301 and the "302,303" string from setUp must both reach the entry, along with
        // the selectionReasonPage route.
        assertTrue(entry, entry.contains("selectionReasonPage") && entry.contains("\"repeatSupplierIds\":\"302,303\"")
                && entry.contains("\"confirmSupplierId\":301"));

        // The success call carries no arguments; the page is expected to finish on the call alone.
        ApplyArea.dart(page, FlutterChannel.repeatSupplierChannel, "confirmRepeatSupplierSuccess", null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Delivers the page's result to the confirmation screen, which is what lets it close.
        ApplyArea.returnResult(page, confirm);
        assertTrue(confirm.isFinishing());
    }
}
