/*
 * Checks that my area map centres its camera on the seeded user's charge areas. setUp stores two
 * triangular areas for the user. The test opens the page by intent after login and waits until the
 * area request has gone out and the camera has moved. It then compares the camera target with the
 * middle of both areas' joint bounds.
 */
package com.rallevex.bdtool.mvp.mainme.areamap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** My area map (no caller in the app: opened by its intent): the map moves onto the user's areas. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaMapActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = MainRun.seedUser(run);
        // The two triangles together cover latitudes 39.80 to 40.00 and longitudes 116.30 to
        // 116.55. Their joint middle is (39.80 + 40.00) / 2 = 39.90 and (116.30 + 116.55) / 2 =
        // 116.425.
        area(account, "[{\"lat\":39.90,\"lng\":116.30},{\"lat\":39.90,\"lng\":116.40},{\"lat\":40.00,\"lng\":116.40}]");
        area(account, "[{\"lat\":39.80,\"lng\":116.50},{\"lat\":39.85,\"lng\":116.50},{\"lat\":39.85,\"lng\":116.55}]");
    }

    /**
     * Each area row holds the owner's userId and its polygon as a JSON string of lat/lng points.
     */
    private void area(Store.Account a, String polygon) {
        JSONObject area = new JSONObject(true);
        area.put("userId", a.userId);
        area.put("polygon", polygon);
        run.store.table("chargeAreas").add(area);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void mapShowsAllTheUsersAreas() {
        MainActivity main = MainRun.login();
        MyAreaMapActivity page = AppRun.launch(MyAreaMapActivity.class, new Intent(main, MyAreaMapActivity.class));
        AMap map = ((MapView) page.findViewById(R.id.map)).getMap();
        // Both conditions are needed: the request proves the areas were asked for, and the
        // longitude within 0.01 of 116.425 shows the camera has already moved onto them.
        AppRun.waitUntil("the areas", () -> !run.backend.requests("/v1/user/me/chargeArea").isEmpty()
                && Math.abs(map.getCameraPosition().target.longitude - 116.425) < 0.01);
        LatLng center = map.getCameraPosition().target;
        // Both areas together span 39.80..40.00 and 116.30..116.55.
        assertEquals(39.90, center.latitude, 0.01);
        assertEquals(116.425, center.longitude, 0.01);
    }
}
