package com.rallevex.bdtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.mvp.main.MainRun;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a debug build every request the app makes is listed in the log overlay; the float
 * button opens it, a tap on a line copies it, and the red button clears the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BdApplicationTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /**
     * The overlay line showing the URL of a request to this path, or null. Requests made at the
     * same time share the logger, so a URL may also land in another request's header block, which
     * a tap expands instead of copying; such blocks are passed over.
     */
    private static TextView requestLine(String path) {
        for (int i = 0; i < BdApplication.floatLayout.getChildCount(); i++) {
            TextView line = (TextView) BdApplication.floatLayout.getChildAt(i);
            if (line.getText().toString().contains(path) && !line.getText().toString().startsWith("点击展开Header信息")) {
                return line;
            }
        }
        return null;
    }

    @Test
    public void requestsShowInTheLogOverlay() {
        MainRun.login();
        AppRun.waitUntil("the role request in the log", () -> requestLine("/v1/user/get/virtual/info/list") != null);

        MainRun.click(BdApplication.floatView);
        assertEquals("关闭日志", BdApplication.floatView.getText().toString());
        assertTrue(FloatWindow.get("log").isShowing());

        TextView line = requestLine("/v1/user/get/virtual/info/list");
        line.performClick();
        ClipboardManager clipboard = (ClipboardManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        MainRun.click(BdApplication.clearView);
        assertEquals(0, BdApplication.floatLayout.getChildCount());
    }
}
