/*
 * Draws a row of small progress bars as a banner page indicator: the bar for the current page is
 * wide and fills over the given duration, and the others stay narrow. Page-change callbacks
 * rebuild the bars when the page count changes, and page selection moves the wide width and
 * progress to the new bar. A runnable repeats every 30 ms to advance the active bar from elapsed
 * time. Drag state pauses it, and settling resumes it from zero.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.tools.Util;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

public class HomePageIndicator extends LinearLayout implements Indicator {
    protected IndicatorConfig config;
    private ProgressBar progressBar;
    private int activeWidth;
    {
        // Instance initializers run after the superclass constructor, so getContext is already
        // available here; the active bar is 21 dp wide.
        activeWidth = Util.dip2px(getContext(), 21);
    }
    private int inactiveWidth;
    {
        // Also used as the height of every bar, so inactive bars are 6 dp squares.
        inactiveWidth = Util.dip2px(getContext(), 6);
    }

    private ProgressRun progressRun = new ProgressRun();
    private boolean paused = false;
    /**
     * Time in ms for the active bar to go from 0 to 100; a zero value would divide by zero when
     * progress is computed.
     */
    private long duration; // ms
    /**
     * Start time of the active bar's current fill cycle; setting it to 0 forces a fresh cycle on
     * the next run.
     */
    long lastTick = System.currentTimeMillis();

    public HomePageIndicator(Context context, long duration) {
        super(context);
        this.duration = duration;
        config = new IndicatorConfig();
    }

    /**
     * Does nothing until the indicator is attached to a banner. It replaces all bars and gives the
     * current position the active width, and that bar becomes the one ProgressRun fills.
     */
    public void buildBars() {
        if (config.isAttachToBanner()) {
            removeAllViews();
            for (int i = 0; i < config.getIndicatorSize(); i++) {
                ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                LayoutParams params = new LayoutParams(i == config.getCurrentPosition() ? activeWidth : inactiveWidth, inactiveWidth);
                params.rightMargin = config.getIndicatorSpace();
                progressBar.setLayoutParams(params);
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.home_page_progressbar));
                addView(progressBar);

                if (i == config.getCurrentPosition()) {
                    this.progressBar = progressBar;
                }
            }
            // Removing before posting keeps just one update loop queued after each rebuild.
            removeCallbacks(progressRun);
            post(progressRun);
        }
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        // Positions the indicator along the bottom edge, at the start, center or end according to
        // the configured direction, and applies the configured margins.
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int gravity = config.getGravity();
            switch (gravity) {
                case IndicatorConfig.Direction.LEFT:
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case IndicatorConfig.Direction.CENTER:
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                case IndicatorConfig.Direction.RIGHT:
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
            }
            params.leftMargin = config.getMargins().leftMargin;
            params.rightMargin = config.getMargins().rightMargin;
            params.topMargin = config.getMargins().topMargin;
            params.bottomMargin = config.getMargins().bottomMargin;
            setLayoutParams(params);
        }

        return this;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        // Rebuilds only when the bar count differs from the page count; if the count is unchanged,
        // position changes are left to onPageSelected.
        if (getChildCount() != config.getIndicatorSize()) {
            buildBars();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag pauses filling; any other state resumes it, with the loop re-posted once.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            paused = true;
        } else {
            paused = false;
            removeCallbacks(progressRun);
            post(progressRun);
        }
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);

        // Shrinks and empties the previous active bar before widening the new one; this needs
        // buildBars to have run, because progressBar starts as null.
        LayoutParams lastParams = (LayoutParams) progressBar.getLayoutParams();
        lastParams.width = inactiveWidth;
        progressBar.setLayoutParams(lastParams);
        progressBar.setProgress(0);

        // Assumes the child index matches the page position, which holds because buildBars adds
        // one bar per page in order.
        progressBar = (ProgressBar) getChildAt(position);
        LayoutParams currentParams = (LayoutParams) progressBar.getLayoutParams();
        currentParams.width = activeWidth;
        progressBar.setLayoutParams(currentParams);
    }

    public class ProgressRun implements Runnable {
        @Override
        public void run() {
            // Stops the loop until buildBars has run, until the indicator is attached, or while
            // paused; a later re-post restarts it.
            if (progressBar == null) {
                return;
            }
            if (!config.isAttachToBanner()) {
                return;
            }
            if (paused) {
                // Zero makes the next run see elapsed time of at least duration, so after a drag
                // the active bar restarts from 0 instead of resuming.
                lastTick = 0;
                return;
            }
            long now = System.currentTimeMillis();
            long ms = now - lastTick;
            // When a cycle is complete, this starts a new one and empties the bar.
            if (ms >= duration) {
                lastTick = System.currentTimeMillis();
                progressBar.setProgress(0);
            }
            now = System.currentTimeMillis();
            ms = now - lastTick;
            // Example: with duration 5000 and 2500 ms elapsed, progress is 50; the elapsed time is
            // re-read after a reset, so a new cycle starts near 0.
            int progress = (int) (ms * 100f / duration); // [0, 100]
            // Adds the difference between the target and current progress so the bar lands on the
            // computed value.
            progressBar.incrementProgressBy(progress - progressBar.getProgress());
            removeCallbacks(progressRun);
            // Reschedules itself every 30 ms; the remove call keeps at most one pending copy.
            postDelayed(this, 30);
        }
    }
}
