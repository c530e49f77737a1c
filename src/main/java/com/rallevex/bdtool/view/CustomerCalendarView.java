/*
 * Draws a month calendar on an 8-by-7 grid of cells: row 0 holds the month title and the two
 * switching arrows, row 1 the weekday names from Sunday, and rows 2 to 7 the days. onDraw both
 * paints the month and fills dayGrid with each day's cell; handleTap reads that grid, so taps map
 * to days only after a draw. A tap on a current or future day selects it, and a second tap clears
 * it. Tapping a date found in dateColors removes its mark and reports the old colour, and
 * markSelectedDate turns the selection into a coloured mark. Dates are keyed as yearMonth plus a
 * two-digit day, such as "-05".
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CustomerCalendarView extends View {

	public interface OnCalendarListener {

		void onDateSelected(String dateString);

		void onDateUnmarked(String dateString, @ColorInt int colorValue);
	}

	// 当前包含日期字符串的HashMap,包含的日期默认含有背景色
	private HashMap<String, Integer> dateColors = new HashMap<>();
	// 当前选中的日期
	private String selectedDate;
	// 监听事件
	private OnCalendarListener calendarListener;

	// 显示当前月份的字符串
	private String yearMonth;
	// 一个月有几天
	private int daysInMonth;
	// 一个月第一天是周几
	private int firstDayOfWeek;
	// 按下手指的坐标点
	private int downX;
	private int downY;
	// 当前按钮单元格的宽高
	private int cellWidth;
	private int cellHeight;

	// 当前月份偏移值
	private int monthOffset;
	/**
	 * Captured in the constructor before the calendar moves to the 1st. todayWeekday uses Calendar
	 * numbering, where Sunday is 1.
	 */
	private int todayDay;
	private int todayWeekday;

	private int primaryColor = Color.parseColor("#6498fb");
	private int dividerColor = Color.parseColor("#e9e9eb");
	private int textColor = Color.parseColor("#596366");
	private int disabledColor = Color.parseColor("#a0afb5");
	private int todayColor = primaryColor;
	private int markTextColor = Color.parseColor("#ffffff");
	private String[] weekNames = { "日", "一", "二", "三", "四", "五", "六" };

	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

	// 屏幕显示参数
	private DisplayMetrics metrics;
	// 日期矩阵
	private int[][] dayGrid = new int[8][7];

	// 切换月份用的两个箭头
	private int leftArrowX;
	private int rightArrowX;

	/**
	 * Set on a month change so the next draw clears dayGrid before refilling it, dropping cells
	 * left over from the previous month's layout.
	 */
	private boolean needsReset = false;

	private Paint paint;
	// 可复用的日历对象，用于计算
	private Calendar calendar;


	/**
	 * 上一月月历
	 */

	private void goPrevMonth() {
		needsReset = true;
		monthOffset--;
		// The calendar stays on day 1, so the DAY_OF_WEEK read in refreshMonthInfo is the weekday
		// of the new month's first day.
		calendar.add(Calendar.MONTH, -1);
		refreshMonthInfo();
		invalidate();
	}

	/**
	 * 下一月月历
	 */
	private void goNextMonth() {
		needsReset = true;
		monthOffset++;
		calendar.add(Calendar.MONTH, 1);
		refreshMonthInfo();
		invalidate();
	}

	/**
	 * 处理点击事件
	 */
	private void handleTap(int x, int y) {
		// Rows are cellHeight tall, so dividing gives the row. Row 1, the weekday names, takes no
		// taps.
		int index = y / cellHeight;
		if (index == 0) {
			// 处理标题位置的点击事件
			if (Math.abs(leftArrowX + 8 - x) < 30) { // 左侧
				goPrevMonth();
			} else if (Math.abs(rightArrowX - 8 - x) < 30) { // 右侧
				goNextMonth();
			}
		} else if (index > 1) {
			// 处理日期的点击事件
			int column = x / cellWidth;
			// 点击落在日期矩阵之外时忽略
			if (index >= dayGrid.length || column >= dayGrid[index].length) {
				return;
			}
			// A 0 marks an empty cell. The date rule matches the greyed drawing: in the current
			// month with today the 10th, day 9 is ignored and day 10 is tappable.
			if (dayGrid[index][column] > 0 && (monthOffset > 0 || (monthOffset == 0 && dayGrid[index][column] >= todayDay))) {
				String d;
				if (dayGrid[index][column] < 10) {
					d = yearMonth + "-0" + dayGrid[index][column] ;
				} else {
					d = yearMonth + "-" + dayGrid[index][column] ;
				}
				// The checks run in this order, so tapping the selected date only clears it, and
				// tapping a marked date unmarks it instead of selecting it.
				if (d.equals(selectedDate)) {
					// 删除选择日期
					selectedDate = null;
				} else if (dateColors.containsKey(d)) {
					// 删除标记
					int color = dateColors.remove(d).intValue();
					if (calendarListener != null) {
						calendarListener.onDateUnmarked(d, color);
					}
				} else {
					selectedDate = d;
					// 触发单独的事件
					if (calendarListener != null) {
						calendarListener.onDateSelected(d);
					}
				}
				invalidate();
			}
		}
	}

	/**
	 * 日期标记
	 * @param color
	 */
	public boolean markSelectedDate(@ColorInt int color) {
		if (TextUtils.isEmpty(selectedDate)) {
			return false;
		}
		// Any colour already stored for the same date is replaced.
		dateColors.put(selectedDate, color);
		selectedDate = null;
		invalidate();
		return true;
	}

	private void refreshMonthInfo() {
		// 日历对象不存在时不计算
		if (null == calendar) {
			return;
		}
		// 对象可用的情况下准备计算
		yearMonth = monthFormat.format(calendar.getTime());
		daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		cellWidth = width / 7;
		// The height is split into eight equal rows: title, weekday names and up to six week rows.
		cellHeight = getHeight() >> 3;
		if (needsReset) {
			// 切换月份后重置日期矩阵
			dayGrid = new int[8][7];
			needsReset = false;
		}

		paint.setColor(primaryColor);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(4);
		// 绘制箭头
		int offset = cellHeight >> 1;
		leftArrowX = width >> 2;
		rightArrowX = width - leftArrowX;
		canvas.drawLine(leftArrowX, offset, leftArrowX + 16, offset - 16, paint);
		canvas.drawLine(leftArrowX, offset - 2, leftArrowX + 16, offset + 16, paint);
		canvas.drawLine(rightArrowX - 16, offset - 16, rightArrowX, offset, paint);
		canvas.drawLine(rightArrowX - 16, offset + 16, rightArrowX, offset - 2, paint);
		// 然后首行的月份信息
		paint.setFakeBoldText(true);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, metrics));

		offset = (int) (width - paint.measureText(yearMonth) + 0.5f) / 2;
		// This baseline centres text vertically in a cell; ascent is negative. With cellHeight 80,
		// ascent -40 and descent 10, the result is (80 + 40 - 10) / 2 = 55.
		int fontHeight = (int) (cellHeight - paint.ascent() - paint.descent() + 0.5f) / 2;

		canvas.drawText(yearMonth, offset, fontHeight, paint);

		paint.setFakeBoldText(false);
		paint.setColor(dividerColor);
		paint.setStrokeWidth(1);

		// The divider sits 12 pixels above the first day row.
		canvas.drawLine(0, cellHeight * 2 - 12, width, cellHeight * 2 - 12, paint);

		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics));

		fontHeight = (int) ((cellHeight - paint.ascent() - paint.descent() + 0.5f) / 2);
		for (int i = 0; i < weekNames.length; i++) {
			String week = weekNames[i];
			offset = (int) paint.measureText(week);
			offset = cellWidth * i + (cellWidth - offset) / 2;
			int cellY = cellHeight + fontHeight;
			// 开始渲染星期内容
			if (i == todayWeekday - 1 && monthOffset == 0) {
				// todayWeekday is 1-based from Sunday, so it matches index 0 of weekNames. It is
				// highlighted only in the current month.
				paint.setColor(todayColor);
			} else {
				paint.setColor(textColor);
			}
			canvas.drawText(week, offset, cellY, paint);
		}
		// 设置好文字后，填充日期了,分成两个部分，一个计算，一个渲染
		int r = (Math.min(cellHeight, cellWidth) - 4) / 2 - 8;
		for (int i = 0; i < daysInMonth; i++) {
			String day = String.valueOf(i + 1);
			// Column and row are counted from the month's first weekday, with Sunday as column 0.
			// A month starting on Wednesday (4) puts day 1 at column 3, row 2, and day 5 at column
			// 0, row 3. A 31-day month starting on Saturday reaches (30 + 6) / 7 + 2 = 7, the last
			// row.
			int dayOfWeek = (i + firstDayOfWeek - 1) % 7;
			int weekOfYear = (i + firstDayOfWeek - 1) / 7 + 2;
			// 记录日期在矩阵中的位置
			dayGrid[weekOfYear][dayOfWeek] = i + 1;
			String d;
			if (dayGrid[weekOfYear][dayOfWeek] < 10) {
				d = yearMonth + "-0" + dayGrid[weekOfYear][dayOfWeek];
			} else {
				d = yearMonth + "-" + dayGrid[weekOfYear][dayOfWeek];
			}

			// Every day of earlier months and current-month days before today are greyed.
			if (monthOffset < 0 || (monthOffset == 0 && i + 1 < todayDay)) {
				paint.setColor(disabledColor);
			} else {
				paint.setColor(textColor);
				if (monthOffset == 0 && i + 1 == todayDay) {
					paint.setColor(todayColor);
				}
			}
			int cellY;
			// 画圈优先，如果已经标记
			if (d.equals(selectedDate)) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				// The selection ring uses textColor, and the day number drawn next keeps this
				// colour.
				paint.setColor(textColor);
				offset = cellWidth * dayOfWeek + cellWidth / 2;
				cellY = cellHeight * weekOfYear + cellHeight / 2;
				canvas.drawCircle(offset, cellY, r, paint);
				paint.setStyle(Paint.Style.FILL);
			} else if (dateColors.containsKey(d)) {
				paint.setColor(dateColors.get(d).intValue());
				offset = cellWidth * dayOfWeek + cellWidth / 2;
				cellY = cellHeight * weekOfYear + cellHeight / 2;
				canvas.drawCircle(offset, cellY, r, paint);
				// The number of a marked day is drawn over its filled disc in markTextColor.
				paint.setColor(markTextColor);
			}

			offset = (int) paint.measureText(day);
			offset = cellWidth * dayOfWeek + (cellWidth - offset) / 2;
			cellY = cellHeight * weekOfYear + fontHeight;
			canvas.drawText(day, offset, cellY, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content (AT_MOST) falls back to 300 by 320 dp; any other mode takes the offered
		// size.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
						metrics) : MeasureSpec.getSize(widthMeasureSpec);

		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320,
						metrics) : MeasureSpec.getSize(heightMeasureSpec);

		this.setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			int y = (int) event.getY();
			// A press and release within 10 pixels on both axes counts as a tap, located at their
			// midpoint. Because + binds tighter than >>, the next line computes (x + downX) / 2.
			if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
				performClick();
				handleTap(x + downX >> 1, y + downY >> 1);
			}
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture, including ACTION_UP.
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	public void setOnCalendarListener(OnCalendarListener listener) {
		calendarListener = listener;
	}

	public CustomerCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		metrics = getResources().getDisplayMetrics();
		paint = new Paint();
		calendar = Calendar.getInstance();
		todayDay = calendar.get(Calendar.DAY_OF_MONTH);
		todayWeekday = calendar.get(Calendar.DAY_OF_WEEK);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		refreshMonthInfo();
	}

	public void setSelectedDateBgMap(HashMap<String, Integer> dateColors) {
		if (dateColors != null) {
			// The map is kept by reference, so tap removals and markSelectedDate write into the
			// caller's map. A null map is ignored. No redraw is requested here, so new marks
			// appear on the next draw.
			this.dateColors = dateColors;
		}
	}
}
