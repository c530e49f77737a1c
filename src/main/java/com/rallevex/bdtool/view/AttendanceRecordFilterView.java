/*
 * Drop-down filter panel for attendance records with a row of period options and a row of status
 * options, each allowing one selection. setFilter builds the option views from the data, and their
 * click handlers keep the selected view and its id in shared fields. Clear resets both rows to -1,
 * and confirm passes both ids to the listener only when each row has a selection. showFilter
 * slides the panel in and fades in a background view, and tapping that background hides both
 * again.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.AttendanceRecordFilter;
import com.rallevex.bdtool.entity.Filter;
import com.pelbeza.commons.tools.ScreenUtils;
import com.pelbeza.commons.tools.Toasts;

import org.apmem.tools.layouts.FlowLayout;

public class AttendanceRecordFilterView extends FrameLayout {
    @BindView(R.id.view_content_bg)
    View contentBgView;
    @BindView(R.id.fl_period)
    FlowLayout periodFl;
    @BindView(R.id.fl_status)
    FlowLayout statusFl;
    @BindView(R.id.tv_clear_filter)
    TextView clearFilterTv;
    @BindView(R.id.tv_confirm_filter)
    TextView confirmFilterTv;
    @BindView(R.id.view_filter_detail)
    LinearLayout filterDetailView;

    private View selectedPeriodView;
    /**
     * -1 marks that nothing is chosen; it is replaced only by the tag of a clicked option.
     */
    private long selectedPeriodId = -1;

    private View selectedStatusView;
    private long selectedStatusId = -1;

    private OnClickConfirmListener confirmListener;

    private final int animDuration = 300;
    private Animation slideInAnimation;

    public AttendanceRecordFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // View.inflate with this as the root attaches the layout and returns this view, so
        // ButterKnife binds the fields of this view from its own children.
        ButterKnife.bind(inflate(context, R.layout.view_attendance_record_filter, this));

        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        slideInAnimation.setDuration(animDuration);
    }

    public void hideFilter() {
        if (filterDetailView.getVisibility() != GONE) {
            filterDetailView.setVisibility(GONE);
        }

        if (contentBgView.getVisibility() != GONE) {
            contentBgView.setVisibility(GONE);
            // Resetting alpha to 0 lets the next showFilter fade the background in from fully
            // transparent.
            contentBgView.setAlpha(0);
        }
    }

    public void showFilter() {
        if (filterDetailView.getVisibility() != VISIBLE) {
            filterDetailView.startAnimation(slideInAnimation);
            filterDetailView.setVisibility(VISIBLE);
        }

        if (contentBgView.getVisibility() != VISIBLE) {
            contentBgView.setVisibility(VISIBLE);
            // Fades from the current alpha, which is 0 after hideFilter, to 1 over 300 ms.
            contentBgView.animate().setDuration(animDuration).alpha(1).start();
        }
    }

    @OnClick(R.id.tv_clear_filter)
    void onClickClearFilter() {
        if (selectedPeriodView != null) {
            selectedPeriodView.setSelected(false);
            selectedPeriodView = null;
        }
        selectedPeriodId = -1;

        if (selectedStatusView != null) {
            selectedStatusView.setSelected(false);
            selectedStatusView = null;
        }
        selectedStatusId = -1;
    }

    @OnClick(R.id.tv_confirm_filter)
    void onClickConfirmFilter() {
        // Without a listener the tap is ignored entirely, so no toast appears either.
        if (confirmListener == null) return;

        if (selectedPeriodView == null) {
            Toasts.shortToast("请选择时间");
            return;
        }

        if (selectedStatusView == null) {
            Toasts.shortToast("请选择状态");
            return;
        }

        confirmListener.onConfirm(selectedPeriodId, selectedStatusId);
    }

    @OnClick(R.id.view_content_bg)
    void onClickContentBg() {
        hideFilter();
    }

    public void setFilter(AttendanceRecordFilter data) {
        final int horizontalSpacingPx = getResources().getDimensionPixelSize(R.dimen.audit_filter_horizon_space),
                numOfColumns = 3;
        int allHorizontalSpacingPx = horizontalSpacingPx * 2,
                flPadding = periodFl.getPaddingLeft() + periodFl.getPaddingRight();
        // Minimum width per option for three columns: with a screen 1080 px wide, 40 px of padding
        // and 20 px spacing (40 px for the two gaps), each option is at least (1080 - 40 - 40) / 3
        // = 333 px.
        int minWidth = (ScreenUtils.getScreenWidth(getContext()) - flPadding - allHorizontalSpacingPx) / numOfColumns;

        // 添加时间选项
        for (int i = 0; i < data.getFilterPeriod().size(); i++) {
            // Options are appended to the existing children, so each call to setFilter adds
            // another full set.
            Filter filter = data.getFilterPeriod().get(i);
            TextView periodTv = (TextView) View.inflate(getContext(), R.layout.view_filter, null);
            periodTv.setText(filter.getFilterName());
            // The id is stored as the tag, and the click handler unboxes it with a long cast,
            // which requires getFilterId to yield a long.
            periodTv.setTag(filter.getFilterId());
            periodTv.setMinWidth(minWidth);

            periodTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen option does nothing, so a row can be emptied only through
                    // the clear button.
                    if (v.isSelected()) return;

                    // Only one option per row stays selected: the previous one is unselected
                    // before the tapped one takes over.
                    if (selectedPeriodView != null) {
                        selectedPeriodView.setSelected(false);
                    }

                    v.setSelected(true);
                    selectedPeriodView = v;
                    selectedPeriodId = (long) selectedPeriodView.getTag();
                }
            });

            periodFl.addView(periodTv);
        }

        // 添加状态选项
        for (int i = 0; i < data.getFilterStatus().size(); i++) {
            Filter filter = data.getFilterStatus().get(i);
            TextView statusTv = (TextView) View.inflate(getContext(), R.layout.view_filter, null);
            statusTv.setText(filter.getFilterName());
            statusTv.setTag(filter.getFilterId());
            statusTv.setMinWidth(minWidth);

            statusTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same single-selection rule as the period row, kept in the status fields.
                    if (v.isSelected()) return;

                    if (selectedStatusView != null) {
                        selectedStatusView.setSelected(false);
                    }

                    v.setSelected(true);
                    selectedStatusView = v;
                    selectedStatusId = (long) selectedStatusView.getTag();
                }
            });

            statusFl.addView(statusTv);
        }
    }

    public void setOnConfirmListener(OnClickConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Receives the chosen period and status ids, both taken from option tags, because confirm
     * requires a selection in each row.
     */
    public interface OnClickConfirmListener {
        void onConfirm(long period, long status);
    }
}
