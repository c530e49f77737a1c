/*
 * A filter-and-sort bar built from an inflated layout, with two drop-down panels (a date-range
 * panel and a sort radio group) shown over a dimming background view. Tapping the filter or sort
 * header toggles its own panel, shows the background and hides the other panel, so at most one
 * panel is open; tapping the background closes everything. The 1, 7 and 30 day entries only
 * recompute the startTime and endTime fields, which reach the listener when OK is pressed, while
 * the self-select entry closes the panel and hands control to the listener. Choosing a sort radio
 * at once updates the header text, closes the panel and reports the sort type.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.ButterKnife;
import com.pelbeza.commons.tools.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class RankDetailFilterSortView extends FrameLayout {

    private RelativeLayout dateLayout;
    private TextView days7View;
    private TextView days1View;
    private View selectedDayView;
    private TextView days30View;
    private TextView selfSelectDateView;
    private TextView okView;

    private RadioGroup sortRadioGroup;
    private RadioButton highToLowRadio;
    private RadioButton lowToHighRadio;

    private View filterView;
    private TextView tagFilterText;
    private View filterDetailView;

    private View sortLayout;
    private TextView sortText;

    private ProgressBar loadingBar;

    private View contentBgView;

    private Animation slideInAnimation;

    private Context context;

    /**
     * Epoch millis set by setStartEndTime; they are only passed to the listener from the OK
     * button, so shortcut taps between OK presses overwrite each other.
     */
    private long startTime;
    private long endTime;
    /**
     * 1 means high-to-low and 2 low-to-high, as mapped in selectSort; it starts at 1 to match the
     * radio checked in the constructor.
     */
    private int sortType = 1;

    private OnSelectListener listener;

    public interface OnSelectListener{
        void onDateSelected(long startTime, long endTime);
        void onSortSelected(int type);
        void onSelfSelectDate();
    }

    /**
     * Milliseconds, used both for the panels' slide-in animation and for the background fade-in.
     */
    private final int animDuration = 300;

    public RankDetailFilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In the layout editor preview the constructor stops here, so no child views are looked up
        // and no listeners are attached.
        if (isInEditMode()) {
            return;
        }

        View view = View.inflate(context, R.layout.rank_detail_filter_sort_view, this);

        filterView = ButterKnife.findView(view, R.id.fl_filter);
        tagFilterText = ButterKnife.findView(view, R.id.tv_tag_filter);
        filterDetailView = ButterKnife.findView(view, R.id.view_filter_detail);
        loadingBar = ButterKnife.findView(view, R.id.loading_bar);
        dateLayout = ButterKnife.findView(view, R.id.rl_date);
        days7View = ButterKnife.findView(view, R.id.tv_7_days);
        days1View = ButterKnife.findView(view, R.id.tv_1_days);
        // The 1-day entry starts highlighted to match setStartEndTime(1) below; clickListener
        // needs this field non-null because it deselects it first.
        selectedDayView = days1View;
        days1View.setSelected(true);
        days30View = ButterKnife.findView(view, R.id.tv_30_days);
        selfSelectDateView = ButterKnife.findView(view, R.id.tv_self_select_date);
        okView = ButterKnife.findView(view, R.id.tv_ok);
        sortLayout= ButterKnife.findView(view, R.id.fl_tag_sort);
        sortText = ButterKnife.findView(view, R.id.tv_sort);
        sortRadioGroup = ButterKnife.findView(view, R.id.rg_sort_detail);
        highToLowRadio = ButterKnife.findView(view, R.id.rb_high_to_low);
        lowToHighRadio = ButterKnife.findView(view, R.id.rb_low_to_high);
        // The initial check happens before initListeners attaches the change listener, so it
        // neither calls selectSort nor notifies anyone.
        highToLowRadio.setChecked(true);
        lowToHighRadio.setChecked(false);
        contentBgView = ButterKnife.findView(view, R.id.view_content_bg);

        // One Animation instance is shared by both panels; the same animDuration is applied to it.
        slideInAnimation = AnimationUtils
                .loadAnimation(context, R.anim.slide_in_from_top);
        slideInAnimation.setDuration(animDuration);

        initListeners();
        // Gives startTime and endTime values matching the highlighted 1-day entry before any tap.
        setStartEndTime(1);
    }

    /**
     * Hiding is instant and resets alpha to 0 so the next showContentBg fades in from 0 to 1; the
     * visibility guard makes repeat calls do nothing.
     */
    private void hideContentBg(){
        if (contentBgView.getVisibility()!=View.GONE){
            contentBgView.setVisibility(View.GONE);
            contentBgView.setAlpha(0);
        }
    }

    private void showContentBg(){
        if (contentBgView.getVisibility()!=View.VISIBLE){
            contentBgView.setVisibility(View.VISIBLE);
            contentBgView.animate().setDuration(animDuration).alpha(1).start();
        }
    }

    private void hideFilterDetail(){
        if (filterDetailView.getVisibility()!=View.GONE){
            filterDetailView.setVisibility(View.GONE);
            tagFilterText.setSelected(false);
        }
    }

    /**
     * The guard stops a second call from restarting the slide-in while open; the header text's
     * selected state mirrors whether the panel is open.
     */
    private void showFilterDetail(){
        if (filterDetailView.getVisibility()!=View.VISIBLE){
            filterDetailView.startAnimation(slideInAnimation);
            filterDetailView.setVisibility(View.VISIBLE);
            tagFilterText.setSelected(true);
        }
    }

    private void showSortGroup(){
        if (sortRadioGroup.getVisibility()!=View.VISIBLE){
            sortRadioGroup.startAnimation(slideInAnimation);
            sortRadioGroup.setVisibility(View.VISIBLE);
            sortText.setSelected(true);
        }
    }

    private void hideSortGroup(){
        if (sortRadioGroup.getVisibility()!=View.GONE){
            sortRadioGroup.setVisibility(View.GONE);
            sortText.setSelected(false);
        }
    }

    /**
     * Start is the value from DateUtil.startTimeOfDay() moved back by days days and end is that
     * value moved back by one day. For days = 7 the end is 1 day back and the start 7 days back;
     * for days = 1 both come out equal. Setting DAY_OF_MONTH below 1 relies on Calendar's lenient
     * default, which rolls into the previous month, e.g. the 3rd minus 7 becomes -4 and normalises
     * to a date in the prior month.
     */
    private void setStartEndTime(int days){
        long currentTime = DateUtil.startTimeOfDay();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
        startTime = calendar.getTimeInMillis();
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        endTime = calendar.getTimeInMillis();
    }

    /**
     * A type other than 1 or 2 keeps the high-to-low label but is still stored and reported
     * unchanged.
     */
    private void selectSort(int sortType){
        this.sortType = sortType;
        int sortTextRes = R.string.rank_high_to_low;
        switch (sortType){
            case 1:
                sortTextRes = R.string.rank_high_to_low;
                break;
            case 2:
                sortTextRes = R.string.rank_low_to_high;
                break;
        }

        sortText.setText(sortTextRes);
        hideSortGroup();
        hideContentBg();

        if (listener!=null){
            listener.onSortSelected(sortType);
        }
    }

    /**
     * Shared by the four date entries: it moves the highlight to the tapped view, including the
     * self-select entry.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedDayView.setSelected(false);
            selectedDayView = v;
            selectedDayView.setSelected(true);
            // The day shortcuts only update the fields and leave the panel open; the range is
            // reported later by the OK button.
            switch (v.getId()){
                case R.id.tv_1_days:
                    setStartEndTime(1);
                    break;
                case R.id.tv_7_days:
                    setStartEndTime(7);
                    break;
                case R.id.tv_30_days:
                    setStartEndTime(30);
                    break;
                // Closes the panel without reporting startTime and endTime, which keep the values
                // of the last shortcut tapped.
                case R.id.tv_self_select_date:
                    hideFilterDetail();
                    hideContentBg();
                    if (listener!=null){
                        listener.onSelfSelectDate();
                    }
                    break;
            }
        }
    };

    private void initListeners(){
        filterDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止继续传递给父view，使其隐藏contetBgView
            }
        });
        // The dim background covers the content, so tapping anywhere outside an open panel closes
        // both panels.
        contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContentBg();
                hideFilterDetail();
                hideSortGroup();
            }
        });

        sortLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the sort group also hides the filter panel, keeping only one panel open.
                if (sortRadioGroup.getVisibility()==View.VISIBLE){
                    hideSortGroup();
                    hideContentBg();
                } else {
                    showContentBg();
                    showSortGroup();
                    hideFilterDetail();
                }
            }
        });

        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterDetailView.getVisibility()==View.VISIBLE){
                    hideFilterDetail();
                    hideContentBg();
                } else {
                    showContentBg();
                    showFilterDetail();
                    hideSortGroup();
                }
            }
        });

        // RadioGroup only calls this when the checked button changes, so tapping the
        // already-checked option does not close the panel; the header or background must be used.
        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_high_to_low:
                        selectSort(1);
                        break;
                    case R.id.rb_low_to_high:
                        selectSort(2);
                        break;
                }
            }
        });

        // Reports whatever range the last day shortcut (or the constructor's 1-day default)
        // computed.
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterDetail();
                hideContentBg();
                if (listener!=null){
                    listener.onDateSelected(startTime, endTime);
                }
            }
        });

        days1View.setOnClickListener(clickListener);
        days7View.setOnClickListener(clickListener);
        days30View.setOnClickListener(clickListener);
        selfSelectDateView.setOnClickListener(clickListener);
    }

    /**
     * Only one listener is kept; each call replaces the previous one, and null switches callbacks
     * off.
     */
    public void setOnSelectedListener(OnSelectListener listener){
        this.listener = listener;
    }
}
