/*
 * Koin factory bindings: every request builds a fresh use case, and each get() is resolved by
 * parameter type from the rest of the graph, so a missing repository binding fails when that use
 * case is first requested.
 */
package nl.ns.lib.usetickets.legacy.domain.di

import nl.ns.lib.usetickets.legacy.domain.usecase.CalculateTicketCount
import nl.ns.lib.usetickets.legacy.domain.usecase.CalculateTicketCountImpl
import nl.ns.lib.usetickets.legacy.domain.usecase.GetFailedTicket
import nl.ns.lib.usetickets.legacy.domain.usecase.GetTicketByOrderInformation
import nl.ns.lib.usetickets.legacy.domain.usecase.GetTicketOrder
import nl.ns.lib.usetickets.legacy.domain.usecase.PersistTickets
import nl.ns.lib.usetickets.legacy.domain.usecase.RemoveFailedTicket
import nl.ns.lib.usetickets.legacy.domain.usecase.SaveFailedTicket
import org.koin.dsl.module

/**
 * Use cases of the use-tickets domain. TicketsRepository and FailedTicketRepository come from the
 * module that provides the ticket storage.
 */
val useTicketsDomainModule = module {
    factory { GetTicketOrder() }
    factory { GetTicketByOrderInformation(get(), get()) }
    factory { PersistTickets(get()) }
    factory { GetFailedTicket(get()) }
    factory { SaveFailedTicket(get()) }
    factory { RemoveFailedTicket(get()) }
    // Bound to the interface type, so callers must ask for CalculateTicketCount, not the
    // implementation.
    factory<CalculateTicketCount> { CalculateTicketCountImpl(get(), get()) }
}
