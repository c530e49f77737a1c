/*
 * Checks that the group customer menu item, in a city seeded with entry type "1", opens
 * CrmActivity running the Dart entry wlCrm on crmList, and that an assignFollower call from Dart
 * is held open until the web picker it starts returns a result. The test plays Dart through a
 * MethodChannel on the page's engine and watches a one-slot array to see when the reply arrives.
 */
package com.rallevex.bdtool.flutter.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter group customer page: in a city whose entry is the native list, "集团客户管理" starts wlCrm on
 * crmList; assigning a follower opens the web picker and answers Dart once it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 37);
        // Seeded in setUp, before the menu item is tapped in the test, so the entry type for city
        // 1 is already in place when the page is chosen.
        ApplyArea.add(run.store, "crmEntryTypes", "cityId", 1, "entryType", "1");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void assigningAFollowerAnswersDartAfterThePicker() {
        CrmActivity page = ApplyArea.open("集团客户管理", CrmActivity.class);
        String entry = ApplyArea.dartEntry("wlCrm");
        assertTrue(entry, entry.contains("[crmList]"));

        // A one-element array lets the anonymous Result write back; the marker string tells the
        // test that no reply has arrived yet.
        Object[] answer = {"no answer"};
        // Invokes assignFollower on the engine's messenger as the Dart side would, with id 5.
        new MethodChannel(page.getFlutterEngine().getDartExecutor().getBinaryMessenger(), FlutterChannel.wlCrmChannel)
                .invokeMethod("assignFollower", Collections.singletonMap("id", 5), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        // The picker is started for a result, and the Dart call is expected to stay unanswered
        // until that result comes back.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), picker.getComponent().getClassName());
        // The id 5 sent from Dart must reappear in the picker URL.
        assertTrue(picker.getStringExtra("extras_url").endsWith("#/crm/searchbd?id=5&isapp=1"));
        // Proves the reply is deferred: nothing has been answered while the picker is still open.
        assertEquals("no answer", answer[0]);

        // Delivering RESULT_OK and then idling the main looper lets the pending reply run before
        // the check; the null data means the reply does not depend on any extras.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The reply to Dart is expected to be the Boolean true.
        assertEquals(true, answer[0]);
    }
}
