/*
 * Bundles the station sheet's click callbacks; each defaults to a private no-op function, so
 * callers supply only the handlers they need.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station

import nl.ns.lib.places.model.details.PlaceDetails

data class TrainStationInteraction(
    val onPlanFromHereClicked: () -> Unit = ::ignorePlanFromHereClick,
    val onGoToDepartureTimesClicked: () -> Unit = ::ignoreGoToDepartureTimesClick,

    val onFacilityClicked: (PlaceDetails) -> Unit = ::ignoreFacilityClick,
)

private fun ignorePlanFromHereClick() = Unit

private fun ignoreGoToDepartureTimesClick() = Unit

private fun ignoreFacilityClick(place: PlaceDetails) = Unit
