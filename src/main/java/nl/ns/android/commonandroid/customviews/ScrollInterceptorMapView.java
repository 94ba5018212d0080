/*
 * A map view that, when nested anywhere inside a ScrollView, asks that ScrollView not to intercept
 * its touches. Drags then move the map instead of scrolling the page. On every touch event it
 * walks up the parent chain to find the nearest ScrollView, and it always reports the event as
 * handled.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class ScrollInterceptorMapView extends MapView {

    public ScrollInterceptorMapView(Context context) {
        super(context);
    }

    public ScrollInterceptorMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    public ScrollInterceptorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the nearest ScrollView ancestor, or null once the top of the hierarchy is reached
     * without finding one.
     */
    private ViewParent findScrollParent(ViewParent v) {
        return v == null
            || v instanceof ScrollView
            ? v
            : findScrollParent(v.getParent());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        ViewParent scrollViewParent = findScrollParent(this.getParent());
        if (scrollViewParent != null) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow in order to detect direction
                    scrollViewParent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    scrollViewParent.requestDisallowInterceptTouchEvent(true);
                    break;
            }
        }

        // Handle MapView's touch events.
        super.dispatchTouchEvent(motionEvent);
        // Returning true whatever the map itself returns keeps this view receiving the rest of the
        // gesture.
        return true;
    }
}
