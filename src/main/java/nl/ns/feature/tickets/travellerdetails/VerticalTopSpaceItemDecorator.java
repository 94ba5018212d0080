/*
 * Puts the same fixed gap above every item of a vertical RecyclerView, including the first. That
 * adds a top margin before the list as well as between rows.
 */
package nl.ns.feature.tickets.travellerdetails;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalTopSpaceItemDecorator extends RecyclerView.ItemDecoration {
    private final int topSpace;

    public VerticalTopSpaceItemDecorator(final int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        outRect.top = topSpace;
    }
}
