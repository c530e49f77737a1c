/*
 * Builds a two-tab header with a filter panel and a sort panel that drop down over a dimming
 * background, and reports the user's choices through OnSelectListener. Filter picks are staged in
 * selected* fields while the panel is open and only copied into confirmed* fields when the confirm
 * button is pressed. Closing the panel any other way (background tap, reopening a tab, switching
 * to sort) runs syncSelectionState, which puts the views back on the confirmed values. The
 * cargo-type grid is built at runtime by populateCargoTypes from a supplied list and keeps its own
 * single selection in selectedCargoType. The constructor must resolve every child view before
 * setupListeners and initDefaults run, because both reach into those fields.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.utils.ButterKnife;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class FilterSortView extends FrameLayout {

    // filter
    private View filterButton;                              // 筛选按钮
    private TextView filterText;                            // 筛选文字
    private View filterDetailView;                          // 筛选布局
    private View orderDaysLayout;                           // 筛选按钮--订单时间
    private TextView sevenDaysOrdersText;                   // 筛选按钮--7日订单
    private TextView todayOrdersText;                       // 筛选按钮--今日订单
    private View logisticsLayout;                           // 筛选按钮--货物类型
    private View homeLayout;                                // 筛选按钮--经营品类
    // sort
    private View sortButton;                                // 排序按钮
    private TextView sortText;                              // 排序文字
    private View sortDetailView;                            // 排序布局
    private RadioButton distanceRadio;                      // 排序按钮距离
    private RadioButton descendingRadio;                    // 排序按钮倒叙
    private View distanceDivider;                           // 排序按钮中间分割线
    private View bindTimeDivider;                           // 排序按钮中间分割线
    private RadioButton bindTimeRadio;                      // 排序按钮绑定时间

    //货物类型
    LinearLayout cargoTypesLayout;                          //货物类型所有元素
    RelativeLayout cargoTypesContainer;                     //货物类型布局

    // 背景
    private View contentBgView;                             // 背景布局

    private Animation slideInAnimation;

    /**
     * Starts as the id-0 default built in the constructor and is replaced on each cargo tap;
     * confirmed and cancelled panels alike leave it as the last tapped value.
     */
    private CargoType selectedCargoType;//选择的貨物類型

    private int sortType;                                   // 订单时间筛选类型：1今日，2近7日
    /**
     * The selected/confirmed pairs hold view ids: selected follows taps inside the open panel,
     * confirmed is what the last confirm accepted and what a cancel reverts to.
     */
    private int selectedLogisticsId;                        // 已选择的物流类型
    private int confirmedLogisticsId;                       // 已确认的物流类型
    private int selectedHomeId;                             // 已选择的品牌类型
    private int confirmedHomeId;                            // 已确认的品牌类型

    private List<CargoType> cargoTypes;
    /**
     * Read by selectSort and the descending radio to choose labels and the type passed on; nothing
     * shown here assigns it, so it keeps Java's default of false.
     */
    private boolean isDescending;                           // 排序按钮是否是倒叙
    private OnSelectListener onSelectListener;
    private String savedSortStr;

    /**
     * Single-choice handler shared by the three logistics options: it clears the previous option
     * by looking up the stored id, marks the tapped view, and ignores a tap on the option already
     * chosen.
     */
    private OnClickListener logisticsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedLogisticsId != v.getId()) {
                View currentSelectedView = logisticsLayout.findViewById(selectedLogisticsId);
                if (currentSelectedView != null) {
                    currentSelectedView.setSelected(false);
                }
                selectedLogisticsId = v.getId();
                v.setSelected(true);
            }
        }
    };

    /**
     * Same single-choice logic as the logistics handler, applied to the four category views inside
     * homeLayout.
     */
    private OnClickListener homeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedHomeId != v.getId()) {
                View currentSelectedView = homeLayout.findViewById(selectedHomeId);
                if (currentSelectedView != null) {
                    currentSelectedView.setSelected(false);
                }
                selectedHomeId = v.getId();
                v.setSelected(true);
            }
        }
    };

    /**
     * Attached only to the TextViews made in populateCargoTypes, whose view ids are the cargo type
     * ids, so the cast to TextView and the id lookup in cargoTypesContainer both rely on that.
     */
    private OnClickListener cargoTypeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedCargoType.getCargoTypeId() != v.getId()) {
                View currentSelectedView = cargoTypesContainer.findViewById(selectedCargoType.getCargoTypeId());
                if (currentSelectedView != null) {
                    currentSelectedView.setSelected(false);
                }
                // Builds a fresh CargoType from the view's id and trimmed label rather than
                // reusing the list entry, so the selection survives a later rebuild of the grid as
                // long as id and name still match.
                selectedCargoType = new CargoType(v.getId(),((TextView)v).getText().toString().trim());
                v.setSelected(true);
            }
        }
    };

    /**
     * Inflating with this as parent attaches the layout directly to the FrameLayout, so every
     * lookup below searches this view's own children.
     */
    public FilterSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_customer_filter_sort, this);

        // 筛选按钮
        filterButton = ButterKnife.findView(view, R.id.fl_tag_filter);
        filterText = (TextView) ButterKnife.findView(view, R.id.tv_filter);
        filterDetailView = ButterKnife.findView(view, R.id.view_filter_detail);
        orderDaysLayout = ButterKnife.findView(view, R.id.ll_order_days);
        sevenDaysOrdersText = (TextView) ButterKnife.findView(view, R.id.tv_7th_orders);
        todayOrdersText = (TextView) ButterKnife.findView(view, R.id.tv_today_orders);
        logisticsLayout = ButterKnife.findView(view, R.id.ll_logistics);
        homeLayout = ButterKnife.findView(view, R.id.ll_home);
        // 排序按钮
        sortButton = ButterKnife.findView(view, R.id.fl_tag_sort);
        sortText = (TextView) ButterKnife.findView(view, R.id.tv_sort);
        sortDetailView = ButterKnife.findView(view, R.id.view_sort_detail);
        distanceRadio = (RadioButton) ButterKnife.findView(view, R.id.rb_sort_distance);
        descendingRadio = (RadioButton) ButterKnife.findView(view, R.id.rb_sort_descending_order);
        distanceDivider = ButterKnife.findView(view, R.id.divider_distance);
        bindTimeDivider = ButterKnife.findView(view, R.id.divider_bind_time);
        bindTimeRadio = (RadioButton) ButterKnife.findView(view, R.id.rb_bind_time);

        cargoTypesLayout = (LinearLayout) ButterKnife.findView(view, R.id.ll_cargotypes);
        cargoTypesContainer = (RelativeLayout) ButterKnife.findView(view, R.id.ll_cargotypes_container);

        // 整体背景
        contentBgView = ButterKnife.findView(view, R.id.view_content_bg);

        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);

        // Default cargo selection with id 0; populateCargoTypes highlights a list entry only if
        // both its id and name equal this one.
        selectedCargoType = new CargoType(0,"全部");

        // Listeners are wired before defaults, and both need the views found above; initDefaults
        // also marks the "all" options that the click handlers later deselect by id.
        setupListeners();
        initDefaults();
    }
    private void hideFilterDetail() {
        filterDetailView.setVisibility(GONE);
        filterText.setSelected(false);
    }

    private void hideSortDetail() {
        sortDetailView.setVisibility(GONE);
        sortText.setSelected(false);
    }

    /**
     * Fades the dim layer in over 300 ms; it relies on hideContentBg having reset alpha to 0,
     * otherwise the fade would start from the previous value.
     */
    private void showContentBg() {
        contentBgView.setVisibility(VISIBLE);
        contentBgView.animate().setDuration(300).alpha(1f).start();
    }

    /**
     * Cancels the filter panel: unconfirmed picks are reverted first, then the panel and its tab
     * highlight are hidden.
     */
    private void restoreFilterState() {
        syncSelectionState();
        hideFilterDetail();
    }

    /**
     * Re-applies the confirmed state to the views; e.g. confirmed id tv_all_logistics with
     * tv_quality_logistics tapped but not confirmed deselects quality, reselects all and resets
     * the staged id. Hidden sections are skipped, and the cargo grid is not touched.
     */
    private void syncSelectionState() {
        // filter
        boolean isToday;
        if (1 == sortType) {
            isToday = true;
        } else {
            isToday = false;
        }
        todayOrdersText.setSelected(isToday);
        sevenDaysOrdersText.setSelected(!isToday);

        if (logisticsLayout.getVisibility() == VISIBLE && selectedLogisticsId != confirmedLogisticsId) {
            logisticsLayout.findViewById(selectedLogisticsId).setSelected(false);
            logisticsLayout.findViewById(confirmedLogisticsId).setSelected(true);
            selectedLogisticsId = confirmedLogisticsId;
        }

        if (homeLayout.getVisibility() == VISIBLE && selectedHomeId != confirmedHomeId) {
            homeLayout.findViewById(selectedHomeId).setSelected(false);
            homeLayout.findViewById(confirmedHomeId).setSelected(true);
            selectedHomeId = confirmedHomeId;
        }
    }

    /**
     * Sets the sort tab label, closes the sort panel and dim layer, then hands the type and chosen
     * string resource to the listener. With isDescending false, type 1 gives the distance label
     * and type 2 the descending-order label; with it true, 1 gives descending order and 2 bind
     * time.
     */
    private void selectSort(int type) {
        int strRes;
        if (isDescending) {
            strRes = 1 == type ?
                    R.string.sort_descending_order : R.string.sort_bind_time;
        } else {
            strRes = 1 == type ?
                    R.string.sort_distance : R.string.sort_descending_order;
        }
        sortText.setText(strRes);
        hideSortDetail();
        hideContentBg();
        if (onSelectListener != null) {
            onSelectListener.onSortSelected(type, strRes);
        }
    }

    /**
     * Starting state: seven-day orders (sortType 2) and the "all" logistics and category options,
     * with selected and confirmed ids equal so the first cancel has nothing to revert.
     */
    private void initDefaults() {
        // filter
        sortType = 2;
        sevenDaysOrdersText.setSelected(true);
        selectedLogisticsId = R.id.tv_all_logistics;
        confirmedLogisticsId = R.id.tv_all_logistics;
        logisticsLayout.findViewById(R.id.tv_all_logistics).setSelected(true);
        selectedHomeId = R.id.tv_all_home;
        confirmedHomeId = R.id.tv_all_home;
        homeLayout.findViewById(R.id.tv_all_home).setSelected(true);
    }

    /**
     * Wires all tab, option and confirm handlers; the dim layer's click closes whichever panel is
     * open and drops unconfirmed filter picks.
     */
    private void setupListeners() {
        // 背景
        contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllDetails();
            }
        });
        // 筛选按钮
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the filter tab while its panel is open acts as cancel, not as a
                // toggle that keeps the staged picks.
                if (filterDetailView.getVisibility() == VISIBLE) {
                    hideAllDetails();
                } else {
                    // The sort panel is hidden without touching the dim layer, so showFilterDetail
                    // sees it still visible and skips the slide-in animation when switching tabs.
                    hideSortDetail();
                    showFilterDetail();
                }
            }
        });
        // filter
        sevenDaysOrdersText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two handlers only flip the view highlight; sortType changes only on
                // confirm, and syncSelectionState reads it to undo an unconfirmed switch.
                todayOrdersText.setSelected(false);
                v.setSelected(true);
            }
        });
        todayOrdersText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sevenDaysOrdersText.setSelected(false);
                v.setSelected(true);
            }
        });
        // Only the shown option ids receive the shared handlers; the ids used in the confirm
        // switch statements must match these views.
        logisticsLayout.findViewById(R.id.tv_all_logistics).setOnClickListener(logisticsClickListener);
        logisticsLayout.findViewById(R.id.tv_general_logistics).setOnClickListener(logisticsClickListener);
        logisticsLayout.findViewById(R.id.tv_quality_logistics).setOnClickListener(logisticsClickListener);
        homeLayout.findViewById(R.id.tv_all_home).setOnClickListener(homeClickListener);
        homeLayout.findViewById(R.id.tv_home_supermarket).setOnClickListener(homeClickListener);
        homeLayout.findViewById(R.id.tv_home_service).setOnClickListener(homeClickListener);
        homeLayout.findViewById(R.id.tv_home_medicine_health).setOnClickListener(homeClickListener);
        // Confirm copies staged picks into the confirmed fields, maps them to numeric codes and
        // chooses one callback. filterType is 1 when logistics is hidden and 2 when shown, then
        // shifted left by 2 if the category section is shown, giving 4 or 8.
        filterDetailView.findViewById(R.id.tv_confirm_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int filterType;
                // The order-days value comes from the highlighted view, not from a staged field: 2
                // if seven days is highlighted, otherwise 1.
                sortType = sevenDaysOrdersText.isSelected() ? 2 : 1;
                int logisticsType = 0;

                // Codes: general logistics maps to 2, quality to 1, and "all" or any other id
                // stays 0.
                if (logisticsLayout.getVisibility() == VISIBLE) {
                    confirmedLogisticsId = selectedLogisticsId;
                    switch (confirmedLogisticsId) {
                        case R.id.tv_general_logistics:
                            logisticsType = 2;
                            break;
                        case R.id.tv_quality_logistics:
                            logisticsType = 1;
                            break;
                        case R.id.tv_all_logistics:
                        default:
                            break;
                    }
                    filterType = 2;
                } else {
                    filterType = 1;
                }
                // Codes: supermarket 1, service 2, medicine/health 3, and "all" or anything else
                // 0.
                int homeType = 0;
                if (homeLayout.getVisibility() == VISIBLE) {
                    confirmedHomeId = selectedHomeId;
                    switch (confirmedHomeId) {
                        case R.id.tv_home_supermarket:
                            homeType = 1;
                            break;
                        case R.id.tv_home_service:
                            homeType = 2;
                            break;
                        case R.id.tv_home_medicine_health:
                            homeType = 3;
                            break;
                        case R.id.tv_all_home:
                        default:
                            break;
                    }
                    // E.g. logistics shown and category shown: 2 << 2 = 8, so the category
                    // callback wins; logistics hidden and category shown: 1 << 2 = 4, same branch.
                    filterType <<= 2;
                }

                hideFilterDetail();
                hideContentBg();
                // Without a listener the panel still closes and the confirmed fields are still
                // updated, so the choices persist for the next opening.
                if (onSelectListener == null) {
                    return;
                }

                if (1 == filterType) { // 仅订单时间
                    onSelectListener.onOrderDaysSelected(sortType);
                } else if (2 == filterType) { // 订单时间和货物类型
                    // The first argument is the order-days value and the third is the cargo type
                    // id of the current grid selection.
                    onSelectListener.onLogisticsFilterSelected(sortType, logisticsType, selectedCargoType.getCargoTypeId());
                } else { // 经营品类
                    onSelectListener.onHomeTypeSelected(homeType);
                }
            }
        });

        // 排序按钮
        sortButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDetailView.getVisibility() == VISIBLE) {
                    hideAllDetails();
                } else {
                    // Opening sort cancels any open filter panel, reverting its unconfirmed picks
                    // before it is hidden.
                    restoreFilterState();
                    showSortDetail();
                }
            }
        });

        // 距离
        distanceRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSort(1);
            }
        });

        // 降序
        descendingRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The descending radio sends type 1 when isDescending is set and type 2 otherwise,
                // which together with selectSort's label table shows the descending-order label in
                // both cases.
                if (isDescending) {
                    selectSort(1);
                } else {
                    selectSort(2);
                }
            }
        });

        // 绑定时间
        bindTimeRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSort(2);
            }
        });
    }

    /**
     * Alpha is reset immediately so the next showContentBg fade starts from fully transparent.
     */
    private void hideContentBg() {
        contentBgView.setAlpha(0f);
        contentBgView.setVisibility(GONE);
    }

    public void showFilterDetail() {
        filterText.setSelected(true);
        // Animation and fade run only when no panel is already dimming the screen; the tab
        // highlight and panel visibility are set either way.
        if (GONE == contentBgView.getVisibility()) {
            showContentBg();
            filterDetailView.startAnimation(slideInAnimation);
        }
        filterDetailView.setVisibility(VISIBLE);
    }

    public void showSortDetail() {
        sortText.setSelected(true);
        if (GONE == contentBgView.getVisibility()) {
            showContentBg();
            sortDetailView.startAnimation(slideInAnimation);
        }
        sortDetailView.setVisibility(VISIBLE);
    }

    /**
     * Closes everything as a cancel: filter picks are reverted only if the filter panel was the
     * one open, and the dim layer is hidden unconditionally.
     */
    public void hideAllDetails() {
        if (filterDetailView.getVisibility() == VISIBLE) {
            restoreFilterState();
        }
        if (sortDetailView.getVisibility() == VISIBLE) {
            hideSortDetail();
        }
        hideContentBg();
    }

    /**
     * Returns savedSortStr as stored; nothing shown assigns it, so callers must handle null as the
     * annotation says.
     */
    @Nullable
    public String getSavedSortStr() {
        return savedSortStr;
    }

    /**
     * Keeps the list reference and rebuilds the grid at once; a null list hides the cargo section.
     */
    public void setCargoTypes(List<CargoType> cargoTypes) {
        this.cargoTypes = cargoTypes;
        populateCargoTypes(this.cargoTypes);
    }

    /**
     * Besides enabling or disabling the filter tab, this hides the descending sort option whatever
     * the value of enable.
     */
    public void setFilterViewEnable(boolean enable) {
        filterButton.setEnabled(enable);
        filterButton.setClickable(enable);
        descendingRadio.setVisibility(GONE);
    }

    public void setOnSelectedListener(OnSelectListener listener) {
        onSelectListener = listener;
    }


    /**
     * Callbacks fire only from confirm and sort taps, never from cancel; strRes in onSortSelected
     * is the string resource id just set on the sort tab.
     */
    public interface OnSelectListener {
        void onLogisticsFilterSelected(int filterType, int logisticsType, int typeCode);
        void onSortSelected(int sortType, int strRes);
        void onOrderDaysSelected(int filterType);
        void onHomeTypeSelected(int filterType);
    }


    /**
     * Lays out cargo types as absolutely positioned 80dp-wide tags in a three-column grid inside a
     * RelativeLayout, replacing any earlier tags. An empty list shows the section with no tags.
     */
    public void populateCargoTypes(List<CargoType> cargoTypes){
        if(cargoTypes == null){
            cargoTypesLayout.setVisibility(GONE);
            return;
        }
        cargoTypesLayout.setVisibility(VISIBLE);

        if (cargoTypesContainer.getChildCount() != 0) {
            cargoTypesContainer.removeAllViews();
        }

        int screenWidth = Util.getScreenWidth(getContext());
        int fixWidth = 80;//dp
        // Column 2's left margin puts the tag's right edge 15dp from the screen edge; e.g. a
        // 1080px screen at density 3 gives 1080 - 285 = 795px.
        int margin3 = screenWidth - Util.dip2px(getContext(), fixWidth+15);
        // Centres column 1 in the middle third of the screen: with 1080px and 80dp = 240px, 360 +
        // (360 - 240) / 2 = 420px.
        int margin2 = (screenWidth/3) + (screenWidth/3 - Util.dip2px(getContext(), fixWidth))/2;
        int margin1 = Util.dip2px(getContext(), 15);
        int margin = Util.dip2px(getContext(), 15);
        int padding = Util.dip2px(getContext(), 8);

        for(int i = 0; i < cargoTypes.size(); i++){
            int column = i % 3;
            // Integer division already truncates, so row is i / 3; e.g. i = 4 gives column 1, row
            // 1.
            int row = (int) Math.floor(i / 3);

            TextView textView = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dip2px(getContext(), fixWidth), RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0,padding,0,padding);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(getResources().getColorStateList(R.drawable.selector_6498fb_596366_color));
            textView.setText(cargoTypes.get(i).getCargoTypeName());
            textView.setTextSize(12);
            textView.setBackground(getResources().getDrawable(R.drawable.selector_6498fb_a0afb5_stroke_round));
            textView.setId(cargoTypes.get(i).getCargoTypeId());
            textView.setOnClickListener(cargoTypeClickListener);
            // Measured before layout so the height can be used for row spacing; every tag is
            // assumed to be about the same height as the current one.
            textView.measure(View.MeasureSpec.makeMeasureSpec(Util.getScreenWidth(getContext()), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            switch (column){
                case 0:
                    if (row == 0) {
                        layoutParams.setMargins(margin1, margin, 0, margin);
                    } else {
                        // Top margin is 15dp plus one tag height and 15dp per row above; e.g. row
                        // 2 with 40px tags and 45px margin gives 45 + 2 * 85 = 215px.
                        layoutParams.setMargins(margin1, margin + row * (textView.getMeasuredHeight()+ margin), 0, margin);
                    }
                    break;

                case 1:
                    if (row == 0) {
                        layoutParams.setMargins(margin2, margin, 0, margin);
                    } else {
                        layoutParams.setMargins(margin2, margin + row * (textView.getMeasuredHeight()+ margin), 0, margin);
                    }
                    break;

                case 2:
                    if (row == 0) {
                        layoutParams.setMargins(margin3, margin, 0, margin);
                    } else {
                        layoutParams.setMargins(margin3, margin + row * (textView.getMeasuredHeight()+ margin), 0, margin);
                    }
                    break;
            }

            textView.setLayoutParams(layoutParams);

            // Restores the highlight after a rebuild and swaps in the list's own CargoType object
            // when both id and name still match the current selection.
            if(selectedCargoType.getCargoTypeId() == cargoTypes.get(i).getCargoTypeId() &&
                    selectedCargoType.getCargoTypeName().equals(cargoTypes.get(i).getCargoTypeName())){
                selectedCargoType = cargoTypes.get(i);
                textView.setSelected(true);
            }

            cargoTypesContainer.addView(textView);
        }

    }

}
