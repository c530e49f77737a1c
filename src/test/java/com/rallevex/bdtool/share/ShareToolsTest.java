package com.rallevex.bdtool.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.TrainingSupportWebviewActivity;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.tencent.tauth.Tencent;
import com.tencent.wework.api.WWAPIImpl;
import com.tencent.wework.api.model.WWMediaLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job A21: a web page asks to share; the share dialog offers its channels, and each channel hands
 * the link to its SDK (QQ and WeChat Work through their stand-ins, copy to the clipboard,
 * screenshot back to the page).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToolsTest {

    private static final String SHARE = "{\"title\":\"门店活动\",\"content\":\"满减\",\"shareUrl\":\"https://act.example/1\","
            + "\"thumbUrl\":\"https://act.example/t.png\",\"shareType\":2,\"channel\":[\"copy\",\"qq\",\"wx_work\",\"screenshot\"]}";

    private AppRun run;
    private WebViewActivity page;
    private TrainingSupportWebviewActivity.JavaScriptInterface bridge;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        System.setProperty("stub.qq.installed", "true");
        System.setProperty("stub.wework.installed", "true");
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        MainRun.click(main.findViewById(R.id.performance_layout));
        page = AppRun.follow(main, WebViewActivity.class);
        bridge = (TrainingSupportWebviewActivity.JavaScriptInterface) web().getJavascriptInterface("nativeCode");
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.qq.installed");
        System.clearProperty("stub.wework.installed");
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private ShadowWebView web() {
        return shadowOf((WebView) page.findViewById(R.id.container_webview));
    }

    /** The page asks to share; the user taps the channel with this label. */
    private void shareVia(String label) {
        bridge.share(SHARE);
        tap(ShadowDialog.getLatestDialog(), label);
    }

    private static void tap(Dialog dialog, String label) {
        ViewGroup channels = dialog.findViewById(R.id.ly_share_channels);
        for (int i = 0; i < channels.getChildCount(); i++) {
            TextView tile = (TextView) channels.getChildAt(i);
            if (label.contentEquals(tile.getText())) {
                tile.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no channel " + label);
    }

    @Test
    public void eachChannelHandsTheLinkOn() {
        shareVia("复制链接");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("满减  https://act.example/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shareVia("QQ");
        QQShareActivity qq = AppRun.follow(page, QQShareActivity.class);
        AppRun.waitUntil("the QQ share", qq::isFinishing);
        assertEquals("https://act.example/1", Tencent.lastShareParams.getString("targetUrl"));
        assertEquals("分享成功", AppRun.latestToastText());

        shareVia("企业微信");
        assertEquals("https://act.example/1", ((WWMediaLink) WWAPIImpl.lastMessage).webpageUrl);

        shareVia("截图分享");
        assertEquals("javascript:prepareToImageShare()", web().getLastLoadedUrl());
    }
}
