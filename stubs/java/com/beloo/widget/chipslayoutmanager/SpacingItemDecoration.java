// Stand-in for ChipsLayoutManager 0.3.x (com.beloo.widget.chipslayoutmanager.SpacingItemDecoration),
// which no registry serves. Written from this app's one caller.
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the given gaps (in px) between neighbouring items: half of each on either side of an item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontal = horizontalSpacing;
        this.vertical = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal - horizontal / 2, vertical - vertical / 2);
    }
}
