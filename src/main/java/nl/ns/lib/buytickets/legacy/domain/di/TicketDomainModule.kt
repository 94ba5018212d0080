/*
 * Registers the ticket domain use cases with Koin as factories, so each injection builds a new
 * instance whose single argument get() resolves from the container.
 */
package nl.ns.lib.buytickets.legacy.domain.di

import nl.ns.lib.buytickets.legacy.domain.trip.DefaultGetSupplementByTrip
import nl.ns.lib.buytickets.legacy.domain.trip.DefaultGetTripTicketState
import nl.ns.lib.buytickets.legacy.domain.trip.GetSupplementByTrip
import nl.ns.lib.buytickets.legacy.domain.trip.GetTripTicketState
import nl.ns.lib.buytickets.legacy.domain.usecase.GetCatalogue
import nl.ns.lib.buytickets.legacy.domain.usecase.GetProposition
import org.koin.dsl.module

val ticketDomainModule = module {
    factory { GetCatalogue(get()) }
    factory { GetProposition(get()) }
    // Bound to the interface type, so consumers must ask for GetSupplementByTrip rather than the
    // default class.
    factory<GetSupplementByTrip> { DefaultGetSupplementByTrip(get()) }
    factory<GetTripTicketState> { DefaultGetTripTicketState(get()) }
}
