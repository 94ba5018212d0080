/*
 * Fetches prices for a ticket basket by turning its first trip product and passenger counts into
 * one price API call, run on the injected dispatcher, which defaults to IO. The Representation
 * wrapper is stripped and only its payload returned. Failures are logged and rethrown, so callers
 * still receive them.
 */
package nl.ns.lib.ticket.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.ns.lib.ticket.data.network.response.TicketPricesResponse
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

import timber.log.Timber

internal class TicketPriceRemoteDataSourceImpl(
    private val ticketPriceApiService: TicketPriceApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TicketPriceRemoteDataSource {
    override suspend fun getPrices(
        ticketBasket: TicketBasket
    ): TicketPricesResponse =
        withContext(dispatcher) {
            try {
                // Only the first trip product is priced; on an empty list first() throws
                // NoSuchElementException, which is logged and rethrown below.
                val tripProducts = ticketBasket.tripProducts.first()
                // Arguments are positional and must follow the service's parameter order: station
                // UIC codes as strings, travel class by its name, and the ticket type's
                // travelInfoApiCode as travelType.
                ticketPriceApiService.getTripPrices(
                    tripProducts.fromStation.uicCode.toString(),
                    tripProducts.toStation.uicCode.toString(),
                    tripProducts.plannedFromTime,
                    tripProducts.plannedArrivalTime,
                    ticketBasket.numberOfAdults,
                    ticketBasket.numberOfChildren,
                    tripProducts.travelClass.name,
                    ticketBasket.ticketType.travelInfoApiCode,
                    tripProducts.routeId
                ).payload
            } catch (exception: Exception) {
                // Logged at warning level, then rethrown unchanged.
                Timber.w(exception)
                throw exception
            }
        }
}
