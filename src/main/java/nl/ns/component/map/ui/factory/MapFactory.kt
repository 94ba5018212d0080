/*
 * Entry points that show a map for a MapState: directly as a composable, as a fragment embedded in
 * Compose through view binding, or as a bare fragment for XML hosts.
 */
package nl.ns.component.map.ui.factory

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import nl.ns.component.map.MapState
import nl.ns.component.map.databinding.FragmentNsGoogleMapsLayoutBinding
import nl.ns.component.map.ui.MapFragment
import nl.ns.component.map.ui.googlemaps.NSGoogleMap
import nl.ns.component.map.ui.googlemaps.NSGoogleMapsFragment

/**
 * Publishes a [NSGoogleMap] for the given [mapState].
 */
@Composable
fun CreateMap(mapState: MapState) {
    NSGoogleMap(mapState)
}

@Composable
fun CreateMapFragment(mapState: MapState) {
    // The update block runs again on recomposition, so the fragment receives the current mapState
    // each time.
    AndroidViewBinding(FragmentNsGoogleMapsLayoutBinding::inflate) {
        (fragmentContainerView.getFragment() as NSGoogleMapsFragment).apply {
            setMapState(mapState)
        }
    }
}

fun createXmlMapFragment(mapState: MapState): MapFragment {
    return NSGoogleMapsFragment().apply {
        setMapState(mapState)
    }
}
