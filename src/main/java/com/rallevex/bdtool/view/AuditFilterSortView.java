/*
 * Bar above an audit list with two drop-down panels: a filter panel for area and verification
 * status, and a sort panel for remaining time or distance. A dimmed background closes whichever
 * panel is open, and opening one panel closes the other. The selections are held in the shared
 * fields selectedAreaId, verifyStatus and sortType. The listener receives all three when the
 * filter panel's OK button is tapped, or as soon as a sort option is checked. Area options come
 * from cached or fetched user info, so the view's context must be an Activity whenever no info is
 * cached.
 */
package com.rallevex.bdtool.view;

import android.app.Activity;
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
import com.rallevex.bdtool.entity.Area;
import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.utils.ButterKnife;
import com.rallevex.bdtool.utils.MeInfoUtil;
import com.pelbeza.commons.tools.ScreenUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class AuditFilterSortView extends FrameLayout {

    private View contentBgView;

    private TextView tvTagFilter;
    private View flFilter;
    private View filterDetailView;
    private ProgressBar loadingBar;
    private FlowLayout flArea;

    private View selectedAreaView;
    /**
     * "0" matches the all-areas option that populateAreas adds first. It is parsed with
     * Integer.parseInt before each callback, so every area id must be a decimal int.
     */
    private String selectedAreaId = "0";

    private RelativeLayout rlVerifyStatus;
    private TextView tvAll;
    private TextView tvAddrUnverified;
    private TextView tvAddrVerified;
    private TextView tvNameUnverified;
    private TextView tvIdUnverified;
    private TextView tvOk;
    /**
     * Starts as tvAll in the constructor, so the status listener can always unselect it without a
     * null check.
     */
    private View selectedStatusView;

    private TextView tvSort;
    private View flTagSort;
    private RadioGroup rgSortDetail;
    private RadioButton rbSortRemainingTime;
    private RadioButton rbSortDistance;

    private OnSelectListener selectListener;

    private int sortType = 1;// 排序类型 1剩余时间 2距离
    private int verifyStatus = 0;// 审核状态 0全部 1地址待审核 2地址已审核 3姓名待验证 4身份证待验证

    private final int animDuration = 300;
    private Animation slideInAnimation;

    public AuditFilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the constructor stops here, so no layout is inflated and no area
        // fetch starts.
        if (isInEditMode()) return;

        View view = View.inflate(context, R.layout.view_audit_filter_sort, this);
        flFilter = ButterKnife.findView(view, R.id.fl_filter);
        tvTagFilter = ButterKnife.findView(view, R.id.tv_tag_filter);
        filterDetailView = ButterKnife.findView(view, R.id.view_filter_detail);
        loadingBar = ButterKnife.findView(view, R.id.loading_bar);
        flArea = ButterKnife.findView(view, R.id.fl_area);

        // 审核状态过滤
        rlVerifyStatus = ButterKnife.findView(view, R.id.rl_verify_status);
        tvAll = ButterKnife.findView(view, R.id.tv_all);
        // Status 0 is selected up front to match the initial value of verifyStatus.
        selectedStatusView = tvAll;
        selectedStatusView.setSelected(true);

        tvAddrUnverified = ButterKnife.findView(view, R.id.tv_addr_unverified);
        tvAddrVerified = ButterKnife.findView(view, R.id.tv_addr_verified);
        tvNameUnverified = ButterKnife.findView(view, R.id.tv_name_unverified);
        tvIdUnverified = ButterKnife.findView(view, R.id.tv_id_unverified);
        tvOk = ButterKnife.findView(view, R.id.tv_ok);

        // 加载区域
        loadAreas();

        // 排序区域
        flTagSort = ButterKnife.findView(view, R.id.fl_tag_sort);
        tvSort = ButterKnife.findView(view, R.id.tv_sort);
        rgSortDetail = ButterKnife.findView(view, R.id.rg_sort_detail);
        rbSortDistance = ButterKnife.findView(view, R.id.rb_sort_distance);
        rbSortRemainingTime = ButterKnife.findView(view, R.id.rb_sort_remaining_time);
        // These checks run before setupListeners registers the change listener, so setting the
        // initial sort does not call onSortSelected or the select listener.
        rbSortRemainingTime.setChecked(true);
        rbSortDistance.setChecked(false);

        contentBgView = ButterKnife.findView(view, R.id.view_content_bg);

        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        slideInAnimation.setDuration(animDuration);

        // 设置监听事件
        setupListeners();
    }

    private void showContentBg() {
        if (contentBgView.getVisibility() != VISIBLE) {
            contentBgView.setVisibility(VISIBLE);
            contentBgView.animate().setDuration(animDuration).alpha(1).start();
        }
    }

    private void showFilterDetail() {
        if (filterDetailView.getVisibility() != VISIBLE) {
            filterDetailView.startAnimation(slideInAnimation);
            filterDetailView.setVisibility(VISIBLE);
            tvTagFilter.setSelected(true);
        }
    }

    private void showSortDetail() {
        if (rgSortDetail.getVisibility() != VISIBLE) {
            rgSortDetail.startAnimation(slideInAnimation);
            rgSortDetail.setVisibility(VISIBLE);
            tvSort.setSelected(true);
        }
    }

    private void onSortSelected(int type) {
        // A value other than 1 or 2 is still stored, but it shows the remaining-time label through
        // the default branch.
        sortType = type;
        int textId;
        switch (type) {
            default:
            case 1:
                textId = R.string.sort_remaining_time;
                break;
            case 2:
                textId = R.string.sort_distance;
                break;
        }

        tvSort.setText(textId);

        // 隐藏排序选择View
        hideSortDetail();

        // 隐藏ContentView背景
        hideContentBg();

        // 回调选择监听事件
        if (selectListener != null) {
            // A sort choice is reported immediately, together with the area and status currently
            // selected, even if the filter panel was never confirmed with OK.
            int areaId = Integer.parseInt(selectedAreaId);
            selectListener.onSelect(areaId, verifyStatus, sortType);
        }
    }

    private void setupListeners() {
        // 拦截点击事件
        filterDetailView.setOnClickListener(new OnClickListener() {
            // The empty handler still makes the panel clickable, so taps inside it are consumed
            // there and do not fall through to views behind it, such as the background that closes
            // the panels.
            @Override
            public void onClick(View v) {

            }
        });

        // contentView点击事件
        contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContentBg();
                hideFilterDetail();
                hideSortDetail();
            }
        });

        // 按剩余时间/距离操作
        flTagSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort tag toggles: a second tap closes the open sort panel and the
                // background, and otherwise the tap opens them and closes the filter panel, so at
                // most one panel is shown.
                if (rgSortDetail.getVisibility() == VISIBLE) {
                    hideSortDetail();
                    hideContentBg();
                } else {
                    showContentBg();
                    showSortDetail();
                    hideFilterDetail();
                }
            }
        });

        flFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the filter panel, which closes the sort panel when it opens.
                if (filterDetailView.getVisibility() == VISIBLE) {
                    hideFilterDetail();
                    hideContentBg();
                } else {
                    showContentBg();
                    showFilterDetail();
                    hideSortDetail();
                }
            }
        });

        rgSortDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fires only when the checked button changes, so tapping the already checked
                // option leaves the panel open.
                switch (checkedId) {
                    case R.id.rb_sort_remaining_time:
                        onSortSelected(1);
                        break;
                    case R.id.rb_sort_distance:
                        onSortSelected(2);
                        break;
                }
            }
        });

        // 过滤完成
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Area and status picks are kept in fields while the panel is open and are
                // reported only here. Closing through the background keeps them without reporting
                // them.
                hideFilterDetail();
                hideContentBg();

                // 回调选择监听事件
                if (selectListener != null) {
                    int areaId = Integer.parseInt(selectedAreaId);
                    selectListener.onSelect(areaId, verifyStatus, sortType);
                }
            }
        });

        // 审核状态点击
        tvAll.setOnClickListener(statusClickListener);
        tvAddrUnverified.setOnClickListener(statusClickListener);
        tvAddrVerified.setOnClickListener(statusClickListener);
        tvNameUnverified.setOnClickListener(statusClickListener);
        tvIdUnverified.setOnClickListener(statusClickListener);
    }

    private void populateAreas(List<Area> areas) {
        final int horizontalSpacingPx = getResources().getDimensionPixelSize(R.dimen.audit_filter_horizon_space),
                numOfColumns = 3;
        int allHorizontalSpacingPx = horizontalSpacingPx * 2,
                flPadding = flArea.getPaddingLeft() + flArea.getPaddingRight();
        // Same three-column minimum width: a screen 720 px wide, 32 px of padding and 16 px
        // spacing (32 px for the two gaps) give (720 - 32 - 32) / 3 = 218 px per option.
        int minWidth = (ScreenUtils.getScreenWidth(getContext()) - flPadding - allHorizontalSpacingPx) / numOfColumns;

        // Index -1 is an extra pass that prepends the all-areas option with id "0" before the
        // areas from the list.
        for (int i = -1; i < areas.size(); i++) {
            final Area area;

            // 添加“全部”
            if (i == -1) {
                area = new Area("0", "全部");
            } else {
                area = areas.get(i);
            }

            final TextView areaTv = (TextView) View.inflate(getContext(), R.layout.view_audit_filter, null);
            areaTv.setText(area.getAreaName());
            areaTv.setTag(area);
            areaTv.setMinWidth(minWidth);
            areaTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected area is ignored. selectedAreaView is never null here,
                    // because the -1 pass sets it before any option view is added.
                    if (v.isSelected()) return;

                    selectedAreaView.setSelected(false);
                    v.setSelected(true);
                    selectedAreaView = v;
                    Area area = (Area) v.getTag();
                    selectedAreaId = area.getAreaId();
                }
            });
            if (i == -1) {
                selectedAreaView = areaTv;
                selectedAreaView.setSelected(true);
            }

            // Areas are appended without clearing flArea, so each populateAreas call adds another
            // full set.
            flArea.addView(areaTv);
        }
    }

    /**
     * Assigned in a field initializer, which runs before the constructor body, so setupListeners
     * already sees it set.
     */
    private OnClickListener statusClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 选择新的View
            selectedStatusView.setSelected(false);
            selectedStatusView = v;
            selectedStatusView.setSelected(true);

            // Maps each status view id to the codes listed at verifyStatus. An unknown id leaves
            // verifyStatus unchanged, while the view still becomes selected.
            switch (v.getId()) {
                case R.id.tv_all:
                    verifyStatus = 0;
                    break;
                case R.id.tv_addr_unverified:
                    verifyStatus = 1;
                    break;
                case R.id.tv_addr_verified:
                    verifyStatus = 2;
                    break;
                case R.id.tv_name_unverified:
                    verifyStatus = 3;
                    break;
                case R.id.tv_id_unverified:
                    verifyStatus = 4;
                    break;
                default:
                    break;
            }
        }
    };

    private void hideContentBg() {
        if (contentBgView.getVisibility() != GONE) {
            contentBgView.setVisibility(GONE);
            // Alpha is reset so that the next showContentBg fades in from transparent.
            contentBgView.setAlpha(0);
        }
    }

    private void hideFilterDetail() {
        if (filterDetailView.getVisibility() != GONE) {
            filterDetailView.setVisibility(GONE);
            tvTagFilter.setSelected(false);
        }
    }

    private void hideSortDetail() {
        if (rgSortDetail.getVisibility() != GONE) {
            rgSortDetail.setVisibility(GONE);
            tvSort.setSelected(false);
        }
    }

    private void loadAreas() {
        // A visible loading bar means a fetch is already running, so a second call does nothing.
        if (loadingBar.getVisibility() == VISIBLE) return;

        if (MeInfoUtil.getCachedMeInfo() != null) {
            // Cached info fills the areas synchronously, without showing the loading bar.
            populateAreas(MeInfoUtil.getCachedMeInfo().getAreas());
        } else {
            loadingBar.setVisibility(VISIBLE);
            // The context is cast to Activity, so this path needs the view to be created with an
            // Activity context.
            MeInfoUtil.fetchMeInfo((Activity) getContext(), new MeInfoUtil.OnMeInfoChangeListener() {
                @Override
                public void onMeInfoLoaded(MeInfo meInfo) {
                    loadingBar.setVisibility(GONE);
                    populateAreas(meInfo.getAreas());
                }

                @Override
                public void onMeInfoFailed() {
                    // On failure only the bar is hidden and no area options are added; loadAreas
                    // is called only from the constructor.
                    loadingBar.setVisibility(GONE);
                }
            });
        }
    }

    public void setOnSelectedListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectListener {
        /**
         * areaId is the parsed selectedAreaId (0 for all areas), verifyStatus is 0 to 4, and
         * sortType is 1 or 2, as set by the views.
         */
        void onSelect(int areaId, int verifyStatus, int sortType);
    }
}
