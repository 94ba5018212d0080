/*
 * Creates the provider's map fragment for XML-based screens and gives it the MapState before
 * returning it.
 */
package nl.ns.component.map.ui.factory

import nl.ns.component.map.MapState
import nl.ns.component.map.ui.MapFragment
import nl.ns.component.map.ui.googlemaps.NSGoogleMapsFragment
import nl.ns.component.map.ui.mapbox.NSMapboxFragment

object XmlMapFragmentFactory {

    fun createMap(provider: MapProvider, mapState: MapState): MapFragment {
        val mapFragment = when (provider) {

            MapProvider.GOOGLE_MAPS -> NSGoogleMapsFragment()

            MapProvider.MAPBOX -> NSMapboxFragment()
        }
        // Both fragment classes are used as MapFragment, so one setMapState call after the `when`
        // serves either provider.
        mapFragment.setMapState(mapState)
        return mapFragment
    }
}
