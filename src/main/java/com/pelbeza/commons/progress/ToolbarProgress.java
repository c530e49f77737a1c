/*
 * A ProgressBar that is itself the loading indicator and also drives the content container and a
 * lazily added retry button, like ActivityProgress but without its visibility flags. It looks up
 * the container and the refresh listener from its context during construction. All three
 * constructors funnel into init.
 */
package com.pelbeza.commons.progress;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelbeza.commons.R;

public class ToolbarProgress extends ProgressBar implements ProgressOperation {

    private View container;

    private Button refreshBtn;

    private Activity activity;

    private DataRefreshListener refreshListener;

    public ToolbarProgress(Context context) {
        super(context);
        init();
    }

    public ToolbarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolbarProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Layout editors render the view without a real activity, so setup is skipped there, and
        // activity and container stay null.
        if (isInEditMode()) {
            return;
        }
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException. The container is found only if it is already in the activity's view
        // hierarchy when this view is constructed.
        activity = (Activity) getContext();
        container = activity.findViewById(R.id.container);
        if(activity instanceof DataRefreshListener){
            refreshListener = (DataRefreshListener)activity;
        }
    }

    @Override
    public void showContent() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // The bar hides itself, where ActivityProgress hides a separate spinner view.
        setVisibility(View.GONE);
        if(refreshBtn != null){
            refreshBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailed() {
        if(refreshBtn == null){
            refreshBtn = (Button) View.inflate(activity, R.layout.lib_view_refresh_failed, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            // The button is added at the activity's content level, not inside this bar's parent,
            // and is created only once.
            activity.addContentView(refreshBtn, params);
            refreshBtn.setOnClickListener(new OnClickListener() {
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
        setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Only the bar's own visibility changes; the container and any retry button keep their
        // current state.
        setVisibility(View.VISIBLE);
    }
}
