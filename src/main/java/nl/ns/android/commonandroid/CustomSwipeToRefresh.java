/*
 * A SwipeRefreshLayout that declines to intercept a gesture once it has moved sideways more than
 * the touch slop from its down point, so horizontally scrolling children keep the gesture instead
 * of triggering pull-to-refresh.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private final int touchSlop;
    private float lastY;
    private float downX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            MotionEvent copy = MotionEvent.obtain(ev);
            try {
                downX = copy.getX();
            } finally {
                copy.recycle();
            }
            // lastY holds the y of the most recent move event, so a down event within the slop of
            // that point is not intercepted.
            final float yDiff = Math.abs(ev.getY() - lastY);
            if (yDiff < touchSlop) {
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            final float xDiff = Math.abs(ev.getX() - downX);
            MotionEvent copy = MotionEvent.obtain(ev);
            try {
                lastY = copy.getY();
            } finally {
                copy.recycle();
            }
            // Returning false here skips the parent's intercept logic for this event, leaving it
            // with the child.
            if (xDiff > touchSlop) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
