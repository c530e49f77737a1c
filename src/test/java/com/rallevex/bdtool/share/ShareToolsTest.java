/*
 * Checks sharing from a web page in WebViewActivity. Setup seeds a user and marks QQ and WeChat
 * Work as installed through system properties. It then logs in, opens the me tab's performance
 * entry into the page and takes the JavaScript bridge registered as nativeCode. shareVia calls the
 * bridge with a JSON request and taps a channel tile in the dialog it opens. Each channel's result
 * is then read from the clipboard, the recorded SDK share, a toast or the web view's last loaded
 * URL. The WeChat tests install a package the WeChat SDK accepts and serve a thumbnail over local
 * HTTP. They capture the request the SDK starts, then send a response back through the SDK's
 * message channel so that WXEntryActivity handles it.
 */
package com.rallevex.bdtool.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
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
import com.rallevex.bdtool.mvp.photo.PhotoRun;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.tencent.wework.api.WWAPIImpl;
import com.tencent.wework.api.model.WWMediaLink;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page asks to share; the share dialog offers its channels, and each channel hands
 * the link to its SDK (QQ and WeChat Work through their stand-ins, copy to the clipboard,
 * screenshot back to the page; WeChat friend, moments and mini program through the WeChat SDK to an
 * installed WeChat, whose reply comes back to WXEntryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToolsTest {

    /**
     * The default request carries a title, content, share URL, thumbnail URL, shareType 2 and four
     * channels. The WeChat test rewrites the thumbnail and the channel list by literal string
     * replacement, so those substrings must stay exactly as written.
     */
    private static final String SHARE = "{\"title\":\"门店活动\",\"content\":\"满减\",\"shareUrl\":\"https://act.example/1\","
            + "\"thumbUrl\":\"https://act.example/t.png\",\"shareType\":2,\"channel\":[\"copy\",\"qq\",\"wx_work\",\"screenshot\"]}";

    private AppRun run;
    private WebViewActivity page;
    private TrainingSupportWebviewActivity.JavaScriptInterface bridge;
    /**
     * Set only by thumbnailUrl; tearDown stops it when it was started.
     */
    private HttpServer imageHost;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        // Set before login so they are in place when the page shares, and cleared in tearDown.
        System.setProperty("stub.qq.installed", "true");
        System.setProperty("stub.wework.installed", "true");
        MainActivity main = MainRun.login();
        // Waits for the pager adapter before tapping the me tab, so the tab and its performance
        // entry exist.
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        MainRun.click(main.findViewById(R.id.performance_layout));
        page = AppRun.follow(main, WebViewActivity.class);
        // The object the page reaches as nativeCode; the tests call it directly instead of running
        // JavaScript.
        bridge = (TrainingSupportWebviewActivity.JavaScriptInterface) web().getJavascriptInterface("nativeCode");
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.qq.installed");
        System.clearProperty("stub.wework.installed");
        shadowOf(Looper.getMainLooper()).idle();
        if (imageHost != null) {
            imageHost.stop(0);
        }
        run.stop();
    }

    private ShadowWebView web() {
        return shadowOf((WebView) page.findViewById(R.id.container_webview));
    }

    /** The page asks to share; the user taps the channel with this label. */
    private void shareVia(String label) {
        bridge.share(SHARE);
        // The latest dialog is the share dialog that the bridge call just opened.
        tap(ShadowDialog.getLatestDialog(), label);
    }

    private static void tap(Dialog dialog, String label) {
        // Tiles are TextViews in ly_share_channels, matched on their full label text. The looper
        // is idled after the click so the channel's work runs before the caller checks it. An
        // unknown label fails the test.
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
        // The clipboard gets the content, two spaces, then the share URL.
        assertEquals("满减  https://act.example/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shareVia("QQ");
        QQShareActivity qq = AppRun.follow(page, QQShareActivity.class);
        // The QQ screen finishes once it has handed over the share; the toast then reports
        // success.
        AppRun.waitUntil("the QQ share", qq::isFinishing);
        assertEquals("https://act.example/1", Tencent.lastShareParams.getString("targetUrl"));
        assertEquals("分享成功", AppRun.latestToastText());

        shareVia("企业微信");
        // The WeChat Work message recorded last must be a link to the share URL.
        assertEquals("https://act.example/1", ((WWMediaLink) WWAPIImpl.lastMessage).webpageUrl);

        shareVia("截图分享");
        // Screenshot sharing calls back into the page's prepareToImageShare function through a
        // javascript: URL.
        assertEquals("javascript:prepareToImageShare()", web().getLastLoadedUrl());
    }

    /**
     * Puts WeChat on the device as the SDK expects it: the package signed with the certificate the
     * SDK compares against (read from the SDK), declaring the SDK level this SDK was built for.
     */
    private void installWechat() throws Exception {
        // The field is private, so reflection reads the certificate string against which the SDK
        // compares package signatures.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        // Declares the same SDK level this SDK reports as Build.SDK_INT.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        // Installs the package into Robolectric's package manager so the SDK finds it on the
        // device.
        shadowOf(page.getPackageManager()).installPackage(wechat);
    }

    /** A web host on this machine serving the page's thumbnail; returns its address. */
    private String thumbnailUrl() throws Exception {
        byte[] image = Files.readAllBytes(PhotoRun.picture("thumb").toPath());
        // Port 0 lets the system pick a free port, which getAddress().getPort() then reports.
        imageHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        imageHost.createContext("/t.jpg", ex -> {
            // Sends a 200 with the exact byte count, then closes the exchange.
            ex.sendResponseHeaders(200, image.length);
            ex.getResponseBody().write(image);
            ex.close();
        });
        imageHost.start();
        return "http://127.0.0.1:" + imageHost.getAddress().getPort() + "/t.jpg";
    }

    /** Waits for the SDK to start WeChat's entry screen and returns that intent. */
    private Intent wechatRequest() {
        Intent[] next = new Intent[1];
        AppRun.waitUntil("the request to WeChat", () -> {
            // Drains started activities until one in WeChat's package appears, then requires it to
            // target the SDK's message entry class.
            Intent i = shadowOf(page).getNextStartedActivity();
            if (i != null && ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME.equals(i.getComponent().getPackageName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        assertEquals(ConstantsAPI.WXApp.WXAPP_MSG_ENTRY_CLASSNAME, next[0].getComponent().getClassName());
        return next[0];
    }

    /** WeChat answers the request through the SDK's channel; the app's entry screen handles it. */
    private WXEntryActivity wechatReplies(Intent request, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        // Copies the request's transaction so that the response answers that request.
        resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = page.getPackageName();
        // The sendresp content together with the message token marks this as a reply to a send
        // request.
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // A context that reports WeChat's package name, so the message goes out with WeChat as its
        // sender.
        Context wechat = new ContextWrapper(page.getApplicationContext()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        MMessageActV2.send(wechat, args);
        // The SDK's send starts an activity named after the app's package plus
        // DEFAULT_ENTRY_CLASS_NAME; the test launches WXEntryActivity with that intent itself.
        Intent reply = shadowOf(page).getNextStartedActivity();
        assertEquals(page.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME, reply.getComponent().getClassName());
        WXEntryActivity entry = AppRun.launch(WXEntryActivity.class, reply);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void wechatFriendAndMomentsGetTheWebPage() throws Exception {
        installWechat();
        // Points the thumbnail at the local server and swaps the four channels for WeChat friend
        // and moments.
        String share = SHARE.replace("https://act.example/t.png", thumbnailUrl())
                .replace("\"copy\",\"qq\",\"wx_work\",\"screenshot\"", "\"wx\",\"wx_moment\"");

        bridge.share(share);
        tap(ShadowDialog.getLatestDialog(), "微信");
        Intent toFriend = wechatRequest();
        // Sharing to a friend uses the session scene; moments uses the timeline scene further
        // down.
        assertEquals(SendMessageToWX.Req.WXSceneSession, toFriend.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        WXMediaMessage link = WXMediaMessage.Builder.fromBundle(toFriend.getExtras());
        assertEquals("门店活动", link.title);
        assertEquals("https://act.example/1", ((WXWebpageObject) link.mediaObject).webpageUrl);
        // The thumbnail bytes from the local server are in the message.
        assertTrue(link.thumbData.length > 0);
        // An errCode of 0 yields the success toast, and the entry screen finishes.
        WXEntryActivity entry = wechatReplies(toFriend, 0);
        assertEquals("分享成功", AppRun.latestToastText());
        assertTrue(entry.isFinishing());

        bridge.share(share);
        tap(ShadowDialog.getLatestDialog(), "朋友圈");
        Intent toMoments = wechatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toMoments.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("https://act.example/1", ((WXWebpageObject) WXMediaMessage.Builder.fromBundle(toMoments.getExtras()).mediaObject).webpageUrl);
        // ERR_USER_CANCEL yields the cancel toast instead.
        wechatReplies(toMoments, SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL);
        assertEquals("分享取消", AppRun.latestToastText());
    }

    @Test
    public void miniProgramGoesToWechatWithItsPage() throws Exception {
        installWechat();
        // a single channel is shared at once, without the dialog
        bridge.share("{\"title\":\"门店小程序\",\"shareUrl\":\"https://act.example/1\",\"thumbUrl\":\"" + thumbnailUrl() + "\","
                + "\"userName\":\"gh_shop\",\"path\":\"pages/shop/index\",\"channel\":[\"wx_miniProgram\"]}");
        Intent request = wechatRequest();
        // The mini program request is sent with the session scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // As sent, the username carries an @app suffix and the path an .html suffix; the share URL
        // goes along as the web page fallback.
        assertEquals("gh_shop@app", request.getStringExtra("_wxminiprogram_username"));
        assertEquals("pages/shop/index.html", request.getStringExtra("_wxminiprogram_path"));
        assertEquals("https://act.example/1", request.getStringExtra("_wxminiprogram_webpageurl"));
        wechatReplies(request, 0);
        assertEquals("分享成功", AppRun.latestToastText());
    }
}
