/*
 * Draws one month as an 8-row grid (a title row with arrows, a weekday row, then week rows) and
 * reports a tapped week as a start/end millisecond range through OnCalendarListener. One Calendar,
 * kept on the first day of the shown month, is shared by the constructor, the month switches,
 * refreshMonthState and handleClick. handleClick moves it to compute the range bounds and then
 * restores it. onDraw sets cellHeight, the arrow positions and dayGrid, and handleClick reads
 * them, so touch handling relies on a prior draw. Navigation stays between minMonthOffset and the
 * current month, and future weeks of the current month cannot be chosen.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择单周的日历视图
 */
public class SelectWeekCalendarView extends View {
    /**
     * After construction it holds midnight on day 1 of the displayed month, and the methods that
     * change it leave it there again.
     */
    private Calendar calendar;

    private String[] weekLabels = new String[]{"一", "二", "三", "四", "五", "六", "日"};
    private Paint paint;     // 画笔
    private int primaryColor = Color.parseColor("#6498fb");   // 主题色
    private int lineColor = Color.parseColor("#e9e9eb");  // 线条颜色
    private int textColor = Color.parseColor("#596366");  // 字体颜色
    private int disabledTextColor = Color.parseColor("#a0afb5");  // 不可选的日期的字体颜色
    private int whiteColor = Color.parseColor("#ffffff");    // 白色
    private int selectedBgColor = Color.parseColor("#3fb88b");   // 选中背景的颜色

    /**
     * 0 is the current month and negative values are earlier months; taps only move it up while it
     * is below 0, so it does not go positive through touch.
     */
    private int monthOffset; // 当前显示月份相对本月的偏移
    /**
     * Earliest reachable offset; showPreviousMonth is only triggered while monthOffset is above
     * it.
     */
    private int minMonthOffset; // 最小可到达的月份偏移（到2016-11）
    private String monthTitle;
    private int daysInMonth;
    private int rowCount;
    /**
     * Rows 0 and 1 stay 0 because they are the title and weekday rows. A 0 in a week row means
     * that cell has no day of this month, which handleClick uses to detect weeks that spill into a
     * neighbouring month.
     */
    private int[][] dayGrid;  // table格子对应的日期， 8 * 7 的矩阵

    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    private int leftArrowX; // 左箭头的位置
    private int rightArrowX; // 右箭头的位置
    private int firstDayOffset;  // 当月第一天是星期几，星期一为1，星期日为7
    private int selectedRow; // 被选中的行
    private int todayRow; // 今天所在的行数
    /**
     * Month offset in which the user last tapped a row. Together with selectedRow and
     * selectionMode it decides which row onDraw highlights; before any tap selectedRow is 0, so
     * nothing is highlighted.
     */
    private int selectedMonthOffset;
    private long todayMillis;
    private int today; // 今天是几号
    private int downX, downY;
    /**
     * Set by the month switches so onDraw discards dayGrid before refilling it; otherwise cells of
     * the previous month would stay non-zero where the new month has no day.
     */
    private boolean dirty = false;
    private final static int MODE_LEFT = -1; // 左边的不完整的周
    private final static int MODE_RIGHT = 1; // 右边的不完整的周
    /**
     * MODE_LEFT means the chosen row ends in the next month, and MODE_RIGHT means it began in the
     * previous month. onDraw uses this to highlight the matching row when the user pages to that
     * month.
     */
    private int selectionMode = 0; // 当前被选中的是不是完整的周
    private RectF selectedRect = new RectF();
    private OnCalendarListener listener; // 回调


    public SelectWeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        metrics = getResources().getDisplayMetrics();
        paint = new Paint();
        dayGrid = new int[8][7];

        calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // Midnight today; handleClick caps range ends at this value.
        todayMillis = calendar.getTimeInMillis();
        today = calendar.get(Calendar.DAY_OF_MONTH);

