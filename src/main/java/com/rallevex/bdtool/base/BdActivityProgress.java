/*
 * Switches an activity between its content view, a loading view and a retry button, as its
 * ProgressOperation. The loading view and the retry button are inflated on first use and added
 * over the activity's content with addContentView, centred at wrap-content size. Later calls only
 * show or hide them. Each show method makes one of the three visible and hides whichever of the
 * other two exist.
 */
package com.rallevex.bdtool.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.progress.DataRefreshListener;
import com.pelbeza.commons.progress.ProgressOperation;

/**
 * 只需要在Activity onCreate之后调用就可以了 （无需findViewById, setContentView之后）
 */
public class BdActivityProgress implements ProgressOperation {
    /**
     * Null when the activity has no R.id.container view; the show methods then skip it.
     */
    private View contentView;
    private View loadingView;
    private Button failedButton;
    private Activity activity;
    /**
     * Set only when the activity itself implements DataRefreshListener; otherwise clicking the
     * retry button does nothing.
     */
    private DataRefreshListener refreshListener;

    public BdActivityProgress(Activity activity) {
        // This looks up R.id.container, so the activity's layout must already be set when the
        // constructor runs.
        this(activity, activity.findViewById(R.id.container));
    }

    public BdActivityProgress(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;

        if (activity instanceof DataRefreshListener) {
            refreshListener = (DataRefreshListener) activity;
        }
    }

    @Override
    public void showContent() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (failedButton != null) {
            failedButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailed() {
        // Created only once: repeated failures reuse the same button instead of adding another one
        // over the content.
        if (failedButton == null) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.CENTER;

            failedButton = (Button) View.inflate(activity, R.layout.lib_view_refresh_failed, null);
            activity.addContentView(failedButton, frameParams);

            failedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click calls onRefreshData but changes no visibility itself; what shows
                    // next depends on what the listener calls.
                    if (refreshListener != null) {
                        refreshListener.onRefreshData();
                    }
                }
            });
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (failedButton != null) {
            failedButton.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // Like the retry button, the loading view is added once and only toggled afterwards.
        if (loadingView == null) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.CENTER;

            loadingView = View.inflate(activity, R.layout.view_loading, null);
            activity.addContentView(loadingView, frameParams);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (failedButton != null) {
            failedButton.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
