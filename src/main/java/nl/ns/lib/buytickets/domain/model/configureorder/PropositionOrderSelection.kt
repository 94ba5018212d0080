/*
 * Holds a user's choices for one proposition order as an immutable value; fields that may be left
 * unchosen are nullable.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import nl.ns.lib.buytickets.domain.model.PropositionId

/**
 * As a data class, equality, hashCode and copy() cover all twelve constructor fields.
 */
data class PropositionOrderSelection(
    val propositionId: PropositionId,
    val coTravelDiscountCode: CoTravelDiscountCode?,
    val travelType: TravelType?,
    val travelDate: LocalDate,
    val returnOnDifferentDateClicked: Boolean?,
    val returnDate: LocalDate?,
    val travelClass: TravelClass?,
    val numberOfTravellers: Int,
    val expectedPriceInCents: Int,
    val departureUicCdCode: String?,
    val arrivalUicCdCode: String?,
    val selectedRouteOptionId: String?
)
