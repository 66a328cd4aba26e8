/*
 * Gives each grid cell offsets computed from its adapter position. It assumes every item takes one
 * span and that positions fill the rows left to right. Each gap is split between the two
 * neighbouring cells, which keeps every column the same width.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid; with includeEdge the outer edges get them too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hSpacing;
    private final int vSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int hSpacing, int vSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position (-1), such as ones being removed, get no offsets set
        // here.
        if (position < 0) {
            return;
        }
        // For example, position 7 with 3 spans is in column 1.
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, spanCount 3 and spacing 30 give left/right 30/10, 20/20 and 10/30, so
            // every gap and outer edge is 30.
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;
            // Only the first row gets space on top; every row gets space below.
            outRect.top = position < spanCount ? vSpacing : 0;
            outRect.bottom = vSpacing;
        } else {
            // Without edges, spacing 30 in 3 spans gives 0/20, 10/10 and 20/0: the outer edges are
            // 0 and the inner gaps are 30.
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            outRect.top = position >= spanCount ? vSpacing : 0;
        }
    }
}
