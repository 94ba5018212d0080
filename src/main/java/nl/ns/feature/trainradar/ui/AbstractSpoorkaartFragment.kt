/*
 * Base fragment that forwards the fragment lifecycle to an embedded map view taken from the
 * layout. The wrapper and map view are looked up in onViewCreated and released in onDestroyView,
 * so subclasses can use them only between those callbacks. Each other lifecycle callback passes
 * through to the map view when one exists, and pause and resume also switch indoor maps off and
 * on.
 */
package nl.ns.feature.trainradar.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import nl.ns.feature.trainradar.R
import nl.ns.android.commonandroid.map.GoogleMapWrapperView

@Suppress("TooManyFunctions")
abstract class AbstractSpoorkaartFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    protected var mapView: MapView? = null
    protected var mapWrapperView: GoogleMapWrapperView? = null

    private fun disableIndoor(googleMap: GoogleMap?) {
        googleMap?.isIndoorEnabled = false
    }

    private fun enableIndoor(googleMap: GoogleMap?) {
        googleMap?.isIndoorEnabled = true
    }

    override fun onDestroyView() {
        // The map view is destroyed before the references are cleared, because nothing could reach
        // it afterwards.
        mapView?.onDestroy()
        mapView = null
        mapWrapperView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()

        mapWrapperView?.doWithGoogleMap { disableIndoor(googleMap = it) }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()

        mapWrapperView?.doWithGoogleMap { enableIndoor(googleMap = it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a view with id mapWrapper. Without it both fields stay null and
        // every forwarded call is skipped.
        mapWrapperView = view.findViewById(R.id.mapWrapper)
        mapView = mapWrapperView?.mapView
        mapView?.onCreate(savedInstanceState)
    }
}
