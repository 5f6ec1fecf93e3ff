package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's grid layout manager: it only carries the column count that
 * RecyclerView.setLayoutManager hands to the platform GridView.
 */
public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
