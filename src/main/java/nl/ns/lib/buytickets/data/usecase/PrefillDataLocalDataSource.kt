package nl.ns.lib.buytickets.data.usecase

import nl.ns.lib.buytickets.legacy.data.ticketbasket.TicketBasketPrefillDataLocalDataSource

/**
 * The buy flow prefills from the same stored basket data as the legacy ticket basket.
 */
typealias PrefillDataLocalDataSource = TicketBasketPrefillDataLocalDataSource
