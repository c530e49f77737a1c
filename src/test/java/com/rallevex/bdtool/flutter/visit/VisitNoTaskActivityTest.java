package com.rallevex.bdtool.flutter.visit;

import static org.junit.Assert.assertEquals;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Flutter visit page without a task: "同城货运拜访" starts visitNoTask and tells Dart its page and business line. */
@RunWith(RobolectricTestRunner.class)
public class VisitNoTaskActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Only the seeded user is needed; no visit or supplier data is added.
        FunctionRun.seedUser(run, 48);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void freightVisitTellsItsPageAndLine() {
        VisitNoTaskActivity page = ApplyArea.open("同城货运拜访", VisitNoTaskActivity.class);
        // The entry string is not checked here; only the channel reply is.
        ApplyArea.dartEntry("visitNoTask");
        Map<?, ?> info = (Map<?, ?>) ApplyArea.dart(page, FlutterChannel.visitNoTaskChannel, "getVisitInfo", null);
        assertEquals(2, info.get("pageId"));
        assertEquals(1, info.get("businessLine"));
    }
}
