/*
 * Switches one screen between content, a loading spinner and a retry button. It toggles the
 * visibility of a content container and of two views that it inflates lazily and adds on top of
 * the activity's content. The spinner is created on the first showProgress and the button on the
 * first showFailed, each once per instance. Clicking the button asks the activity to reload when
 * the activity implements DataRefreshListener. Two flags let callers keep content visible while
 * loading or leave everything untouched on completion.
 */
package com.pelbeza.commons.progress;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelbeza.commons.R;

/**
 * 同一个Activity界面仅提供一处接口请求初始化进度条时，可以使用
 */
public class ActivityProgress implements ProgressOperation {

    private ProgressBar progressBar;
    private Button refreshBtn;

    private View container;

    private Activity activity;

    private DataRefreshListener refreshListener;

    private boolean hideContentWhenProgress = true;

    private boolean showContentWhenComplete = true;

    public ActivityProgress(Activity activity) {
        // The activity's layout must already be set, because R.id.container is looked up now. A
        // null result is tolerated; content visibility is then never changed.
        this(activity, activity.findViewById(R.id.container));
    }

    public ActivityProgress(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
        // Captured once. An activity that does not implement DataRefreshListener gets a retry
        // button that does nothing when clicked.
        if(activity instanceof DataRefreshListener){
            refreshListener = (DataRefreshListener)activity;
        }
    }

    public void setHideContentWhenProgress(boolean hideContentWhenProgress) {
        this.hideContentWhenProgress = hideContentWhenProgress;
    }

    public void setShowContentWhenComplete(boolean showContentWhenComplete) {
        this.showContentWhenComplete = showContentWhenComplete;
    }

    @Override
    public void showContent() {
        // When disabled, this returns before touching any view, so the spinner or retry button
        // stays as it was.
        if(!showContentWhenComplete){
            return;
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(refreshBtn != null){
            refreshBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void showFailed() {
        if(refreshBtn == null){
            // Inflating with a null root gives the Button itself. addContentView places it over
            // the existing content, and because the reference is kept, later calls only toggle its
            // visibility.
            refreshBtn = (Button) View.inflate(activity, R.layout.lib_view_refresh_failed, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            activity.addContentView(refreshBtn, params);
            refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onRefreshData();
                    }
                }
            });
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if(refreshBtn != null){
            refreshBtn.setVisibility(View.VISIBLE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProgress() {
        if (progressBar == null) {
            progressBar = (ProgressBar) View.inflate(activity, R.layout.lib_view_progress, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            activity.addContentView(progressBar, params);
        }
        // With hideContentWhenProgress false, the spinner shows over visible content, for example
        // during a reload while data is displayed.
        if (container != null && hideContentWhenProgress) {
            container.setVisibility(View.GONE);
        }
        if(refreshBtn != null){
            refreshBtn.setVisibility(View.GONE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
