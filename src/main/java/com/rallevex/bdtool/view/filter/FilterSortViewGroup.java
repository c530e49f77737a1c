/*
 * A filter and sort bar: a row of title views across the top, and a panel below it that slides in
 * with the options for the selected title. Titles added through addTitleAt are kept in the titles
 * list and in allTitleLayout at the same index, so one index addresses both. A tap on a title runs
 * selectTitle, which marks the title, may open or toggle the panel, and has renderTitleContent
 * fill the panel as sort rows, a min/max input pair or grouped chips. Choices are written back
 * into the FilterSortItem objects, the title text is refreshed and the click listener is told. The
 * public getters later read the checked state back out of titles by index.
 */
package com.rallevex.bdtool.view.filter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.base.ToolbarActivity;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class FilterSortViewGroup extends LinearLayout {
    /**
     * Comes from the titleBackground attribute; while it is null, initView paints the title bar
     * white instead.
     */
    Drawable titleBackground = null;
    /**
     * Used in pixels both as the title bar height and as the panel's top margin in showContent, so
     * the panel starts just below the bar.
     */
    float titleHeight = 0;
    @BindView(R.id.filter_sort_all_title_layout)
    LinearLayout allTitleLayout;
    @BindView(R.id.content_bg)
    View contentBg;
    /**
     * Inflated once in initView and used as the root for ButterKnife binding; createItemView also
     * falls back to its width.
     */
    FrameLayout rootLayout;
    @BindView(R.id.sort_view_item_layout)
    LinearLayout sortViewItemLayout;
    @BindView(R.id.sort_view_item_layout_parent)
    LinearLayout sortViewItemLayoutParent;
    @BindView(R.id.filter_sort_reset)
    TextView filterSortReset;
    @BindView(R.id.filter_sort_confirm)
    TextView filterSortConfirm;
    @BindView(R.id.filter_sort_confirm_layout)
    LinearLayout filterSortConfirmLayout;
    /**
     * Kept in step with the children of allTitleLayout by addTitleAt and removeTitle, so a list
     * index is also a child index of the title row.
     */
    List<FilterSortTitle> titles = new ArrayList<>();
    /**
     * Labels separated by "|", read from XML; addTitleAt sets it to "" the first time it runs, so
     * later calls keep their titles.
     */
    String titleNames;

    /**
     * Both arrows are loaded when a FILTER title is rendered and are used by expandItems for the
     * show-all toggle.
     */
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;
    /**
     * -1 means no title is selected; otherwise it indexes both titles and allTitleLayout.
     * clearTitles sets it back to -1.
     */
    int selectedIndex = -1;
    OnFilterSortClickListener onFilterSortClickListener;
    OnFilterSortToggleListener toggleListener;
    String jsonData;
    /**
     * Loaded once in initView and replayed on each showContent.
     */
    private Animation slideInAnimation;
    /**
     * Applied to each title view made after it is set, so a size given to addTitleWithSize also
     * holds for later titles.
     */
    private float titleTextSize = 15;

    /**
     * With null attrs every styled field keeps its default, so titleHeight stays 0 and initView
     * gives the title bar a height of 0.
     */
    public FilterSortViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if(attrs != null) {
            // The height default of 44 is in pixels, not dp.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterSortViewGroup);
            titleNames = typedArray.getString(R.styleable.FilterSortViewGroup_titleNames);
            jsonData = typedArray.getString(R.styleable.FilterSortViewGroup_jsonData);
            titleBackground = typedArray.getDrawable(R.styleable.FilterSortViewGroup_titleBackground);
            titleHeight = typedArray.getDimension(R.styleable.FilterSortViewGroup_titleHeight, 44);
            // Returns the TypedArray to the framework pool; it must not be read after this.
            typedArray.recycle();
        }
        // Must run after the attributes are read, because initView uses titleBackground,
        // titleHeight and titleNames.
        initView();
    }

    /**
     * contentBg is only visible while the panel is open, so a tap outside the panel closes it.
     */
    private void onContentBackgroundClick(View view) {
        toggleContent();
    }

    /**
     * Called from a title tap. It clears the old title's selected look, finds the tapped title by
     * equals and stores its index. A repeat tap on a DOWN title toggles the panel; a tap on
     * another DOWN title opens it, and because showContent does nothing when the panel is already
     * open, switching titles keeps the panel open and only redraws it. Other show types never open
     * the panel here, but their content is still rendered, which for a BOTTOM sort title shows a
     * dialog.
     */
    private void selectTitle(FilterSortTitle title) {
        boolean hasSelected = false;

        if (selectedIndex != -1) {
            // Child 0 of each title container is taken as its label view; its selected state
            // drives the look of the title.
            ViewGroup viewGroup = (ViewGroup) allTitleLayout.getChildAt(selectedIndex);
            View child = viewGroup.getChildAt(0);
            child.setSelected(false);
        }
        // Example: with titles [A, B, C] and selectedIndex 1, a tap on B sets hasSelected and
        // toggles the panel, while a tap on C sets selectedIndex to 2 and opens the panel.
        for (int i = 0; i < titles.size(); i++) {
            if (title.equals(titles.get(i))) {

                if (selectedIndex == i) {
                    hasSelected = true;
                }
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            ViewGroup viewGroup = (ViewGroup) allTitleLayout.getChildAt(selectedIndex);
            View child = viewGroup.getChildAt(0);
            child.setSelected(true);
        }

        if (hasSelected) {//再次点击该标题
            //点击正在展开的标题，如果是下拉框，收起
            if (title.getShowType() == FilterSortShowType.DOWN) {
                toggleContent();
            }
        } else {//点击了另外一个标题
            if (title.getShowType() == FilterSortShowType.DOWN) {
                showContent();
            }
        }

        if (title != null) {
            renderTitleContent(title);
        }

    }

    /**
     * Each chip takes a quarter of the usable row width: the row width less its side paddings and
     * 57dp. Example: a 1080px row with no padding at density 3 gives (1080 - 171) / 4 = 227px.
     * While the item layout is still unmeasured its width is 0, so the root layout's width is used
     * instead.
     */
    private TextView createItemView(final FilterSortGroup group, final FilterSortItem item) {
        TextView textView = (TextView) View.inflate(getContext(), R.layout.new_view_filter_item_text, null);
        int padding = Util.dip2px(getContext(), 57);
        int width = sortViewItemLayout.getWidth() == 0 ? rootLayout.getWidth() : sortViewItemLayout.getWidth();
        textView.setWidth((width -
                sortViewItemLayout.getPaddingLeft() - sortViewItemLayout.getPaddingRight() - padding) / 4);
        textView.setText(item.getName());
        textView.setSelected(item.isChecked());
        textView.setTag(item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the selected title before selectItem changes the
                // checked flags.
                if (onFilterSortClickListener != null) {
                    onFilterSortClickListener.onTitleClick(titles.get(selectedIndex));
                }
                selectItem(group, item);
            }
        });
        return textView;
    }


    /**
     * The panel is cleared and rebuilt for one title. Reset and confirm are shared buttons, so
     * each render replaces their listeners and they always act on the last rendered title. SORT
     * hides that button row because a tap on a row applies at once. INPUT_RANGE binds its buttons
     * inside addInputRangeView.
     */
    private void renderTitleContent(FilterSortTitle title) {
        sortViewItemLayout.removeAllViews();
        switch (title.getType()) {
            case SORT: {
                addSortItems(title);
                filterSortConfirmLayout.setVisibility(GONE);
                break;
            }
            case INPUT_RANGE: {
                addInputRangeView(title);
                filterSortConfirmLayout.setVisibility(VISIBLE);
                break;
            }
            case FILTER: {
                // For a FILTER title this puts the plain title back on the title view before the
                // chips are drawn.
                refreshTitleText(title);
                addFilterItems(title);
                filterSortConfirmLayout.setVisibility(VISIBLE);
                bindActionButtons(title);
                break;
            }
            default:
                break;
        }
    }

    /**
     * One inflated block is made per group, holding a title label, a show-all toggle and a
     * FlowLayout of chips. group.setPosition records the block's index in sortViewItemLayout, and
     * selectItem uses it to find the block again, so positions must follow the addView order. A
     * title with no groups leaves the panel empty.
     */
    private void addFilterItems(final FilterSortTitle title) {
        if (title.getGroups() == null || title.getGroups().size() <= 0) {
            return;
        }
        LinearLayout linearLayout;
        arrowUpDrawable = getResources().getDrawable(R.mipmap.black_arrow_up);
        arrowDownDrawable = getResources().getDrawable(R.mipmap.black_arrow_down);
        for (int i = 0; i < title.getGroups().size(); i++) {
            final FilterSortGroup group = title.getGroups().get(i);
            group.setPosition(i);
            linearLayout = (LinearLayout) View.inflate(getContext(), R.layout.new_view_filter_item, null);
            TextView itemTitle = linearLayout.findViewById(R.id.tv_item_title);
            // Groups without a title drop the heading row entirely rather than showing an empty
            // label.
            if (TextUtils.isEmpty(group.getTitle())) {
                itemTitle.setVisibility(View.GONE);
            } else {
                itemTitle.setText(group.getTitle());
            }
            final TextView tvAll = linearLayout.findViewById(R.id.tv_item_all);
            tvAll.setTag(i);
            final FlowLayout flowLayout = linearLayout.findViewById(R.id.flow_layout_items);
            // The show-all toggle only appears for groups of more than 8 items; expandItems
            // switches the chips between all items and the first 8.
            if (group.getItems().size() > 8) {
                tvAll.setVisibility(View.VISIBLE);
                tvAll.setOnClickListener(v -> onToggleAllClick(flowLayout, group, tvAll, v));
            } else {
                tvAll.setVisibility(View.GONE);
            }
            if (group.getItems() != null && group.getItems().size() > 0) {
                for (FilterSortItem item : group.getItems()) {
                    item.setIndex(i);
                    flowLayout.addView(createItemView(group, item));
                }
            }
            sortViewItemLayout.addView(linearLayout);
        }
    }

    private void onToggleAllClick(FlowLayout flowLayout, FilterSortGroup group, TextView tvAll, View v) {
        expandItems(flowLayout, group, tvAll);
    }

    /**
     * Needs a first group with exactly two items: index 0 holds the minimum and index 1 the
     * maximum, each in its count. Anything else leaves the panel empty and the buttons bound to
     * the previous title. A null count or the Integer.MIN_VALUE / Integer.MAX_VALUE sentinel
     * counts as unset, so the field is left empty and shows the item name as a hint.
     */
    private void addInputRangeView(final FilterSortTitle title) {
        if (title.getGroups() == null) {
            return;
        }
        if (title.getGroups().get(0) == null
                || title.getGroups().get(0).getItems() == null
                || title.getGroups().get(0).getItems().size() != 2) {
            return;
        }
        // Inflated with the panel as parent only so layout params resolve; it is attached after
        // all fields are set up.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.filter_sort_view_input, sortViewItemLayout, false);

        final EditText editTextMinValue = linearLayout.findViewById(R.id.filter_sort_input_minvalue);
        TextView textViewMinUnit = linearLayout.findViewById(R.id.filter_sort_input_minunit);
        final EditText editTextMaxValue = linearLayout.findViewById(R.id.filter_sort_input_maxvalue);
        TextView textViewMaxUnit = linearLayout.findViewById(R.id.filter_sort_input_maxunit);

        // A tap on the unit label moves focus into the matching field and raises the keyboard.
        textViewMinUnit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextMinValue.requestFocus();
                Util.showSoftInput(editTextMinValue);
            }
        });
        textViewMaxUnit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextMaxValue.requestFocus();
                Util.showSoftInput(editTextMaxValue);
            }
        });
        final FilterSortItem minItem = title.getGroups().get(0).getItems().get(0);
        final FilterSortItem maxItem = title.getGroups().get(0).getItems().get(1);

        editTextMinValue.setHint(minItem.getName());
        if (minItem.getCount() != null && minItem.getCount() != Integer.MIN_VALUE) {
            editTextMinValue.setText(minItem.getCount() + "");
        }
        String minSubTitle = minItem.getSubtitle();
        // Unit labels only become visible when the item has a subtitle.
        if (!TextUtils.isEmpty(minSubTitle)) {
            textViewMinUnit.setVisibility(VISIBLE);
            textViewMinUnit.setText(minSubTitle);
        }

        editTextMaxValue.setHint(maxItem.getName());
        if (maxItem.getCount() != null && maxItem.getCount() != Integer.MAX_VALUE) {
            editTextMaxValue.setText(maxItem.getCount() + "");
        }

        String maxSubTitle = maxItem.getSubtitle();
        if (!TextUtils.isEmpty(maxSubTitle)) {
            textViewMaxUnit.setVisibility(VISIBLE);
            textViewMaxUnit.setText(maxSubTitle);
        }
        // Reset clears both fields and writes the sentinels back, then notifies with reset false,
        // so only onTitleClick fires, and the title text goes back to the plain title.
        filterSortReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                editTextMinValue.setText("");
                editTextMaxValue.setText("");

                minItem.setCount(Integer.MIN_VALUE);
                maxItem.setCount(Integer.MAX_VALUE);

                notifyListener(title, false);

                refreshTitleText(title);
            }
        });

        // The panel is closed first, which also hides the keyboard; the fields can still be read
        // afterwards. A non-empty field that does not parse as an int leaves both bounds unchanged,
        // and an empty one stores its sentinel.
        filterSortConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleContent();

                String minValue = editTextMinValue.getText().toString().trim();
                String maxValue = editTextMaxValue.getText().toString().trim();

                int min;
                int max;
                try {
                    min = TextUtils.isEmpty(minValue) ? Integer.MIN_VALUE : Integer.parseInt(minValue);
                    max = TextUtils.isEmpty(maxValue) ? Integer.MAX_VALUE : Integer.parseInt(maxValue);
                } catch (NumberFormatException e) {
                    return;
                }

                // These are the same item objects as minItem and maxItem, read again by index.
                // Example: min "10" and max "" store 10 and Integer.MAX_VALUE.
                title.getGroups().get(0).getItems().get(0).setCount(min);
                title.getGroups().get(0).getItems().get(1).setCount(max);

                // Notifies with reset true, so the listener gets onTitleClick followed by onReset.
                notifyListener(title, true);

                refreshTitleText(title);
            }
        });

        sortViewItemLayout.addView(linearLayout);
    }

    /**
     * Needs a first group with a non-null item list. A BOTTOM title opens a bottom dialog instead
     * of filling the panel. Any other show type lists one row per item, and only one item can be
     * checked at a time.
     */
    private void addSortItems(final FilterSortTitle title) {
        if (title.getGroups() == null || title.getGroups().size() <= 0 || title.getGroups().get(0).getItems() == null) {
            return;
        }

        if (title.getShowType() == FilterSortShowType.BOTTOM) {
            DialogUtils.showBottomCheckDialog(getContext(), title.getTitle(),
                    FilterUtils.toIdNameBeans(title.getGroups().get(0).getItems()),
                    false, new DialogUtils.OnMySelectedListener() {

                        @Override
                        public void onDismissed(List<IdNameBean> selectedBeans) {
                            // Closing the dialog, with or without a choice, drops the selected
                            // look from the title at selectedIndex.
                            View child = allTitleLayout.getChildAt(selectedIndex);
                            ViewGroup viewGroup = (ViewGroup) child;
                            viewGroup.getChildAt(0).setSelected(false);
                        }

                        @Override
                        public void onSelected(List<IdNameBean> selectedBeans) {

                            // Copies the dialog's choices onto the group's items before the title
                            // text and listener read them.
                            FilterUtils.syncChecked(selectedBeans, title.getGroups().get(0).getItems());
                            refreshTitleText(title);
                            notifyListener(title, true);
                            View child = allTitleLayout.getChildAt(selectedIndex);
                            ViewGroup viewGroup = (ViewGroup) child;
                            viewGroup.getChildAt(0).setSelected(false);
                        }

                        @Override
                        public void onExclusiveSelected(List beans, boolean selected) {
                            SelectDialogHelper.showMultiSelect(this, beans, selected);
                        }
                    });
        } else {
            final List<FilterSortItem> items = title.getGroups().get(0).getItems();
            for (FilterSortItem item : items) {
                TextView textView = new TextView(getContext());
                textView.setText(item.getName());
                // The size is in sp, the unit setTextSize uses by default.
                textView.setTextSize(15);
                textView.setSelected(item.isChecked());
                textView.setTag(item);
                textView.setPadding(Util.dip2px(getContext(), 16), Util.dip2px(getContext(), 12),
                        Util.dip2px(getContext(), 16), Util.dip2px(getContext(), 12));
                textView.setTextColor(getResources().getColorStateList(R.color.text_black_blue_selector));
                textView.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The checked flag moves to the tapped item, read
                                                    // from the view's tag, after every item is
                                                    // unchecked. Then the panel closes and the title
                                                    // shows that item's subtitle or name.
                                                    for (FilterSortItem item : items) {
                                                        item.setChecked(false);
                                                    }
                                                    FilterSortItem currentItem = (FilterSortItem) v.getTag();
                                                    currentItem.setChecked(true);
                                                    toggleContent();
                                                    refreshTitleText(title);
                                                    notifyListener(title, true);
                                                }
                                            }
                );
                sortViewItemLayout.addView(textView);
            }
        }
    }

    private void initView() {
        if (rootLayout == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rootLayout = (FrameLayout) inflater.inflate(R.layout.filter_sort_view_group, this, false);
            ButterKnife.bind(this, rootLayout);
            addView(rootLayout);
        }

        if (titleBackground == null) {
            allTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            allTitleLayout.setBackgroundDrawable(titleBackground);
        }

        // The title bar takes titleHeight exactly, in pixels, whatever the layout file sets.
        ViewGroup.LayoutParams layoutParams = allTitleLayout.getLayoutParams();
        layoutParams.height = (int) titleHeight;
        allTitleLayout.setLayoutParams(layoutParams);

        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
        contentBg.setOnClickListener(view -> onContentBackgroundClick(view));

        //如果xml中有配置titles
        if (!TextUtils.isEmpty(titleNames)) {
            // split takes a regular expression, so the pipe must be escaped. Example:
            // "Area|Price|More" gives three plain labels. These labels get no click listener and
            // no entry in titles.
            String[] titleArray = titleNames.split("\\|");
            for (String titleName : titleArray) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.filter_sort_view_title, allTitleLayout, false);
                TextView tvTitle = linearLayout.findViewById(R.id.filter_sort_view_title);
                tvTitle.setText(titleName);
                allTitleLayout.addView(linearLayout);
            }
        }
    }

    /**
     * Matches by equals, not identity, and returns -1 when the title is not in the list.
     */
    private int indexOfTitle(FilterSortTitle title) {
        for (int i = 0; i < titles.size(); i++) {
            if (title.equals(titles.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The result depends on the title type. SORT gives the first checked item or null. INPUT_RANGE
     * gives the whole two-item list. FILTER gives the first checked item for a single-choice
     * group, or a list of every checked item, which may be empty, for a multiple group. A
     * titleIndex past the list, or a groupIndex past the groups, gives null. Example: a multiple
     * group [All, A checked, B checked] gives [A, B].
     */
    private Object getSelectedValue(int titleIndex, int groupIndex) {
        if (titles == null || titles.size() <= titleIndex || titles.get(titleIndex).getGroups() == null || titles.get(titleIndex).getGroups().size() <= groupIndex) {
            return null;
        }
        FilterSortGroup filterSortGroup = titles.get(titleIndex).getGroups().get(groupIndex);

        if (filterSortGroup == null || filterSortGroup.getItems() == null) {
            return null;
        }

        switch (titles.get(titleIndex).getType()) {
            case SORT:
                for (FilterSortItem filterSortItem : filterSortGroup.getItems()) {
                    if (filterSortItem.isChecked()) {
                        return filterSortItem;
                    }
                }
                break;
            case INPUT_RANGE:
                return filterSortGroup.getItems();
            case FILTER:
                List<FilterSortItem> ret = new ArrayList<>();
                for (FilterSortItem filterSortItem : filterSortGroup.getItems()) {
                    if (!filterSortItem.isChecked()) {
                        continue;
                    }
                    if (!filterSortGroup.isMultiple()) {
                        return filterSortItem;
                    }
                    ret.add(filterSortItem);
                }
                return ret;
            default:
                break;
        }


        return null;
    }

    private void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so this closes the keyboard for any
        // focused field, such as the range inputs.
        imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Binds the shared buttons for a FILTER title. Reset needs every group to have at least one
     * item: each group goes back to its first item alone being checked. The panel is then redrawn
     * from that state without notifying the listener. Confirm notifies and closes the panel.
     */
    private void bindActionButtons(final FilterSortTitle title) {
        filterSortReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FilterSortGroup group : title.getGroups()) {
                    for (FilterSortItem filterSortItem : group.getItems()) {
                        filterSortItem.setChecked(false);
                    }
                    group.getItems().get(0).setChecked(true);
                }
                renderTitleContent(title);
            }
        });

        filterSortConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterSortClickListener != null) {
                    onFilterSortClickListener.onTitleClick(title);
                    onFilterSortClickListener.onReset();
                }
                hideContent();
            }
        });
    }

    /**
     * An index of -1 appends; any other index inserts at that position so the view row matches
     * where addTitleAt put the title in the list. The click handler keeps the title object, not
     * its index, so selectTitle looks the index up at tap time and stays right after inserts and
     * removals.
     */
    private void addTitleView(int index, FilterSortTitle title) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.filter_sort_view_title, allTitleLayout, false);
        TextView tvTitle = linearLayout.findViewById(R.id.filter_sort_view_title);
        tvTitle.setText(title.getTitle());
        tvTitle.setTextSize(titleTextSize);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTitle(title);
            }
        });
        if (index == -1) {
            allTitleLayout.addView(linearLayout);
        } else {
            allTitleLayout.addView(linearLayout, index);
        }
    }

    /**
     * reset decides whether onReset follows onTitleClick; with no listener set, nothing happens.
     */
    private void notifyListener(FilterSortTitle title, boolean reset) {
        if (onFilterSortClickListener != null) {
            onFilterSortClickListener.onTitleClick(title);
            if (reset) {
                onFilterSortClickListener.onReset();
            }
        }
    }

    /**
     * selectedIndex is reset so later calls do not touch a title view that has been removed.
     */
    public void clearTitles() {
        selectedIndex = -1;
        titles.clear();
        allTitleLayout.removeAllViews();
    }

    /**
     * The same index is removed from the list and from the title row, keeping the two in step. An
     * index at or past the size is ignored, and any exception is printed and swallowed.
     */
    public void removeTitle(int index) {
        try {
            if (titles.size() >= index + 1) {
                titles.remove(index);
                allTitleLayout.removeViewAt(index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The panel counts as open exactly while contentBg is visible, so this does nothing if it is
     * already open. The listener hears onExpand before any view changes. hideContent leaves the
     * background alpha at 0, so the 300 ms animation fades it in from transparent.
     */
    public void showContent() {

        if (contentBg.getVisibility() == GONE) {
            if (toggleListener != null) {
                toggleListener.onExpand();
            }

            contentBg.setVisibility(VISIBLE);
            contentBg.animate().setDuration(300).alpha(1).start();


            // The top margin is set on every open so the panel always starts just below the title
            // bar.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sortViewItemLayoutParent.getLayoutParams();
            layoutParams.topMargin = (int) titleHeight;
            sortViewItemLayoutParent.setLayoutParams(layoutParams);

            sortViewItemLayoutParent.startAnimation(slideInAnimation);
            sortViewItemLayoutParent.setVisibility(VISIBLE);
            if (selectedIndex > -1) {
                ViewGroup viewGroup = (ViewGroup) allTitleLayout.getChildAt(selectedIndex);
                View view = viewGroup.getChildAt(0);
                view.setSelected(true);
            }

            // Only a ToolbarActivity host gets its navigation bar tinted to the overlay colour;
            // hideContent sets it back to white.
            if (getContext() != null && getContext() instanceof ToolbarActivity) {
                ((ToolbarActivity) getContext()).getmImmersionBar().navigationBarColor(R.color.bgColor_overlay).init();
            }
            if (selectedIndex != -1) {
                ViewGroup viewGroup = (ViewGroup) allTitleLayout.getChildAt(selectedIndex);
                View view = viewGroup.getChildAt(0);
                view.setSelected(true);
            }

        }
    }

    /**
     * contentBg visibility is the only open/closed state the bar keeps.
     */
    public void toggleContent() {
        if (contentBg.getVisibility() == GONE) {
            showContent();
        } else {
            hideContent();
        }
    }

    /**
     * Closes at once with no animation; the listener hears onCollapse first. The keyboard is
     * hidden so it is not left up by a range field once the panel has gone.
     */
    public void hideContent() {

        if (contentBg.getVisibility() == VISIBLE) {
            if (toggleListener != null) {
                toggleListener.onCollapse();
            }

            contentBg.setAlpha(0);
            contentBg.setVisibility(GONE);
            sortViewItemLayoutParent.setVisibility(GONE);
            if (selectedIndex > -1) {
                ViewGroup viewGroup = (ViewGroup) allTitleLayout.getChildAt(selectedIndex);
                View view = viewGroup.getChildAt(0);
                view.setSelected(false);
            }
            if (getContext() != null && getContext() instanceof ToolbarActivity) {
                ((ToolbarActivity) getContext()).getmImmersionBar().navigationBarColor(R.color.white).init();
            }
            if (getContext() instanceof Activity) {
                hideKeyboard((Activity) getContext());
            }
            if (selectedIndex != -1) {
                ViewGroup viewGroup = (ViewGroup) allTitleLayout.getChildAt(selectedIndex);
                View view = viewGroup.getChildAt(0);
                view.setSelected(false);
            }
        }
    }

    /**
     * The toggle label doubles as the state. When it reads "全部", every item is rebuilt and the
     * label changes to "收起" with the up arrow. Otherwise only the first 8 are rebuilt and the
     * label changes back with the down arrow. Example: with 12 items, one tap shows 12 chips and
     * the next shows 8. The chips are rebuilt from each item's checked flag, so selections are
     * kept.
     */
    public void expandItems(FlowLayout flowLayout, FilterSortGroup group, TextView tvAll) {
        flowLayout.removeAllViews();
        for (int i = 0; i < group.getItems().size(); i++) {
            if (!tvAll.getText().toString().equals("全部") && i == 8) {
                break;
            }
            group.getItems().get(i).setIndex(i);
            flowLayout.addView(createItemView(group, group.getItems().get(i)));
        }
        if (tvAll.getText().toString().equals("全部")) {
            tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
            tvAll.setText("收起");
        } else {
            tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
            tvAll.setText("全部");
        }
    }

    /**
     * The group's block is found by its stored position, and its second child is the chip
     * FlowLayout. In a single-choice group only the tapped item ends checked. In a multiple group
     * item 0 acts as an exclusive choice: tapping it unchecks the rest, and tapping any other item
     * unchecks item 0 and flips the tapped one. Example: [All checked, A, B], tap A, gives [All, A
     * checked, B].
     */
    void selectItem(FilterSortGroup group, FilterSortItem item) {
        List<FilterSortItem> items = group.getItems();
        LinearLayout tmp = (LinearLayout) sortViewItemLayout.getChildAt(group.getPosition());
        FlowLayout flowLayout = (FlowLayout) tmp.getChildAt(1);
        boolean flag = true;
        for (int j = 0; j < items.size(); j++) {
            FilterSortItem myItem = items.get(j);
            // While a group is collapsed to 8 chips, getChildAt returns null for later items, so
            // their flags change without any view to update.
            TextView itemView = (TextView) flowLayout.getChildAt(j);
            if (!group.isMultiple()) {
                myItem.setChecked(myItem == item);
            } else if (item == items.get(0)) {
                myItem.setChecked(false);
                items.get(0).setChecked(true);
            } else {
                items.get(0).setChecked(false);
                if (myItem == item) {
                    myItem.setChecked(!myItem.isChecked());
                }
            }
            // flag stays true only until the loop meets a checked item, so it ends true only when
            // no item in the group is checked.
            if (flag) {
                flag = !myItem.isChecked();
            }
            if (itemView != null) {
                itemView.setSelected(myItem.isChecked());
            }

        }
        // When a single-choice group ends with nothing checked, item 0 is checked again, as the
        // group's fallback choice.
        if (!group.isMultiple()) {
            if (flag) {
                items.get(0).setChecked(true);
                flowLayout.getChildAt(0).setSelected(true);
            }
        }
    }

    /**
     * Needs the title to be in titles already, since its title view is found through indexOfTitle.
     */
    public void refreshTitleText(FilterSortTitle title) {
        if (title != null) {
            switch (title.getType()) {
                case SORT: {
                    if (title.getGroups() == null) {
                        break;
                    }
                    if (title.getGroups().get(0) == null || title.getGroups().get(0).getItems() == null) {
                        break;
                    }
                    // Every checked item writes the label in turn, so when several are checked the
                    // last one wins; the subtitle is preferred over the name.
                    for (FilterSortItem item : title.getGroups().get(0).getItems()) {
                        if (!item.isChecked()) {
                            continue;
                        }
                        View child = allTitleLayout.getChildAt(indexOfTitle(title));
                        ViewGroup viewGroup = (ViewGroup) child;
                        TextView view = (TextView) viewGroup.getChildAt(0);
                        if (!TextUtils.isEmpty(item.getSubtitle())) {
                            view.setText(item.getSubtitle());
                        } else {
                            view.setText(item.getName());
                        }
                    }
                    break;
                }
                case INPUT_RANGE: {
                    Integer minValue = title.getGroups().get(0).getItems().get(0).getCount();
                    Integer maxValue = title.getGroups().get(0).getItems().get(1).getCount();
                    // A null count on one side is treated as that side's sentinel, so it shows as
                    // open-ended; when both are null the plain title is shown.
                    if (minValue == null && maxValue != null) {
                        minValue = Integer.MIN_VALUE;
                    }
                    if (maxValue == null && minValue != null) {
                        maxValue = Integer.MAX_VALUE;
                    }
                    String minSubText = title.getGroups().get(0).getItems().get(0).getSubtitle();
                    String maxSubText = title.getGroups().get(0).getItems().get(1).getSubtitle();

                    int index = indexOfTitle(title);
                    View child = allTitleLayout.getChildAt(index);

                    ViewGroup viewGroup = (ViewGroup) child;
                    TextView view = (TextView) viewGroup.getChildAt(0);

                    if ((minValue == null && maxValue == null) || (minValue == Integer.MIN_VALUE && maxValue == Integer.MAX_VALUE)) {//都未输入
                        view.setText(title.getTitle());
                    } else if ((maxValue != null && minValue != Integer.MIN_VALUE && maxValue != Integer.MAX_VALUE)) {//都输入
                        view.setText(minValue + "-" + maxValue + minSubText);
                    } else if (minValue == Integer.MIN_VALUE) {//只输入了大值
                        view.setText(maxValue + maxSubText + "以下");
                    } else {//只输入了小值
                        view.setText(minValue + minSubText + "以上");
                    }
                    break;
                }
                // Chip selections never change the title text of a FILTER title.
                case FILTER: {
                    View child = allTitleLayout.getChildAt(indexOfTitle(title));
                    ViewGroup viewGroup = (ViewGroup) child;
                    TextView view = (TextView) viewGroup.getChildAt(0);
                    view.setText(title.getTitle());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    public String getJsonData() {
        return jsonData;
    }

    public OnFilterSortClickListener getOnFilterSortClickListener() {
        return onFilterSortClickListener;
    }

    public OnFilterSortToggleListener getToggleListener() {
        return toggleListener;
    }

    /**
     * The first call clears any labels declared in XML. The title goes into the list before its
     * view is added, and refreshTitleText runs last, because it needs both to find the title view.
     * An index of -1 appends.
     */
    public void addTitleAt(int index, FilterSortTitle title) {
        if (!TextUtils.isEmpty(titleNames)) {
            allTitleLayout.removeAllViews();
            titleNames = "";
        }

        if (index == -1) {
            titles.add(title);
        } else {
            titles.add(index, title);
        }
        addTitleView(index, title);
        refreshTitleText(title);
    }

    public void addTitle(FilterSortTitle title) {
        addTitleAt(-1, title);
    }

    /**
     * The new size also applies to every title added after this one.
     */
    public void addTitleWithSize(FilterSortTitle title, int size) {
        titleTextSize = size;
        addTitleAt(-1, title);
    }

    /**
     * Any list result, including the two range items of an INPUT_RANGE title, is joined by item
     * id. Example: checked items with ids 3 and 7 give "3,7". A single item or null gives "".
     */
    public String getSelectedNames(int titleIndex, int groupIndex) {
        Object obj = getSelectedValue(titleIndex, groupIndex);

        if (obj != null && obj instanceof List) {
            List<FilterSortItem> items = (List<FilterSortItem>) obj;
            return Utils.join(",", (CharSequence[]) Stream.of(items).map(i -> i.getId() + "").collect(Collectors.toList()).toArray(new String[0]));
        }
        return "";
    }

    /**
     * Returns the hint of a single selected item; list or null results give "".
     */
    public String getSelectedCode(int titleIndex, int groupIndex) {
        Object obj = getSelectedValue(titleIndex, groupIndex);

        if (obj != null && !(obj instanceof List)) {
            FilterSortItem item = (FilterSortItem) obj;
            return item.getHint();
        }
        return "";
    }

    /**
     * Returns -1 when nothing single is selected or the result is a list.
     */
    public int getSelectedId(int titleIndex, int groupIndex) {
        Object obj = getSelectedValue(titleIndex, groupIndex);

        if (obj != null && !(obj instanceof List)) {
            FilterSortItem item = (FilterSortItem) obj;
            return item.getId();
        }
        return -1;
    }

    /**
     * Meant for INPUT_RANGE titles, whose result is the two-item list. The sentinels are kept
     * unless both counts are non-null. Example: counts 10 and null give {Integer.MIN_VALUE,
     * Integer.MAX_VALUE}.
     */
    public int[] getRangeValues(int titleIndex, int groupIndex) {
        Object obj = getSelectedValue(titleIndex, groupIndex);
        int[] defaultValues = new int[]{Integer.MIN_VALUE, Integer.MAX_VALUE};
        if (obj != null) {
            List<FilterSortItem> items = (List<FilterSortItem>) obj;

            if (items.get(0).getCount() != null && items.get(1).getCount() != null) {
                defaultValues[0] = items.get(0).getCount();
                defaultValues[1] = items.get(1).getCount();
            }

        }
        return defaultValues;
    }

    /**
     * Reads group 0 and casts the result to a single item, so it suits SORT titles and
     * single-choice FILTER groups.
     */
    public String getFirstCode(int titleIndex) {
        Object obj = getSelectedValue(titleIndex, 0);

        if (obj != null) {
            FilterSortItem item = (FilterSortItem) obj;
            return item.getHint();
        }
        return "";
    }

    public String getFirstName(int titleIndex) {
        Object obj = getSelectedValue(titleIndex, 0);

        if (obj != null) {
            FilterSortItem item = (FilterSortItem) obj;
            return item.getName();
        }
        return "";
    }

    /**
     * Returns -1 when group 0 has no selection.
     */
    public int getFirstId(int titleIndex) {
        Object obj = getSelectedValue(titleIndex, 0);

        if (obj != null) {
            FilterSortItem item = (FilterSortItem) obj;
            return item.getId();
        }
        return -1;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setOnFilterSortClickListener(OnFilterSortClickListener onFilterSortClickListener) {
        this.onFilterSortClickListener = onFilterSortClickListener;
    }

    public void setToggleListener(OnFilterSortToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

}
