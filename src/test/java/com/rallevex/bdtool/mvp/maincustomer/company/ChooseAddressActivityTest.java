/*
 * Robolectric tests drive the address picker the add-company form opens. setUp seeds a user and
 * four places, grants fine location and fixes the stub location through system properties.
 * openPicker logs in, opens the form and follows its address field to ChooseAddressActivity once
 * nearby places appear. The first test checks nearby order and filtering, searches by keyword in
 * SearchAddressActivity, and hands each result back by hand until the pick lands in the form. The
 * second test checks that an empty search is refused. The properties are JVM-wide, so tearDown
 * clears them before stopping the run.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The address picker lists the places near the user, searches places by keyword in the city and returns the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChooseAddressActivityTest {

    /**
     * Built fresh in setUp and stopped in tearDown, so no stub state carries between tests.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        // The first three places share the fix's city; the fourth also has the search keyword in
        // its name but lies in another city, so the single expected search result shows the search
        // is limited to the city.
        CustomerArea.place(run.store, "金茂大厦", "世纪大道88号", 31.2350, 121.5010, "上海市", "浦东新区");
        CustomerArea.place(run.store, "上海中心", "银城中路501号", 31.2336, 121.5055, "上海市", "浦东新区");
        // About 2.7 km from the fix: 0.028 degrees of longitude at this latitude is roughly 2.66
        // km, and 0.0055 degrees of latitude is about 0.6 km. The test expects it missing from the
        // nearby list.
        CustomerArea.place(run.store, "陆家嘴软件园", "峨山路91弄", 31.2290, 121.5300, "上海市", "浦东新区");
        CustomerArea.place(run.store, "陆家嘴大厦", "长安街1号", 39.9087, 116.3975, "北京市", "东城区");
        // Granted before launch so the picker gets the stubbed fix without a permission prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // From this fix the first place is about 110 m away and the second about 350 m, which
        // gives the nearby order the test asserts.
        System.setProperty("stub.location.lat", "31.2345");
        System.setProperty("stub.location.lng", "121.5020");
        System.setProperty("stub.location.city", "上海市");
        System.setProperty("stub.location.address", "上海市浦东新区世纪大道88号");
    }

    @After
    public void tearDown() {
        // The same four keys set in setUp, cleared so a later test in this JVM cannot read this
        // fix.
        for (String key : new String[]{"lat", "lng", "city", "address"}) {
            System.clearProperty("stub.location." + key);
        }
        run.stop();
    }

    /** The picker as the add-company form opens it, showing the places around the user's fix. */
    private ChooseAddressActivity openPicker(AddCompanyActivity[] form) {
        MainRun.login();
        AddCompanyActivity add = AppRun.launch(AddCompanyActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddCompanyActivity.class));
        // The form goes back through the one-element array so the caller can later deliver the
        // picker's result to it.
        form[0] = add;
        add.findViewById(R.id.tv_choose_company_address).performClick();
        ChooseAddressActivity choose = AppRun.follow(add, ChooseAddressActivity.class);
        // The nearby list loads asynchronously, so the test waits for the second place's name
        // before any assertion reads the screen.
        AppRun.waitUntil("the places nearby", () -> AppRun.visibleText(choose).contains("上海中心"));
        return choose;
    }

    @Test
    public void nearbyAndSearchedPlacesArePickedForTheForm() {
        AddCompanyActivity[] form = new AddCompanyActivity[1];
        ChooseAddressActivity choose = openPicker(form);
        String nearby = AppRun.visibleText(choose);
        // The place about 110 m away must appear before the one about 350 m away.
        assertTrue(nearby, nearby.indexOf("金茂大厦") < nearby.indexOf("上海中心"));
        assertFalse(nearby, nearby.contains("陆家嘴软件园"));

        choose.findViewById(R.id.iv_address_search).performClick();
        SearchAddressActivity search = AppRun.follow(choose, SearchAddressActivity.class);
        ((EditText) search.findViewById(R.id.et_input_search)).setText("陆家嘴");
        MainRun.click(search.findViewById(R.id.tv_search));
        ListView results = search.findViewById(R.id.lv_address_search_listview);
        AppRun.waitUntil("the search results", () -> results.getCount() > 0);
        // Two seeded names contain the keyword, but only one is in the fix's city.
        assertEquals(1, results.getCount());
        CustomerArea.tap(search, "陆家嘴软件园");
        // The test forwards the search page's result itself: it takes the request intent from the
        // picker's shadow and passes the search page's result code and intent to receiveResult.
        Intent searchIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        shadowOf(choose).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The picked place heads the list of places around it, marked as the current address.
        ListView list = choose.findViewById(R.id.lv_address_listview);
        // The wait needs at least two rows, with the picked place in the first row.
        AppRun.waitUntil("the places around the pick", () -> list.getCount() > 1
                && "陆家嘴软件园".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString()));
        // The row is found by its address text, and that text must come back as the "address"
        // extra.
        CustomerArea.tap(choose, "峨山路91弄");
        assertEquals("峨山路91弄", shadowOf(choose).getResultIntent().getStringExtra("address"));
        // A fresh intent aimed at ChooseAddressActivity serves as the request the form sees.
        shadowOf(form[0]).receiveResult(new Intent(form[0], ChooseAddressActivity.class),
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("峨山路91弄", ((TextView) form[0].findViewById(R.id.tv_choose_company_address)).getText().toString());
    }

    @Test
    public void emptySearchIsRefused() {
        ChooseAddressActivity choose = openPicker(new AddCompanyActivity[1]);
        choose.findViewById(R.id.iv_address_search).performClick();
        SearchAddressActivity search = AppRun.follow(choose, SearchAddressActivity.class);
        // The search field is left empty before tapping search.
        MainRun.click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容！", AppRun.latestToastText());
        // After the refusal the result list has no rows.
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_address_search_listview)).getCount());
    }
}
