package com.prisanex.free.firewalp;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Grid manager that recomputes its span count from the RecyclerView width once attached; spanCount
 * mirrors the last value passed to setSpanCount, the minimum for that recomputation.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Weak so the manager never keeps a detached view alive; onDetachedFromWindow resets it to an
     * empty reference.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returns columns unchanged when no view is attached or auto columns are unsupported. A view
     * with zero width defers the work to a one-shot layout listener.
     */
    protected final int calculateSpanCount(int columns) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView == null) {
            return columns;
        }
        // If recyclerview doesn't have a width yet, add a listener
        if (recyclerView.getWidth() == 0) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            return columns;
        }
        Context context = recyclerView.getContext();
        if (ScreenUtils.supportsAutoColumns(context)) {

            int currDist = Integer.MAX_VALUE;
            int lastDist = Integer.MAX_VALUE;
            int bestColumns = columns;

            // Try between min and max columns to find the best value
            // Only checking values 'min' and greater, not values below
            int minColumns = columns;
            // Candidates run from columns to columns + 8 inclusive, nine values in all.
            int maxColumns = minColumns + 8;

            // Target column width: the screen width split into the minimum column count
            int maxWidth = ScreenUtils.getScreenWidth(context) / minColumns;

            // Example: screen 1080 and columns 2 give target 540; a 1600 view tries 2 (800, off by
            // 260), 3 (533, off by 7), 4 (400, off by 140) and returns 3.
            for (int i = minColumns; i <= maxColumns; i++) {
                int width = recyclerView.getWidth() / i;

                int dist = Math.abs(width - maxWidth);

                if (dist < currDist) {
                    currDist = dist;
                    bestColumns = i;
                } else if (dist > lastDist) {
                    // The distance has started growing again, so later candidates are not tried.
                    return bestColumns;
                }

                lastDist = dist;
            }

            return bestColumns;
        }

        return columns;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        // The result goes to the grid alone, so spanCount stays the minimum for the next
        // recalculation.
        super.setSpanCount(calculateSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    /**
     * <p>
     * Updates the span count with the latest span count from calculateSpanCount().
     * </p>
     */
    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // The listener removes itself first so it fires once per deferred calculation; below
            // API 16 only the older method name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(ColumnGridLayoutManager.this.calculateSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }
}
