/*
 * Adds pull-to-refresh and page-wise load-more to a MaterialListView, and setView wires up both. A
 * pull hands the list to the refresh listener. Each scroll asks for the next page once the last
 * item is visible and the item count is a whole number of pages. The loading flag and the
 * refreshing state then block further loads until stopRefreshAndLoad clears both, so it must be
 * called when each request ends, failure included.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull to refresh, and load more when the list's last item shows and the list holds whole pages.
 */
public class SuperSwipeRefresh extends SwipeRefreshLayout {
    private int pageSize;
    private boolean enableLoadMore;
    /**
     * True from a load-more request until stopRefreshAndLoad runs, so repeated scroll events
     * cannot ask for the same page twice.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshReceyerListener onRefreshReceyerListener;

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public interface OnRefreshReceyerListener {
        void Refresh(MaterialListView recyclerView);
    }

    public SuperSwipeRefresh(Context context) {
        super(context);
    }

    public SuperSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRefreshReceyerListener(OnRefreshReceyerListener onRefreshReceyerListener) {
        this.onRefreshReceyerListener = onRefreshReceyerListener;
    }

    public void setView(Activity activity, final MaterialListView listView) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshReceyerListener != null) {
                    onRefreshReceyerListener.Refresh(listView);
                }
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = listView.getAdapter().getItemCount();
                // The cast needs the list's layout manager to be a LinearLayoutManager, which
                // MaterialListView installs.
                int last = ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition();
                // With pageSize 10, count 20 and last visible 19 call loadMore(20, 19), while
                // count 25 never loads because 25 is not a multiple of 10. enableLoadMore is
                // tested first and && stops early, so pageSize may stay 0 while load-more is off
                // but must be positive once it is on.
                if (enableLoadMore && !loading && !isRefreshing() && onLoadMoreListener != null
                        && count >= pageSize && count % pageSize == 0 && last == count - 1) {
                    loading = true;
                    onLoadMoreListener.loadMore(count, last);
                }
            }
        });
    }

    /**
     * The answer came: the refresh or the load has ended.
     */
    public void stopRefreshAndLoad() {
        setRefreshing(false);
        loading = false;
    }
}
