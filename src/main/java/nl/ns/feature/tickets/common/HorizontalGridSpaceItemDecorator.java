/*
 * Adds half of a spacing value beside each item of a multi-column RecyclerView grid so that
 * neighbouring items end up separated by the full spacing.
 */
package nl.ns.feature.tickets.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalGridSpaceItemDecorator extends RecyclerView.ItemDecoration {
    private final int halfSpacing;
    private final int spanCount;

    public HorizontalGridSpaceItemDecorator(final int spacing, final int spanCount) {
        // Integer division drops the remainder: a spacing of 15 gives 7 per side, so the visible
        // gap becomes 14.
        this.halfSpacing = spacing / 2;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // An item whose adapter position is a multiple of spanCount gets space on its right and
        // every other item on its left; with spanCount 2 and spacing 16, positions 0 and 1 face
        // each other with 8 + 8 = 16 between them.
        if (layoutParams.getViewAdapterPosition() % spanCount == 0) {
            outRect.right = halfSpacing;
        } else {
            outRect.left = halfSpacing;
        }
    }
}
