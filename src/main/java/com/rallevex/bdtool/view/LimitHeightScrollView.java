/*
 * ScrollView whose height is capped at a percentage of the screen height. The percentage comes
 * from the maxHeightPercent styled attribute or is set at runtime. Each measure pass replaces the
 * height spec with an AT_MOST spec derived from that percentage before handing off to ScrollView.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.tools.Util;

public class LimitHeightScrollView extends ScrollView {

    public LimitHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Percentage of screen height, 50 unless XML or setMaxHeightPercent overrides it; the setter
     * also requests a new layout so the new cap takes effect.
     */
    private int maxHeightPercent = 50;

    public int getMaxHeightPercent() {
        return maxHeightPercent;
    }

    public void setMaxHeightPercent(int maxHeightPercent) {
        this.maxHeightPercent = maxHeightPercent;
        requestLayout();
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightScrollView);
            // 50 is used when the attribute is absent.
            maxHeightPercent = typedArray.getInt(R.styleable.LimitHeightScrollView_maxHeightPercent, 50);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Values above 100 clamp to the full screen. For example, 50 on a 2000 px screen gives an
        // AT_MOST bound of 1000 px, so shorter content keeps its natural height.
        float percent = maxHeightPercent * 1.0f / 100;
        if (percent > 1f) {
            percent = 1f;
        }
        // If the screen-height lookup throws, the parent's original height spec is used unchanged.
        try {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (Util.getScreenHeight(getContext()) * percent), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
