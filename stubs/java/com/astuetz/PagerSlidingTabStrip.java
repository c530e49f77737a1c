/*
 * Stand-in for com.astuetz.PagerSlidingTabStrip as the app uses it: the fork of
 * com.astuetz:pagerslidingtabstrip with setSelectedTextColorResource(int, int, int) and
 * setLabelList(List), on the androidx ViewPager (the served 1.0.1 is on the support ViewPager and
 * lacks both). A horizontal row of tabs titled from the adapter's page titles: a tab click selects its
 * page, the strip follows page changes and draws an indicator under the current tab. Page events are
 * passed on to the listener set with setOnPageChangeListener. A label (e.g. an unread count) is shown
 * beside the title of the tab at the same index.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;

    private final Paint rectPaint = new Paint();

    private final PageListener pageListener = new PageListener();

    private ViewPager pager;

    private ViewPager.OnPageChangeListener delegatePageListener;

    private List<String> labelList = new ArrayList<>();

    private int tabCount;

    private int currentPosition;

    private float currentPositionOffset;

    private int lastScrollX;

    private final int indicatorColor = 0xFF666666;

    private final int indicatorHeight;

    private final int tabPadding;

    private final int scrollOffset;

    private final int tabTextSize = 12;

    private final int tabTextColor = 0xFF666666;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Any custom attributes in attrs are ignored, and the colours, sizes and paddings come from
     * the fixed fields above. The library reads its styling (indicator colour and height, tab
     * padding, text size and more) from the layout's attributes.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(8);
        tabPadding = dp(24);
        scrollOffset = dp(52);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        updateLabels();
        currentPosition = pager.getCurrentItem();
        scrollToChild(currentPosition, 0);
    }

    /**
     * Colours the title of the tab at position with selectedColorRes and all other titles with
     * normalColorRes.
     */
    public void setSelectedTextColorResource(int position, int selectedColorRes, int normalColorRes) {
        int selected = ContextCompat.getColor(getContext(), selectedColorRes);
        int normal = ContextCompat.getColor(getContext(), normalColorRes);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            titleOf(i).setTextColor(i == position ? selected : normal);
        }
    }

    /**
     * Labels for the tabs by index; an empty or missing entry hides that tab's label.
     */
    public void setLabelList(List<String> labels) {
        labelList = labels == null ? new ArrayList<String>() : new ArrayList<>(labels);
        updateLabels();
    }

    /**
     * Every tab is a text tab. The library builds icon tabs instead when the adapter implements
     * its IconTabProvider interface.
     */
    private void addTab(final int position, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });

        TextView titleView = new TextView(getContext());
        // The title is shown exactly as the adapter gives it. The library shows tab titles in
        // upper case by default (its textAllCaps setting is on unless turned off).
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        titleView.setTextColor(tabTextColor);
        tab.addView(titleView);

        TextView labelView = new TextView(getContext());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(dp(8));
        labelView.setBackground(badge);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = dp(4);
        labelView.setVisibility(View.GONE);
        tab.addView(labelView, labelParams);

        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateLabels() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView label = (TextView) ((LinearLayout) tabsContainer.getChildAt(i)).getChildAt(1);
            String text = i < labelList.size() ? labelList.get(i) : null;
            label.setText(text);
            label.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private TextView titleOf(int position) {
        return (TextView) ((LinearLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Only the indicator under the current tab is drawn. The library also draws a thin underline
     * across the whole strip and vertical dividers between tabs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
