/*
 * Checks the location report that follows login. One test stores 30 track log rows and pins the
 * position, and also the ad code, city code and city through system properties. After the location
 * service runs, it expects a location row with the user id, latitude, ad code and city name. It
 * also expects all 30 logs on the backend, the local table empty and two batch-upload calls. The
 * other test turns location mode off and fires the receiver's broadcast directly, and expects a
 * zero latitude and an empty city. Teardown drains the main looper, then resets the position and
 * the three properties.
 */
package com.rallevex.bdtool.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.dao.TrackDao;
import com.rallevex.bdtool.entity.TrackLogBean;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.Store;

/**
 * The location service started at login reports the fix and uploads the stored track
 * logs in batches, deleting what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdateReceiverTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work before the location override and the properties are reset
        // and the run is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        ApplyArea.locateAt(null, null);
        System.clearProperty("stub.location.adCode");
        System.clearProperty("stub.location.cityCode");
        System.clearProperty("stub.location.city");
        run.stop();
    }

    @Test
    public void serviceReportsTheFixAndUploadsTrackLogsInBatches() {
        MainRun.login();
        // Thirty rows with the same fields and timestamps 1000 through 1029, enough to need more
        // than one upload call.
        for (int i = 0; i < 30; i++) {
            TrackDao.getInstance().insert(new TrackLogBean(20300, 8, "任务页面", 31.2, 121.5, "{}", 1000L + i));
        }
        ApplyArea.locateAt(31.2304, 121.4737);
        // Set before the service runs so the report picks up these values.
        System.setProperty("stub.location.adCode", "310101");
        System.setProperty("stub.location.cityCode", "021");
        System.setProperty("stub.location.city", "上海市");
        ApplyArea.runLocationService();

        List<JSONObject> locations = run.store.table("locations");
        AppRun.waitUntil("the location report", () -> !locations.isEmpty());
        // The report is tied to the logged-in account's user id.
        assertEquals(account.userId, locations.get(0).getIntValue("userId"));
        assertEquals(31.2304, locations.get(0).getDoubleValue("lat"), 1e-6);
        // The ad code is set as the string 310101 and is read back from the report as the number
        // 310101.
        assertEquals(310101L, locations.get(0).getLongValue("adcode"));
        assertEquals("上海市", locations.get(0).getString("cityName"));
        // All 30 logs must reach the backend before the local table is checked, since rows are
        // deleted only after being sent.
        AppRun.waitUntil("the track logs", () -> run.store.trackLogs.size() == 30);
        AppRun.waitUntil("the sent logs deleted", () -> TrackDao.getInstance().queryList(TrackLogBean.class).isEmpty());
        // The 30 logs arrive in exactly 2 savelist requests, which shows they are sent in batches.
        assertEquals(2, run.backend.requests("/v1/track/savelist").size());
    }

    @Test
    public void locationOffReportsZero() {
        MainRun.login();
        Application app = ApplicationProvider.getApplicationContext();
        // Location mode is switched off in Settings.Secure before the broadcast is sent.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // An explicit intent naming the receiver class, so LocationUpdateReceiver handles it
        // without the service.
        app.sendBroadcast(new Intent(app, LocationUpdateReceiver.class));
        List<JSONObject> locations = run.store.table("locations");
        AppRun.waitUntil("the location report", () -> !locations.isEmpty());
        // Zero delta: with location off the latitude must be exactly 0.0.
        assertEquals(0.0, locations.get(0).getDoubleValue("lat"), 0);
        assertEquals("", locations.get(0).getString("cityName"));
    }
}
