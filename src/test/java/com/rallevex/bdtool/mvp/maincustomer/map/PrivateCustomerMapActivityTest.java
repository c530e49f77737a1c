/*
 * Exercises the customer map and supplier routes with three suppliers, a bind range and two bus
 * stops seeded for the logged-in BD. setUp stubs location, city, cityCode and adCode, all cleared
 * in tearDown. The first test waits for markers of suppliers with orders, taps one and follows it
 * to walk and bus routes. The second switches to suppliers without orders, and the third moves the
 * user next to a supplier, where a bus route is refused.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.MapSupplierInfo;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/** The customer map marks the BD's suppliers with orders, and a marked supplier's walk and bus routes are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PrivateCustomerMapActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        // 501 and 502 have seven-day orders (12 and 3) and are marked first; 503 with 0 is marked
        // only after switching to suppliers without orders.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501L, "supplierName", "东门花店", "supplierAddress", "东门路1号",
                "lat", 31.2400, "lng", 121.5000, "bdId", bd.userId, "supplierCategory", 1, "sevenOrderCount", 12);
        CustomerArea.add(run.store, "suppliers", "supplierId", 502L, "supplierName", "西街餐厅", "supplierAddress", "西街2号",
                "lat", 31.2000, "lng", 121.4500, "bdId", bd.userId, "supplierCategory", 1, "sevenOrderCount", 3);
        CustomerArea.add(run.store, "suppliers", "supplierId", 503L, "supplierName", "冷清小店", "supplierAddress", "北路3号",
                "lat", 31.2500, "lng", 121.4800, "bdId", bd.userId, "supplierCategory", 1, "sevenOrderCount", 0);
        // The bind range spans lat 31.19–31.26 and lng 121.44–121.51, which holds all three
        // suppliers, e.g. 503 at 31.25, 121.48.
        CustomerArea.add(run.store, "bindRanges", "bdId", bd.userId, "points", JSON.parseArray(
                "[{\"lat\":31.19,\"lng\":121.44},{\"lat\":31.26,\"lng\":121.44},{\"lat\":31.26,\"lng\":121.51},{\"lat\":31.19,\"lng\":121.51}]"));
        // S1 sits by the stubbed user position and S2 by 东门花店, both on 81路, which the bus route is
        // expected to show.
        CustomerArea.add(run.store, "amapStops", "id", "S1", "name", "浦东大道站", "lat", 31.2102, "lng", 121.4801, "line", "81路");
        CustomerArea.add(run.store, "amapStops", "id", "S2", "name", "东门路站", "lat", 31.2390, "lng", 121.4990, "line", "81路");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("stub.location.lat", "31.2100");
        System.setProperty("stub.location.lng", "121.4800");
        System.setProperty("stub.location.city", "上海市");
        System.setProperty("stub.location.cityCode", "021");
        System.setProperty("stub.location.adCode", "310115");
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"lat", "lng", "city", "cityCode", "adCode"}) {
            System.clearProperty("stub.location." + key);
        }
        run.stop();
    }

    @Test
    public void markedSupplierGetsWalkAndBusRoutes() {
        MainRun.login();
        // No class of the app starts the map; its intent as Android would deliver it.
        PrivateCustomerMapActivity mapScreen = AppRun.launch(PrivateCustomerMapActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PrivateCustomerMapActivity.class).putExtra("supplierCategory", 1));
        AMap map = ((MapView) mapScreen.findViewById(R.id.map)).getMap();
        // Rebuilt on every poll so markers from an earlier poll do not pile up; markers carrying
        // other objects are skipped.
        List<Marker> suppliers = new ArrayList<>();
        AppRun.waitUntil("the supplier markers", () -> {
            suppliers.clear();
            for (Marker m : map.getMapScreenMarkers()) {
                if (m.getObject() instanceof MapSupplierInfo) {
                    suppliers.add(m);
                }
            }
            // Exactly two, since 503 has no orders.
            return suppliers.size() == 2;
        });
        // Picks the 501 marker; if it were missing, east would stay null when tapped.
        Marker east = null;
        for (Marker m : suppliers) {
            if (((MapSupplierInfo) m.getObject()).getSupplierId() == 501L) {
                east = m;
            }
        }
        // The map's marker tap.
        mapScreen.onMarkerClick(east);
        assertTrue(AppRun.visibleText(mapScreen).contains("东门花店"));

        // The route screen opens from the shown supplier's route action.
        MainRun.click(mapScreen.findViewById(R.id.tv_goto_route));
        PrivateCustomerRouteActivity route = AppRun.follow(mapScreen, PrivateCustomerRouteActivity.class);
        AppRun.waitUntil("the walk route", () -> AppRun.visibleText(route).contains("分钟"));
        // The visible text is the failure message, so a different walk time shows what was drawn.
        assertTrue(AppRun.visibleText(route), AppRun.visibleText(route).contains("步行3."));

        MainRun.click(route.findViewById(R.id.tv_bus));
        AppRun.waitUntil("the bus route", () -> AppRun.visibleText(route).contains("81路"));
        // The bus plan shows a 2.0元 fare.
        assertTrue(AppRun.visibleText(route).contains("2.0元"));
    }

    /** The map's suppliers that carry a marker. */
    private static List<Long> supplierIds(AMap map) {
        // Same filter as the first test: only markers whose object is a MapSupplierInfo.
        List<Long> ids = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof MapSupplierInfo) {
                ids.add(((MapSupplierInfo) m.getObject()).getSupplierId());
            }
        }
        return ids;
    }

    @Test
    public void switchingToSuppliersWithoutOrdersLoadsTheirFirstPage() {
        MainRun.login();
        PrivateCustomerMapActivity mapScreen = AppRun.launch(PrivateCustomerMapActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PrivateCustomerMapActivity.class).putExtra("supplierCategory", 1));
        AMap map = ((MapView) mapScreen.findViewById(R.id.map)).getMap();
        AppRun.waitUntil("the suppliers with orders", () -> supplierIds(map).size() == 2);

        MainRun.click(mapScreen.findViewById(R.id.ctv_no_orders));
        AppRun.waitUntil("the supplier without orders", () -> supplierIds(map).contains(503L));
        // Only 503 remains, so switching replaces the marked suppliers rather than adding to them.
        assertEquals(1, supplierIds(map).size());
    }

    @Test
    public void neighbourNextDoorNeedsNoBus() {
        // Overrides setUp's position before login, putting the user about 15 m from 东门花店 at
        // 31.2400, 121.5000.
        System.setProperty("stub.location.lat", "31.2399");
        System.setProperty("stub.location.lng", "121.5001");
        MainActivity main = MainRun.login();
        // Runs the location service before the route screen opens.
        ApplyArea.runLocationService();
        // The intent the audit map (AuditMapActivity) builds for a supplier's route.
        PrivateCustomerRouteActivity route = AppRun.launch(PrivateCustomerRouteActivity.class,
                PrivateCustomerRouteActivity.newIntent(main, "东门花店", 31.2400, 121.5000));
        MainRun.click(route.findViewById(R.id.tv_bus));
        // Waits for the toast saying the distance is too short for a bus.
        AppRun.waitUntil("the answer", () -> "距离过短, 建议步行".equals(AppRun.latestToastText()));
        // After the refusal the walk route panel stays visible.
        assertEquals(android.view.View.VISIBLE, route.findViewById(R.id.ll_walk_route).getVisibility());
    }
}
