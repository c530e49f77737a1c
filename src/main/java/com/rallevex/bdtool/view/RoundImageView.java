/*
 * Draws the view's image through a bitmap shader inside a rectangle, or a rounded rectangle when
 * cornerRadius is positive, with an optional stroked border around it. Each overridden image
 * setter turns the new content into a Bitmap and calls setup(). setup() rebuilds the shader,
 * configures both paints, derives the border and image rectangles from the view size and border
 * width, and fits the bitmap with a centre-crop matrix. onDraw only paints those prepared
 * rectangles. The scale type is fixed to CENTER_CROP, and adjustViewBounds cannot be turned on.
 */
package com.rallevex.bdtool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rallevex.bdtool.R;

/**
 * 圆角形式的ImageView，圆角半径默认为0（即矩形）
 * 可以通过xml自定义圆角半径、边框宽度及颜色
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * borderRect is the centre line of the border stroke; drawableRect is the area the shader
     * fills, inset by the full border width.
     */
    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    //圆角半径
    private int cornerRadius = 0;

    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * ImageView's constructor can set an XML image before these fields get their initial values,
     * so setup() at that point only raises setupPending, and the constructor replays it once
     * isReady is true.
     */
    private boolean isReady;
    private boolean setupPending;

    private ColorFilter colorFilter;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Widths and radius arrive in pixels; any attribute that is absent leaves a zero width,
        // black colour and zero radius, which draws a plain rectangle with no border.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundImageViewBorderWidth, 0);
        borderColor = typedArray.getColor(R.styleable.RoundImageView_borderColor, Color.BLACK);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_roundImageViewCornerRadius, 0);

        typedArray.recycle();

        // The superclass is called directly because this class's setScaleType override only
        // validates and stores nothing.
        super.setScaleType(defaultScaleType);
        isReady = true;

        if (setupPending) {
            setup();
            setupPending = false;
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap. A ColorDrawable, or any drawable without a
     * positive intrinsic size, is drawn into a 2x2 bitmap that the shader matrix later stretches.
     * If allocation runs out of memory the result is null and setup() does nothing.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(2, 2, defaultBitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), defaultBitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void setup() {
        if (!isReady) {
            setupPending = true;
            return;
        }

        // Without a bitmap there is nothing to shade, so the paints, shader and rectangles keep
        // their previous state.
        if (bitmap == null) {
            return;
        }

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        borderPaint.setStyle(Paint.Style.FILL);


        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // With borderWidth 4 on a 100x80 view, borderRect is (2,2,98,78), so a 4px stroke centred
        // on it covers 0..4 and 96..100, and drawableRect becomes (4,4,96,76).
        int halfBorderWidth = borderWidth / 2;
        borderRect.set(halfBorderWidth, halfBorderWidth, getWidth() - halfBorderWidth, getHeight() - halfBorderWidth);

        drawableRect.set(borderWidth, borderWidth, borderRect.width(), borderRect.height());
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Scales the bitmap uniformly so it covers drawableRect on both axes, then centres the
     * overflow. Aspect ratios are compared by cross-multiplying. A 200x100 bitmap in a 92x72 rect
     * gives 14400 > 9200, so the scale is 72/100 = 0.72 and dx = (92 - 144) / 2 = -26.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);

        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels and shifted by borderWidth, because drawableRect
        // starts at borderWidth. The dx of -26 becomes (int)(-25.5) = -25, plus 4 gives -21.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    /**
     * @return 返回边框颜色
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * @return 返回边框宽度
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 如果没有设置资源文件，直接返回
        if (getDrawable() == null) {
            return;
        }

        // 圆角
        if (cornerRadius > 0) {
            // The border is drawn first so the image is painted on top of it.
            if (borderWidth > 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }
            // 画内圆
            canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
        } else { // 矩形
            if (borderWidth > 0) {
                canvas.drawRect(borderRect, borderPaint);
            }
            // 画矩形
            canvas.drawRect(drawableRect, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The rectangles depend on getWidth() and getHeight(), which are zero before the first
        // layout, so they are rebuilt on every size change.
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Passing false is accepted but is not forwarded to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * 设置边框颜色，设置后会调用invalidate()
     *
     * @param borderColor
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        // A colour change touches only borderPaint and no geometry, so a redraw is enough without
        // running setup().
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * 设置边框宽度，设置后会调用setup
     *
     * @param borderWidth
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // Width moves both rectangles and the shader offset, so everything is recomputed.
        this.borderWidth = borderWidth;
        setup();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Filters are compared by reference, so an equal but distinct filter instance is still
        // applied.
        if (colorFilter == this.colorFilter) {
            return;
        }

        this.colorFilter = colorFilter;
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The superclass runs first so getDrawable(), which onDraw checks, already reflects the
        // new image.
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The bitmap is taken from the drawable ImageView resolved from the resource or URI.
        bitmap = drawableToBitmap(getDrawable());
        setup();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        setup();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Passing CENTER_CROP does nothing, since the constructor already applied it to the
        // superclass.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(
                    String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
