/*
 * Every variant, None included, carries its selection source, so even an empty selection records
 * where it came from.
 */
package nl.ns.lib.welnetia.domain.model

import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails

/**
 * The point of interest selected on the map or in the bottom sheet, with where it was selected.
 */
sealed interface SelectedPoi {
    val selectionSource: SelectionSource

    data class None(override val selectionSource: SelectionSource) : SelectedPoi

    data class SelectedLocation(
        val location: WelneTiaLocation,
        override val selectionSource: SelectionSource,
    ) : SelectedPoi

    /**
     * Keeps the station, its place details and the one location picked within them together.
     */
    data class SelectedFacilityLocation(
        val welneTiaStation: WelneTiaLocation.NavigatableLocation.Station,
        val placeDetails: PlaceDetails,
        val selectedLocation: Location,
        override val selectionSource: SelectionSource,
    ) : SelectedPoi
}
