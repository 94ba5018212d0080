/*
 * Hosts a provider's map fragment inside Compose by inflating that provider's fragment layout with
 * AndroidViewBinding. The update block runs after inflation and again on recomposition. Each time,
 * it finds the fragment in the layout's container and passes it the current MapState.
 */
package nl.ns.component.map.ui.factory

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import nl.ns.component.map.MapState
import nl.ns.component.map.databinding.FragmentNsGoogleMapsLayoutBinding
import nl.ns.component.map.databinding.FragmentNsMapboxLayoutBinding
import nl.ns.component.map.ui.googlemaps.NSGoogleMapsFragment
import nl.ns.component.map.ui.mapbox.NSMapboxFragment

object ComposeMapFragmentFactory {

    @Composable
    fun CreateMap(choice: MapProvider, mapState: MapState) {
        when(choice) {
            // Both branches follow the same pattern with their own binding and fragment type. The
            // `when` needs no else because it lists every MapProvider.
            MapProvider.GOOGLE_MAPS -> AndroidViewBinding(factory = FragmentNsGoogleMapsLayoutBinding::inflate, update = {
                fragmentContainerView.getFragment<NSGoogleMapsFragment>().setMapState(mapState)
            })
            MapProvider.MAPBOX -> AndroidViewBinding(factory = FragmentNsMapboxLayoutBinding::inflate, update = {
                fragmentContainerView.getFragment<NSMapboxFragment>().setMapState(
                    mapState
                )
            })
        }
    }
}
