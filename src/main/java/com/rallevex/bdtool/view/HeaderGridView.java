package com.rallevex.bdtool.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header rows above its items. Each header spans a whole row, so it takes up
 * getNumColumns() positions: with 4 columns and one header, the first item is at position 4.
 */
public class HeaderGridView extends GridView {

    private final List<FixedViewInfo> headers = new ArrayList<>();
    private HeaderViewGridAdapter wrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a header row. data is what getItemAtPosition returns for it; a header that is not
     * selectable ignores taps.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        FrameLayout container = new FullWidthFixedViewLayout(getContext());
        container.addView(v);
        info.view = v;
        info.viewContainer = container;
        info.data = data;
        info.isSelectable = isSelectable;
        headers.add(info);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    /**
     * Returns whether v was a header of this grid.
     */
    public boolean removeHeaderView(View v) {
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).view == v) {
                // Frees the view, so it can be added again later.
                headers.get(i).viewContainer.removeView(v);
                headers.remove(i);
                if (wrapper != null) {
                    wrapper.notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter is always wrapped, so headers can be added or removed after it is set.
     * getAdapter() returns the wrapper.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        wrapper = new HeaderViewGridAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /**
     * The column count is known only after measuring; header rows take that many positions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (wrapper != null) {
            wrapper.setNumColumns(getNumColumns());
        }
    }

    private static class FixedViewInfo {
        View view;
        ViewGroup viewContainer;
        Object data;
        boolean isSelectable;
    }

    /**
     * Measures its header at the grid's full inner width instead of one column's width.
     */
    private class FullWidthFixedViewLayout extends FrameLayout {

        FullWidthFixedViewLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int targetWidth = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            // Before the grid has a width of its own, the cell's width is used.
            if (targetWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Puts the header rows in front of the wrapped adapter's items. The first cell of a header row
     * holds the header; the other cells of that row are invisible spacers of the same height.
     */
    private class HeaderViewGridAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;
        private final DataSetObservable observable = new DataSetObservable();
        private int numColumns = 1;

        HeaderViewGridAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int headerPositions() {
            return headers.size() * numColumns;
        }

        void setNumColumns(int columns) {
            if (columns > 0 && columns != numColumns) {
                numColumns = columns;
                notifyDataSetChanged();
            }
        }

        void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return headerPositions() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int headerPositions = headerPositions();
            if (position < headerPositions) {
                if (position % numColumns == 0) {
                    return headers.get(position / numColumns).data;
                }
                return null;
            }
            return adapter.getItem(position - headerPositions);
        }

        @Override
        public long getItemId(int position) {
            int headerPositions = headerPositions();
            if (position < headerPositions) {
                return -1;
            }
            return adapter.getItemId(position - headerPositions);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerPositions = headerPositions();
            if (position < headerPositions) {
                ViewGroup headerContainer = headers.get(position / numColumns).viewContainer;
                if (position % numColumns == 0) {
                    return headerContainer;
                }
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                convertView.setVisibility(View.INVISIBLE);
                convertView.setMinimumHeight(headerContainer.getHeight());
                return convertView;
            }
            return adapter.getView(position - headerPositions, convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            int headerPositions = headerPositions();
            if (position < headerPositions) {
                // Header cells and spacers never come back as convert views for items.
                return position % numColumns == 0
                        ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                        : adapter.getViewTypeCount();
            }
            return adapter.getItemViewType(position - headerPositions);
        }

        @Override
        public int getViewTypeCount() {
            // One extra type for the spacers.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int headerPositions = headerPositions();
            if (position < headerPositions) {
                return position % numColumns == 0
                        && headers.get(position / numColumns).isSelectable;
            }
            return adapter.isEnabled(position - headerPositions);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
