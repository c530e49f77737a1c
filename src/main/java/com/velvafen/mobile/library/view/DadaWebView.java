/*
 * A WebView that enables JavaScript and the app cache, and adds a time query parameter to URLs on
 * the configured H5 hosts. For hosts listed for verification, it delays loading until a TLS
 * handshake with that host succeeds. The handshake runs on a background thread through the app's
 * SSL socket factory, and its result returns through a Handler. There, message 0 shows a warning
 * that the phone's data appears to be monitored, and message 1 loads the URL with its headers.
 * destroy() clears the handler so late results are dropped.
 */
package com.velvafen.mobile.library.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.velvafen.mobile.library.http.H5Host;
import com.velvafen.mobile.library.http.Json;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.IntentUtils;
import com.pelbeza.commons.tools.SSLSecurityUtils;
import com.pelbeza.commons.tools.Toasts;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class DadaWebView extends WebView {

    private boolean appendTime = false;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the view. Message 0 carries no data; message 1 carries "url" and "headers" in its
     * Bundle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Toasts.shortToastWarn("检测到您的手机数据被监控，请关闭相关的应用再试");
                    break;
                case 1:
                    String url = msg.getData() == null ? null : msg.getData().getString("url");
                    // Headers arrive as a JSON string and are parsed back into a HashMap. An empty
                    // string leaves headers null, and the page then loads without extra headers.
                    String headersStr = msg.getData().getString("headers");
                    Map<String, String> headers = null;
                    if (!TextUtils.isEmpty(headersStr)) {
                        headers = Json.parseObject(headersStr, HashMap.class);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        loadWithHeaders(url, headers);
                    }
                    break;
            }
        }
    };

    public DadaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * From KitKat on, images load automatically and remote web debugging follows the debug flag;
     * older versions turn automatic image loading off. The app cache lives in the context's cache
     * directory, capped at 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);
            WebView.setWebContentsDebuggingEnabled(DevUtil.isDebug());
        } else {
            getSettings().setLoadsImagesAutomatically(false);
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        getSettings().setAppCacheMaxSize(10 * 1024 * 1024);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Pending handshake threads copy this field into a local before use, so after it is nulled
        // they skip posting instead of touching a destroyed view.
        handler = null;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url == null) {
            return;
        }

        if (url.startsWith(H5Host.getWebHost()) || url.startsWith(H5Host.getMpHost()) || appendTime) {
            DevUtil.d("qw", "h5host");
            if (!url.contains("time=")) {
                if (url.contains("?")) {
                    url += "&time=" + System.currentTimeMillis();
                } else {
                    url += "?time=" + System.currentTimeMillis();
                }
            }
        }

        // Index 0 is read as the host and index 1 as an Integer port. A null result means no
        // address was taken from the URL, and the page loads directly.
        List<Object> addrs = IntentUtils.getSSLAddressFromUrl(url);

        // Only hosts that SSLSecurityUtils lists for verification go through the handshake check;
        // all others load straight away.
        if (addrs != null && SSLSecurityUtils.isInVerifyHostnames(addrs.get(0).toString())) {
            connectAndLoad(addrs.get(0).toString(), (Integer) addrs.get(1), url, additionalHttpHeaders);
        } else {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    public void setAppendTime(boolean appendTime) {
        this.appendTime = appendTime;
    }

    // Handshakes with the host through the app's SSL factory first; the page loads only after a successful handshake
    private void connectAndLoad(final String ip, final int port, final String url, final Map<String, String> additionalHttpHeaders) {
        // Without a factory, the page loads directly with no handshake check.
        final SSLSocketFactory factory = SSLSecurityUtils.getRallevexSSLSocketFactory(Container.getContext());
        if (factory != null) {
            new Thread() {
                @Override
                public void run() {
                    SSLSocket socket = null;
                    try {
                        // The socket is used only for the handshake and is always closed in
                        // finally.
                        socket = (SSLSocket) factory.createSocket();
                        SocketAddress socketAddress = new InetSocketAddress(ip, port);
                        socket.connect(socketAddress);
                        HandshakeCompletedListener listener = new HandshakeCompletedListener() {
                            @Override
                            public void handshakeCompleted(HandshakeCompletedEvent handshakeCompletedEvent) {
                                Message message = new Message();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("headers", Json.toJson(additionalHttpHeaders));
                                message.setData(bundle);
                                // Copying into a local means a concurrent destroy() between the
                                // null check and the send cannot cause a NullPointerException.
                                Handler h = handler;
                                if (h != null) {
                                    h.sendMessage(message);
                                }
                            }
                        };
                        // The listener is registered before startHandshake so that a completed
                        // handshake posts message 1 with the URL and its headers serialized as
                        // JSON.
                        socket.addHandshakeCompletedListener(listener);
                        socket.startHandshake();
                    } catch (SSLHandshakeException e) {
                        Handler h = handler;
                        if (h != null) {
                            h.sendEmptyMessage(0);
                        }
                    } catch (Throwable e) {
                        Handler h = handler;
                        if (h != null) {
                            h.sendEmptyMessage(0);
                        }
                    } finally {
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }.start();
        } else {
            super.loadUrl(url, additionalHttpHeaders);
        }

    }

    /**
     * Runs on the handler's thread after a successful handshake. It calls super.loadUrl, which
     * bypasses the override, so no second time parameter or handshake is added. Any exception is
     * logged and shown as a generic error toast.
     */
    private void loadWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        DevUtil.d("lrj", "WebView" + " verifyHostname success");
        DevUtil.d("lrj", "url = " + url);
        DevUtil.d("lrj", "headers = " + Json.toJson(additionalHttpHeaders));
        try {
            if (additionalHttpHeaders == null) {
                super.loadUrl(url);
            } else {
                super.loadUrl(url, additionalHttpHeaders);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Toasts.shortToastWarn("程序出错了");
        }
    }

}
