/*
 * Wraps the ticket API service so each call runs on the given dispatcher, which is IO by default,
 * logs any exception as a Timber warning and rethrows it unchanged. Buying and bank lookup return
 * only the response payload, while the shop status comes back whole, bounded by a timeout.
 */
package nl.ns.lib.ticket.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import nl.ns.lib.ticket.data.network.request.BuyTicketRequest
import nl.ns.lib.ticket.data.network.response.BankResponse
import nl.ns.lib.ticket.data.network.response.BuyTicketResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketShopStatusResponse
import timber.log.Timber

/**
 * Catching plain Exception is allowed here because each handler only logs and rethrows.
 */
@Suppress("TooGenericExceptionCaught")
internal class TicketRemoteDataSourceImpl(
    internal val apiService: TicketApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TicketRemoteDataSource {

    override suspend fun buyTicket(request: BuyTicketRequest): BuyTicketResponse = withContext(dispatcher) {
        try {
            apiService.buyTicket(request).payload
        } catch (e: Exception) {
            Timber.w(e); throw e
        }
    }

    override suspend fun getBanks(): List<BankResponse> = withContext(dispatcher) {
        try {
            apiService.getBanks().payload
        } catch (e: Exception) {
            Timber.w(e); throw e
        }
    }

    override suspend fun getTicketShopStatus(): TicketShopStatusResponse = withContext(dispatcher) {
        // After 3000 ms the status call is cancelled and TimeoutCancellationException reaches the
        // caller.
        withTimeout(3000L) {
            try {
                apiService.getTicketShopStatus()
            } catch (e: Exception) {
                Timber.w(e); throw e
            }
        }
    }
}
