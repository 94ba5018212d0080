/*
 * Holds the click callbacks for a station facility view, each defaulting to a no-op lambda.
 */
package nl.ns.android.welnetia.tray.station.facility

import nl.ns.lib.places.data.model.details.PlaceDetails

data class StationFacilityInteraction(
    val onPlanFromHereButtonClicked: () -> Unit = {},
    val onGoToDepartureTimesClicked: () -> Unit = {},
    val onFacilityClicked: (PlaceDetails) -> Unit = {}
)
