/*
 * Hosts a web page for a data tab. newInstance stores a base URL in the arguments, and
 * onViewCreated reads it back before setting up the refresh container and then the WebView. No
 * page loads during setup; loadUrlWithTicket requests a ticket and loads the base URL with the
 * ticket appended. The WebViewClient shares a start timestamp between its start, finish and error
 * callbacks, and uses it to report load time and outcome through AppLogSender. It routes link
 * clicks to a new activity, the phone dialer or this same view.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velvafen.mobile.library.applog.v3.AppLogSender;
import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.view.DadaWebView;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.progress.ActivityProgress;
import com.pelbeza.commons.progress.ProgressOperation;
import com.pelbeza.commons.progress.ToolbarProgress;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.PhoneUtil;
import com.pelbeza.commons.tools.Toasts;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link TabDataWebFragment#newInstance} factory method to create an instance.
 */
public class TabDataWebFragment extends BaseBdtoolFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Bundle key under which newInstance stores the base URL and onViewCreated reads it back.
     */
    private static final String ARG_PARAM_URL = "ARG_PARAM_URL";

    /**
     * Log tag taken from the runtime class name, used by the progress and ticket logs.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Base URL from the arguments; null until onViewCreated runs, or when no arguments were set.
     * Ticket loads append to it, and in-view navigation passes it to DadaHeader.
     */
    private String url = null;


    @BindView(R.id.container_webview)
    DadaWebView webView;

    @BindView(R.id.progress)
    ToolbarProgress progressBar;

    @BindView(R.id.container)
    SwipeRefreshLayout refreshLayout;

    /**
     * Progress display shared by the page callbacks; initRefreshLayout sets it to the toolbar bar,
     * otherwise getProgressOperation creates it lazily.
     */
    protected ProgressOperation progressOperation;

    /**
     * The bound toolbar bar becomes the progress display first, so page callbacks drive it rather
     * than an activity-level fallback. The swipe gesture is disabled, but the listener and colours
     * are still set, so enabling the layout later makes a pull reload the page through onRefresh.
     */
    private void initRefreshLayout() {
        setProgressOperation(progressBar);
        if (refreshLayout != null){
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.color1,
                    R.color.color2, R.color.color3, R.color.color4);
        }
    }

    private void initWebView() {
        initWebSettings();
        initWebViewClient();
        // enableSlowWholeDocumentDraw is static, affects every WebView in the process, and exists
        // only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        webView.setAppendTime(true);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB application cache kept under the app's cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    public TabDataWebFragment() {
        // Required empty public constructor
    }


    /**
     * The URL travels in the arguments bundle, which the framework restores when it recreates the
     * fragment, rather than in a field that would be lost.
     */
    public static TabDataWebFragment newInstance(String url) {
        TabDataWebFragment fragment = new TabDataWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 配置WebSettings
     */
    void initWebSettings() {
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Extends the default user agent string rather than replacing it, so the stock browser
        // identifiers stay in it.
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent += "/kongming";
        webView.getSettings().setUserAgentString(userAgent);
        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 数据库配额不足时，将配额扩大为预估大小的两倍
             */
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // For example, an estimated 5,000,000 bytes grants a 10,000,000-byte quota,
                // whatever the current quota was.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and goes straight to the toolbar bar; the null
                // check covers callbacks that arrive after unbind cleared the field.
                Log.i(tag, "progress:" + newProgress);
                if (null != progressBar) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
            }
        });
    }

    void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            // Set in onPageStarted and read by onPageFinished and onReceivedError to compute the
            // elapsed time sent to AppLogSender.
            long pageStartTime;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (DevUtil.isDebug()){

                }
                super.onPageFinished(view, url);
                DevUtil.d("qw", url);
                // Replaces the progress shown in onPageStarted with content and stops any
                // pull-to-refresh spinner.
                getProgressOperation().showContent();
                if (null != refreshLayout){
                    refreshLayout.setRefreshing(false);
                }

                if (null != webView && !webView.getSettings()
                        .getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                //监控域名，pageStartTime是开始加载的时间，System.currentTimeMillis() - pageStartTime是耗时。
                AppLogSender.setMonitorAction(true, System.currentTimeMillis() - pageStartTime, url, "");
                DevUtil.d("zqt-web", "onPageFinished=" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A later page start overwrites this, so elapsed time is measured from the most
                // recent start.
                pageStartTime = System.currentTimeMillis();
                getProgressOperation().showProgress();
                DevUtil.d("zqt-web", "onPageStarted=" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                getProgressOperation().showFailed();
                if (null != refreshLayout){
                    refreshLayout.setRefreshing(false);
                }

                // Packs the error code and description into a JSON string as the detail of the
                // failure report; a JSONException is only printed, and the report is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorCode", errorCode);
                    jsonObject.put("description", description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //监控域名
                AppLogSender.setMonitorAction(false, System.currentTimeMillis() - pageStartTime, failingUrl, jsonObject.toString());
                DevUtil.d("zqt-web", "onReceivedError=" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL error, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link marked _target=_blank opens in a new instance of the hosting activity's
                // own class, carrying the link as extras_url with the toolbar off, while this view
                // stays on its page.
                if (url.contains("_target=_blank")) {
                    Intent i = new Intent(getActivity(), getActivity().getClass())
                            .putExtra("extras_url", url)
                            .putExtra("use_toolbar", false);
                    startActivity(i);
                    return true;
                }

                // A tel: link with a number, such as "tel:123", hands "123" to the system phone
                // screen; a bare "tel:" is too short and falls through to loading in the view.
                if (url.startsWith("tel:") && url.length() > 4) {

                    PhoneUtil.callSysPhoneUI(getActivity(), url.substring(4));
                    return true;
                }

                // Every other URL loads in this view, with the app headers attached only on the
                // host of this fragment's url. Returning true stops the WebView loading it itself.
                view.loadUrl(url, DadaHeader.buildHeadersForLink(url, TabDataWebFragment.this.url));
                return true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_data_webview;
    }

    /**
     * After initRefreshLayout this returns the toolbar bar; if nothing was set, an
     * ActivityProgress for the host activity is created once and reused.
     */
    public ProgressOperation getProgressOperation() {
        if (progressOperation == null) {
            progressOperation = new ActivityProgress(getActivity());
        }
        return progressOperation;
    }

    /**
     * Fetches a ticket, appends it to a copy of url and loads the result, so each switch sends only
     * the new ticket. An empty ticket only shows a toast and loads nothing.
     */
    public void loadUrlWithTicket() {
        BdApi.getRestClientV1()
                .getUserTicket()
                .enqueue(new BdCallback() {

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        if (TextUtils.isEmpty(responseBody.getContent())) {
                            Toasts.shortToast("ticket \u4e3a\u7a7a");
                        } else {
                            String ticketUrl = url + responseBody.getContent();
                            Log.i(tag, "url:" + ticketUrl);
                            // The response can arrive after unbind set webView to null; the load
                            // is skipped in that case.
                            if (null != webView) {
                                // Ticket loads use the plain buildHeaders(), while link navigation
                                // inside the view uses buildHeadersForLink.
                                webView.loadUrl(ticketUrl, DadaHeader.buildHeaders());
                            }
                        }
                    }
                });
    }

    public void setProgressOperation(ProgressOperation progressOperation) {
        this.progressOperation = progressOperation;
    }

    @Override
    public void onRefresh() {
        onRefreshData();
    }

    public void onRefreshData() {
        // reload() repeats the WebView's current URL, including any ticket appended by
        // loadUrlWithTicket, rather than requesting a new ticket.
        webView.reload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_PARAM_URL);
        }

        // initRefreshLayout runs first so progressOperation is the toolbar bar before the WebView
        // client can call getProgressOperation.
        initRefreshLayout();
        initWebView();
    }
}
