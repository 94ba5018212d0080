/*
 * Plain value holder for the settings chosen for a trip order, with no validation, so counts,
 * dates and price are kept exactly as given.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import nl.ns.lib.buytickets.domain.model.CtxRecon

/**
 * Money is held as whole cents in an Int; youth count, tariff and both supplement flags are
 * nullable, unlike the adult and child counts.
 */
data class TripOrderSelection(
    val ctxRecon: CtxRecon,
    val travelType: TravelType,
    val returnOnDifferentDateClicked: Boolean,
    val returnDate: LocalDate?,
    val travelClass: TravelClass,
    val numberOfAdults: Int,
    val numberOfYouth: Int?,
    val numberOfChildren: Int,
    val tariff: String?,
    val isDepartureSupplementSelected: Boolean?,
    val isReturnSupplementSelected: Boolean?,
    val expectedPriceInCents: Int,
)
