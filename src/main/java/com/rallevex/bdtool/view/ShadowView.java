/*
 * Wraps a single child, sizes itself to the child plus four padding values read from XML, and
 * paints a filled rounded rectangle at the child's bounds before the child draws. The fill is
 * blurred with a BlurMaskFilter whose radius is paddingLeft, so the blur spreads into the padding
 * area. Touches consumed by this view or its child switch the fill between the normal and pressed
 * colours. Measure, layout and draw all read getChildAt(0), so the view expects exactly one child.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallevex.bdtool.R;

public class ShadowView extends ViewGroup {

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both default to transparent (0); if either stays 0, setPressedState does nothing.
     */
    private int pressedColor;
    private int normalColor;
    /**
     * Custom attribute values, separate from View padding. They offset the child and enlarge this
     * view's size, and paddingLeft also sets the blur radius.
     */
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;

    private boolean pressed;//是否按下

    /**
     * Corner radius of the drawn rectangle in pixels.
     */
    private float shadowRadius;

    private final Paint shadowPaint;

    /**
     * A radius of 0 or less leaves the paint without a mask filter.
     */
    private void applyBlur(Paint paint, float blurRadius) {
        if (blurRadius > 0 && paint != null) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
    }

    private void setPressedState(final boolean pressed) {
        if (pressedColor == 0 || normalColor == 0) {
            return;
        }
        // Repeating the same state is ignored, which avoids a redundant colour change and redraw.
        if (this.pressed == pressed) {
            return;
        }
        this.pressed = pressed;
        updateShadowColor(pressed ? pressedColor : normalColor);
    }

    /**
     * The blur is set again along with the colour, and then the view redraws.
     */
    private void updateShadowColor(int color) {
        shadowPaint.setColor(color);
        applyBlur(shadowPaint, paddingLeft);
        invalidate();
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ShadowView);
        normalColor = a.getColor(R.styleable.ShadowView_shadowViewNormalColor, Color.TRANSPARENT);
        pressedColor = a.getColor(R.styleable.ShadowView_pressedColor, Color.TRANSPARENT);
        paddingLeft = a.getDimensionPixelOffset(R.styleable.ShadowView_paddingLeft, 0);
        paddingRight = a.getDimensionPixelOffset(R.styleable.ShadowView_paddingRight, 0);
        paddingTop = a.getDimensionPixelOffset(R.styleable.ShadowView_paddingTop, 0);
        paddingBottom = a.getDimensionPixelOffset(R.styleable.ShadowView_paddingBottom, 0);
        shadowRadius = a.getDimensionPixelOffset(R.styleable.ShadowView_shadowRadius, 0);
        a.recycle();

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(normalColor);

        applyBlur(shadowPaint, paddingLeft);

        // Uses a software layer because BlurMaskFilter is not applied by hardware-accelerated
        // drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The child's bounds already include the padding offset from onLayout.
        View view = getChildAt(0);
        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();

        Path path = new Path();
        // Each arcTo sweeps -90 degrees inside a 2*shadowRadius square at one corner, tracing the
        // outline counter-clockwise from the top edge.
        path.moveTo(l + shadowRadius, t);
        path.arcTo(new RectF(l, t, l + shadowRadius * 2, t + shadowRadius * 2), -90, -90, false);
        path.lineTo(l, b - shadowRadius);
        path.arcTo(new RectF(l, b - shadowRadius * 2, l + shadowRadius * 2, b), 180, -90, false);
        path.lineTo(r - shadowRadius, b);
        path.arcTo(new RectF(r - shadowRadius * 2, b - shadowRadius * 2, r, b), 90, -90, false);
        path.lineTo(r, t - shadowRadius);
        path.arcTo(new RectF(r - shadowRadius * 2, t, r, t + shadowRadius * 2), 0, -90, false);
        path.close();

        // Drawn before super.dispatchDraw so the child paints over the shape.
        canvas.drawPath(path, shadowPaint);

        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        // The pressed state changes only when the event was consumed; other actions leave it as it
        // is.
        if (result) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressedState(true);
                    break;
                case MotionEvent.ACTION_UP:
                    setPressedState(false);
                    break;
            }
        }
        return result;
    }

    public void setShadowRadius(float shadowRadius) {
        if (this.shadowRadius == shadowRadius) {
            return;
        }
        this.shadowRadius = shadowRadius;
        // Only requests layout; the new radius is used the next time the view draws.
        requestLayout();
    }

    /**
     * All three factories produce this class's LayoutParams, which onMeasure casts the child's
     * params to.
     */
    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View view = getChildAt(0);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // The parent bounds passed in are ignored; the child sits at (paddingLeft, paddingTop)
        // with its measured size.
        view.layout((int) (paddingLeft), (int) (paddingTop), (int) (paddingLeft + w), (int) (paddingTop + h));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(0);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // A MATCH_PARENT child gets an EXACTLY spec of the parent size minus both paddings, so 400
        // px with 20 px on each side gives 360 px. Otherwise the parent's spec is passed through
        // unchanged.
        int childWidthMeasureSpec = params.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - (int) (paddingLeft + paddingRight), MeasureSpec.EXACTLY) : widthMeasureSpec;
        int childHeightMeasureSpec = params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - (int) (paddingBottom + paddingTop), MeasureSpec.EXACTLY) : heightMeasureSpec;
        measureChild(view, childWidthMeasureSpec, childHeightMeasureSpec);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // Own size is the child's measured size plus the paddings, without checking the parent's
        // spec.
        setMeasuredDimension((int) (w + paddingLeft + paddingRight), (int) (h + paddingTop + paddingBottom));
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams lp) {
            super(lp);
        }
    }

}
