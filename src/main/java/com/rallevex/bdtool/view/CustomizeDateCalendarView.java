/*
 * Draws a one-month calendar on a canvas and lets the user pick a date range by tapping. The start
 * date must be on or before today. The end date runs from the start day through the same day
 * number of the following month. The height is split into eight equal rows: row 0 holds the
 * year-month title and arrow chevrons, row 1 the weekday labels, and rows 2 to 7 the days. onDraw
 * fills dayGrid with each day's cell and handleTap later reads that grid, so taps resolve against
 * the last drawn month. Chosen dates are reported through OnCalendarListener and wiped by
 * clearSelection.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import java.util.Calendar;

public class CustomizeDateCalendarView extends View {

    private Paint paint;
    private Calendar calendar;
    /**
     * Each key is the title plus the day number; onDraw compares every cell's key against these to
     * decide which days get a filled circle.
     */
    private String startDateKey;
    private String endDateKey;
    private OnCalendarListener listener;
    private DisplayMetrics displayMetrics;
    // Today
    private int today;

    /**
     * Cell width and height in pixels, recomputed on every draw from the view size; handleTap
     * divides touch coordinates by them to find the cell.
     */
    private int cw, ch;
    /**
     * X positions of the previous and next arrows, set in onDraw and used by handleTap for the
     * arrow hit test.
     */
    private int lx, rx;

    private int accentColor;
    private int lineColor;
    private int textColor;
    private int disabledColor;
    private int selectedTextColor;
    private int rangeColor;
    /**
     * Lowest allowed monthOffset, counted in months relative to the current month; hasPrevMonth
     * stops going back once it is reached.
     */
    private int minMonth;

    /**
     * -100 marks that no start date is chosen; startOffset holds the monthOffset of the month the
     * start day was picked in.
     */
    private int startDay;
    private int startOffset;

    private int touchDownX;
    private int touchDownY;

    /**
     * Indexed [row][col] with rows 0 and 1 unused; a 0 entry is an empty cell, which handleTap
     * ignores.
     */
    private int[][] dayGrid;
    /**
     * monthOffset is 0 for the current month and negative for earlier months; month is 1-based, as
     * shown in the title and passed to the listener.
     */
    private int year, month, monthOffset;
    private String title;

    private int daysInMonth;
    private int firstDayOfWeek;

    /**
     * Set on a month change so the next draw starts from an empty grid; otherwise cells filled for
     * the previous month would keep stale day numbers where the new month has none.
     */
    private boolean needsReset;
    /**
     * Stays true while a start or end can still be tapped; it becomes false once an end date is
     * chosen, which blocks further day taps until clearSelection.
     */
    private boolean pickingStart;

    private String[] weekdays ;

    public CustomizeDateCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.needsReset = false;
        this.pickingStart = true;
        this.startOffset = -100;
        this.startDay = -100;
        this.accentColor = Color.parseColor("#6498fb");
        this.lineColor = Color.parseColor("#e9e9eb");
        this.textColor = Color.parseColor("#596366");
        this.disabledColor = Color.parseColor("#a0afb5");
        this.selectedTextColor = Color.parseColor("#ffffff");
        this.weekdays = new String[] {"日", "一", "二", "三", "四", "五", "六"};

        this.rangeColor = accentColor;
        this.displayMetrics = getResources().getDisplayMetrics();
        // Eight rows by seven columns, matching the eight equal-height rows drawn in onDraw.
        this.dayGrid = new int[8][7];
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.calendar = Calendar.getInstance();
        this.today = this.calendar.get(Calendar.DAY_OF_MONTH);
        // Offset of January 2016 relative to the current month, using Calendar's zero-based month;
        // for March 2024 it is -(2024 - 2016) * 12 - 2 = -98.
        this.minMonth =-(this.calendar.get(Calendar.YEAR) - 2016)*12 - this.calendar.get(Calendar.MONTH);
        // Pinning the calendar to the 1st makes DAY_OF_WEEK give the weekday the month starts on,
        // and keeps month arithmetic from clamping a late day such as the 31st.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.updateCalendar();
    }

    private void prevMonth() {
        this.needsReset = true;
        this.monthOffset--;
        this.calendar.add(Calendar.MONTH, -1);
        this.updateCalendar();
        this.invalidate();
    }

    private void nextMonth() {
        this.needsReset = true;
        this.monthOffset++;
        this.calendar.add(Calendar.MONTH, 1);
        this.updateCalendar();
        this.invalidate();
    }

    /**
     * Row 0 handles the arrows and row 1, the weekday labels, is ignored. Rows 2 to 7 pick a day
     * from dayGrid. The first valid tap sets the start and the next in-range tap sets the end.
     */
    private void handleTap(int x, int y) {
        int row = Math.min(y / this.ch, 7);
        int col;
        int day;
        int offset;
        String key;
        if(row == 0) {
            // Only the horizontal distance is checked, so any tap in the title row within 30 px of
            // an arrow's middle counts.
            if(this.hasPrevMonth() && Math.abs(this.lx + 8 - x) < 30) {
                this.prevMonth();
            } else if(this.hasNextMonth() && Math.abs(this.rx - 8 - x) < 30) {
                this.nextMonth();
            }
        } else if(row > 1 && this.pickingStart){
            col = Math.min(x / this.cw, 6);
            day = this.dayGrid[row][col];
            key = this.title + day;
            if(day == 0) {
                return;
            }
            // A start must lie in a past month, or in the current month no later than today.
            if(this.startDay == -100) {
                offset = this.monthOffset;
                if(offset < 0 || offset == 0 && this.dayGrid[row][col] <= this.today) {
                    this.startDay = day;
                    this.startOffset = offset;
                    this.startDateKey = key;
                    if(this.listener != null) {
                        this.listener.onStartDateSelected(this.year, this.month, day);
                    }
                }
            } else if(this.isInRange(day) && !(this.monthOffset == 0 && day > this.today)) {
                this.endDateKey = key;
                this.pickingStart = false;
                if(this.listener != null) {
                    this.listener.onEndDateSelected(this.year, this.month, day);
                }
            }

            this.invalidate();
        }

    }

    /**
     * Going back stops at minMonth and, once a start exists, at the start's month, so the user
     * cannot browse before it.
     */
    private boolean hasPrevMonth() {
        return this.monthOffset > minMonth && (this.startDay == -100 || this.monthOffset > this.startOffset);
    }

    /**
     * Going forward stops at the current month and, once a start exists, allows only one step past
     * the start's month, where the range can end.
     */
    private boolean hasNextMonth() {
        return this.monthOffset < 0 && (this.startDay == -100 || this.monthOffset == this.startOffset);
    }

    /**
     * True for days from the start day to the end of the start month, or up to the same day number
     * in the next month; a start on the 20th allows 20 to 31, then 1 to 20.
     */
    private boolean isInRange(int day) {
        int offset = this.monthOffset;
        return offset == this.startOffset && day >= this.startDay || offset == this.startOffset + 1 && day <= this.startDay;
    }

    /**
     * The calendar is always on day 1, so DAY_OF_WEEK here is the weekday of the 1st, with 1
     * meaning Sunday, which matches the weekday label order.
     */
    private void updateCalendar() {
        if(this.calendar == null) {
            return;
        }
        this.year = this.calendar.get(Calendar.YEAR);
        this.month = this.calendar.get(Calendar.MONTH) + 1;
        this.title = this.year + "-" + this.month;
        this.daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.firstDayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Also re-enables day taps; the month shown stays as it is.
     */
    public void clearSelection() {
        this.startOffset = -100;
        this.startDay = -100;
        this.startDateKey = this.endDateKey = null;
        this.pickingStart = true;
        this.invalidate();
    }

    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        this.cw = width / 7;
        // Eight equal rows: title, weekday labels and up to six weeks of days.
        this.ch = this.getHeight() >> 3;
        String title;
        int getItem;
        float ascent;
        float descent;
        int radius;
        int i;
        int day;
        int col;
        int offset;
        if(this.needsReset) {
            this.dayGrid = new int[8][7];
            this.needsReset = false;
        }

        this.paint.setColor(this.accentColor);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(4.0F);
        // Vertical middle of the title row; the variable is reused later as the row index of each
        // day.
        int row = this.ch >> 1;
        if (this.hasPrevMonth()) {
            this.lx = width >> 2;
            canvas.drawLine((float) this.lx, (float) row, (float) (this.lx + 16), (float) (row - 16), this.paint);
            canvas.drawLine((float)this.lx, (float)(row - 2), (float) (this.lx + 16), (float) (row + 16), this.paint);
        }

        if (this.hasNextMonth()) {
            this.rx = width - this.lx;
            canvas.drawLine((float) (this.rx - 16), (float) (row - 16), (float) this.rx, (float) row, this.paint);
            canvas.drawLine((float) (this.rx - 16), (float) (row + 16), (float) (this.rx),(float) (row - 2), this.paint);
        }

        this.paint.setFakeBoldText(true);
        this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0F, this.displayMetrics));
        // Left edge that centres the title text horizontally.
        getItem = (int)((width - this.paint.measureText(this.title) + 0.5F) / 2.0F);
        ascent = this.paint.ascent();
        descent = this.paint.descent();
        // Baseline that centres text vertically in a row, since ascent is negative: with ch 100,
        // ascent -40 and descent 10 it gives (100 + 40 - 10) / 2 = 65.
        offset = (int)(this.ch - ascent - descent + 0.5F) / 2;
        canvas.drawText(this.title, getItem, offset, this.paint);
        this.paint.setFakeBoldText(false);
        this.paint.setColor(this.lineColor);
        this.paint.setStrokeWidth(1.0F);
        // Separator just above the first day row.
        canvas.drawLine(0.0F, (float)(this.ch * 2- 12), (float)width, (float)(this.ch * 2- 12), this.paint);
        this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18.0F, this.displayMetrics));
        offset = (int)((this.ch - this.paint.ascent() - this.paint.descent() + 0.5F) / 2.0F);

        int h;
        for(h = 0; h < this.weekdays.length; ++h) {
            String weekday = this.weekdays[h];
            getItem = (int)this.paint.measureText(weekday);
            int x = this.cw * h + (this.cw - getItem) / 2;
            int y = this.ch + offset;
            this.paint.setColor(this.textColor);
            canvas.drawText(weekday, x, y, this.paint);
        }

        // Keeps a margin inside the smaller cell side; with 100 by 80 px cells the radius is (80 -
        // 4) / 2 - 8 = 30.
        radius = (Math.min(this.ch, this.cw) - 4) / 2 - 8;

        for(i = 0; i < this.daysInMonth; ++i) {
            day = i + 1;
            title = String.valueOf(day);
            // Places day i + 1 by the weekday of the 1st: if the month starts on Wednesday
            // (DAY_OF_WEEK 4), day 1 lands in column 3 of row 2 and day 5 in column 0 of row 3.
            col = (i + this.firstDayOfWeek - 1) % 7;
            row = (i + this.firstDayOfWeek - 1) / 7 + 2;
            this.dayGrid[row][col] = day;
            String key = this.title + this.dayGrid[row][col];
            // Future days of the current month, and any day outside the allowed range once a start
            // exists, are greyed; these checks mirror those in handleTap.
            if(this.monthOffset == 0 && day > this.today) {
                this.paint.setColor(this.disabledColor);
            } else if(this.startDay != -100 && !this.isInRange(day)) {
                this.paint.setColor(this.disabledColor);
            } else {
                this.paint.setColor(this.textColor);
            }

            // The chosen start and end are drawn as a filled circle with white text on top.
            if(key.equals(this.startDateKey) || key.equals(this.endDateKey)) {
                this.paint.setColor(this.rangeColor);
                canvas.drawCircle((float)(this.cw * col + this.cw / 2), (float)(this.ch * row + this.ch / 2), (float)radius, this.paint);
                this.paint.setColor(this.selectedTextColor);
            }

            int textWidth = (int) this.paint.measureText(title);
            canvas.drawText(title, col * this.cw + (this.cw - textWidth) / 2, row * this.ch + offset, this.paint);
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // wrap_content becomes 300dp by 320dp; any other mode takes the given size.
        widthMeasureSpec = widthMode == MeasureSpec.AT_MOST ?
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0F, this.displayMetrics)
                : MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightMeasureSpec = heightMode == MeasureSpec.AT_MOST ?
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0F, this.displayMetrics)
                : MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int x;
        int y;
        boolean handled;
        switch(event.getAction()) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every action returns true so the view
            // keeps receiving the rest of the gesture.
            case 0:
                this.touchDownX = (int)event.getX();
                this.touchDownY = (int)event.getY();
                handled = true;
                break;
            case 1:
                x = (int)event.getX();
                y = (int)event.getY();
                // Counts as a tap only if the finger moved less than 10 px on both axes; the tap
                // point is the midpoint of the down and up positions.
                if(Math.abs(x - this.touchDownX) < 10 && Math.abs(y - this.touchDownY) < 10) {
                    this.performClick();
                    this.handleTap(x + this.touchDownX >> 1, y + this.touchDownY >> 1);
                }

                handled = true;
                break;
            default:
                handled = true;
        }

        return handled;
    }

    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Replaces the default lower bound set in the constructor; the value is a month offset from
     * the current month, so -12 lets the user go back one year.
     */
    public void setMinMonthFlag(int flag) {
        this.minMonth = flag;
    }

    public void setOnCalendarListener(OnCalendarListener onCalendarListener) {
        this.listener = onCalendarListener;
    }

    /**
     * Colour of the start and end circles; it defaults to the accent colour.
     */
    public void setStartEndDateColor(@ColorInt int color) {
        this.rangeColor = color;
    }

    /**
     * month is 1-based in both callbacks, and each fires once per accepted tap.
     */
    public interface OnCalendarListener {
        void onStartDateSelected(int year, int month, int day);

        void onEndDateSelected(int year, int month, int day);
    }
}
