/*
 * Checks that the heat map page sends its request for the user's position and draws the answer as
 * one heat tile overlay. setUp stores three heat spots in city "1" and grants fine location. The
 * test fixes the reported position through two system properties, opens the page by intent and
 * waits for a tile overlay. It reads the overlay's tile provider by reflection and asks it for
 * zoom 14 tiles over a near spot and a far spot.
 */
package com.rallevex.bdtool.mvp.mainme.heatmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Heat map (no caller in the app: opened by its intent): the heat spots around where the
 * user stands reach the map as a heat tile overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatMapActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        // The first two spots lie near the position the test sets, 31.2040, 121.4540.
        spot(31.2050, 121.4550, "80");
        spot(31.2200, 121.4700, "40");
        // In the city but far from where the user stands.
        spot(30.9000, 121.9000, "99");
        // Location is granted up front, so the page can read a position without asking.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void spot(double lat, double lng, String value) {
        JSONObject h = new JSONObject(true);
        h.put("cityId", "1");
        h.put("lat", lat);
        h.put("lng", lng);
        h.put("value", value);
        run.store.table("heatAreas").add(h);
    }

    @After
    public void tearDown() {
        // Cleared so the fixed position does not leak into later tests in the same JVM.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void heatSpotsAroundTheUserReachTheMap() throws Exception {
        MainActivity main = MainRun.login();
        // Set after login and before launch, so the page sees this position when it starts.
        System.setProperty("stub.location.lat", "31.2040");
        System.setProperty("stub.location.lng", "121.4540");
        HeatMapActivity page = AppRun.launch(HeatMapActivity.class, new Intent(main, HeatMapActivity.class));
        AMap map = ((MapView) page.findViewById(R.id.map)).getMap();
        AppRun.waitUntil("the heat map", () -> !overlays(map).isEmpty());
        // The request's lat parameter must carry the set latitude to within 0.001.
        assertEquals(31.204, Double.parseDouble(run.backend.requests("/v1/hot/map/bdHotMap").get(0).param("lat")), 0.001);

        List<TileOverlay> tiles = overlays(map);
        assertEquals(1, tiles.size());
        // TileOverlay exposes no getter for its options, so the provider is read through the
        // private "options" field.
        TileProvider provider = ((TileOverlayOptions) field(TileOverlay.class, "options").get(tiles.get(0))).getTileProvider();
        assertTrue(provider instanceof HeatmapTileProvider);
        // Zoom 14 tiles: the one holding the near spot is drawn, the one holding the far spot is not.
        assertNotSame(TileProvider.NO_TILE, provider.getTile(tileX(121.4550, 14), tileY(31.2050, 14), 14));
        assertSame(TileProvider.NO_TILE, provider.getTile(tileX(121.9000, 14), tileY(30.9000, 14), 14));
    }

    /** The tile overlays the map holds (the AMap stand-in keeps them in its overlay layer). */
    private static List<TileOverlay> overlays(AMap map) {
        try {
            Object layer = field(AMap.class, "overlayLayer").get(map);
            List<TileOverlay> tiles = new ArrayList<>();
            // Only TileOverlay values are collected, so other overlays on the map do not count
            // toward the size check.
            for (Object o : ((Map<?, ?>) field(layer.getClass(), "overlays").get(layer)).values()) {
                if (o instanceof TileOverlay) {
                    tiles.add((TileOverlay) o);
                }
            }
            return tiles;
        } catch (ReflectiveOperationException e) {
            // Reflection errors become an AssertionError because this helper is called inside the
            // waitUntil lambda, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        // The fields read this way are private, so access must be opened first.
        f.setAccessible(true);
        return f;
    }

    /**
     * Standard Web Mercator tile column: x = floor((lng + 180) / 360 × 2^zoom). At zoom 14,
     * 121.4550 gives 301.455 / 360 × 16384 ≈ 13719.55, so column 13719. 121.9000 gives about
     * 13739.8, so column 13739, twenty columns away.
     */
    private static int tileX(double lng, int zoom) {
        return (int) Math.floor((lng + 180) / 360 * (1 << zoom));
    }

    /**
     * Standard Web Mercator tile row: y = floor((1 − ln(tan φ + sec φ) / π) / 2 × 2^zoom), with φ
     * the latitude in radians. Rows count down from the north edge.
     */
    private static int tileY(double lat, int zoom) {
        double r = Math.toRadians(lat);
        return (int) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << zoom));
    }
}
