/*
 * A NestedScrollView that can hand touches in a vertical band of its content to another view.
 * Events whose y falls in that band are forwarded to the view given to setView and consumed, while
 * other events go through normal scrolling. setScrollable(false) stops it from intercepting, which
 * leaves touches to its children.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ClickThroughScrollView extends NestedScrollView {

    private View scrollContentView;
    private View targetView;
    private boolean scrollable = true;
    private int regionTop;

    public ClickThroughScrollView(Context context) {
        super(context);
    }

    public ClickThroughScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isInTargetRegion(MotionEvent event) {
        // The band runs from regionTop to the content view's bottom, both in content coordinates,
        // shifted by the scroll offset into view coordinates. For example, regionTop 100, bottom
        // 800 and scrollY 200 give a band of y strictly between -100 and 600.
        return scrollContentView != null && event.getY() < (scrollContentView.getBottom() - getScrollY()) && event.getY() > regionTop - getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollable) {
            return false;
        }
        else {
            if(isInTargetRegion(ev)) {
                if (targetView != null) {
                    targetView.dispatchTouchEvent(ev);
                }
                return true;
            }
            else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isInTargetRegion(event)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (targetView != null) {
                targetView.dispatchTouchEvent(event);
            }
            return true;
        } else {
            try {
                return super.onTouchEvent(event);
            }
            catch (IllegalArgumentException e) {
                return true;
            }
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setView(View view) {
        this.targetView = view;
    }
}
