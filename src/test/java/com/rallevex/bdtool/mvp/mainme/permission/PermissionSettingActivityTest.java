/*
 * Seeds two function settings for the user, one on ("1") and one off ("0"), opens the permission
 * settings page and finds each check box by its label with a recursive walk of the view tree. The
 * first test expects the boxes to mirror the stored values, and a tap to write the flipped value
 * into the same store row. The second test deletes that row before tapping, so the update fails.
 * It then expects the box to be checked again and exactly one update request to have been sent.
 */
package com.rallevex.bdtool.mvp.mainme.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Permission settings (no caller in the app: opened by its intent): a toggle is stored at once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    private AppRun run;
    /**
     * The same object that was added to the store table, so the test reads it after a tap to see
     * what the backend wrote.
     */
    private JSONObject gps;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        gps = config(account, "gps_track", "上报轨迹", "1");
        config(account, "call_record", "通话录音", "0");
    }

    private JSONObject config(Store.Account a, String key, String desc, String value) {
        JSONObject c = new JSONObject(true);
        c.put("userId", a.userId);
        c.put("configKey", key);
        c.put("configDesc", desc);
        c.put("configValue", value);
        run.store.table("configFunctions").add(c);
        return c;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /**
     * Depth-first search that returns the first CheckBox whose text equals the label, or null if
     * there is none. waitUntil treats null as not rendered yet.
     */
    private static CheckBox box(View view, String text) {
        if (view instanceof CheckBox && text.contentEquals(((CheckBox) view).getText())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = box(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheServersValuesAndATapIsStored() {
        MainActivity main = MainRun.login();
        PermissionSettingActivity page = AppRun.launch(PermissionSettingActivity.class,
                new Intent(main, PermissionSettingActivity.class));
        // The call-record box is the second seeded setting, so the test waits until it appears.
        AppRun.waitUntil("the settings", () -> box(page.getWindow().getDecorView(), "通话录音") != null);
        assertTrue(box(page.getWindow().getDecorView(), "上报轨迹").isChecked());
        CheckBox record = box(page.getWindow().getDecorView(), "通话录音");
        assertFalse(record.isChecked());
        // Switches the tracking setting from on to off, so the stored value should become "0".
        box(page.getWindow().getDecorView(), "上报轨迹").performClick();
        AppRun.waitUntil("the answer", () -> "操作成功".equals(AppRun.latestToastText()));
        assertEquals("0", gps.getString("configValue"));
    }

    @Test
    public void failedToggleReturnsTheBoxAndIsSentOnce() {
        MainActivity main = MainRun.login();
        PermissionSettingActivity page = AppRun.launch(PermissionSettingActivity.class,
                new Intent(main, PermissionSettingActivity.class));
        AppRun.waitUntil("the settings", () -> box(page.getWindow().getDecorView(), "上报轨迹") != null);
        // The setting is gone on the server, so the update fails.
        run.store.table("configFunctions").remove(gps);
        box(page.getWindow().getDecorView(), "上报轨迹").performClick();
        AppRun.waitUntil("the answer", () -> "操作失败".equals(AppRun.latestToastText()));
        // Waits one more second of wall time after the failure toast, so a repeated send would
        // have time to reach the backend before the request count is checked.
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitUntil("a second", () -> System.currentTimeMillis() > end);
        // The failed update should leave the box in its earlier checked state.
        assertTrue(box(page.getWindow().getDecorView(), "上报轨迹").isChecked());
        assertEquals(1, run.backend.requests("/v1/config/function/update").size());
    }
}
