/*
 * Draws a square ring view: a full background track, a progress arc starting at the top, and
 * optional text centred horizontally. animateToStep stores the target step and starts
 * BarAnimation, whose applyTransformation turns currentStep and maxStepNum into percent and
 * sweepAngle and then requests a layout. onMeasure sizes the stroke, text and baseline, scaling
 * the text against a 500-pixel reference width. setMaxStepNum must be given a nonzero value before
 * animateToStep or setAnimationTime, because both divide by it using integer division.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.rallevex.bdtool.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CircleProgressBar extends View
{
	private Paint progressPaint;
	private Paint trackPaint;
	private Paint textPaint;
	private float sweepAngle;
	private float percent;
	private String text;
	private RectF oval = new RectF();
	private BarAnimation animation;
	private int maxStepNum;
	private int currentStep;
	private int drawnStep;
	private float strokeInset;
	private float textBaseline;
	/**
	 * These two fields are static, so every instance writes the same two strings and the last one
	 * updated wins.
	 */
	public static String percentText;
	public static String maxStepText;

	private DecimalFormat format = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
	private boolean customColor;

	public CircleProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(attrs, 0);
	}

	private void initPaints(AttributeSet attrs, int defStyle)
	{
		progressPaint = new Paint();
		progressPaint.setColor(Color.WHITE);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setAntiAlias(true);

		trackPaint = new Paint();
		trackPaint.setColor(Color.rgb(228, 244, 255));
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		trackPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.rgb(88, 170, 255));

		animation = new BarAnimation();
	}

	public float getPercent()
	{
		return percent;
	}

	/**
	 * 设置当前值，会触发动画
	 * @param step
	 */
	public void animateToStep(int step) {
		this.currentStep = step;
		startAnimation(animation);
	}

	//绘制轨迹
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawArc(oval, 0, 360, false, trackPaint);
		// The negative sweep runs counter-clockwise from the 12 o'clock position at -90 degrees.
		canvas.drawArc(oval, -90, -sweepAngle, false, progressPaint);

        if(text!=null){
            canvas.drawText(text, oval.centerX() - textPaint.measureText(String.valueOf(text)) / 2, textBaseline, textPaint);
        }
		// This colour is set after the arc is drawn, so it applies from the next draw; the first
		// draw uses the white from initPaints.
		if (!customColor) progressPaint.setColor(this.getResources().getColor(R.color.c_3f92fe));

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// The view is always square, sized to the smaller of the two offered dimensions.
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);

		strokeInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
		float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
		// The oval is inset by the track's stroke width, so the track, which is stroked centred on
		// the oval's edge, stays inside the view.
		oval.set(strokeInset, strokeInset, size - strokeInset, size - strokeInset);
		textPaint.setTextSize(scaleByWidth(85, size));
		textBaseline = scaleByWidth(285, size);
		progressPaint.setStrokeWidth(r);
		trackPaint.setStrokeWidth(strokeInset);
		trackPaint.setShadowLayer(scaleByWidth(10, size), 0, 0, Color.rgb(228, 244, 255));
	}

	public float scaleByWidth(float src, float dstWidth){
		// For a 250-pixel view, 85 becomes 42.5 for the text size and 285 becomes 142.5 for the
		// baseline.
		return src / 500f * dstWidth;
	}

	public void setAnimationTime(int time) {
		// Scales the full time by progress: a time of 1000 at step 3 of 6 gives 500 ms. It reads
		// currentStep, so it depends on animateToStep having set the step first.
		animation.setDuration((time * currentStep / maxStepNum));
	}

	public void setColor(int color){
		customColor = true;
		progressPaint.setColor(color);
		textPaint.setColor(color);
	}

	public void setMaxStepNum(int maxStepNum) {
		this.maxStepNum = maxStepNum;
		maxStepText = String.valueOf(maxStepNum);
	}

	public void setText(String text) {
		this.text = text;
	}

    public class BarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
        	// The value is rounded to one decimal through the US-locale format, so 3 of 7 gives
        	// 42.857, then "42.9", then 42.9. It is capped at 100 when the step exceeds the
        	// maximum.
        	percent = Float.parseFloat(format.format(currentStep * 100.0f / maxStepNum));
        	if(percent > 100.0f) percent = 100.0f;
            percentText = String.valueOf(percent);
        	// This is integer division, so 3 of 7 gives 1080 / 7 = 154 degrees. None of these
        	// values use interpolatedTime, so every frame sets the final angle.
        	sweepAngle = (float) (currentStep * 360 / maxStepNum);
            drawnStep = currentStep;
            requestLayout();
        }
    }
}
