/*
 * Turns touch input into a scroll offset and draws the items around that offset. onTouchEvent
 * moves totalScrollY directly during a drag, while flings and release snaps go through
 * scrollByVelocity and smoothScroll, which schedule a repeating task and keep it in future. Only
 * one scroll task is kept at a time: each start, a new touch and setCurrentItem cancel the
 * previous one first. Once an item settles, onItemSelected reports it to the listener on the UI
 * thread.
 */
package com.rallevex.bdtool.view.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of items from a WheelAdapter, with the selected item in the middle between two
 * lines. totalScrollY is the scroll in pixels from the item at initPosition; flings and snaps run
 * as timer tasks (InertiaTimerTask, SmoothScrollTimerTask) that post their redraws to handler.
 */
public class WheelView extends View {

    /**
     * Passed to smoothScroll; only ACTION_CLICK uses clickOffset, and any other value snaps to the
     * nearest item.
     */
    static final int ACTION_CLICK = 0;
    static final int ACTION_FLING = 1;
    static final int ACTION_DRAG = 2;

    /**
     * Seven rows fit the measured height; onDraw also draws one row beyond each edge so partly
     * shown items appear while scrolling.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.2f;
    /**
     * A release within 120 ms of the touch down counts as a tap.
     */
    private static final long CLICK_TIMEOUT = 120;

    /**
     * One daemon thread is shared by every wheel, so scroll tasks run one at a time and never keep
     * the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    Handler handler;
    OnItemSelectedListener onItemSelectedListener;
    boolean isLoop;
    int initPosition;
    /**
     * Pixels scrolled away from initPosition toward higher indexes; with itemHeight 50, a value of
     * 120 puts item initPosition + 2 nearest the middle, as 2.4 rounds to 2.
     */
    int totalScrollY;
    float itemHeight;

    private WheelAdapter adapter;
    private String label = "";
    private final GestureDetector gestureDetector;
    private ScheduledFuture<?> future;
    /**
     * Distance in pixels a tap needs, set in onTouchEvent just before smoothScroll(ACTION_CLICK)
     * reads it.
     */
    private int clickOffset;
    private float previousY;
    private long downTime;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        // With long press off, holding a finger still gives no long-press callback.
        gestureDetector.setIsLongpressEnabled(false);

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);

        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // For example, an ascent of -15 and a descent of 4 give a row of 19 * 2.2 = 41.8 px.
        itemHeight = (metrics.descent - metrics.ascent) * LINE_SPACING;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    /**
     * Text drawn after every item, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Shows the item at index in the middle at once, stopping any scroll.
     */
    public void setCurrentItem(int index) {
        // The running task is cancelled first so it cannot move the wheel off the new item.
        cancelScrollTask();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item nearest to the middle. Without looping it stays within the adapter's range.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // Wraps negative indexes too: -1 with 12 items gives 11.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    void cancelScrollTask() {
        ScheduledFuture<?> running = future;
        if (running != null && !running.isCancelled()) {
            // Cancelling interrupts the task, and clearing future lets the next task start from
            // nothing.
            running.cancel(true);
            future = null;
        }
    }

    /**
     * Starts a fling; InertiaTimerTask slows it down and then asks for a snap.
     */
    void scrollByVelocity(float velocityY) {
        cancelScrollTask();
        // Runs every 5 ms, starting at once.
        future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Snaps to an item. After a fling or drag the nearest item is taken; after a click, the
     * offset worked out from the tapped position.
     */
    void smoothScroll(int action) {
        cancelScrollTask();
        int offset;
        if (action == ACTION_CLICK) {
            offset = clickOffset;
        } else {
            // The remainder is kept in 0 up to itemHeight even for negative scroll: with
            // itemHeight 50 and totalScrollY -70, -70 % 50 is -20, giving 30, which is over half a
            // row, so the offset is 20, the distance to -50.
            float remainder = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            offset = (int) (remainder > itemHeight / 2 ? itemHeight - remainder : -remainder);
        }
        future = EXECUTOR.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Reports the settled item to the listener a little later, on the UI thread.
     */
    void onItemSelected() {
        if (onItemSelectedListener != null) {
            // Delayed by 200 ms and posted through the view, so the listener runs on the UI
            // thread.
            postDelayed(new OnItemSelectedRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits seven rows plus padding; width is the widest item text, label included.
        int wantedHeight = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getItemsCount(); i++) {
            wantedWidth = Math.max(wantedWidth, (int) centerPaint.measureText(getText(i)) + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // floor keeps negative scroll consistent: totalScrollY -70 with itemHeight 50 gives change
        // -2 and offset 30, so row current is 30 px above the middle.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int current = initPosition + change;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float textCenter = (metrics.ascent + metrics.descent) / 2;

        int half = VISIBLE_ITEMS / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = current + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the row within half a row of the middle gets the darker paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            // textCenter is the middle of the glyph box relative to the baseline, so subtracting
            // it centres the text on y.
            canvas.drawText(getText(index), centerX, y - textCenter, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }

    private String getText(int index) {
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else {
            text = String.valueOf(item);
        }
        return text + label;
    }

    /**
     * A drag moves the wheel with the finger, a fling is handed to scrollByVelocity, and a short tap
     * scrolls the tapped item to the middle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; a true result skips the snap on release.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // Stops any fling or snap so the finger takes hold of the wheel.
                cancelScrollTask();
                previousY = event.getRawY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                // Only whole pixels are applied, and previousY moves by the same amount so the
                // fraction carries over: a dy of 3.6 scrolls 3 and leaves 0.6 for the next move.
                previousY -= (int) dy;
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    // Without looping, the first and last items cannot pass the middle: with
                    // initPosition 2, five items and itemHeight 50, the scroll stays between -100
                    // and 100.
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!flung) {
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && System.currentTimeMillis() - downTime < CLICK_TIMEOUT) {
                        // A tap 80 px below the centre with itemHeight 50 gives round(1.6) = 2
                        // rows, so the target is two items past the current one.
                        int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        float target = (Math.round(totalScrollY / itemHeight) + steps) * itemHeight;
                        clickOffset = (int) (target - totalScrollY);
                        smoothScroll(ACTION_CLICK);
                    } else {
                        // Slower releases and cancelled gestures snap to the nearest item.
                        smoothScroll(ACTION_DRAG);
                    }
                }
                break;
        }
        // Every event is consumed, so the wheel keeps getting the rest of the gesture.
        return true;
    }
}
