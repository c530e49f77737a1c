/*
 * Collapses and expands a vertical LinearLayout by animating its own layout height between 0 and a
 * height read from getHeight() into maxChildHeight. fold() reads the current height and animates
 * down to 0. unfold() animates back up to the last value read, then returns the height to
 * WRAP_CONTENT. A zero duration defers the work with post(). The FoldListener is called with false
 * right after the animator starts and with true when the animator ends.
 */
package com.rallevex.bdtool.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelbeza.commons.tools.DevUtil;

public class FoldAbleView extends LinearLayout {
    /**
     * Set before any animation starts, so isFolded() and the update listener already see the new
     * state.
     */
    private boolean folded = false;
    /**
     * Expanded size, read from getHeight(); 0 until the first posted read runs.
     */
    private int maxChildHeight = 0;
    /**
     * Only toggleAnimated() checks this; direct fold() and unfold() calls ignore it.
     */
    private boolean foldEnabled = true;
    FoldListener foldListener;

    public FoldAbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * getLayoutParams() must already be non-null, as it is once the view has a parent. Example
     * with maxChildHeight 240: folding animates 240 down to 0, and unfolding animates 0 up to 240.
     */
    private void animateHeight(final long duration) {
        DevUtil.d("foldable", "isFold = " + folded + " maxChildHeight = " + maxChildHeight);
        ValueAnimator valueAnimator = new ValueAnimator();
        if (folded) {
            valueAnimator.setIntValues(maxChildHeight, 0);
        } else {
            valueAnimator.setIntValues(0, maxChildHeight);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = value;
                // At full height an unfolded view switches back to WRAP_CONTENT, so later content changes
                // resize it instead of being clipped to the recorded height.
                if (!folded && value == maxChildHeight) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (foldListener != null) {
                    if (folded)
                        foldListener.onFolded(true);
                    else foldListener.onUnfolded(true);
                }

            }
        });
        valueAnimator.start();
    }

    /**
     * Only the one-argument overload is overridden. The height read is posted first, so when
     * already folded the fold(0) runnable posted next runs after it.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        recordMaxHeight();
        if (folded) {
            fold(0);
        }

    }

    /**
     * With duration 0 the height read and the zero-length animation are posted to a later
     * main-thread message; any other duration reads the height during this call.
     */
    public void fold(final long duration) {
        folded = true;
        if (duration == 0) post(new Runnable() {
            @Override
            public void run() {
                maxChildHeight = getHeight();
                animateHeight(duration);
                if (foldListener != null) foldListener.onFolded(false);
            }
        });
        else {
            maxChildHeight = getHeight();
            animateHeight(duration);
            if (foldListener != null) foldListener.onFolded(false);
        }
    }

    public boolean isFolded() {
        return folded;
    }

    public void toggle() {
        toggleAnimated(300);
    }

    public void toggleAnimated(long time) {
        if (!foldEnabled) return;
        if (folded) unfold(time);
        else fold(time);
    }

    /**
     * Unlike fold(), no height is read here; the view expands to the last recorded maxChildHeight.
     */
    public void unfold(final long duration) {
        folded = false;
        if (duration == 0) post(new Runnable() {
            @Override
            public void run() {
                animateHeight(duration);
                if (foldListener != null) foldListener.onUnfolded(false);

            }
        });
        else {
            animateHeight(duration);
            if (foldListener != null) foldListener.onUnfolded(false);
        }
    }

    public void recordMaxHeight() {
        post(new Runnable() {
            @Override
            public void run() {
                maxChildHeight = getHeight();
            }
        });
    }


    public void setFoldAble(boolean enable) {
        this.foldEnabled = enable;
    }

    public void setOnFoldListener(FoldListener listener) {
        this.foldListener = listener;
    }

    /**
     * Always ends up folding without animation: addView() folds when already folded, and the check
     * below folds otherwise.
     */
    public void setView(View view) {
        this.removeAllViews();
        this.addView(view);
        recordMaxHeight();
        if (!folded) {
            fold(0);
        }
    }

    public interface FoldListener {
        void onUnfolded(boolean animated);

        void onFolded(boolean animated);
    }


}
