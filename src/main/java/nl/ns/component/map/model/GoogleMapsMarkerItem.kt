/*
 * Adapts a MarkerItem to the Google Maps clustering ClusterItem, converting its position once at
 * construction and passing its title and z-index through.
 */
package nl.ns.component.map.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import nl.ns.component.map.ui.extensions.toGoogleMapsLatLng

class GoogleMapsMarkerItem<T : MarkerItem>(val markerItem: T) :
    ClusterItem {
    private val position: LatLng = markerItem.latLng.toGoogleMapsLatLng()

    override fun getPosition(): LatLng {
        return position
    }

    override fun getTitle(): String? {
        return markerItem.title
    }

    override fun getSnippet(): Nothing? {
        return null
    }

    override fun getZIndex(): Float {
        return markerItem.zIndex
    }

    companion object {
        /**
         * Keeps each marker type key and wraps each item of its list, so keys, item order and list
         * sizes match the input.
         */
        fun toMapWithGoogleMarkerItem(markers: Map<MarkerType, List<MarkerItem>>): Map<MarkerType, List<GoogleMapsMarkerItem<MarkerItem>>> {
            return markers.map { entry ->
                entry.key to entry.value.map { GoogleMapsMarkerItem(it) }
            }.toMap()
        }
    }

}
