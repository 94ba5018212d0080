/*
 * Paints a divider drawable along the bottom edge of every visible child of a RecyclerView, after
 * the children themselves are drawn. The divider spans the parent's width inside its padding,
 * narrowed further by the extra left and right padding. The two setters take effect on the next
 * draw pass.
 */
package nl.ns.android.util.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import nl.ns.spaghetti.R;

/**
 * Draws divider on the bottom of each item in {@link RecyclerView}.
 */
public class BottomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    /**
     * Both extra paddings default to 0, so without the setters the divider spans the full padded
     * width.
     */
    private int extraPaddingLeft;
    private int extraPaddingRight;

    public BottomDividerItemDecoration(final Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.divider);
    }

    public BottomDividerItemDecoration(final Context context, final Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + extraPaddingLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - extraPaddingRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The divider starts at the child's bottom and is as tall as the drawable; for
            // example, bottom 120 with an intrinsic height of 2 gives bounds from 120 to 122.
            final int top = child.getBottom();
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void setExtraPaddingLeft(final int extraPaddingLeft) {
        this.extraPaddingLeft = extraPaddingLeft;
    }

    public void setExtraPaddingRight(final int extraPaddingRight) {
        this.extraPaddingRight = extraPaddingRight;
    }
}
