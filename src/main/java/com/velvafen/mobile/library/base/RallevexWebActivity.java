/*
 * WebView screen that loads the "extras_url" extra with headers from DadaHeader, then routes later
 * link clicks through shouldOverrideUrlLoading so each one gets per-link headers too. Page loading
 * drives the toolbar progress view, the refresh spinner and an AppLogSender timing record. Two
 * inner classes expose @JavascriptInterface methods for page scripts, and callJs goes the other
 * way. The forceBackFinish flag, set from JavaScript, decides whether Back leaves or steps back in
 * WebView history. Pull-to-refresh starts disabled.
 */
package com.velvafen.mobile.library.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvafen.mobile.library.applog.v3.AppLogSender;
import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.view.DadaWebView;
import com.pelbeza.commons.R;
import com.pelbeza.commons.progress.ToolbarProgress;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.PhoneUtil;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RallevexWebActivity extends RallevexActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created with the activity, so it posts to the main thread; the bridge uses it to move view
     * work there.
     */
    protected Handler handler = new Handler();

    protected DadaWebView webView;
    private SwipeRefreshLayout refreshLayout;
    private ToolbarProgress toolbarProgress;

    /**
     * URL from the last onPageFinished, which can differ from extras_url after redirects or
     * in-page navigation.
     */
    public String currentUrl = "";

    @Override
    protected int contentView() {
        return R.layout.library_activity_webview;
    }

    /**
     * Bridge methods run on a WebView background thread, so those that touch views post their work
     * to the UI thread through webView.post or handler.post.
     */
    public class BaseJavaScriptInterface {
        @JavascriptInterface
        public int getUserId() {
            return DadaHeader.getUserId();
        }

        @JavascriptInterface
        public String getUserToken() {
            return DadaHeader.getAccessToken();
        }

        @JavascriptInterface
        public String getApiHeaders(String requestUrl) {
            return DadaHeader.getHeadersJson(requestUrl);
        }

        @JavascriptInterface
        public int jsNavbarShow() {
            return 1;
        }

        @JavascriptInterface
        public void showNavigationBar() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    showToolbar();
                }
            });
        }

        @JavascriptInterface
        public void hideNavigationBar() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    hideToolbar();
                }
            });
        }

        @JavascriptInterface
        public void showTitleMenu(final String title, final String jsCallback) {
            // Skipped once the activity is finishing, so nothing is posted to a closing screen.
            if (isFinishing())
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty title hides the current custom view but does not remove it. Any
                    // other title replaces it with a text button whose click runs jsCallback as a
                    // javascript: URL; for example, jsCallback "onMenu()" loads
                    // "javascript:onMenu()".
                    if (TextUtils.isEmpty(title)) {
                        if (getSupportActionBar().getCustomView() != null)
                            getSupportActionBar().getCustomView().setVisibility(View.GONE);
                    } else
                        addActionBarText(title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                webView.loadUrl("javascript:" + jsCallback);
                            }
                        });
                }
            });
        }

        /**
         * Lets the page turn pull-to-refresh on or off. A later showToolbar or hideToolbar
         * overwrites this with the toolbar's visibility.
         */
        @JavascriptInterface
        public void resfreshEnable(final boolean enable) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnabled(enable);
                }
            });
        }

        @JavascriptInterface
        public void showWebContent(String content) {
            DevUtil.d("RallevexWebActivity", "content: " + content);
        }

        @JavascriptInterface
        public void openForceBackFinish() {
            // While true, onBackPressed finishes the activity even when the WebView has history.
            forceBackFinish = true;
        }

        @JavascriptInterface
        public void closeForceBackFinish() {
            forceBackFinish = false;
        }

        @JavascriptInterface
        public void finish() {
            // Inside this class a bare finish() would resolve to this method itself, so the call
            // goes through getActivity().
            getActivity().finish();
        }
    }

    public class JsonJavaScriptInterface {

        /**
         * Object whose declared methods exec looks up by name: by default this interface itself,
         * or the Handler passed to the second constructor.
         */
        private Object target;

        public JsonJavaScriptInterface() {
            target = this;
        }

        public JsonJavaScriptInterface(Handler target) {
            this.target = target;
        }

        @JavascriptInterface
        public void exec(String method, String args) {
            DevUtil.d("JsonJavaScriptInterface exec", method + "-" + args);
            try {
                // Only methods declared directly on the target's class that take one JSONObject
                // match. For example, exec("share", "{\"id\":3}") calls target.share with that
                // parsed object.
                Method mtd = target.getClass().getDeclaredMethod(method, JSONObject.class);
                if (args == null)
                    args = "";
                // Lookup, parse or invocation failures all end in the catch, which only prints the
                // stack trace, so the page gets no error back.
                mtd.invoke(target, new JSONObject(args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Puts the URL under "extras_url" and the toolbar flag under "use_toolbar".
     * shouldOverrideUrlLoading reuses this to open _blank links in a new instance of the same
     * class.
     */
    public static Intent createIntent(Context context, Class<?> clazz, String url, boolean showToolbar) {
        return new Intent(context, clazz).putExtra("extras_url", url).putExtra("use_toolbar", showToolbar);
    }

    /**
     * Appended to the WebView's default user-agent string in initWebView, so "Mozilla/5.0 ..."
     * becomes "Mozilla/5.0 .../kongming".
     */
    public final String userAgentSuffix = "/kongming";

    void initWebView() {
        webView.getSettings().setUseWideViewPort(true);// 缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        final String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + userAgentSuffix);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title becomes the activity title each time the WebView reports one.
                setTitle(title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants double the estimated size whenever the quota is exceeded; an estimate of
                // 5 MB yields a 10 MB quota.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (toolbarProgress != null)
                    toolbarProgress.setProgress(newProgress);
            }
        });
    }

    /**
     * 是否强制点返回按钮能退出Activity
     */
    private boolean forceBackFinish = false;

    void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            // Start time of the current load, read by onPageFinished and onReceivedError to time
            // it. A new onPageStarted overwrites it.
            long pageStartTime;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing _target=_blank opens in a new activity of the same class with
                // the toolbar on, while this WebView stays on its page.
                if(url.contains("_target=_blank")){
                    RallevexWebActivity.this.startActivity(createIntent(getActivity(), getActivity().getClass(), url, true));
                    return true;
                }
                // A tel: link with a number hands everything after "tel:" to the dialer UI, so
                // "tel:123" gives "123". A bare "tel:" falls through and is loaded like a page.
                if(url.startsWith("tel:") && url.length() > 4){
                    PhoneUtil.callSysPhoneUI(RallevexWebActivity.this.getActivity(),url.substring(4));
                    return true;
                }
                // Every other URL is loaded here with headers built from it and the original
                // extras_url. Returning true keeps the WebView from loading it again without those
                // headers.
                view.loadUrl(url, DadaHeader.buildHeadersForLink(url, getIntentExtras().getString("extras_url")));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStartTime=System.currentTimeMillis();
                RallevexWebActivity.this.progressOperation().showProgress();
                DevUtil.d("zqt-web","onPageStarted="+url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DevUtil.isDebug();
                super.onPageFinished(view, url); DevUtil.d("qw", url);
                // 获取网页加载总后的真实url
                currentUrl = url;
                RallevexWebActivity.this.progressOperation().showContent();
                refreshLayout.setRefreshing(false);
                // Turns automatic image loading back on if it was off, so images show once the
                // page has finished.
                if (!webView.getSettings().getLoadsImagesAutomatically())
                    webView.getSettings().setLoadsImagesAutomatically(true);
                // Logs a success with the time since onPageStarted. onReceivedError logs a failure
                // the same way, with the error code and description as JSON.
                AppLogSender.setMonitorAction(true, System.currentTimeMillis() - pageStartTime, url, "");
                DevUtil.d("zqt-web","onPageFinished="+url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the failed state and stops the spinner, so a pull-to-refresh that hits an
                // error does not keep spinning.
                RallevexWebActivity.this.progressOperation().showFailed();
                refreshLayout.setRefreshing(false);
                JSONObject object=new JSONObject();
                try {
                    object.put("errorCode",errorCode);
                    object.put("description",description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLogSender.setMonitorAction(false, System.currentTimeMillis() - pageStartTime, failingUrl, object.toString());
                DevUtil.d("zqt-web","onReceivedError="+failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
    }


    /**
     * Views are found and both clients attached before the first loadUrl, so that page's start,
     * finish and error callbacks already update them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.container);
        toolbarProgress = (ToolbarProgress) findViewById(R.id.progress);
        setProgressOperation(toolbarProgress);
        // refreshLayout starts disabled. Only the JavaScript bridge or showToolbar/hideToolbar
        // turn it back on.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        }
        webView = (DadaWebView) findViewById(R.id.container_webview);
        initWebView();
        initWebViewClient();
        // The first load uses DadaHeader.buildHeaders(), while later clicks get per-link headers
        // in shouldOverrideUrlLoading.
        webView.loadUrl(getIntentExtras().getString("extras_url"), DadaHeader.buildHeaders());
    }

    /**
     * 禁用下拉刷新
     */
    protected void disableRefresh() {
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefreshData() {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history unless it is empty or forceBackFinish is set; after
        // two followed links, Back goes back twice before leaving.
        if (webView.canGoBack() && !forceBackFinish)
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        onRefreshData();
    }

    /**
     * Builds a javascript: URL from the method name and formatted arguments; callJs("setName",
     * "a", 3) loads javascript:setName("a",3). The load is posted with runOnUiThread, so callJs
     * may be called from any thread.
     */
    protected void callJs(final String method, final Object... args)
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("javascript:").append(method);
        if (0 == args.length) {
            builder.append("()");
        }
        else
        {
            builder.append("("+formatJsArg(args[0]));
            for (int i = 1; i < args.length; i++)
                builder.append("," + formatJsArg(args[i]));
            builder.append(")");
        }
        DevUtil.d("zqt","callJsMethod "+builder.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(builder.toString());
            }
        });
    }
    Object formatJsArg(Object arg) {
        // Integer, Float and Double pass through as numbers. Everything else is quoted via
        // String.valueOf, so true becomes "true" and null becomes "null" as strings.
        if (arg instanceof Integer || arg instanceof Float || arg instanceof Double)
            return arg;
        return JSONObject.quote(String.valueOf(arg));
    }

    @Override
    public void showToolbar() {
        super.showToolbar();
        // Pull-to-refresh follows toolbar visibility, overriding anything resfreshEnable or
        // disableRefresh set before.
        refreshLayout.setEnabled(isToolbarVisible());
    }

    @Override
    public void hideToolbar() {
        super.hideToolbar();
        refreshLayout.setEnabled(isToolbarVisible());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes directly, skipping onBackPressed and WebView history, whereas
        // RallevexActivity routes Up through onBackPressed.
        finish();
        return true;
    }
}
