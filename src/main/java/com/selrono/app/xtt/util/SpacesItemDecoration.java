/*
 * Adds even spacing around RecyclerView items for grid and linear layouts. getItemOffsets picks
 * the layout manager type and fills outRect with leftRight and topBottom pixel gaps, splitting the
 * gap between grid columns so each cell keeps the same width. The private helpers hold the linear
 * rules and a position-based grid variant.
 */
package com.selrono.app.xtt.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first or grids
        // would get the linear spacing.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            // Views laid out by a GridLayoutManager carry its LayoutParams, which hold the span
            // index and span size used below.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int position = parent.getChildAdapterPosition(view);
            int spanCount = layoutManager.getSpanCount();
            if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // Span group 0 is the first row, which alone gets a top gap; every item gets a
                // bottom gap, so rows are topBottom apart.
                if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                    outRect.top = topBottom;
                }
                outRect.bottom = topBottom;
                if (lp.getSpanSize() == spanCount) {
                    outRect.left = leftRight;
                    outRect.right = leftRight;
                } else {
                    // Left shrinks and right grows across the row so inner gaps add up to
                    // leftRight and every cell loses the same width. With spanCount 3 and
                    // leftRight 30, span indexes 0, 1, 2 get left/right 30/10, 20/20, 10/30: outer
                    // edges 30, gaps 10+20 and 20+10 both 30, each cell 40 in total.
                    outRect.left = (int) (((float) (spanCount - lp.getSpanIndex()) / spanCount) * leftRight);
                    outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
                }
            } else {
                // Horizontal grids mirror the vertical case: the first column gets a left gap,
                // every item a right gap, and the split is applied to top and bottom.
                if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                    outRect.left = leftRight;
                }
                outRect.right = leftRight;
                // An item filling every span touches both edges, so it takes the full gap on each
                // side.
                if (lp.getSpanSize() == spanCount) {
                    outRect.top = topBottom;
                    outRect.bottom = topBottom;
                } else {
                    outRect.top = (int) (((float) (spanCount - lp.getSpanIndex()) / spanCount) * topBottom);
                    outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            getLinearItemOffsets(outRect, view, parent, state);
        }

    }


    /**
     * Every item gets a leading gap and both side gaps, and the last one also a trailing gap, so
     * items and both list ends are separated by the same spacing.
     */
    private void getLinearItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // getItemCount is the adapter's count, so only the final adapter item gets the extra
            // bottom gap.
            if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }

    /**
     * Position-based grid spacing: every item gets top and left gaps and the last line of items
     * also gets a right gap.
     */
    private void getGridItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        final int itemCount = manager.getItemCount();
        final int spanCount = manager.getSpanCount();
        int remainder = itemCount % spanCount;

        int parentPosition = parent.getChildAdapterPosition(view);
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {
            // With spanCount 3, positions 2, 5, 8 end a row and get the right gap.
            if ((parentPosition + 1) % manager.getSpanCount() == 0) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
        } else {
            // Picks the items of the last column: 6 items in 3 spans (remainder 0) gives positions
            // 3 to 5; 7 items gives remainder 1 and position 6 only.
            if (remainder == 0 && parentPosition > itemCount - manager.getSpanCount() - 1) {
                outRect.right = leftRight;
            } else if (remainder != 0 && parentPosition > itemCount - remainder - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;

        }
    }
}
