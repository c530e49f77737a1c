/*
 * Seeds chart points for the home page, then checks the home chart's x-axis labels and the period
 * and total that the full-screen chart shows. Points sit at local midnight two days ago and
 * yesterday, so the formatted dates match what the screens print.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The home chart opens full screen with the period and the total it showed. */
@RunWith(RobolectricTestRunner.class)
public class ChartLandscapeActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void homeChartOpensFullScreen() {
        Calendar day = Calendar.getInstance();
        // Truncating to midnight makes both timestamps day starts, so the MM.dd and yyyy.MM.dd
        // strings built from them match the chart's labels.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_YEAR, -2);
        long first = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_YEAR, 1);
        long second = day.getTimeInMillis();
        // the default chart: all merchants (0), base freight (tag 1), last 7 days
        run.store.addRangePoint(1, 0, first, 12.5f, 3, 1);
        run.store.addRangePoint(1, 0, second, 18f, 4, 0);
        // The total of 30.5 checked at the end is 12.5 + 18 from the first two points. This point,
        // whose first argument is 2, must not be counted, so 99 never appears in it.
        run.store.addRangePoint(2, 0, second, 99f, 4, 0);

        MainActivity main = MainRun.login();
        // Polls until the landscape button exists and has a click listener before the axis values
        // are read.
        AppRun.waitUntil("the home chart", () -> main.findViewById(R.id.home_chart_land) != null
                && main.findViewById(R.id.home_chart_land).hasOnClickListeners());
        // the home chart labels the two days that have data
        java.util.List<lecho.lib.hellocharts.model.AxisValue> days = ((lecho.lib.hellocharts.view.LineChartView)
                main.findViewById(R.id.home_supplier_chart)).getLineChartData().getAxisXBottom().getValues();
        // The last x label is yesterday in MM.dd, and there are only two labels, one for each day
        // with data.
        assertEquals(new SimpleDateFormat("MM.dd").format(new Date(second)), new String(days.get(days.size() - 1).getLabelAsChars()));
        assertEquals(2, days.size());
        main.findViewById(R.id.home_chart_land).performClick();
        ChartLandscapeActivity chart = AppRun.follow(main, ChartLandscapeActivity.class);
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        String text = AppRun.visibleText(chart);
        assertTrue(text, text.contains("30.5"));
        // The period reads as the first and second dates in yyyy.MM.dd, joined by " - ".
        assertTrue(text, text.contains(f.format(new Date(first)) + " - " + f.format(new Date(second))));
    }
}
