package com.selrono.app.xtt.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView that asks for the next page when its last item comes into view while scrolling
 * down. notifyLoadMoreSuccessful refreshes the list and says whether more pages remain.
 */
public class NiuRecycleView extends RecyclerView {

    private AutoLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean hasMore = true;

    public interface AutoLoadMoreListener {
        void onLoadMore();
    }

    public NiuRecycleView(Context context) {
        this(context, null);
    }

    public NiuRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    public void setLoadMoreListener(AutoLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Refreshes the list after a page arrived. When the page did not fill the screen and more
     * remain, the next page is asked for at once, since no scroll would reach it.
     */
    public void notifyLoadMoreSuccessful(boolean hasMoreData) {
        loadingMore = false;
        hasMore = hasMoreData;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!canScrollVertically(1)) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    private void loadMoreIfAtEnd() {
        if (loadMoreListener == null || loadingMore || !hasMore || getAdapter() == null
                || getAdapter().getItemCount() == 0) {
            return;
        }
        if (findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    private int findLastVisibleItemPosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }
}
