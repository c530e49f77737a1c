/*
 * A two-tab bar over a dimmed backdrop. One tab opens a filter panel with three checkboxes and the
 * other a sort panel with descending and ascending choices. Opening one panel closes the other,
 * and the backdrop fades in only when neither panel was open. Confirmed filter choices are kept in
 * three boolean fields separate from the checkboxes, so closing without confirming puts the boxes
 * back to the last confirmed values. Results reach the registered OnSelectListener as a
 * three-character filter string or a sort code.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.ButterKnife;

/**
 * @function $潜在顾客$筛选排序
 */
public class PotentialFilterSortView extends FrameLayout {
    private View                filterTagView, sortTagView, contentBgView,
            filterDetailView, sortDetailView;
    private TextView            filterTextView, sortTextView;
    private RadioButton         descendingRadio, ascendingRadio;//降序排列、升序排列
    private CheckBox            nameCheckBox, addrCheckBox, idCheckBox;
    /**
     * Changed only by the confirm button; while the panel is open the checkboxes may differ from
     * these.
     */
    private boolean             hasNameFilter, hasAddrFilter, hasIdFilter;//是否筛选“有名称、有地址、有id”的潜在顾客
    private Animation           slideInAnimation;
    private PotentialFilterSortView.OnSelectListener selectListener;

    /**
     * 点击确定保存筛选状态
     */
    private void applyFilterOption() {
        // One character per flag, in the order name, address, id. For example, name and id
        // confirmed without address gives "101", and nothing confirmed gives "000".
        String filterStatus = "";//获取筛选的三个等于0或1的状态
        filterStatus += hasNameFilter ? "1" : "0";
        filterStatus += hasAddrFilter ? "1" : "0";
        filterStatus += hasIdFilter ? "1" : "0";

        hideFilterDetail();
        hideContentBg();

        // The panel closes even with no listener set; the result is then dropped.
        if (null != this.selectListener) {
            this.selectListener.onFilterChanged(filterStatus);
        }
    }

    /**
     * 点击降序排列、升序排列
     * @param sort 0,降序排列；1，升序排列
     */
    private void applySortOption(int sort) {
        hideSortDetail();
        hideContentBg();

        if (null != this.selectListener) {
            this.selectListener.onSortChanged(sort);
        }
    }

