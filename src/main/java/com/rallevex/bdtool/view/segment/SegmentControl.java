/*
 * Draws a segmented selector as a custom View. The constructor reads the texts, colors and text
 * size from XML attributes, onMeasure sizes the row from the widest text, onDraw paints the fill,
 * the selected segment, the frame, the dividers and the labels, and onTouchEvent maps a tap to a
 * segment index. The texts array and mCurrentIndex are the state every pass reads; setText and
 * setCurrentIndex change them and ask for a redraw. The paints and the RectF are fields that each
 * draw reuses.
 */
package com.rallevex.bdtool.view.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.rallevex.bdtool.R;

/**
 * A row of equally wide segments in a rounded frame, one of them selected. Segment texts come from
 * setText or from the texts attribute, separated by '|' ("7日|30日|60日").
 */
public class SegmentControl extends View {

    /**
     * Never null: it starts empty and setText turns null into an empty array, so measure, draw and
     * touch can use its length directly.
     */
    private String[] texts = new String[0];
    /**
     * Not range-checked when set; onDraw fills no segment when it is outside 0 to texts.length -
     * 1, and a tap always stores a clamped index.
     */
    private int mCurrentIndex;
    private int selectedColor;
    private int normalColor;
    private OnSegmentControlClickListener onSegmentControlClickListener;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, used to turn the fixed gaps, corner radius and stroke width into pixels.
     */
    private final float density;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl, defStyleAttr, 0);
        String textsAttr = typedArray.getString(R.styleable.SegmentControl_texts);
        selectedColor = typedArray.getColor(R.styleable.SegmentControl_selectedColor, Color.parseColor("#3C8CF5"));
        normalColor = typedArray.getColor(R.styleable.SegmentControl_normalColor, Color.WHITE);
        float textSize = typedArray.getDimension(R.styleable.SegmentControl_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        // The TypedArray is released once every attribute is read; textsAttr and textSize keep
        // what is still needed.
        typedArray.recycle();
        if (!TextUtils.isEmpty(textsAttr)) {
            // The separator is a regex, so the pipe is escaped; "a||b" gives an empty middle
            // segment, while a trailing "|" adds none.
            texts = textsAttr.split("\\|");
        }

        framePaint.setStyle(Paint.Style.STROKE);
        // A one-dp line; onDraw insets the frame by half of it so the stroke is not cut off at the
        // view's edge.
        framePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    public void setText(String... texts) {
        // A null array becomes empty; the index falls back to 0 only when it lies past the end of
        // the new texts.
        this.texts = texts == null ? new String[0] : texts;
        if (mCurrentIndex >= this.texts.length) {
            mCurrentIndex = 0;
        }
        // The measured size depends on the texts, so a new layout pass is needed as well as the
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Selects a segment without calling the click listener.
     */
    public void setCurrentIndex(int index) {
        // No bounds check here; an index out of range leaves every segment unfilled until a tap or
        // setText replaces it.
        mCurrentIndex = index;
        invalidate();
    }

    public int getmCurrentIndex() {
        return mCurrentIndex;
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.onSegmentControlClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every segment wants the width of the widest text plus 16dp. At density 2 with a widest
        // text of 40px and three texts: (40 + 32) * 3 = 216px, plus horizontal padding.
        float horizontalGap = 16 * density;
        float verticalGap = 6 * density;
        float widest = 0;
        for (String text : texts) {
            widest = Math.max(widest, textPaint.measureText(text));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int wantedWidth = (int) ((widest + horizontalGap) * texts.length) + getPaddingLeft() + getPaddingRight();
        // Height is the font's full top-to-bottom extent plus 6dp above and below; resolveSize
        // lets an exact or at-most spec from the parent override both wanted values.
        int wantedHeight = (int) (metrics.bottom - metrics.top + 2 * verticalGap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        // Half the stroke width, so the frame line is drawn fully inside the padded area.
        float inset = framePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float right = getWidth() - getPaddingRight() - inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        float radius = 4 * density;
        // Segments split the actual width evenly, whatever onMeasure asked for; 300px between the
        // insets with three texts gives 100px each.
        float segmentWidth = (right - left) / texts.length;

        framePaint.setColor(selectedColor);
        fillPaint.setColor(normalColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);

        if (mCurrentIndex >= 0 && mCurrentIndex < texts.length) {
            fillPaint.setColor(selectedColor);
            // The selected fill redraws the whole rounded rect, clipped to this segment's
            // rectangle, so the first or last segment keeps its rounded corners and a middle one
            // gets square edges. With segmentWidth 100 and index 1 the clip spans left + 100 to
            // left + 200.
            float selectedLeft = left + segmentWidth * mCurrentIndex;
            rect.set(selectedLeft, top, selectedLeft + segmentWidth, bottom);
            canvas.save();
            canvas.clipRect(rect);
            rect.set(left, top, right, bottom);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            // Restoring drops the clip before the frame and dividers are drawn across the full
            // width.
            canvas.restore();
        }

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        // Dividers go only between segments: n texts give n - 1 lines.
        for (int i = 1; i < texts.length; i++) {
            float x = left + segmentWidth * i;
            canvas.drawLine(x, top, x, bottom, framePaint);
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centers the text
        // vertically; with ascent -20 and descent 5 the baseline sits 7.5px below the middle.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            // The colors are swapped on the selected segment, so its label stands out against the
            // selected fill.
            textPaint.setColor(i == mCurrentIndex ? normalColor : selectedColor);
            canvas.drawText(texts[i], left + segmentWidth * i + segmentWidth / 2, baseline, textPaint);
        }
    }

    /**
     * A tap reports the segment under the finger to the listener while getmCurrentIndex still
     * returns the previous segment, then selects it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || texts.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down event is what lets the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                // The x offset inside the padding divided by one segment's width; with a width of
                // 300, three segments and an offset of 250 this gives 2.5, truncated to 2.
                int index = (int) ((event.getX() - getPaddingLeft()) / (width / texts.length));
                // Clamps taps that land in the padding or past the last segment.
                index = Math.max(0, Math.min(texts.length - 1, index));
                if (onSegmentControlClickListener != null) {
                    onSegmentControlClickListener.onSegmentControlClick(index);
                }
                mCurrentIndex = index;
                invalidate();
                // Reports the tap as a click to click listeners and accessibility.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Receives the index of the tapped segment, 0 for the leftmost.
     */
    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
