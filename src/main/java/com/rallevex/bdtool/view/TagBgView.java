/*
 * Draws a coloured tag background with a small inward notch at each end and an optional line of
 * centred text. Colours, text size and text come from XML attributes at construction. setBgAndText
 * later changes the background and text and requests a redraw, while text colour and size stay
 * fixed.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.rallevex.bdtool.R;

public class TagBgView extends View {

    private Paint paint;
    private Path path;
    private int bgColor;
    private int textColor;
    private String text;
    private float textSize;

    public TagBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagBgView, defStyleAttr, 0);
        bgColor = typedArray.getColor(R.styleable.TagBgView_bgColor, Color.BLUE);
        textColor = typedArray.getColor(R.styleable.TagBgView_textColor, Color.WHITE);
        // The fallback value 13 is used directly as pixels and is not scaled.
        textSize = typedArray.getDimension(R.styleable.TagBgView_tagBgViewTextSize, 13);
        text = typedArray.getString(R.styleable.TagBgView_text);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        path = new Path();
    }

    public void setBgAndText(@ColorInt int bgColor, String text) {
        this.bgColor = bgColor;
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The path is rebuilt on each draw because the view's size can change; it starts at the
        // top-left corner.
        path.reset();
        path.lineTo(width, 0);
        // A point 4 pixels in at mid-height cuts the V-notch on the right edge; the left edge gets
        // the same notch below.
        path.lineTo(width - 4, height >> 1);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(4, height >> 1);
        path.close();
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
        // Without text, only the background is drawn.
        if (text == null) {
            return;
        }
        paint.setColor(textColor);
        // Ascent is negative, so this centres the text vertically: height 40, ascent -30 and
        // descent 8 give 40+30-8+0.5 = 62.5, truncated to 62 and halved to 31.
        int baseline = (int) (height - paint.ascent() - paint.descent() + 0.5f) / 2;
        // The centre alignment set in initPaint makes x the horizontal middle of the text.
        canvas.drawText(text, width >> 1, baseline, paint);
    }
}
