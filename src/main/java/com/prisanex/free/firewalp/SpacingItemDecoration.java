/*
 * RecyclerView decoration that pads every item equally on all four sides.
 */
package com.prisanex.free.firewalp;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the given space in dp between grid items: half of it on each side of every item.
 */
final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    SpacingItemDecoration(Context context, float spacingDp) {
        // E.g. 8 dp at density 2.0 gives 16 px, so 8 px on each side and 16 px between two
        // neighbours, while the grid's outer edge gets only 8 px.
        halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
