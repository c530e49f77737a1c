/*
 * Checks that the landing visit menu item opens the visit records page with an entry carrying id
 * -1 and type luodipei. A checkVisitDetail call from Dart is then expected to open
 * LuodipeiAddRecordActivity. The page also answers notImplemented for an unknown native info
 * method.
 */
package com.rallevex.bdtool.flutter.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.LuodipeiAddRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The Flutter visit records page: "落地配拜访" starts visitTaskRecords for the landing records; a record opens its visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordsActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Only the seeded user is needed; no visit records are added.
        FunctionRun.seedUser(run, 17);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void landingRecordsRunTheirEntryAndOpenAVisit() {
        VisitRecordsActivity page = ApplyArea.open("落地配拜访", VisitRecordsActivity.class);
        String entry = ApplyArea.dartEntry("visitTaskRecords");
        // The whole entry is the failure message, so a mismatch shows the arguments actually sent.
        assertTrue(entry, entry.contains("{\"id\":-1,\"type\":\"luodipei\"}"));

        // Record 88 with a visit time of now is enough to open the record's visit screen.
        Map<String, Object> args = new HashMap<>();
        args.put("dataId", 88);
        args.put("visitTime", System.currentTimeMillis());
        ApplyArea.dart(page, FlutterChannel.visitTaskRecordsChannel, "checkVisitDetail", args);
        Intent visit = shadowOf(page).getNextStartedActivity();
        // Only the target class is checked, not the extras the visit intent carries.
        assertEquals(LuodipeiAddRecordActivity.class.getName(), visit.getComponent().getClassName());
        // The native info channel is served on this page as well, and it answers an unknown method
        // with notImplemented.
        assertEquals("notImplemented", ApplyArea.dart(page, FlutterChannel.nativeInfoChannel, "openTheDoor", null));
    }
}
