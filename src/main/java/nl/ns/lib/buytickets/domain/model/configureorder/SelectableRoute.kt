/*
 * Holds a serializable route choice with optional departure and arrival stations plus the texts
 * shown for them, and validates it. Both error getters share one matching-station check and differ
 * only when a station is missing.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class SelectableRoute(
    val title: String,
    val departureStation: Station?,
    val arrivalStation: Station?,
    val departureStationPlaceholder: String,
    val arrivalStationPlaceholder: String,
    val missingDepartureOrArrivalErrorMessage: String,
    val identicalDepartureAndArrivalStationErrorMessage: String,
    val routeOptions: RouteOptions?,
) : ConfigurePropositionOrderScreenRoute {
    override val arrivalUicCdCode get() = arrivalStation?.uicCdCode

    override val departureUicCdCode: String?
        get() = departureStation?.uicCdCode

    /**
     * Stays null while either station is unset, so no error appears before both are chosen.
     */
    val errorMessageAfterChangingInput: String? get() {
        return if (arrivalStation == null || departureStation == null) {
            null
        } else {
            findIdenticalStationError(arrivalStation, departureStation)
        }
    }

    /**
     * Here a missing station yields the missing-station message instead of null.
     */
    val errorMessageAfterConfirmingInput: String? get() {
        return if (arrivalStation == null || departureStation == null) {
            missingDepartureOrArrivalErrorMessage
        } else {
            findIdenticalStationError(arrivalStation, departureStation)
        }
    }

    // Stations count as identical when either UIC code contains the other.
    private fun findIdenticalStationError(arrivalStation: Station, departureStation: Station): String? {
        return when {
            // For example, codes "1234" and "123" match here because the first contains the
            // second.
            arrivalStation.uicCdCode.contains(departureStation.uicCdCode) -> identicalDepartureAndArrivalStationErrorMessage
            departureStation.uicCdCode.contains(arrivalStation.uicCdCode) -> identicalDepartureAndArrivalStationErrorMessage
            else -> null
        }
    }
}
