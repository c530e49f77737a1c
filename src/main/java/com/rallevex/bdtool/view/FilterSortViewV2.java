/*
 * A collapsible header control with a filter tab and a sort tab; tapping a tab slides its panel in
 * over a dimmed background and hides the other panel. Callers fill it with addFilterGroup and
 * addSortItem, which inflate rows and keep filterGroups, flowLayouts and filterTitles as parallel
 * lists indexed by group number, the same index stored in each Item's groupIndex and in the expand
 * button's tag. Clicks go through onClick to selectFilterItem or the sort radio sync, then to
 * OnItemClickListener. The confirm button closes the panel, reports an OK item and records a
 * tracking event built by getFilterInfo, while the getters read selection back per group index.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.trackutil.TrackUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

//新筛选、排序选择表格
public class FilterSortViewV2 extends LinearLayout implements
        View.OnClickListener {
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.fl_tag_filter)
    FrameLayout flTagFilter;
    @BindView(R.id.fl_tag_sort)
    FrameLayout flTagSort;
    @BindView(R.id.rg_sort_detail)
    RadioGroup rgSortDetail;
    @BindView(R.id.ll_filter_detail)
    LinearLayout llFilterDetail;
    @BindView(R.id.ll_filter_content)
    LinearLayout llFilterContent;
    @BindView(R.id.view_content_bg)
    View contentBg;
    @BindView(R.id.scroll_filter_layout)
    LimitHeightScrollView limitHeightScrollView;

    /**
     * Arrow icons for the expand/collapse button; init gives both 12 by 7 dp bounds, which
     * setCompoundDrawables needs because it draws with the drawable's existing bounds.
     */
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;
    private OnItemClickListener itemClickListener;
    /**
     * One entry per addFilterGroup call; entry i here, in flowLayouts and in filterTitles belongs
     * to the same group, so all three must be added and cleared together, as clearAll does.
     */
    private List<FilterGroup> filterGroups = new ArrayList<FilterGroup>();
    private List<FlowLayout> flowLayouts = new ArrayList<FlowLayout>();
    /**
     * Sort options in the order added; their selected flags are refreshed from the radio buttons
     * by syncSortSelection.
     */
    private List<Item> sortItems = new ArrayList<Item>();
    private List<String> filterTitles=new ArrayList<>();
    private OnFilterClickListener filterClickListener;
    /**
     * Loaded once in init and reused each time a panel is shown.
     */
    private Animation slideInAnimation;

    public FilterSortViewV2(Context context) {
        super(context);

        init();

    }

    public FilterSortViewV2(Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Shared by both constructors: inflates the header and then the content panel into this
     * vertical layout, and only after both inflates binds the annotated fields, since the views
     * they look up live in those layouts.
     */
    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.header_filter_sort, this);
        inflate(getContext(), R.layout.view_filter_sort_content, this);
        ButterKnife.bind(this);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_top);

        arrowUpDrawable = getResources().getDrawable(R.mipmap.ic_arrow_up_gray);
        arrowDownDrawable = getResources().getDrawable(R.mipmap.ic_arrow_down_gray);
        // A drawable from getDrawable starts with empty bounds, so without these calls the arrows
        // would draw at zero size.
        arrowUpDrawable.setBounds(0, 0, Util.dip2px(getContext(), 12), Util.dip2px(getContext(), 7));
        arrowDownDrawable.setBounds(0, 0, Util.dip2px(getContext(), 12), Util.dip2px(getContext(), 7));

    }

    private void onAllButtonClick(TextView tv, View view) {
        toggleAllLabel(tv);
    }

    /**
     * Appends one filter row: a title, an optional expand button and a FlowLayout holding either
     * one selectable TextView per FILTER item or, for exactly two INPUT_RANGE items, a min/max
     * input pair whose hints are the two items' texts. items must be non-empty, since items[0]
     * decides the row kind; the group's index is its position in filterGroups at the time of the
     * call.
     */
    public void addFilterGroup(String title, boolean multiSelect,
                               Item... items) {


        FilterGroup group = new FilterGroup(Arrays.asList(items), multiSelect);

        filterGroups.add(group);

        View itemLayout = inflate(getContext(), R.layout.view_filter_item, null);
        TextView tvTitle = (TextView) com.rallevex.bdtool.utils.ButterKnife.findView(itemLayout, R.id.tv_item_title);

        final TextView tvAll = (TextView) com.rallevex.bdtool.utils.ButterKnife.findView(itemLayout, R.id.tv_item_all);
        //设置全部选择按钮的tag,点击全部按钮后根据这个tag展示响应group的子button
        tvAll.setTag(filterGroups.size() - 1);
        // The expand button only appears for more than eight items, matching the eight-tile cut
        // populateFilterItems applies when collapsed; with eight or fewer it stays hidden and gets
        // no click handler.
        if (items.length > 8) {
            tvAll.setVisibility(VISIBLE);
            tvAll.setCompoundDrawables(null, null, arrowUpDrawable, null);
            //点击全部/收起按钮
            tvAll.setOnClickListener(view -> onAllButtonClick(tvAll, view));
        } else {
            tvAll.setVisibility(GONE);
        }


        FlowLayout layout = (FlowLayout) com.rallevex.bdtool.utils.ButterKnife.findView(
                itemLayout, R.id.flow_layout_items);

        if(items[0].getType()== ItemType.FILTER) {
            for (Item item : items) {
                // Lets selectFilterItem find this item's group and FlowLayout from the item alone.
                item.groupIndex = filterGroups.size() - 1;
                TextView tvItem = (TextView) inflate(
                        getContext(), R.layout.view_filter_item_text, null);

                int margin = Util.dip2px(getContext(), 57);

                // Four tiles per line: for example, a 1080 px screen with a 171 px margin gives
                // (1080 - 171) / 4 = 227 px per tile.
                int width = (Util.getScreenWidth(getContext()) - margin) / 4;

                tvItem.setWidth(width);

                tvItem.setText(item.text);
                tvItem.setSelected(item.selected);
                // The tag carries the Item so the shared onClick can tell which option was tapped.
                tvItem.setTag(item);
                tvItem.setOnClickListener(this);

                layout.addView(tvItem);
            }
        }
        // A range group needs exactly two items, min first and max second; any other count adds no
        // inputs, though the group is still registered below.
        if(items[0].getType()== ItemType.INPUT_RANGE&&items.length==2){

            for (Item item : items) {
                item.groupIndex = filterGroups.size() - 1;
            }
            LinearLayout layoutinput=(LinearLayout) inflate(getContext(), R.layout.view_filter_input_item, null);
            layoutinput.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
            EditText etInputMinValue=(EditText)com.rallevex.bdtool.utils.ButterKnife.findView(layoutinput, R.id.filter_sort_input_minvalue);
            EditText etInputMaxValue=(EditText)com.rallevex.bdtool.utils.ButterKnife.findView(layoutinput, R.id.filter_sort_input_maxvalue);
            etInputMinValue.setHint(items[0].getText());
            etInputMaxValue.setHint(items[1].getText());
            // Each keystroke in the min field stores the parsed value in items[0], where
            // getInputRange reads it.
            etInputMinValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field, or text that is not a plain integer, stores -1 as the "unset"
                    // value. Any other text is parsed with Long.valueOf.
                    if(TextUtils.isEmpty(s.toString())){
                        items[0].setInputValue(-1);
                    }else {
                        try {
                            items[0].setInputValue(Long.valueOf(s.toString()));
                        } catch (NumberFormatException e) {
                            items[0].setInputValue(-1);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Same parsing as the min field, stored in items[1]; -1 there makes getInputRange
            // report 99999999 as the upper bound.
            etInputMaxValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(TextUtils.isEmpty(s.toString())){
                        items[1].setInputValue(-1);
                    }else {
                        try {
                            items[1].setInputValue(Long.valueOf(s.toString()));
                        } catch (NumberFormatException e) {
                            items[1].setInputValue(-1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            layout.addView(layoutinput);

        }

        // Added for every group, even one with no children, so indices in flowLayouts stay aligned
        // with filterGroups.
        flowLayouts.add(layout);

        tvTitle.setText(title + ":");
        filterTitles.add(title);

        llFilterContent.addView(itemLayout);
    }

    /**
     * Same as addFilterGroup with multiSelect false, so tapping an option deselects the rest of
     * its group.
     */
    public void addSingleChoiceGroup(String title, Item... items) {
        addFilterGroup(title, false, items);
    }

    /**
     * Rebuilds one group's tiles after the expand button's label has changed: the group index
     * comes from the button's tag, and when the label reads 全部 only the first eight items are
     * shown, otherwise all. Selection is taken from each Item, so it survives the rebuild.
     */
    public void populateFilterItems(TextView tvAll) {
        int index = (int) tvAll.getTag();
        FlowLayout layout = flowLayouts.get(index);
        // Height before the rebuild, compared below with the height after it.
        final int start = layout.getHeight();
        layout.removeAllViews();

        FilterGroup group = filterGroups.get(index);


        List<Item> items = group.getItems();

        for (int i = 0; i < items.size(); i++) {
            if (tvAll.getText().toString().equals("全部") && i == 8) break;
            Item item = items.get(i);

            TextView tvItem = (TextView) inflate(
                    getContext(), R.layout.view_filter_item_text, null);

            int margin = Util.dip2px(getContext(), 57);
            int width = (Util.getScreenWidth(getContext()) - margin) / 4;

            tvItem.setWidth(width);

            tvItem.setText(item.text);

            tvItem.setSelected(item.selected);

            tvItem.setTag(item);

            tvItem.setOnClickListener(this);

            layout.addView(tvItem);
        }

        if (tvAll.getText().toString().equals("收起")) {
            // Posted so getHeight is read after the new children are laid out; the view then
            // scrolls by the height gained, e.g. growth from 300 to 600 px scrolls down 300 px.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    int end = layout.getHeight();
                    limitHeightScrollView.smoothScrollBy(0, end - start);
                }
            });
        }
    }

    /**
     * Closes the open panel first, then, only when a listener is set, reports an OK item and saves
     * a tracking record keyed by the host context's simple class name, with ids and texts from
     * getFilterInfo.
     */
    @OnClick(R.id.tv_confirm_filter)
    public void clickFilterOk() {
        close();

        if (itemClickListener != null) {
            itemClickListener.onItemClick2(new Item(ItemType.OK));
            TrackInfoBean trackInfo=TrackUtils.findTrackInfo(getContext().getClass().getSimpleName());
            if(trackInfo!=null) {
                String[] filterInfo=getFilterInfo();
                TrackUtils.saveConfigTrackWithStatus(trackInfo.getTrackId(), 9, trackInfo.getTrackName()+"筛选", filterInfo[0], filterInfo[1]);
            }
        }
    }

    @OnClick(R.id.tv_reset_filter)
    public void clickResetFilter() {
        resetFilters();
    }

    /**
     * Tapping the dimmed background closes whichever panel is open; the sort panel is checked
     * first and at most one is closed.
     */
    @OnClick(R.id.view_content_bg)
    public void close() {
        if (rgSortDetail.getVisibility() == VISIBLE) {
            toggleSortDetail();
        } else if (llFilterDetail.getVisibility() == VISIBLE) {
            toggleFilterDetail();
        }
    }

    /**
     * Adds one radio row and forces the item's type to SORT so onClick treats it as a sort choice;
     * the item's id becomes the button's view id, and a pre-selected item also sets the header
     * sort text, preferring its label over its text.
     */
    public void addSortItem(Item item) {
        sortItems.add(item);
        item.type = ItemType.SORT;
        View itemLayout = inflate(getContext(), R.layout.view_sort_item, null);
        RadioButton radioButton = (RadioButton) com.rallevex.bdtool.utils.ButterKnife.findView(itemLayout, R.id.rb_sort);
        radioButton.setChecked(item.selected);
        radioButton.setText(item.text);
        radioButton.setId(item.id);
        radioButton.setTag(item);
        radioButton.setOnClickListener(this);

        RadioGroup.LayoutParams layoutParams =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);

        rgSortDetail.addView(itemLayout, layoutParams);

        if (item.selected) {
            if (TextUtils.isEmpty(item.label)) {
                tvSort.setText(item.text);
            } else {
                tvSort.setText(item.label);
            }

        }
    }

    /**
     * Empties every list and removes all rows so new groups start again at index 0; filterTitles
     * is cleared with the others to keep indices aligned.
     */
    public void clearAll() {
        filterGroups.clear();
        flowLayouts.clear();
        sortItems.clear();
        llFilterContent.removeAllViews();
        rgSortDetail.removeAllViews();
        filterTitles.clear();
    }

    /**
     * Removes only the sort options; filter groups keep their indices.
     */
    public void clearSortItems() {
        sortItems.clear();
        rgSortDetail.removeAllViews();
    }

    /**
     * Id of the first selected option in a FILTER group, or -1 when none is selected or the group
     * is an input range; index must be a valid group index, or get throws.
     */
    public int getSelectedFilterId(int index) {
        if(filterGroups.get(index).getItems().get(0).getType()==ItemType.FILTER){
            for (Item item : filterGroups.get(index).getItems()) {
                if (item.selected) return item.id;
            }
        }
        return -1;
    }
    /**
     * Builds two strings for tracking, ids and display text, with groups joined by |. A FILTER
     * group's text part starts with its title and a colon and lists selected options comma-joined:
     * titles A with options 1:x, 2:y, 3:z and x, y selected give "1,2" and "A:x,y". For an input
     * range the id part is the two field texts as min-max and the text part is the bare title.
     */
    public String[] getFilterInfo(){
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        for (int i = 0; i < filterGroups.size(); i++) {

            List<Item> mItems = filterGroups.get(i).getItems();
            for (int j = 0; j < mItems.size(); j++) {
                Item item = mItems.get(j);
                if (item.type== ItemType.FILTER) {
                    if(j==0){
                        sb2.append(filterTitles.get(i)+":");
                    }
                    if (item.isSelected()) {

                        sb.append(item.getId());
                        sb2.append(item.getText());
                        // No comma follows the last option in the list, so a selection ending
                        // before it leaves a trailing comma, e.g. "1,2,", which the trim after the
                        // loop removes.
                        if (j != mItems.size() - 1) {
                            sb.append(",");
                            sb2.append(",");
                        }
                    }

                }
                if(item.type== ItemType.INPUT_RANGE){
                    FlowLayout flowLayout=flowLayouts.get(item.groupIndex);
                    // Reads the live field text rather than inputValue, taking the row's first
                    // child and that child's children at 0 and 2 as the min and max fields.
                    LinearLayout layoutinput = (LinearLayout) (flowLayout.getChildAt(0));
                    EditText etInputMin=(EditText)(layoutinput.getChildAt(0));
                    EditText etInputMax=(EditText)(layoutinput.getChildAt(2));
                    // Only the first item writes, so a two-item range adds one entry.
                    if(j==0){
                        sb.append(etInputMin.getText().toString().trim()+"-"+etInputMax.getText().toString().trim());
                        sb2.append(filterTitles.get(i));
                    }
                }
            }

            if(sb.toString().endsWith(",")){
                sb=new StringBuilder(sb.substring(0,sb.length()-1));
            }
            if(sb2.toString().endsWith(",")){
                sb2=new StringBuilder(sb2.substring(0,sb2.length()-1));
            }
            // The separator is added even after a group with nothing selected, so the output
            // always has one part per group.
            if (i != filterGroups.size() - 1) {
                sb.append("|");
                sb2.append("|");
            }

        }
        String[] filterResults={sb.toString(),sb2.toString()};

        return filterResults;
    }

    /**
     * Id of the first sort item whose flag is set, as last synced by syncSortSelection, or -1 when
     * none is.
     */
    public int getSortSelectedId() {
        for (Item item : sortItems) {
            if (item.selected) return item.id;
        }

        return -1;
    }
    /**
     * For an INPUT_RANGE group returns {min, max} from the two items' stored values; an unset min
     * stays -1 while an unset max becomes 99999999, e.g. only 50 typed as min gives {50,
     * 99999999}. Other groups give {-1, -1}.
     */
    public long[] getInputRange(int groupIndex) {
        if(filterGroups.get(groupIndex).getItems().get(0).getType()==ItemType.INPUT_RANGE){
            long maxValue=filterGroups.get(groupIndex).getItems().get(1).getInputValue();
            return new long[]{filterGroups.get(groupIndex).getItems().get(0).getInputValue(),maxValue==-1?99999999:maxValue};
        }
            return new long[]{-1,-1};
    }

    /**
     * Ids of all selected options in a FILTER group, in item order; an empty array for a range
     * group or no selection.
     */
    public int[] getSelectedIds(int index) {
        List<Integer> l = new ArrayList<>();
        List<Item> items=filterGroups.get(index).getItems();
        if(items.get(0).getType()== ItemType.FILTER) {
            for (Item item : filterGroups.get(index).getItems()) {
                if (item.selected) l.add(item.id);
            }
        }
        int[] ret = new int[l.size()];
        for (int i = 0; i < l.size(); i++) {
            ret[i] = l.get(i);
        }
        return ret;
    }

    /**
     * Turns the ids from getSelectedIds into strings and passes them to Utils.join with "," as the
     * separator.
     */
    public String getSelectedIdsText(int index) {
        List<String> l = new ArrayList<>();

        int[] arr = getSelectedIds(index);

        for (int i : arr) {
            l.add("" + i);
        }

        return Utils.join(",", l.toArray(new String[0]));
    }

    /**
     * First selected option of a FILTER group, or null when none is selected or the group is an
     * input range.
     */
    public Item getSelectedItem(int index) {
        if(filterGroups.get(index).getItems().get(0).getType()== ItemType.FILTER) {
            for (Item item : filterGroups.get(index).getItems()) {
                if (item.selected) return item;
            }
        }
        return null;
    }
    /**
     * Selecting each group's first item restores the defaults: single and multi groups end with
     * only that item selected, and a range group has both fields emptied, which resets their
     * stored values to -1 through the text watchers. No listener is notified.
     */
    public void resetFilters(){
        for(FilterGroup filterGroup:filterGroups){
            Item item=filterGroup.getItems().get(0);
            selectFilterItem(item);
        }
    }

    /**
     * Shared handler for option tiles and sort radio buttons, both tagged with their Item: FILTER
     * items update selection, SORT items update the header text and resync all sort flags; then
     * the listener, if set, gets the item, and sort picks are also tracked.
     */
    @Override
    public void onClick(View v) {
        Item item = (Item) v.getTag();
        if(item.type== ItemType.FILTER){
            selectFilterItem(item);
        }
        if(item.type== ItemType.SORT){
            if (TextUtils.isEmpty(item.label)) {
                tvSort.setText(item.text);
            } else {
                tvSort.setText(item.label);
            }
            // The click changed the radio check but not the Item flags, so they are read back from
            // the buttons here.
            syncSortSelection();
        }


        if (itemClickListener != null) {
            itemClickListener.onItemClick2(item);
            if (item.type == ItemType.SORT) {
                TrackInfoBean trackInfo=TrackUtils.findTrackInfo(getContext().getClass().getSimpleName());
                if(trackInfo!=null) {
                    TrackUtils.saveConfigTrackWithStatus(trackInfo.getTrackId(), 10, trackInfo.getTrackName()+"排序", item.getId() + "", item.getText());
                }
            }
        }

    }


    /**
     * Shows the view with the slide-in animation while the background fades in over 300 ms, or
     * hides both at once; alpha is set to 0 on hide so the next fade starts from transparent.
     */
    void toggleViewWithAnimation(View view) {
        if (View.GONE == view.getVisibility()) {
            contentBg.setVisibility(VISIBLE);
            contentBg.animate().setDuration(300).alpha(1.0f).start();
            view.startAnimation(slideInAnimation);
            view.setVisibility(View.VISIBLE);
        } else {
            contentBg.setAlpha(0f);
            contentBg.setVisibility(GONE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the expand button between 全部 with a down arrow and 收起 with an up arrow, then rebuilds
     * the group so its tiles match the new label.
     */
    public void toggleAllLabel(TextView tv) {
        if (tv.getText().toString().equals("全部")) {
            tv.setCompoundDrawables(null, null, arrowUpDrawable, null);
            tv.setText("收起");
        } else {
            tv.setCompoundDrawables(null, null, arrowDownDrawable, null);
            tv.setText("全部");
        }
        populateFilterItems(tv);
    }
    /**
     * Applies a tap to the item's group. Single-select: only the tapped item ends selected.
     * Multi-select: tapping the first item selects it alone; tapping any other toggles that item
     * and clears the first. For an INPUT_RANGE item both fields are emptied instead.
     */
    void selectFilterItem(Item item) {
        if(item.type== ItemType.FILTER){
            FilterGroup group = filterGroups.get(item.groupIndex);
            List<Item> items = group.getItems();
            FlowLayout flowLayout = flowLayouts.get(item.groupIndex);

            // Stays true until an item in the loop is found selected; if a single-select group
            // ends with none selected, the first item is selected after the loop.
            boolean selectFirst = true;

            for (int i = 0; i < items.size(); ++i) {
                Item item2 = items.get(i);

                TextView tv = (TextView) flowLayout.getChildAt(i);

                if (!group.isMultiSelect()) {
                    item2.setSelected2(item2 == item);
                } else {
                    if (item == items.get(0)) {
                        item2.setSelected2(false);
                        items.get(0).setSelected2(true);
                    } else {
                        items.get(0).setSelected2(false);

                        if (item2 == item) {
                            item2.setSelected2(!item2.isSelected());
                        }
                    }
                }

                if (selectFirst) {
                    selectFirst = !item2.isSelected();
                }

                // In a collapsed group only eight tiles exist, so getChildAt returns null past the
                // eighth and only the Item flag changes.
                if (tv != null) {
                    tv.setSelected(item2.selected);
                }
            }

            if (!group.isMultiSelect() && selectFirst) {
                items.get(0).setSelected2(true);
                flowLayout.getChildAt(0).setSelected(true);
            }
        }
        if(item.type== ItemType.INPUT_RANGE){
            FlowLayout flowLayout=flowLayouts.get(item.groupIndex);
            LinearLayout layoutinput = (LinearLayout) (flowLayout.getChildAt(0));
            EditText etInputMin=(EditText)(layoutinput.getChildAt(0));
            EditText etInputMax=(EditText)(layoutinput.getChildAt(2));
            etInputMin.setText("");
            etInputMax.setText("");

        }
    }

    /**
     * Copies each radio button's checked state into its Item; every child of the group must be a
     * RadioButton tagged with an Item, as addSortItem creates them.
     */
    void syncSortSelection() {
        for (int i = 0; i < rgSortDetail.getChildCount(); ++i) {
            RadioButton radioButton = (RadioButton) rgSortDetail.getChildAt(i);
            Item item = (Item) radioButton.getTag();

            item.selected = radioButton.isChecked();
        }
    }

    public void setFilterClickListener(OnFilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setFilterText(String text) {
        tvFilter.setText(text);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSortText(String text) {
        tvSort.setText(text);

        if (TextUtils.isEmpty(text)) {
            tvSort.setVisibility(View.INVISIBLE);
        } else {
            tvSort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no filter groups the tap goes to filterClickListener instead of opening an empty panel;
     * otherwise it flips the tab's selected state, closes the sort panel if open and toggles the
     * filter panel.
     */
    @OnClick(R.id.fl_tag_filter)
    public void toggleFilterDetail() {
        // 当没有筛选项时，点击筛选交给 filterClickListener 处理
        if (filterGroups == null || filterGroups.size() == 0) {
            if (filterClickListener != null) {
                filterClickListener.onFilterClick();
            }

            return;
        }
        // 切换筛选标签的选中状态
        tvFilter.setSelected(!tvFilter.isSelected());

        if (rgSortDetail.getVisibility() == VISIBLE) {
            toggleSortDetail();
        }

        toggleViewWithAnimation(llFilterDetail);
    }

    /**
     * Does nothing while the header has no sort text, e.g. after setSortText with an empty value.
     * The two toggles call each other only when the other panel is visible, and that call hides
     * it, so they do not recurse further.
     */
    @OnClick(R.id.fl_tag_sort)
    public void toggleSortDetail() {
        if (TextUtils.isEmpty(tvSort.getText())) return;

        tvSort.setSelected(!tvSort.isSelected());

        if (llFilterDetail.getVisibility() == VISIBLE) {
            toggleFilterDetail();
        }

        toggleViewWithAnimation(rgSortDetail);
    }

    /**
     * OK is the marker clickFilterOk reports; INPUT_RANGE marks a min/max row built from two
     * items.
     */
    public enum ItemType {SORT, FILTER, OK,RESET,INPUT_RANGE}

    public interface OnItemClickListener {
        void onItemClick2(Item item);
    }

    public interface OnFilterClickListener {
        void onFilterClick();
    }

    /**
     * A filter option, sort option, range bound or action marker. groupIndex is set when added to
     * a filter group; inputValue holds a range bound's parsed number, -1 meaning unset.
     */
    public static class Item {
        private int groupIndex;
        private String text;
        private int id;
        private boolean selected;
        private String label;
        private ItemType type;
        private long inputValue =-1;
        public Item(int id, String text, ItemType type, boolean selected) {
            this.id = id;
            this.text = text;
            this.selected = selected;
            this.type = type;
        }

        /**
         * Also sets label, which the sort header shows in place of text when it is non-empty.
         */
        public Item(int id, String text, String label, boolean selected) {
            this.id = id;
            this.text = text;
            this.selected = selected;
            this.type = ItemType.FILTER;
            this.label = label;
        }


        /**
         * Used for action markers; id stays 0 and text and label stay null.
         */
        public Item(ItemType type) {
            this.type = type;
        }

        public Item(int id, String text, boolean selected) {
            this.id = id;
            this.text = text;
            this.selected = selected;
            this.type = ItemType.FILTER;
        }

        public int getId() {
            return id;
        }

        public long getInputValue() {
            return inputValue;
        }

        public String getLabel() {
            return label;
        }

        public String getText() {
            return text;
        }

        public ItemType getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setInputValue(long inputValue) {
            this.inputValue = inputValue;
        }

        /**
         * Used by selectFilterItem; sort flags are written directly by syncSortSelection.
         */
        public void setSelected2(boolean selected) {
            this.selected = selected;
        }

    }

    /**
     * From addFilterGroup the list is Arrays.asList over the varargs array, so it has a fixed size
     * and holds the caller's own Item objects.
     */
    public static class FilterGroup {
        private List<Item> items;
        private boolean multiSelect = false;

        public FilterGroup() {
        }

        public FilterGroup(List<Item> items, boolean multiSelect) {
            this.items = items;
            this.multiSelect = multiSelect;
        }

        public List<Item> getItems() {
            return items;
        }

        public boolean isMultiSelect() {
            return multiSelect;
        }
    }
}
