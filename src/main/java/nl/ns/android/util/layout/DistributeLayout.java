/*
 * A LinearLayout that first measures normally, then spreads the space its children leave free
 * along its orientation as equal leading margins. Horizontal layouts set left margins and vertical
 * ones set top margins.
 */
package nl.ns.android.util.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressWarnings("unused")
public class DistributeLayout extends LinearLayout  {

    public DistributeLayout(Context context) {
        super(context);
    }

    public DistributeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the LinearLayout do its default measuring for us.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no children there is nothing to distribute, so the default measurement stands.
        if (getChildCount() == 0) {
            return;
        }

        if (getOrientation() == HORIZONTAL) {
            // Free space is the measured size minus padding minus each child's measured size, and
            // it goes negative when children overflow.
            int availableSpace = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
            for (int i = 0; i < getChildCount(); i++) {
                availableSpace -= getChildAt(i).getMeasuredWidth();
            }
            // The space is cut into one more part than there are children, for the gap after the
            // last child; with 300 wide, no padding and three 60-wide children, 120 is left and
            // each child gets 120 / 4 = 30, with integer division dropping any remainder.
            int margin = availableSpace / (1 + getChildCount());
            for (int i = 0; i < getChildCount(); i++) {
                ((MarginLayoutParams) getChildAt(i).getLayoutParams()).leftMargin = margin;
            }
        } else {
            int availableSpace = getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
            for (int i = 0; i < getChildCount(); i++) {
                availableSpace -= getChildAt(i).getMeasuredHeight();
            }
            int margin = availableSpace / (1 + getChildCount());
            for (int i = 0; i < getChildCount(); i++) {
                ((MarginLayoutParams) getChildAt(i).getLayoutParams()).topMargin = margin;
            }
        }
    }
}
