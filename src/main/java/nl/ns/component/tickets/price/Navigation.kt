/*
 * A closed set of navigation requests, each variant carrying only the data its target needs, so a
 * `when` over this type can cover every case without an `else` branch.
 */
package nl.ns.component.tickets.price

import java.time.LocalDate

import nl.ns.component.navigation.destinations.Route
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip

sealed interface Navigation {

    /**
     * Carries no data, so one object instance serves every emission.
     */
    data object ErrorToastTicketShop : Navigation

    /**
     * travelDate and route are nullable, so a request may omit either or both; the other fields
     * are always required.
     */
    data class OpenConfigurePropositionDestination(
        val propositionId: String,
        val propositionTitle: String,
        val propositionSkeletonLoadingSize: String,
        val travelDate: LocalDate?,
        val route: Route?,
        val buyingFlow: String,
    ) : Navigation

    data class OpenTicketPricesDestination(
        val trip: Trip,
    ) : Navigation

    data class OpenConfigureTicketDestination(
        val ctxRecon: CtxRecon,
    ) : Navigation
}
