/*
 * Bottom-sheet dialog for picking a week from a SelectWeekCalendarNewView. Every calendar change
 * overwrites two values: a yyyyMMdd string of the reported year, month and day, and a label of the
 * week's start and end as MM.dd. On confirm, a blank selection falls back to today and the label
 * "本周". The listener gets the label and date string, then the dialog dismisses. The constructor
 * inflates the layout and binds the views and calendar listener, so setters can be chained before
 * show().
 */
package com.rallevex.bdtool.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.SelectWeekCalendarNewView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**选择周弹窗*/
public class SelectWeekDateDialog {
    private Context context;
    private Dialog dialog = null;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private SelectWeekCalendarNewView calendarView;
    private String selectedLabel = null;
    /**
     * These formatters are static, so all dialog instances share them.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /**
     * Reused between selections: cleared with setLength(0) and rebuilt on each change rather than
     * reallocated.
     */
    private StringBuilder selectedDate = new StringBuilder();

    public SelectWeekDateDialog(@NonNull Context context) {
        this(context, R.style.SelectWeekDataDialogStyle);
    }

    private void bindCalendarListener() {
        calendarView.setOnCalendarListener((start, end, year, month, day) -> {
            onCalendarChanged(start, end, year, month, day);
        });
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.titleTv);
        cancelView = view.findViewById(R.id.cancelTv);
        confirmView = view.findViewById(R.id.confirmTv);
        calendarView = view.findViewById(R.id.calendarView);
    }

    private void onCalendarChanged(long start, long end, int year, int month, int day) {
        selectedDate.setLength(0);
        // Month and day are zero-padded to two digits, so month 3 gives "03" while day 12 stays
        // "12". That keeps the string at a fixed yyyyMMdd length.
        selectedDate.append(year).append((month < 10 ? "0" + month : month)).append(
                (day < 10 ? "0" + day : day));

        // start and end are passed to SimpleDateFormat as epoch milliseconds, and the label is the
        // two MM.dd strings joined by a hyphen.
        this.selectedLabel = dayFormat.format(start) + "-" + dayFormat.format(end);
    }

    private void handleCancelClick(DialogInterface.OnClickListener listener, View v) {
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }

    private void handleConfirmClick(OnConfirmClickListener listener, View v) {
        // The fallback applies only when both the date and the label are empty, meaning the
        // calendar never reported a change. One onCalendarChanged call fills both.
        if (TextUtils.isEmpty(selectedDate.toString()) &&
                TextUtils.isEmpty(selectedLabel)) {
            selectedDate.setLength(0);
            // The fallback uses today's date in yyyyMMdd, not a week start.
            selectedDate.append(dateFormat.format(new Date()));
            selectedLabel = "本周";
        }
        listener.onConfirm(dialog, DialogInterface.BUTTON_POSITIVE, selectedLabel, selectedDate.toString());
        dialog.dismiss();
    }

    public SelectWeekDateDialog setCancelable(boolean cancelable) {
        if(dialog!=null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public SelectWeekDateDialog setCanceledOnTouchOutside(boolean isOutside) {
        if(dialog!=null) {
            dialog.setCanceledOnTouchOutside(isOutside);
        }
        return this;
    }

    public SelectWeekDateDialog setCancelButton(int resId, DialogInterface.OnClickListener l) {
        if(resId>0) {
            cancelView.setText(context.getText(resId));
        }
        if(l!=null) {
            // With a null listener no handler is set, and the cancel view does not close the
            // dialog.
            cancelView.setOnClickListener(v-> handleCancelClick(l, v));
        }
        return this;
    }

    public SelectWeekDateDialog setConfirmButton(int resId, OnConfirmClickListener l) {
        if(resId>0) {
            CharSequence confirmText = context.getText(resId);
            confirmView.setText(confirmText);
        }
        if(l!=null) {
            confirmView.setOnClickListener(v-> handleConfirmClick(l, v));
        }
        return this;
    }

    public void show() {
        if(dialog!=null) {
            dialog.show();
        }
    }

    public SelectWeekDateDialog(@NonNull Context context, int themeId) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_select_week, null);
        dialog = new Dialog(context, themeId);
        Window window = dialog.getWindow();
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width sheet along the screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone.
        // dimAmount 0.5 darkens the content behind to half.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        window.setContentView(view);
        bindViews(view);
        // The calendar listener is attached last, after bindViews has found calendarView.
        bindCalendarListener();
    }

    public interface OnConfirmClickListener {
        /**
         *
         * @param dialog 弹窗本省
         * @param which 当前点击
         * @param label 选中文案
         * @param startTime 开始时间
         */
        void onConfirm(Dialog dialog, int which, String label, String startTime);
    }
}
