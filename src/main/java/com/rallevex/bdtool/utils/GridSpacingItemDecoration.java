/*
 * Adds even gaps around the cells of a RecyclerView grid by filling each item's offset rectangle
 * from its column. It works out the column as the adapter position modulo spanCount. Every item is
 * assumed to take one column, and spanCount must be above zero because it is used as a divisor.
 */
package com.rallevex.bdtool.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount; //需要分割的列数
    private int spacing; //item之间的间隔，用px，可自行封装下dp转px
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); //item在recyclerview中的位置
        int column = position % spanCount; //item所在的列

        if (includeEdge) { //如果需要为边缘空出空间
            // Example with spanCount 3, spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30. Each inner gap is 10+20=30, the same as the outer edges.
            outRect.left = spacing - column * spacing / spanCount; //列向右递增,这个长度随着i的增大而减小
            outRect.right = (column + 1) * spacing / spanCount; //右边缘的偏移长度，随着i递增
            if (position < spanCount) {
                outRect.top = spacing; //上边缘有间隔
            }
            outRect.bottom = spacing;
        } else { //既然不需要为边缘留空间，那就不要设置四周的边缘值
            // Same example without edges: left 0, 10, 20 and right 20, 10, 0. The outer sides stay
            // flush and the inner gaps still add up to 30; integer division can leave off one
            // pixel when spacing is not a multiple of spanCount.
            outRect.left = column * spacing / spanCount; //列向右递增,这个长度随着i的增大而增大
            outRect.right = spacing - (column + 1) * spacing / spanCount; //右边缘的偏移长度，随着i递减
            if (position >= spanCount) {
                outRect.top = spacing; //只有第一排不需要加间隔
            }
        }
    }
}
