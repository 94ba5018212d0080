/*
 * Holds the three click callbacks the station facility screen invokes; each defaults to doing
 * nothing.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility

import nl.ns.lib.places.model.details.PlaceDetails

data class StationFacilityInteraction(
    val onPlanFromHereButtonClicked: () -> Unit = {},
    val onGoToDepartureTimesClicked: () -> Unit = {},
    val onFacilityClicked: (PlaceDetails) -> Unit = {},
)
