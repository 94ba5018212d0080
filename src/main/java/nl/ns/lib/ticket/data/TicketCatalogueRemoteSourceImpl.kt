/*
 * Implements the catalogue data source on top of the Retrofit service. Each call is moved onto the
 * injected dispatcher, which is IO by default, with withContext. The methods turn domain objects
 * into the service's string parameters and unwrap Representation payloads. Three of the four
 * methods log any failure as a warning with Timber and then rethrow the same exception, so callers
 * still receive it.
 */
package nl.ns.lib.ticket.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.ticket.data.network.response.OrderPriceResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.PropositionPriceResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import timber.log.Timber

class TicketCatalogueRemoteSourceImpl(
    private val ticketCatalogueApiService: TicketCatalogueApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TicketCatalogueRemoteDataSource {

    override suspend fun getCatalogue(): List<TicketCatalogueItemResponse> {
        return withContext(dispatcher) {
            try {
                // Only the items list from the wrapper's payload is returned.
                ticketCatalogueApiService.getCatalogue().payload.items
            } catch (throwable: Exception) {
                // Because Exception is caught, coroutine cancellation is logged here too, but
                // rethrowing keeps cancellation propagating.
                Timber.w(throwable)
                throw throwable
            }
        }
    }

    override suspend fun getOrderPrice(
        ticketBasket: TicketBasket
    ): OrderPriceResponse {
        return withContext(dispatcher) {
            try {
                // Only the first trip product is priced. If the basket has no trip products,
                // first() throws NoSuchElementException, which is logged and rethrown below.
                val product = ticketBasket.tripProducts.first()

                // UIC codes are sent as their toString form, the travel class as its enum name,
                // and the travel type as the ticket type's travelInfoApiCode.
                ticketCatalogueApiService.getTripPrices(
                    fromStationCode = product.fromStation.uicCode.toString(),
                    toStationCode = product.toStation.uicCode.toString(),
                    plannedFromTime = product.plannedFromTime,
                    plannedArrivalTime = product.plannedArrivalTime,
                    adults = ticketBasket.numberOfAdults,
                    children = ticketBasket.numberOfChildren,
                    travelClass = product.travelClass.name,
                    travelType = ticketBasket.ticketType.travelInfoApiCode,
                    routeId = product.routeId
                ).payload
            } catch (throwable: Exception) {
                Timber.w(throwable)
                throw throwable
            }
        }
    }

    override suspend fun getProposition(eticketCode: String): TicketCatalogueItemResponse.PropositionResponse =
        withContext(dispatcher) {
            try {
                ticketCatalogueApiService.getProposition(eticketCode).payload
            } catch (throwable: Exception) {
                Timber.w(throwable)
                throw throwable
            }
        }

    /**
     * This method has no try/catch, so failures reach the caller without a log entry.
     */
    override suspend fun getPropositionPrice(numberOfTickets: Int, product: SimpleProduct): PropositionPriceResponse =
        withContext(dispatcher) {
            ticketCatalogueApiService.getPropositionPrice(
                numberOfTickets = numberOfTickets,
                fromStationCode = product.fromStationUicCode,
                toStationCode = product.toStationUicCode,
                travelDate = product.travelDate.toString(),
                travelClass = product.travelClass.name,
                isReturnVariant = product.isReturnVariant,
                product = product.eticketCode
            )
        }
}