    private void bindListeners() {
        //点击灰色背景关闭筛选、排序弹窗
        this.contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through hideAllPanels, so unconfirmed filter edits are discarded.
                hideAllPanels();
            }
        });
        //点击“筛选”
        this.filterTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选弹窗显示
                if (filterDetailView.getVisibility() == View.VISIBLE) {
                    // A second tap on the open tab closes everything, including the backdrop.
                    hideAllPanels();
                } else {
                    // Hides the sort panel but not the backdrop. Switching straight from sort
                    // therefore makes showFilterDetail skip the fade and slide.
                    hideSortDetail();
                    showFilterDetail();
                }
            }
        });
        //筛选弹窗的确定
        this.filterDetailView.findViewById(R.id.tv_confirm_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the boxes into the confirmed flags before applyFilterOption reads them.
                hasNameFilter = nameCheckBox.isChecked();
                hasAddrFilter = addrCheckBox.isChecked();
                hasIdFilter = idCheckBox.isChecked();
                applyFilterOption();
            }
        });
        //筛选弹窗的清空
        this.filterDetailView.findViewById(R.id.tv_clear_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the boxes. Nothing is confirmed or reported until the confirm button
                // is pressed, and closing the panel brings back the previous choices.
                nameCheckBox.setChecked(false);
                addrCheckBox.setChecked(false);
                idCheckBox.setChecked(false);
            }
        });
        //点击“排序”
        this.sortTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //排序弹窗显示
                if (sortDetailView.getVisibility() == View.VISIBLE) {
                    hideAllPanels();
                } else {
                    // Leaving the filter panel for sort restores the boxes, so unconfirmed filter
                    // edits are lost.
                    restoreAndHideFilter();
                    showSortDetail();
                }
            }
        });
        //降序排列
        this.descendingRadio.setOnClickListener(new OnClickListener() {
            // A click listener rather than a checked-change one, so tapping the already selected
            // option still closes the panel and reports the sort again.
            @Override
            public void onClick(View v) {
                //降序排列，参数为0
                applySortOption(0);
            }
        });
        //升序排列
        this.ascendingRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //升序排列，参数为1
                applySortOption(1);
            }
        });
    }

    /**
     * 隐藏灰色背景
     */
    private void hideContentBg() {
        // Alpha is reset to 0 so that the next showContentBg fades in from fully transparent over
        // 300 ms.
        this.contentBgView.setAlpha(0);
        this.contentBgView.setVisibility(View.GONE);
    }

    private void hideFilterDetail() {
        this.filterDetailView.setVisibility(View.GONE);
        this.filterTextView.setSelected(false);
    }

    private void hideSortDetail() {
        this.sortDetailView.setVisibility(View.GONE);
        this.sortTextView.setSelected(false);
    }

    /**
     * 显示灰色背景
     */
    private void showContentBg() {
        this.contentBgView.setVisibility(View.VISIBLE);
        this.contentBgView.animate().setDuration(300).alpha(1).start();
    }

    public void showFilterDetail() {
        this.filterTextView.setSelected(true);
        // A gone backdrop means no panel was open, so only then does the backdrop fade in and the
        // panel slide in.
        if (View.GONE == this.contentBgView.getVisibility()) {
            showContentBg();      //显示背景
            this.filterDetailView.startAnimation(slideInAnimation);  //显示内容
        }
        this.filterDetailView.setVisibility(View.VISIBLE);
    }

    public void showSortDetail() {
        this.sortTextView.setSelected(true);
        if (View.GONE == this.contentBgView.getVisibility()) {
            showContentBg();      //显示背景
            this.sortDetailView.startAnimation(slideInAnimation);    //显示内容
        }
        this.sortDetailView.setVisibility(View.VISIBLE);
    }

    public void hideAllPanels() {
        // The filter panel closes through the restore path so unconfirmed edits are dropped; the
        // backdrop is hidden in every case.
        if (this.filterDetailView.getVisibility() == View.VISIBLE) {
            restoreAndHideFilter();
        }
        if (this.sortDetailView.getVisibility() == View.VISIBLE) {
            hideSortDetail();
        }
        hideContentBg();
    }

    private void restoreAndHideFilter() {
        restoreCheckBoxes();
        hideFilterDetail();
    }

    /**
     * 重置checkBox的状态，下次点击筛选的时候还保留上次确定的筛选条件。
     */
    private void restoreCheckBoxes() {
        nameCheckBox.setChecked(hasNameFilter);
        addrCheckBox.setChecked(hasAddrFilter);
        idCheckBox.setChecked(hasIdFilter);
    }

    public PotentialFilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // View.inflate with this as root attaches the layout directly to this frame, so the
        // lookups below search its children.
        View rootView = View.inflate(context, R.layout.view_potential_filter_sort, this);
        this.filterTagView = ButterKnife.findView(rootView, R.id.fl_tag_filter);
        this.filterTextView = (TextView) ButterKnife.findView(rootView, R.id.tv_filter);
        this.filterDetailView = ButterKnife.findView(rootView, R.id.view_filter_detail);
        this.nameCheckBox = (CheckBox) ButterKnife.findView(rootView, R.id.rb_have_a_name);
        this.addrCheckBox = (CheckBox) ButterKnife.findView(rootView, R.id.rb_have_a_addr);
        this.idCheckBox = (CheckBox) ButterKnife.findView(rootView, R.id.rb_have_a_id);

        this.sortTagView = ButterKnife.findView(rootView, R.id.fl_tag_sort);
        this.sortTextView = (TextView) ButterKnife.findView(rootView, R.id.tv_sort);
        // The sort tab label is fixed to the registration time string.
        this.sortTextView.setText(R.string.registration_time);
        this.sortDetailView = ButterKnife.findView(rootView, R.id.view_sort_detail);
        this.ascendingRadio = (RadioButton) ButterKnife.findView(rootView, R.id.rb_sort_ascending);
        this.descendingRadio = (RadioButton) ButterKnife.findView(rootView, R.id.rb_sort_descending);

        this.contentBgView = ButterKnife.findView(rootView, R.id.view_content_bg);
        this.slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);

        // Bound last, after every view the listeners touch has been looked up.
        bindListeners();
    }

    public void setOnSelectedListener(PotentialFilterSortView.OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 筛选排序点击监听
     */
    public interface OnSelectListener {
        /**
         * 排序
         */
        void onSortChanged(int sort);

        /**
         * 筛选
         */
        void onFilterChanged(String filterStatus);
    }
}
