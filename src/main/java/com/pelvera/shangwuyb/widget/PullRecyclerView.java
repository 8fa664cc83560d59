/*
 * Wraps the adapter it is given in WrapAdapter, which puts an optional header view before the
 * inner adapter's items and an optional footer view after them, and turns every inner change into
 * a full refresh. A scroll listener asks the LoadMoreListener for the next page when the list is
 * scrolled down to its end. The loading flag blocks further requests until loadMoreComplete or
 * setLoading(false) clears it. page starts at 1 and is raised before each request, so the first
 * request is for page 2.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView that asks for the next page when it is scrolled to its end, and shows an
 * optional header view above and footer view below the items of its adapter.
 */
public class PullRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore(int page);
    }

    /**
     * Header and footer types sit at the bottom of the int range so they stay clear of the inner
     * adapter's view types, which must not use these two values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private int page = 1;
    private View headerView;
    private View footView;
    private WrapAdapter wrapAdapter;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits requests to downward scrolls, and canScrollVertically(1) being
                // false means the end has been reached. Once page 2 has been requested, no other
                // request goes out until loading is cleared.
                if (dy > 0 && !loading && loadMoreListener != null && !canScrollVertically(1)) {
                    loading = true;
                    loadMoreListener.onLoadMore(++page);
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * Setting this to true blocks load-more requests in the same way an outstanding request does.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void addHeaderView(View view) {
        headerView = view;
        // Before setAdapter there is no wrapper to notify, but the view is still kept in the field
        // and shows once an adapter is set, because headCount reads the field.
        changed();
    }

    public void addFootView(View view) {
        footView = view;
        changed();
    }

    public void removeHead() {
        headerView = null;
        changed();
    }

    private void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // After this, getAdapter returns the wrapper, not the adapter that was passed in.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Inner positions are shifted by the header row, so every inner change is passed on as
            // a full notifyDataSetChanged instead of being translated; item animations for inner
            // changes are therefore lost.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headCount() {
            return headerView == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // Example: a header, 10 items and a footer give 12 rows: row 0 is the header, rows
            // 1..10 are items 0..9, and row 11 is the footer.
            return headCount() + inner.getItemCount() + (footView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headCount()) {
                return TYPE_HEADER;
            }
            int index = position - headCount();
            return index < inner.getItemCount() ? inner.getItemViewType(index) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? headerView : footView;
                // A view can have only one parent, so a header or footer is detached from its
                // previous holder's parent before a new holder wraps it.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
                // abstract.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                // The header and footer are never bound; an inner item is bound at its own index,
                // which is the position minus the header row.
                inner.onBindViewHolder(holder, position - headCount());
            }
        }
    }
}
