/*
 * A TextView whose background is a GradientDrawable built from a fill colour, a stroke colour and
 * width, dash lengths and a corner radius read from XML. Each setter stores its value, then
 * rebuilds and replaces the whole drawable through updateBackground.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rallevex.bdtool.R;

public class StrokeTextView extends AppCompatTextView {

    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private int dashGap;
    private int dashWidth;
    private int cornerRadius;

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without attributes every field stays 0, which gives a transparent, zero-width
        // background.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.StrokeTextView);
            strokeColor = attributes.getColor(R.styleable.StrokeTextView_strokeTextViewStrokeColor,getResources().getColor(R.color.transparent));
            cornerRadius = attributes.getDimensionPixelSize(R.styleable.StrokeTextView_strokeTextViewCornerRadius,0);
            dashGap = attributes.getDimensionPixelSize(R.styleable.StrokeTextView_dashGap,0);
            dashWidth = attributes.getDimensionPixelSize(R.styleable.StrokeTextView_dashWidth,0);
            strokeWidth = attributes.getDimensionPixelSize(R.styleable.StrokeTextView_strokeTextViewStrokeWidth,0);
            solidColor = attributes.getColor(R.styleable.StrokeTextView_solidColor,getResources().getColor(R.color.transparent));
            attributes.recycle();
        }
        updateBackground();
    }

    public void updateBackground(){
        // A stroke colour of -1 leaves the current background in place, while a fill colour of -1
        // only skips the fill.
        if (strokeColor == -1){
            return;
        }

        GradientDrawable drawable= new GradientDrawable();
        if (solidColor != -1){
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadius(cornerRadius);
        // With dashWidth 0 the stroke is drawn solid.
        drawable.setStroke(strokeWidth,strokeColor,dashWidth,dashGap);
        setBackground(drawable);

    }

    /**
     * Takes resource ids and resolves them to colour values before use.
     */
    public void setStrokeAndTextColor(@ColorRes int strokeColorId, @ColorRes int textColorId){
        strokeColor = getResources().getColor(strokeColorId);
        updateBackground();
        setTextColor(getResources().getColor(textColorId));
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        updateBackground();
    }

    public void setSolidColorRes(@ColorRes int solidColorRes) {
        this.solidColor = getResources().getColor(solidColorRes);
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }
}
