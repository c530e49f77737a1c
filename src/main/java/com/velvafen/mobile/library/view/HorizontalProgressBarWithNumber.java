/*
 * A horizontal progress bar that draws the percentage text at the current progress point, with a
 * reached line to its left and an unreached line to its right. Colors, heights, text size and
 * offset come from styled attributes, falling back to defaults converted from dp or sp. onMeasure
 * stores the drawable width inside the padding in drawWidth, which onDraw uses to place the text
 * and lines.
 */
package com.velvafen.mobile.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.pelbeza.commons.R;

/**
 * 横向带百分比的进度条
 */

public class HorizontalProgressBarWithNumber extends ProgressBar {

    protected static final int DEFAULT_TEXT_SIZE = 10;
    /**
     * ARGB default shared by the text color and the reached-line color.
     */
    protected static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    protected static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xFFD3D6DA;
    protected static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;
    protected static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;
    protected static final int DEFAULT_SIZE_TEXT_OFFSET = 10;

    protected Paint paint = new Paint();
    protected int textColor = DEFAULT_TEXT_COLOR;
    protected int textSize = spToPx(DEFAULT_TEXT_SIZE);
    protected int textOffset = dpToPx(DEFAULT_SIZE_TEXT_OFFSET);

    protected int reachedBarHeight = dpToPx(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);
    protected int reachedColor = DEFAULT_TEXT_COLOR;

    protected int unreachedColor = DEFAULT_COLOR_UNREACHED_COLOR;
    protected int unreachedBarHeight = dpToPx(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);
    protected boolean textVisible = true;
    protected int drawWidth;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);

        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    /**
     * EXACTLY returns the given size. Otherwise the height is padding plus the tallest of the two
     * bars and the text. Example: padding 4+4, bars 2px, text 14px gives 22; under AT_MOST with
     * size 20 it becomes 20.
     */
    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int result = size;

        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = (paint.descent() - paint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight,
                    unreachedBarHeight), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        textColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        textSize = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);
        // The reached color defaults to the already resolved text color, not to the constant.
        reachedColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, DEFAULT_COLOR_UNREACHED_COLOR);
        reachedBarHeight = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedBarHeight);
        textOffset = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textOffset);
        // Any nonzero visibility value hides the text; the default 0 keeps it shown.
        int textVisible = attributes.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility,
                0);
        if (textVisible != 0) {
            this.textVisible = false;
        }
        attributes.recycle();
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin moves to the left padding and the vertical middle, so both lines are drawn at
        // y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNumber = false;
        // Example: progress 30 of max 100 with drawWidth 200 gives progressPosX 60 and the text
        // "30%".
        float progress = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (drawWidth * progress);
        String text = getProgress() * 100 / getMax() + "%";
        float textWidth = paint.measureText(text);
        // descent plus ascent is negative, so drawing at -textHeight centres the text vertically
        // on the line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        // Text that would overflow the right end is pinned there, and the unreached line is
        // skipped. Example: drawWidth 200, textWidth 30, progress 95% gives 190, which moves to
        // 170.
        if (progressPosX + textWidth > drawWidth) {
            progressPosX = drawWidth - textWidth;
            noNumber = true;
        }

        // The reached line stops half the offset before the text and is skipped when that end is
        // not positive.
        float endX = progressPosX - textOffset / 2;
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }

        if (!noNumber) {
            // The unreached line begins half the offset past the end of the text.
            float start = progressPosX + textOffset / 2 + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, drawWidth, 0, paint);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // drawWidth must be set here because onDraw reads it and it is not computed anywhere else.
        drawWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();

    }
}
