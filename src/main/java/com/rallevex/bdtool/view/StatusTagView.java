/*
 * Paints a label shape filled with tagColor, with a notch cut into each side, and draws the text
 * centred over it. setStatus maps status codes 0 to 4 to a colour resource and a label. Each
 * setter stores its value and triggers a redraw.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;

public class StatusTagView extends View {
    /**
     * Starts as 0, which draws fully transparent until a colour is set.
     */
    int tagColor;   // 标签的颜色
    /**
     * Parsed with Color.parseColor on every draw.
     */
    String fontColor = "#ffffff";   // 文字的颜色
    String text = "";   // 标签的文字

    public StatusTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    private void refresh(){
        invalidate();
    }

    /**
     * 根据状态设置标签的颜色和文字
     */
    public void setStatus(int status){
        // Any other code keeps the current colour and text but still redraws.
        switch (status){
            case 0:
                setColor(getResources().getColor(R.color.c_6498fb));
                setText("申诉");
                break;
            case 1:
                setColor(getResources().getColor(R.color.c_3fb88b));
                setText("已申诉");
                break;
            case 2:
                setColor(getResources().getColor(R.color.c_6498fb));
                setText("待审批");
                break;
            case 3:
                setColor(getResources().getColor(R.color.c_3fb88b));
                setText("已通过");
                break;
            case 4:
                setColor(getResources().getColor(R.color.c_ff9738));
                setText("已驳回");
                break;
        }
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        Paint paint = new Paint();
        paint.setColor(tagColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);//设置风格为实心
        // The side points sit at 5% and 95% of the width at mid-height, so both short edges point
        // inward.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo((int)(0.95 * width), height / 2);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo((int)(0.05 * width), height / 2);
        path.close();

        canvas.drawPath(path, paint);

        int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSizePx);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        Rect targetRect = new  Rect(0, 0, width,height);
        // Centres the font box vertically: with height 40, top -30 and bottom 8, the baseline is
        // (40 - 8 + 30) / 2 = 31.
        int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        paint.setColor(Color.parseColor(fontColor));
        paint.setTextAlign(Paint.Align.CENTER);

        // Nothing is drawn over the shape when the text is null or empty.
        if (!TextUtils.isEmpty(text))
            canvas.drawText(text, targetRect.centerX(), baseline, paint);

    }

    public void setColor(int color){
        tagColor = color;
        refresh();
    }

    public void setFontColor(String color){
        fontColor = color;
        refresh();
    }

    public void setText(String text){
        this.text = text;
        refresh();
    }

}
