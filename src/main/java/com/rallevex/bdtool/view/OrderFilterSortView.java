/*
 * Order list header with two drop-down panels, a status-and-receive-time filter and a sort choice,
 * shown over a dimmed background. The constructor inflates the layout, selects the defaults (the
 * all status and the receive-time sort) and wires the click handlers; setReceiveTime must then add
 * the time options before OK can report anything. Opening one panel closes the other, and tapping
 * the background closes both. Status and time taps update the pending selection right away, but
 * onSelectListener hears about it only when OK is pressed, as a status code plus the chosen time's
 * timestamp.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ReceiveTime;
import com.rallevex.bdtool.utils.ButterKnife;
import com.pelbeza.commons.tools.ScreenUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class OrderFilterSortView extends FrameLayout {

    public OrderFilterSortView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // In the layout editor preview nothing is inflated, so every view field stays null there.
        if (isInEditMode()) {
            return;
        }
        View view = View.inflate(context, R.layout.view_order_filter_sort, this);
        filterLayout = ButterKnife.findView(view, R.id.fl_filter);
        filterTagTv = ButterKnife.findView(view, R.id.tv_tag_filter);
        filterDetailView = ButterKnife.findView(view, R.id.view_filter_detail);
        receiveTimeLayout = ButterKnife.findView(view, R.id.fl_receive_time);

        orderStatusLayout = ButterKnife.findView(view, R.id.rl_order_status);
        allTv = ButterKnife.findView(view, R.id.tv_all);
        pendingOrderTv = ButterKnife.findView(view, R.id.tv_pending_order);
        waitingPickUpTv = ButterKnife.findView(view, R.id.tv_waiting_pick_up);
        deliveringTv = ButterKnife.findView(view, R.id.tv_delivering);
        completedTv = ButterKnife.findView(view, R.id.tv_completed);
        canceledTv = ButterKnife.findView(view, R.id.tv_canceled);
        expiredTv = ButterKnife.findView(view, R.id.tv_expired);

        // The highlight starts on the all option, which matches selectedStatus 0, so the shared
        // status click handler always has a previous view to deselect.
        selectedStatusView = allTv;
        allTv.setSelected(true);

        okTv = ButterKnife.findView(view, R.id.tv_ok);

        sortTv = ButterKnife.findView(view, R.id.tv_sort);
        sortTagLayout = ButterKnife.findView(view, R.id.fl_tag_sort);
        sortDetailGroup = ButterKnife.findView(view, R.id.rg_sort_detail);
        receiveTimeRb = ButterKnife.findView(view, R.id.rb_order_receive_time);
        // This is checked before setListeners runs, so the sort group's change listener does not
        // fire for the default choice.
        receiveTimeRb.setChecked(true);

        contentBgView = ButterKnife.findView(view, R.id.view_content_bg);

        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        // The same animation object serves both the filter panel and the sort panel.
        slideInAnim.setDuration(animDuration);

        setListeners();
    }

    private final int animDuration = 300;

    private TextView allTv;

    private View filterDetailView;

    private FlowLayout receiveTimeLayout;

    private RelativeLayout orderStatusLayout;

    private TextView pendingOrderTv;

    private TextView waitingPickUpTv;

    private TextView deliveringTv;

    private TextView completedTv;

    private TextView canceledTv;

    private TextView expiredTv;

    /**
     * The highlighted time option; it stays null until setReceiveTime adds at least one option,
     * and while it is null OK reports nothing.
     */
    private View selectedTimeView;

    private View selectedStatusView;

    private TextView okTv;

    private View contentBgView;

    private Animation slideInAnim;

    private OnSelectListener onSelectListener;

    /**
     * ReceiveTime of the highlighted option; OK falls back to the highlighted view's tag when this
     * is null.
     */
    private ReceiveTime selectedReceiveTime;

    /**
     * Status code sent to the listener: 0 for all, 1 to 5 for the next five options and 7 for
     * expired, as assigned in onClickListener.
     */
    private int selectedStatus = 0;

    private TextView filterTagTv;

    private TextView sortTv;

    private View sortTagLayout;

    private RadioGroup sortDetailGroup;

    private RadioButton receiveTimeRb;

    private View filterLayout;

    /**
     * The GONE check turns repeated hides into no-ops. Alpha is reset to 0 so that the next
     * showContentBg fades in from transparent.
     */
    private void hideContentBg() {
        if (contentBgView.getVisibility() != View.GONE) {
            contentBgView.setVisibility(View.GONE);
            contentBgView.setAlpha(0f);
        }
    }

    private void hideFilterDetail() {
        if (filterDetailView.getVisibility() != View.GONE) {
            filterDetailView.setVisibility(View.GONE);
            filterTagTv.setSelected(false);
        }
    }

    private void hideSortDetail() {
        if (sortDetailGroup.getVisibility() != View.GONE) {
            sortDetailGroup.setVisibility(View.GONE);
            sortTv.setSelected(false);
        }
    }

    private void showContentBg() {
        if (contentBgView.getVisibility() != View.VISIBLE) {
            contentBgView.setVisibility(View.VISIBLE);
            contentBgView.animate().setDuration(animDuration).alpha(1f).start();
        }
    }

    /**
     * The slide-in starts only when the panel was not already visible, so repeated show calls do
     * not replay it; the tag's selected state marks it as open.
     */
    private void showFilterDetail() {
        if (filterDetailView.getVisibility() != View.VISIBLE) {
            filterDetailView.startAnimation(slideInAnim);
            filterDetailView.setVisibility(View.VISIBLE);
            filterTagTv.setSelected(true);
        }
    }

    private void showSortDetail() {
        if (sortDetailGroup.getVisibility() != View.VISIBLE) {
            sortDetailGroup.startAnimation(slideInAnim);
            sortDetailGroup.setVisibility(View.VISIBLE);
            sortTv.setSelected(true);
        }
    }

    /**
     * Restores the sort tag's receive-time label, then closes the sort panel and its background.
     */
    private void resetSortLabel(int sortType) {
        sortTv.setText(R.string.order_receive_time);
        hideSortDetail();
        hideContentBg();
    }

    private void setListeners() {
        allTv.setOnClickListener(onClickListener);
        pendingOrderTv.setOnClickListener(onClickListener);
        waitingPickUpTv.setOnClickListener(onClickListener);
        deliveringTv.setOnClickListener(onClickListener);
        completedTv.setOnClickListener(onClickListener);
        canceledTv.setOnClickListener(onClickListener);
        expiredTv.setOnClickListener(onClickListener);
        // Giving the filter panel a click handler makes it clickable, so taps on it are consumed
        // there instead of passing to views beneath it.
        filterDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContentBg();
                hideFilterDetail();
                hideSortDetail();
            }
        });
        // Toggles the filter panel. Opening it also closes the sort panel, so only one panel shows
        // at a time.
        filterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterDetailView.getVisibility() == View.VISIBLE) {
                    hideFilterDetail();
                    hideContentBg();
                } else {
                    showContentBg();
                    showFilterDetail();
                    hideSortDetail();
                }
            }
        });
        okTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterDetail();
                hideContentBg();

                // Nothing is reported until setReceiveTime has created a highlighted time option.
                if (onSelectListener != null && selectedTimeView != null) {
                    // 默认选择第一个
                    ReceiveTime receiveTime = selectedReceiveTime == null ? (ReceiveTime) selectedTimeView.getTag() : selectedReceiveTime;
                    onSelectListener.onSelected(selectedStatus, receiveTime.getTimeStamp());
                }
            }
        });

        sortTagLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDetailGroup.getVisibility() == View.VISIBLE) {
                    hideSortDetail();
                    hideContentBg();
                } else {
                    showContentBg();
                    showSortDetail();
                    hideFilterDetail();
                }
            }
        });

        // Only the receive-time option is handled: checking it restores the label and closes the
        // panel, while other ids leave the panel open.
        sortDetailGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_order_receive_time) {
                    resetSortLabel(1);
                }
            }
        });
    }

    /**
     * Shared by all seven status views. It moves the selected state from the previous view to the
     * tapped one, then maps the tapped id to a status code; an id that matches no case keeps the
     * previous code.
     */
    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            selectedStatusView.setSelected(false);
            selectedStatusView = v;
            selectedStatusView.setSelected(true);
            switch (v.getId()) {
                case R.id.tv_all:
                    selectedStatus = 0;
                    break;
                case R.id.tv_pending_order:
                    selectedStatus = 1;
                    break;
                case R.id.tv_waiting_pick_up:
                    selectedStatus = 2;
                    break;
                case R.id.tv_delivering:
                    selectedStatus = 3;
                    break;
                case R.id.tv_completed:
                    selectedStatus = 4;
                    break;
                case R.id.tv_canceled:
                    selectedStatus = 5;
                    break;
                case R.id.tv_expired:
                    selectedStatus = 7;
                    break;
            }
        }
    };

    public void setOnSelectedListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(int selectedStatus, long timeStamp);
    }

    /**
     * Adds one selectable text option per ReceiveTime to the flow layout and highlights the first.
     * Each option gets a minimum width of a third of the usable width: with a 1080 px screen, 40
     * px of layout padding and a 10 px spacing dimension (doubled to 20), each option is at least
     * (1080 - 40 - 20) / 3 = 340 px. The list must not be empty, since get(0) below throws on an
     * empty list, and each call appends to the options already present.
     */
    public void setReceiveTime(List<ReceiveTime> receiveTimes) {
        int horizonSpace = getResources().getDimensionPixelSize(R.dimen.audit_filter_horizon_space) * 2;
        int paddingWidth = receiveTimeLayout.getPaddingLeft() + receiveTimeLayout.getPaddingRight();
        int itemWidth = (ScreenUtils.getScreenWidth(getContext()) - paddingWidth - horizonSpace) / 3;


        for (int i = 0; i < receiveTimes.size(); i++ ) {
            ReceiveTime receiveTime = receiveTimes.get(i);
            TextView timeTv = (TextView) View.inflate(getContext(), R.layout.view_audit_filter, null);
            timeTv.setText(receiveTime.getTimeName());
            timeTv.setTag(receiveTime);
            timeTv.setMinWidth(itemWidth);
            timeTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the option that is already selected does nothing; otherwise the
                    // highlight and selectedReceiveTime move to the tapped option.
                    if (!v.isSelected()) {
                        selectedTimeView.setSelected(false);
                        v.setSelected(true);
                        selectedTimeView = v;
                        selectedReceiveTime = (ReceiveTime) selectedTimeView.getTag();
                    }
                }
            });
            if (i == 0) {
                selectedTimeView = timeTv;
                timeTv.setSelected(true);
            }
            receiveTimeLayout.addView(timeTv);
        }

        // 先选中第一个
        selectedReceiveTime = receiveTimes.get(0);

    }

}
