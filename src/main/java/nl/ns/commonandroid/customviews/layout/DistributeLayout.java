/*
 * LinearLayout that spreads its children with equal gaps along its orientation. After the normal
 * measure, it takes the free space left over by padding and children and splits it into childCount
 * + 1 gaps. Each gap is written as the leading (left or top) margin of every child, and
 * LinearLayout applies these margins when it positions the children.
 */
package nl.ns.commonandroid.customviews.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Custom Layout Class. Distributes the elements equally over the layout.
 */
public class DistributeLayout extends LinearLayout {

    public DistributeLayout(Context context) {
        super(context);
    }

    public DistributeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }
        boolean orientationHorizontal = getOrientation() == LinearLayout.HORIZONTAL;
        if (orientationHorizontal) {
            int empty = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                empty -= getChildAt(i).getMeasuredWidth();
            }
            // Integer division: a width of 300 with no padding and three 60 px children leaves
            // 120, so each margin is 30. If the children overflow, both empty and the margin turn
            // negative.
            int margin = empty / (getChildCount() + 1);

            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                ((MarginLayoutParams) getChildAt(i).getLayoutParams()).leftMargin = margin;
            }
        } else {
            int empty = getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                empty -= getChildAt(i).getMeasuredHeight();
            }
            int margin = empty / (getChildCount() + 1);

            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                ((MarginLayoutParams) getChildAt(i).getLayoutParams()).topMargin = margin;
            }
        }
    }
}
