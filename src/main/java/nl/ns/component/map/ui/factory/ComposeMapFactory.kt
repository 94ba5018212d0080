/*
 * Builds a Compose-native map for the chosen provider. Only Google Maps is handled, and any other
 * provider throws IllegalArgumentException during composition.
 */
package nl.ns.component.map.ui.factory

import androidx.compose.runtime.Composable
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.googlemaps.NSGoogleMap

object ComposeMapFactory {

    @Composable
    fun CreateMap(choice: MapProvider, mapState: MapState) {
        when(choice){
            MapProvider.GOOGLE_MAPS -> NSGoogleMap(mapState)
            else -> throw IllegalArgumentException("Not yet implemented for provider '${choice.name}'")
        }
    }
}
