package nl.ns.lib.buytickets.domain.model.configureorder

import java.time.LocalDate
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.RouteSelection

/**
 * Starting values for configuring an order; only the proposition ID is required, and a null
 * discount code, date or route leaves that choice unset.
 */
data class PropositionOrderInit(
    /**
     * The ID of the proposition to make an order for.
     */
    val propositionId: PropositionId,

    /**
     * The CoTravel discount code for the CoTravel link.
     */
    val coTravelDiscountCode: CoTravelDiscountCode?,

    /**
     * The initial travel date.
     */
    val travelDate: LocalDate?,

    /**
     * The initial route selection.
     */
    val routeSelection: RouteSelection?,
)
