/*
 * Order flow header with a single date filter. A drop-down panel offers today and the six previous
 * days, and the header shows the chosen date as MM-dd. The constructor builds the date list,
 * highlights today and wires the listeners. Tapping a day only changes the pending selection; OK
 * applies it to the header label and notifies onSelectListener. Tapping the background or the
 * filter tag again closes the panel, and the tapped day stays pending until the next OK.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderFlowFilterSortView extends FrameLayout {

    public OrderFlowFilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.view_order_flow_filter_sort, this);
        filterLayout = ButterKnife.findView(view, R.id.fl_tag_filter);
        filterTagTv = ButterKnife.findView(view, R.id.tv_filter);
        filterDetailView = ButterKnife.findView(view, R.id.view_filter_detail);
        dateTv = ButterKnife.findView(view, R.id.tv_date);
        okTv = ButterKnife.findView(view, R.id.tv_ok);

        date0Tv = ButterKnife.findView(view, R.id.tv_date0);
        date1Tv = ButterKnife.findView(view, R.id.tv_date1);
        date2Tv = ButterKnife.findView(view, R.id.tv_date2);
        date3Tv = ButterKnife.findView(view, R.id.tv_date3);
        date4Tv = ButterKnife.findView(view, R.id.tv_date4);
        date5Tv = ButterKnife.findView(view, R.id.tv_date5);
        date6Tv = ButterKnife.findView(view, R.id.tv_date6);
        dateTvs = new TextView[] {date0Tv, date1Tv, date2Tv, date3Tv, date4Tv, date5Tv, date6Tv};
        // Walks back one day at a time from now, so index 0 is today and index 6 is six days ago.
        // Calendar.add carries across month and year boundaries: stepping back from the 1st lands
        // on the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        dates.add(calendar.getTime());
        for (int i = 1; i < 7; i++ ) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            dates.add(calendar.getTime());
        }
        // dates and dateTvs share indexes, which the per-day click handlers rely on to map a view
        // back to its Date.
        for (int i = 0; i < dateTvs.length; i++ ) {
            String text = dateFormat.format(dates.get(i));
            dateTvs[i].setText(text);
        }

        selectedDateTv = dateTvs[0];
        dateTvs[0].setSelected(true);

        selectedDate = dates.get(0);
        dateTv.setText(dateFormat.format(selectedDate));

        contentBgView = ButterKnife.findView(view, R.id.view_content_bg);

        // animDuration applies only to the background fade; this animation keeps the duration from
        // its resource.
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);

        setListeners();
    }

    private static final int animDuration = 300;
    private TextView dateTv;
    private View filterDetailView;
    private Animation slideInAnim;
    private View contentBgView;
    private TextView filterTagTv;

    private TextView date0Tv;
    private TextView date1Tv;
    private TextView date2Tv;
    private TextView date3Tv;
    private TextView date4Tv;
    private TextView date5Tv;
    private TextView date6Tv;
    private TextView[] dateTvs;

    private TextView okTv;
    private View filterLayout;

    private boolean[] selectedFlags = {false, false, false, false, false, false, false};

    private List<Date> dates = new ArrayList<>(7);

    /**
     * Format for the day labels and the header, with two-digit month and day, in the default
     * locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Pending choice: each day tap updates it, and it reaches dateTv and the listener only when OK
     * is pressed.
     */
    private Date selectedDate;

    private TextView selectedDateTv;

    private OnSelectListener onSelectListener;

    /**
     * Alpha goes back to 0 so that the next showContentBg fades in from transparent.
     */
    private void hideContentBg() {
        contentBgView.setAlpha(0f);
        contentBgView.setVisibility(View.GONE);
    }

    private void hideFilterDetail() {
        filterDetailView.setVisibility(View.GONE);
        filterTagTv.setSelected(false);
    }

    private void showContentBg() {
        contentBgView.setVisibility(View.VISIBLE);
        contentBgView.animate().setDuration(animDuration).alpha(1f).start();
    }

    private void collapseFilterDetail() {
        hideFilterDetail();
    }

    private void setListeners() {
        contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilter();
            }
        });

        filterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterDetailView.getVisibility() == View.VISIBLE) {
                    hideFilter();
                } else {
                    showFilterDetail();
                }
            }
        });

        for (int i = 0; i < dateTvs.length; i++ ) {
            // A final copy of the loop index is captured so each handler looks up its own day in
            // dates.
            final int dateIndex = i;
            dateTvs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDateTv.setSelected(false);
                    selectedDateTv = (TextView) v;
                    selectedDateTv.setSelected(true);
                    selectedDate = dates.get(dateIndex);
                }
            });
        }

        okTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterDetail();
                hideContentBg();

                dateTv.setText(dateFormat.format(selectedDate));

                if (onSelectListener != null) {
                    onSelectListener.onDateSelected(selectedDate);
                }
            }
        });

    }

    /**
     * Callers can open the panel through this method. The fade and slide-in play only when the
     * background was hidden, so calling it while the panel is open just keeps it visible.
     */
    public void showFilterDetail() {
        filterTagTv.setSelected(true);
        if (View.GONE == contentBgView.getVisibility()) {
            showContentBg();
            filterDetailView.startAnimation(slideInAnim);
        }
        filterDetailView.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses the panel if it is open and always hides the background; calling it while the
     * panel is closed only hides the background again.
     */
    public void hideFilter() {
        if (filterDetailView.getVisibility() == View.VISIBLE) {
            collapseFilterDetail();
        }
        hideContentBg();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onDateSelected(Date date);
    }
}
