package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.google.android.gms.maps.MapView;

/*
 * Create a MapView that intercept the touch event of its parents hierachy
 * so that you can zoom in and move the Map when the touch event started on the map
 */
public class ScrollInterceptorMapView extends MapView {

    public ScrollInterceptorMapView(Context context) {
        super(context);
    }

    public ScrollInterceptorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewParent getParentScrollViewRecursive(ViewParent parent) {
        // Walks up to the nearest ScrollView ancestor; it returns null when there is none.
        if (parent != null && !(parent instanceof ScrollView)) {
            return getParentScrollViewRecursive(parent.getParent());
        }

        return parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();

        ViewParent lowestParentScrollView = getParentScrollViewRecursive(getParent());

        if (lowestParentScrollView != null) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow ScrollView to intercept touch events.
                    lowestParentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    lowestParentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
            }
        }

        super.dispatchTouchEvent(event);

        // Always reports the event as consumed, whatever the map returned.
        return true;
    }
}
