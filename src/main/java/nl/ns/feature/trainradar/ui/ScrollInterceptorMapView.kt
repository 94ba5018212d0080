/*
 * Map view that, placed anywhere inside a ScrollView, asks the nearest ScrollView ancestor to stop
 * intercepting touches when a gesture starts and ends, so that drags reach the map instead of
 * scrolling the page. Every event is still passed on to the map.
 */
package nl.ns.feature.trainradar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import android.widget.ScrollView
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

class ScrollInterceptorMapView : MapView {
    constructor(context: Context) : super(context)

    constructor(context: Context, options: GoogleMapOptions?) : super(context, options)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Walks up the parent chain, one ancestor per call, and returns the first ScrollView it finds,
     * or null once it runs past the root.
     */
    private fun findScrollParent(viewParent: ViewParent?): ViewParent? =
        when (viewParent) {
            null -> null

            is ScrollView -> viewParent

            else -> findScrollParent(viewParent.parent)
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action

        findScrollParent(parent)?.let { scrollParent ->
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN
            ) {
                scrollParent.requestDisallowInterceptTouchEvent(true)
            }
        }

        super.dispatchTouchEvent(ev)

        // Reports every event as consumed, whatever the map returned, so the parents send the map
        // the rest of each gesture.
        return true
    }
}
