/*
 * Spaces RecyclerView items by space pixels. The column count is the GridLayoutManager span count,
 * or 1 for any other manager, and every row after the first gets space on top.
 */
package com.common.commonproject.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目之间留出相同的间距（像素）
 */
public class SplitItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SplitItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up space/spanCount in total, split so neighbouring cells sum to space
        // and outer edges get 0. For example, with space 30 and 3 spans, column 0 gets 0/20,
        // column 1 gets 10/10 and column 2 gets 20/0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