        // 计算月份偏移
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curYear = calendar.get(Calendar.YEAR);
        // Negated count of months back to a fixed reference month. If the current month is three
        // months after it, years*12 + month - 11 gives 3 and the offset is -3.
        minMonthOffset = -((curYear - 2016) * 12 + curMonth - 11);

        // Day 1 is required so refreshMonthState reads the weekday of the month's first day, and
        // todayRow below depends on the resulting firstDayOffset.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        refreshMonthState();
        // Today's grid row. If the month starts on Wednesday (offset 3) and today is the 15th,
        // this gives (15 + 1) / 7 + 2 = 4.
        todayRow = (today + firstDayOffset - 2) / 7 + 2;
    }

    /**
     * Converts the sp text sizes and dp default dimensions into pixels.
     */
    private DisplayMetrics metrics;


    /**
     * Height of one grid row, set to an eighth of the view height in onDraw and used by
     * handleClick to map a y coordinate to a row.
     */
    private int cellHeight;

    /**
     * 切换到前一个月
     */
    private void showPreviousMonth() {
        // The month switches keep monthOffset and the calendar in step, recompute the month
        // fields, and mark dayGrid for rebuilding on the next draw.
        dirty = true;
        monthOffset--;
        calendar.add(Calendar.MONTH, -1);
        refreshMonthState();
        invalidate();
    }

    /**
     * 切换到下一个月
     */
    private void showNextMonth() {
        dirty = true;
        monthOffset++;
        calendar.add(Calendar.MONTH, 1);
        refreshMonthState();
        invalidate();
    }

    /**
     * 监听控件上的点击事件
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void handleClick(int x, int y) {
        // Integer division maps the touch into a grid row; row 0 is the title bar and rows 2 to
        // rowCount hold weeks.
        int row = y / cellHeight;

        if (row == 0) { // 说明点的是第一行
            // Inside row 0 only the horizontal distance is tested, using a band of 30 px on either
            // side of each arrow's hit point.
            if (monthOffset <= 0 && monthOffset > minMonthOffset && Math.abs(leftArrowX + 8 - x) < 30)  // 判断单击的是不是左箭头位置（左偏8px）
                showPreviousMonth();  // 判断单击的是不是箭头位置，以及是否已到最小月份（已到最小月份则不操作）
            else if (monthOffset < 0 && Math.abs(rightArrowX - 8 - x) < 30)  // 判断单击的是不是右箭头位置（右偏8px）
                showNextMonth();  // 判断单击的是不是箭头位置
        } else if (row > 1 && row <= rowCount) { // 第一行是控制条，第二行是星期显示条
            // Rows after todayRow in the current month are future weeks; today's own row stays
            // selectable.
            if (monthOffset == 0 && row > todayRow)  // 如果是已经在最新月份并且点的是未来，则忽略本次点击事件
                return;
            else if (monthOffset > 0 || monthOffset < minMonthOffset)  // 月在未来或更久以前，则忽略本次点击事件
                return;
            // Remembered so onDraw can highlight this row again when the user returns to this
            // month.
            selectedMonthOffset = monthOffset;
            selectedRow = row;

            long t = calendar.getTimeInMillis(); // 将静默日历的时间备份，稍后复原
            long start, end;
            if (dayGrid[row][0] == 0) {  // 左边的变灰了，说明是选主右
                // 本质上右边的表格该选几号就选几号
                calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][6]);
                end = calendar.getTimeInMillis();
                // Example: if the row's Sunday cell is 3, end is the 3rd, and going back six days
                // lands in the previous month, which Calendar.add rolls over.
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                start = calendar.getTimeInMillis();
                selectionMode = MODE_RIGHT;
            } else if (dayGrid[row][6] == 0) { // 右边变灰了，说明是选主左
                calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][0]);
                start = calendar.getTimeInMillis();
                // Example: a Monday cell of 29 in a 30-day month gives an end on the 5th of the
                // next month.
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                end = calendar.getTimeInMillis();
                selectionMode = MODE_LEFT;
            } else {
                // A full row runs from Monday to Sunday within the month, both at midnight.
                calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][0]);
                start = calendar.getTimeInMillis();
                calendar.set(Calendar.DAY_OF_MONTH, dayGrid[row][6]);
                end = calendar.getTimeInMillis();
                selectionMode = 0;
            }
            calendar.setTimeInMillis(t); // 复原日历的时间
            // The end is capped at todayMillis, so a week containing today reports today as its
            // end; both values are local midnights.
            if (null != listener)
                listener.onRangeSelected(start, end > todayMillis ? todayMillis : end);
            invalidate();
        }
    }


    /**
     * 重置月数据的最新状态
     */
    private void refreshMonthState() {
        if (calendar == null) return;
        // Recomputes the title, month length and weekday layout from the calendar, which must
        // already sit on day 1.
        monthTitle = monthFormat.format(calendar.getTime());
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);
        firstDayOffset = firstDayOfMonth > 1 ? firstDayOfMonth - 1 : 7;
        // Index of the last week row. At most (31 + 7 - 2) / 7 + 2 = 7, which fits the 8-row grid.
        // At least 27 / 7 + 2 = 5 for 28 days starting on a Monday.
        rowCount = (daysInMonth + firstDayOffset - 2) / 7 + 2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();  //获取控件宽
        int cellWidth = width / weekLabels.length;
        // Eight rows share the height: title, weekday labels and up to six weeks.
        cellHeight = getHeight() >> 3;
        int cornerRadius = cellHeight >> 1;

        int w = 0;
        // Clearing happens before the fill loop below, so each draw after a month switch starts
        // from an empty grid.
        if (dirty) {
            dayGrid = new int[8][7];
            dirty = false;
        }

        paint.setColor(primaryColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        // Vertical centre of the title row, where the arrow chevrons meet.
        int h = cellHeight >> 1;
        // 绘制左右箭头
        if (monthOffset <= 0 && monthOffset >= minMonthOffset) {
            // Arrow x positions are stored only here, and handleClick tests taps against them; the
            // right arrow is mirrored at three quarters of the width.
            leftArrowX = width >> 2;
            // 如果还没退到最远，则绘制左箭头
            if (monthOffset > minMonthOffset) {
                canvas.drawLine(w = leftArrowX, h, w + 16, h - 16, paint);
                canvas.drawLine(leftArrowX, h - 2, leftArrowX + 16, h + 16, paint);
            }
            // 当月早于本月，则绘制右箭头
            if (monthOffset < 0) {
                rightArrowX = width - leftArrowX;
                canvas.drawLine(w = rightArrowX - 16, h - 16, rightArrowX, h, paint);
                canvas.drawLine(w, h + 16, rightArrowX, h - 2, paint);
            }
        }
        paint.setFakeBoldText(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, metrics));
        // 绘制年月
        int x = (int) ((width - paint.measureText(monthTitle) + 0.5f) / 2);
        // ascent is negative, so subtracting ascent and descent and halving gives a baseline that
        // centres the text vertically in the row.
        int y = (int) (cellHeight - paint.ascent() - paint.descent() + 0.5f) / 2;
        canvas.drawText(monthTitle, x, y, paint);

        paint.setFakeBoldText(false);
        paint.setColor(lineColor);
        paint.setStrokeWidth(1);
        // 绘制线条
        canvas.drawLine(0, cellHeight * 2 - 12, width, cellHeight * 2 - 12, paint);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics));
        // Baseline for the smaller text inside one row; weekday labels and day numbers add their
        // row's top to it.
        y = (int) ((cellHeight - paint.ascent() - paint.descent() + 0.5f) / 2);

        // 绘制周文字
        for (int i = 0; i < weekLabels.length; i++) {
            String label = weekLabels[i];
            x = cellWidth * i + (cellWidth - (int) paint.measureText(label)) / 2;
            paint.setColor(textColor);
            canvas.drawText(label, x, y + cellHeight, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        int activeRow = 0; // 当前活动的行  二维数组的0，1行是标题和周栏，从第三行开始记录天数
        // The highlight follows the selection. It marks its own row in the selected month, row 2
        // of the next month for a MODE_LEFT week, or the last row of the previous month for a
        // MODE_RIGHT week.
        if (monthOffset == selectedMonthOffset) {
            activeRow = selectedRow;
        } else if (selectionMode < 0 && monthOffset == selectedMonthOffset + 1) {
            activeRow = 2; // 本月第一周所在的行
        } else if (selectionMode > 0 && monthOffset == selectedMonthOffset - 1) {
            activeRow = rowCount; // 上个月最后一行
        }

        // 绘制选中的背景
        if (activeRow > 0) {
            paint.setColor(selectedBgColor);
            // The rounded rectangle is inset 10 px from the row's top and bottom and 16 px from
            // each side.
            int rectTop = cellHeight * activeRow + 10;
            selectedRect.set(16, rectTop, width - 16, rectTop + cellHeight - 20);
            canvas.drawRoundRect(selectedRect, cornerRadius, cornerRadius, paint);
        }

        int col;
        // 绘制月日
        for (int i = 0; i < daysInMonth; i++) {
            // 日
            String day = String.valueOf(i + 1);
            // Example: with firstDayOffset 3 (month starts on Wednesday), day 1 goes to column 2,
            // row 2, and day 6 goes to column 0, row 3.
            col = (i + firstDayOffset - 1) % 7;
            int row = (i + firstDayOffset - 1) / 7 + 2;  // 这里要+2而不是+1，是因为存了两个特殊行，第0行是标题，第1行是周，第三行才是第一周
            dayGrid[row][col] = i + 1;
            // The disabled check comes first, so future days of the current month stay grey even
            // inside the highlighted row.
            if (monthOffset == 0 && (i + 1) > today)  // 已经是本月，并且未来的日期，则设为不可选颜色
                paint.setColor(disabledTextColor);
            else if (activeRow > 0 && row == activeRow && (monthOffset < 0 || (monthOffset == 0 && (i + 1) <= today)))  // 如果是被选中的行
                paint.setColor(whiteColor);  // 则设置文字颜色为白色
            else
                paint.setColor(textColor);
            x = col * cellWidth + (cellWidth - (int) paint.measureText(day)) / 2;
            canvas.drawText(day, x, cellHeight * row + y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理wrap_content表现为match_parent的问题
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST, as for wrap_content, gets a fixed 300 x 320 dp size; EXACTLY and UNSPECIFIED
        // use the size given in the spec.
        int widthSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, metrics);
        int heightSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, metrics);

        setMeasuredDimension(
                widthMode == MeasureSpec.AT_MOST ? widthSizePx : MeasureSpec.getSize(widthMeasureSpec),
                heightMode == MeasureSpec.AT_MOST ? heightSizePx : MeasureSpec.getSize(heightMeasureSpec));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A press counts as a tap only if it moves less than 10 px on both axes;
                // handleClick then gets the midpoint of the down and up positions.
                boolean isClick = (Math.abs(upX - downX) < 10) && (Math.abs(upY - downY) < 10);
                if (isClick) {
                    performClick();
                    handleClick((upX + downX) >> 1, (upY + downY) >> 1);
                }
                break;
        }
        // Returning true for every action keeps ACTION_UP arriving after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 回调接口
     */
    public interface OnCalendarListener {
        /**
         * Both values are epoch milliseconds at local midnight, and end is never after today's
         * midnight.
         */
        void onRangeSelected(long start, long end);
    }

    /**
     * 设置日期选择的回调
     *
     * @param listener 回调方法
     */
    public void setOnCalendarListener(OnCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Does not invalidate, so the new colour shows on the next redraw.
     */
    public void setSelectedBgColor(@ColorInt int color) {
        selectedBgColor = color;
    }

}
