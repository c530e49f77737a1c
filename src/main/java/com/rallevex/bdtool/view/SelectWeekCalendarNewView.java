/*
 * Month calendar that lets the user pick a whole Monday-to-Sunday week, limited to months from a
 * fixed start month up to the current one. monthOffset tracks the shown month relative to the
 * current month: 0 for now, negative for the past. The shared calendar stays on the 1st of the
 * displayed month; updateCalendar() derives that month's layout from it. onDraw sets the cell
 * sizes and fills dayGrid while drawing the title, arrows, weekday header and day numbers.
 * handleClick relies on those values from the last draw to turn a tap into a month change or a
 * week range, which it reports through OnCalendarListener.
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
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.rallevex.bdtool.utils.SizeUtil;
import com.rallevex.bdtool.utils.dialog.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SelectWeekCalendarNewView extends View {

    /**
     * Cell sizes and arrow positions are written by onDraw and read by handleClick; the view is
     * split into 7 columns and 8 rows.
     */
    private int cellHeight;
    private int cellWidth;
    private int prevArrowX;
    private int nextArrowX;
    private int touchDownX;
    private int touchDownY;

    private int displayYear;
    private int displayMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int today;
    private int currentYear;
    private int currentMonth;

    /**
     * firstWeekdayIndex is the weekday of the 1st, counted 1 for Monday up to 7 for Sunday.
     */
    private int rowCount;
    private int daysInMonth;
    private int firstWeekdayIndex;

    /**
     * selectedRow and selectedRowMonthOffset record which month's row carries the week outline.
     * maxRow is the row containing today in the current month. minMonthOffset is the most negative
     * monthOffset allowed.
     */
    private int selectedRow;
    private int minMonthOffset;
    private int maxRow;
    private int monthOffset;
    private int selectedRowMonthOffset;

    private int textGrayColor = Color.parseColor("#737A89");
    private int circleBgColor = Color.parseColor("#F5F5F9");
    private int titleColor = Color.parseColor("#0D1E40");
    private int accentColor = Color.parseColor("#008CFF");
    private int dayTextColor = Color.parseColor("#0D1E40");
    private int dimTextColor = Color.parseColor("#BCC1CC");
    private int selectedTextColor = Color.parseColor("#ffffff");
    private int selectedBgColor = Color.parseColor("#008CFF");

    private String[] weekLabels = {"一", "二", "三", "四", "五", "六", "日"};
    private String titleText;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    /**
     * -1 when the chosen week was a last row spilling into the next month, +1 when it was a first
     * row spilling back, 0 otherwise; onDraw uses it to outline the matching row in the
     * neighbouring month.
     */
    private int slideDirection = 0;
    /**
     * Set by the month arrows so the next onDraw starts from an empty grid instead of keeping
     * dates left over from the previous month.
     */
    private boolean needsRebuild = false;
    private RectF selectionRect = new RectF();
    /**
     * True only while the displayed month is the current month; it is reset only by
     * updateCalendar().
     */
    private boolean highlightToday = false;

    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    private long nowMillis;
    private Calendar calendar;
    private Paint paint;

    // 每个格子显示的日期，第0行为标题，第1行为星期，日期从第2行开始
    private int[][] dayGrid = new int[8][7];

    private OnCalendarListener calendarListener;

    public SelectWeekCalendarNewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        // The calendar is truncated to midnight, so nowMillis is the start of today, and week ends
        // are later capped to it.
        calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        nowMillis = calendar.getTimeInMillis();
        today = calendar.get(Calendar.DATE);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        selectedDay = today;
        selectedMonth = currentMonth;
        selectedYear = currentYear;

        final int startMonth = 11;
        final int startYear = 2016;
        // Months back from the current month to the start month, negated. Two years past the start
        // year in month 3 gives -((2*12) + 3 - 11) = -16.
        minMonthOffset = -((currentYear - startYear) * 12 + currentMonth - startMonth);
        // From here on the calendar sits on day 1 of the displayed month, which updateCalendar()
        // needs for the weekday of the 1st.
        calendar.set(Calendar.DATE, 1);
        updateCalendar();
        // This is the row holding today. Today 10 with first weekday index 3 gives (10+1)/7+2 = 3.
        maxRow = (today + firstWeekdayIndex - 2) / 7 + 2;
    }

    @Override
    protected void onMeasure(final int width, final int height) {
        // When the width spec is AT_MOST, the view asks for 300dp by 320dp; otherwise it takes the
        // spec sizes.
        setMeasuredDimension(MeasureSpec.getMode(width) == MeasureSpec.AT_MOST ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                displayMetrics) : MeasureSpec.getSize(width), MeasureSpec.getMode(width) == MeasureSpec.AT_MOST ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320,
                displayMetrics) : MeasureSpec.getSize(height));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Down records the start point. An up within 10px of it on both axes counts as a tap at
        // the midpoint, since + binds tighter than >>. Returning true keeps the view receiving the
        // up event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                final int dx = (int) event.getX();
                int dy = (int) event.getY();

                if (Math.abs(dx - touchDownX) < 10 && Math.abs(dy - touchDownY) < 10) {
                    performClick();
                    handleClick(dx + touchDownX >> 1, dy + touchDownY >> 1);
                }

                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void showPreviousMonth() {
        // The calendar moves by one month and its layout is recomputed before the redraw.
        needsRebuild = true;
        monthOffset--;
        calendar.add(Calendar.MONTH, -1);
        updateCalendar();
        invalidate();
    }

    private void showNextMonth() {
        needsRebuild = true;
        monthOffset++;
        calendar.add(Calendar.MONTH, 1);
        updateCalendar();
        invalidate();
    }

    /**
     * Row 0 is the title with the month arrows, row 1 the weekday header, which is ignored, and
     * rows 2..rowCount the weeks.
     */
    private void handleClick(int dx, int dy) {
        int row = dy / cellHeight;
        if (row == 0) {
            // These are the same offset conditions onDraw uses to draw each arrow; a hit must fall
            // within 30px horizontally of the arrow circle's centre.
            if (monthOffset <= 0 && monthOffset > minMonthOffset && Math.abs(prevArrowX + 8 - dx) < 30) {
                showPreviousMonth();
            } else if (monthOffset < 0 && Math.abs(nextArrowX - 8 - dx) < 30) {
                showNextMonth();
            }
        } else if (row > 1 && row <= rowCount) {
            // In the current month only rows up to today's week can be chosen; any row of a past
            // month within range can be chosen.
            if (monthOffset == 0 && row <= maxRow || monthOffset < 0 && monthOffset >= minMonthOffset) {

                long startTimeInMillis;
                long endTimeInMillis;
                int slide;

                // The calendar is shared, so its position is saved here and restored after the
                // week bounds are computed.
                long originTimeInMillis = calendar.getTimeInMillis();
                // A first row starting above 7 holds leading days of the previous month. For
                // 29,30,31,1,2,3,4 the end is the 4th and the start is six days earlier, the 29th
                // of the previous month.
                if (row == 2 && dayGrid[row][0] > 7) {
                    calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][6]);
                    endTimeInMillis = calendar.getTimeInMillis();
                    calendar.add(Calendar.DATE, -6);
                    startTimeInMillis = calendar.getTimeInMillis();
                    slide = 1;
                } else if (row == rowCount && monthOffset <= 0 && dayGrid[row][6] < 22) {
                    calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][0]);
                    startTimeInMillis = calendar.getTimeInMillis();
                    calendar.add(Calendar.DATE, 6);
                    endTimeInMillis = calendar.getTimeInMillis();
                    slide = -1;
                } else {
                    calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][0]);
                    startTimeInMillis = calendar.getTimeInMillis();
                    calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][6]);
                    endTimeInMillis = calendar.getTimeInMillis();
                    slide = 0;
                }

                calendar.setTimeInMillis(originTimeInMillis);

                // This is the tapped column, clamped because cellWidth is rounded down: width 100
                // gives cellWidth 14, so x 99 would be column 7.
                int rowIndex = Math.min(dx / cellWidth, 6);
                // In the current month a tap on a day after today selects nothing.
                if (monthOffset < 0 || monthOffset == 0 && dayGrid[row][rowIndex] <= today) {
                    final int yearCache = displayYear;
                    final int monthCache = displayMonth;
                    final int dayCache = dayGrid[row][rowIndex];

                    // Taps on the greyed dates of neighbouring months stop here, before any state
                    // changes or the listener is called.
                    if (row == 2 && dayCache > 7 || row == rowCount && dayCache < 22) {
                        return;
                    }
                    selectedRowMonthOffset = monthOffset;
                    selectedRow = row;
                    slideDirection = slide;
                    selectedYear = yearCache;
                    selectedMonth = monthCache;
                    selectedDay = dayCache;

                    // year and month are those of the displayed month; day is the tapped date.
                    if (calendarListener != null) {
                        //当选中一周时间的时候，如果大于当前日期则返回当前日期
                        calendarListener.onDateSelected(startTimeInMillis, endTimeInMillis <= nowMillis ? endTimeInMillis : nowMillis,
                                yearCache, monthCache, dayCache);
                    }

                    invalidate();
                } else {
                    // -1 matches no date, so onDraw shows no date box until the next selection.
                    selectedDay = -1;
                }
            }
        }
    }

    private void updateCalendar() {
        if (calendar == null) {
            return;
        }

        titleText = dateFormat.format(calendar.getTime());
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        displayMonth = calendar.get(Calendar.MONTH) + 1;
        displayYear = calendar.get(Calendar.YEAR);
        if (currentYear == displayYear && currentMonth == displayMonth) {
            highlightToday = true;
        } else {
            highlightToday = false;
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Saturday as 7; this remaps to Monday 1 through Sunday 7,
        // so Sunday becomes 7.
        dayOfWeek = dayOfWeek > 1 ? dayOfWeek - 1 : 7;
        firstWeekdayIndex = dayOfWeek;
        // rowCount is the index of the last week row. 31 days starting on a Monday give 30/7+2 =
        // 6, so the weeks fill rows 2..6.
        rowCount = (daysInMonth + firstWeekdayIndex - 2) / 7 + 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        cellWidth = viewWidth / 7;
        // Eight equal rows: the title, the weekday header, and up to six week rows (2 to 7).
        cellHeight = getHeight() >> 3;

        if (needsRebuild) {
            dayGrid = new int[8][7];
            needsRebuild = false;
        }

        // The vertical centre of the title row, where both arrows are drawn.
        final int initX = cellHeight >> 1;

        if (monthOffset <= 0 && monthOffset >= minMonthOffset) {
            prevArrowX = viewWidth >> 2;

            if (monthOffset > minMonthOffset) {
                paint.setColor(circleBgColor);
                paint.setStyle(Paint.Style.FILL);

                // 15 圆的半径
                canvas.drawCircle(prevArrowX + 8, initX, SizeUtil.dp2px(getContext(), 15), paint);
                paint.setColor(textGrayColor);
                paint.setAntiAlias(true);

                // 箭头线宽
                paint.setStrokeWidth(4);
                // 左箭头
                canvas.drawLine(prevArrowX, initX, prevArrowX + 16, initX - 16, paint);
                canvas.drawLine(prevArrowX, initX - 2, prevArrowX + 16, initX + 16, paint);
            }

            if (monthOffset < 0) {
                // The next arrow mirrors the previous one, a quarter of the width from the right
                // edge.
                nextArrowX = viewWidth - prevArrowX;
                paint.setColor(circleBgColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(nextArrowX - 8, initX, SizeUtil.dp2px(getContext(), 15), paint);
                paint.setColor(textGrayColor);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(4);
                canvas.drawLine(nextArrowX - 16, initX - 16, nextArrowX, initX, paint);
                canvas.drawLine(nextArrowX - 16, initX + 16, nextArrowX, initX - 2, paint);
            }
        }
        paint.setFakeBoldText(true);

        //标题 日期
        paint.setColor(titleColor);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, displayMetrics));

        int titleWidth = (int) ((viewWidth - paint.measureText(titleText) + .5f) / 2);
        // The text baseline sits so the glyphs are centred vertically in the cell; ascent() is
        // negative, so subtracting it adds height.
        int titleHeight = (int) (cellHeight - paint.ascent() - paint.descent() + .5f) / 2;
        canvas.drawText(titleText, titleWidth, titleHeight, paint);

        //标题 星期
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, displayMetrics));
        final int headerY = (int) ((cellHeight - paint.ascent() - paint.descent() + .5f) / 2);
        for (int i = 0; i < weekLabels.length; i++) {
            String dayString = weekLabels[i];
            int xPosition = (int) paint.measureText(dayString);
            xPosition = cellWidth * i + (cellWidth - xPosition) / 2;
            int yPosition = cellHeight + headerY;
            paint.setColor(dimTextColor);
            canvas.drawText(dayString, xPosition, yPosition, paint);
        }

        // In the month where the week was picked, its own row is outlined. A last-row pick that
        // spilled forward outlines row 2 one month later, and a first-row pick that spilled back
        // outlines the last row one month earlier.
        int highlightRow = 0;
        if (monthOffset == selectedRowMonthOffset) {
            highlightRow = selectedRow;
        } else if (slideDirection < 0 && monthOffset == selectedRowMonthOffset + 1) {
            highlightRow = 2;
        } else if (slideDirection > 0 && monthOffset == selectedRowMonthOffset - 1) {
            highlightRow = rowCount;
        }

        if (highlightRow > 0) {
            paint.setColor(selectedBgColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            int top = highlightRow * cellHeight;
            // The outline is inset 16px from the sides and 10px from the row's top and bottom.
            selectionRect.set(16, top + 10, viewWidth - 16, top + cellHeight - 10);
            canvas.drawRoundRect(selectionRect, SizeUtil.dp2px(getContext(), 8), SizeUtil.dp2px(getContext(), 8), this.paint);
            paint.setStyle(Paint.Style.FILL);
        }

        paint.setStyle(Paint.Style.FILL);

        int prevDays = CalendarUtil.getPrevMonthDays(displayYear, displayMonth, 2);
        int prevMonthDate = 0;
        // January takes its leading dates from December of the year before; the other months use
        // the month before in the same year.
        if (displayMonth == 1) {
            int prevYear = displayYear - 1;
            prevMonthDate = prevDays != 0 ? CalendarUtil.getDaysOfMonth(prevYear, 12) : 0;
        } else if (displayMonth == 12) {
            prevMonthDate = prevDays != 0 ? CalendarUtil.getDaysOfMonth(displayYear, (displayMonth - 1)) : 0;
        } else {
            prevMonthDate = prevDays != 0 ? CalendarUtil.getDaysOfMonth(displayYear, (displayMonth - 1)) : 0;
        }

        // The leading cells show the last prevDays dates of the previous month. With a previous
        // month of 30 days and prevDays 3, they read 28, 29, 30.
        for (int i = 0; i < prevDays; i++) {
            final String dayText = String.valueOf(prevMonthDate - prevDays + i + 1);
            dayGrid[2][i] = prevMonthDate - prevDays + i + 1;
            int startX = (int) paint.measureText(dayText);
            startX = cellWidth * i + (cellWidth - startX) / 2;
            int startY = cellHeight * 2 + headerY;
            paint.setColor(dimTextColor);
            canvas.drawText(dayText, startX, startY, paint);
        }

        for (int day = 0; day < daysInMonth; day++) {
            final String dayText = String.valueOf(day + 1);
            // Each day is placed by its zero-based index plus the offset of the 1st. With
            // firstWeekdayIndex 3, the 1st lands in column 2 of row 2, and the 6th (index 5) in
            // column 0 of row 3.
            final int column = (day + firstWeekdayIndex - 1) % 7;
            final int row = (day + firstWeekdayIndex - 1) / 7 + 2;
            dayGrid[row][column] = day + 1;

            int textWidth = (int) paint.measureText(dayText);
            int startX = cellWidth * column + (cellWidth - textWidth) / 2;
            int startY = cellHeight * row + headerY;

            // Future days of the current month are dimmed. A selection in the current month is
            // never after today, so once the selected day is drawn highlightToday is off and today
            // gets no second box.
            if (monthOffset == 0 && day + 1 > today) {
                paint.setColor(dimTextColor);
            } else if (selectedYear == displayYear && selectedMonth == displayMonth && selectedDay == day + 1) {
                int r = SizeUtil.dp2px(getContext(), 8);
                paint.setColor(accentColor);
                paint.setStyle(Paint.Style.FILL);
                int centerX = textWidth / 2 + startX;
                // The box is 32dp wide, from 24dp above the text baseline to 12dp below it.
                selectionRect.set(centerX - SizeUtil.dp2px(getContext(), 16), startY - SizeUtil.dp2px(getContext(), 24),
                        centerX + SizeUtil.dp2px(getContext(), 16), SizeUtil.dp2px(getContext(), 12) + startY);
                canvas.drawRoundRect(selectionRect, r, r, paint);
                paint.setColor(selectedTextColor);
                highlightToday = false;
            } else if (highlightToday && (day + 1 == today)) {
                int r = SizeUtil.dp2px(getContext(), 8);
                paint.setColor(accentColor);
                paint.setStyle(Paint.Style.FILL);
                int centerX = textWidth / 2 + startX;
                selectionRect.set(centerX - SizeUtil.dp2px(getContext(), 16), startY - SizeUtil.dp2px(getContext(), 24),
                        centerX + SizeUtil.dp2px(getContext(), 16), SizeUtil.dp2px(getContext(), 12) + startY);
                canvas.drawRoundRect(selectionRect, r, r, paint);
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(dayTextColor);
            }
            canvas.drawText(dayText, startX, startY, paint);
        }

        int nextMonthDays = CalendarUtil.getNextMonthDays(displayYear, displayMonth, 2);
        for (int i = 0; i < nextMonthDays; i++) {
            final String dayText = String.valueOf(i + 1);
            // Trailing dates continue the same cell index past the month's end. A 30-day month
            // starting on Monday puts next month's 1st at index 30, which is column 2 of row 6.
            final int column = (daysInMonth + i + firstWeekdayIndex - 1) % 7;
            final int row = (daysInMonth + i + firstWeekdayIndex - 1) / 7 + 2;
            dayGrid[row][column] = i + 1;

            int startX = (int) paint.measureText(dayText);
            startX = cellWidth * column + (cellWidth - startX) / 2;
            int startY = cellHeight * row + headerY;
            paint.setColor(dimTextColor);
            canvas.drawText(dayText, startX, startY, paint);
        }
    }

    public void setOnCalendarListener(OnCalendarListener onCalendarListener) {
        this.calendarListener = onCalendarListener;
    }

    public void setSelectedBgColor(@ColorInt int selectedBgColor) {
        // Takes effect on the next redraw, since nothing is invalidated here.
        this.selectedBgColor = selectedBgColor;
    }


    /**
     * Start and end are midnights of the week's first and last day, with the end capped at today.
     * Year and month are those of the displayed month, with month counted from 1; day is the
     * tapped date.
     */
    public interface OnCalendarListener {
        void onDateSelected(long startTimeMills, long endTimeMills, int year, int month, int day);
    }
}
