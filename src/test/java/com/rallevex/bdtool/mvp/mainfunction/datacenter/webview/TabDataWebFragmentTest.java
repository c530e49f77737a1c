/*
 * Switches to the data tab twice, with the personal tab in between, and checks that each switch
 * issues a new ticket and loads the BI page carrying that ticket alone. openDataTab finds the new
 * ticket by taking the store's ticket keys minus the seen set, records it, and waits until the
 * WebView's last URL contains it. The first load must also send a User-Token header, and a link
 * whose query holds a tel: value must load as a page.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Each switch to the data tab fetches a BI ticket and loads the BI page with that ticket only. */
@RunWith(RobolectricTestRunner.class)
public class TabDataWebFragmentTest {

    /**
     * Every BI load must start with this prefix, followed by the ticket and then "&time=".
     */
    private static final String BI = "http://cq.corp.example/bi-mobile/h5/j_aus_check?ticket=";

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        // Drains pending main-looper tasks while the run still exists, so queued tab or WebView
        // work does not run after it stops.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private static void tap(MainActivity main, int id) {
        MainRun.click(main.findViewById(id));
        // Idling after the click lets the posted tab switch and fragment work run before the
        // caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches to the data tab and waits for the page its new ticket loads; returns that ticket. */
    private String openDataTab(MainActivity main, WebView[] web, Set<String> seen) {
        tap(main, R.id.rb_nav_func);
        // Waits until the store holds more tickets than the seen set. Exactly one new key is
        // expected, since only the first from the iterator is taken.
        AppRun.waitUntil("a new ticket", () -> run.store.tickets.size() > seen.size());
        Set<String> now = new HashSet<>(run.store.tickets.keySet());
        now.removeAll(seen);
        String ticket = now.iterator().next();
        seen.add(ticket);
        // The one-element array lets the lambda below and the caller both see the WebView found
        // here.
        web[0] = main.findViewById(R.id.container_webview);
        AppRun.waitUntil("the BI page", () -> shadowOf(web[0]).getLastLoadedUrl() != null
                && shadowOf(web[0]).getLastLoadedUrl().contains(ticket));
        return ticket;
    }

    @Test
    public void eachSwitchLoadsTheBiPageWithOnlyItsNewTicket() {
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        WebView[] web = new WebView[1];
        Set<String> seen = new HashSet<>();
        String first = openDataTab(main, web, seen);
        assertTrue(shadowOf(web[0]).getLastLoadedUrl().startsWith(BI + first + "&time="));
        assertTrue(shadowOf(web[0]).getLastAdditionalHttpHeaders().containsKey("User-Token"));
        // a link that only carries a phone link in its query opens as a page
        String link = "http://cq.corp.example/bi-mobile/h5/detail?contact=tel:110";
        // Calling the client's shouldOverrideUrlLoading directly stands in for a link tap inside
        // the page.
        shadowOf(web[0]).getWebViewClient().shouldOverrideUrlLoading(web[0], link);
        assertTrue(shadowOf(web[0]).getLastLoadedUrl().startsWith(link));
        // Leaving for the personal tab first makes the next data-tab tap a real switch that
        // fetches a new ticket.
        tap(main, R.id.rb_nav_myself);
        String second = openDataTab(main, web, seen);
        String url = shadowOf(web[0]).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BI + second + "&time="));
        // The second page's URL must carry the new ticket only, never the earlier one.
        assertFalse(url, url.contains(first));
    }
}
