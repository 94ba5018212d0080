/*
 * A ScrollView that stops intercepting a drag whose summed horizontal movement exceeds its summed
 * vertical movement since the down event, so horizontally scrolling children still receive it.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewForHorizontalScrollViewInsideChildren extends ScrollView {

    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    public ScrollViewForHorizontalScrollViewInsideChildren(Context context) {
        this(context, null);
    }

    public ScrollViewForHorizontalScrollViewInsideChildren(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();

                // Totals add absolute per-event steps, so back-and-forth movement counts in full.
                // Example: moves of (10, 4) then (5, 8) give totalDx 15 over totalDy 12, so that
                // event is not intercepted.
                float newY = totalDy + Math.abs(y - lastY);
                totalDy = newY;
                totalDx += Math.abs(x - lastX);
                lastX = x;
                lastY = y;
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
