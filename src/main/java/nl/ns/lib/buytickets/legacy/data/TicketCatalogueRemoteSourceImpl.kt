/*
 * Implements the remote data source on top of `TicketCatalogueApiService`. Each call runs on the
 * injected dispatcher, which is IO by default, and returns the unwrapped `Representation` payload.
 * Both methods handle errors the same way: cancellation is rethrown untouched, and any other
 * exception is logged as a warning and then rethrown, so callers still see the failure.
 */
package nl.ns.lib.buytickets.legacy.data

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import timber.log.Timber

internal class TicketCatalogueRemoteSourceImpl(
    private val ticketCatalogueApiService: TicketCatalogueApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TicketCatalogueRemoteDataSource {

    override suspend fun getCatalogue(): List<TicketCatalogueItemResponse> =
        withContext(dispatcher) {
            try {
                ticketCatalogueApiService.getCatalogue().payload.items
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                // The exception is logged and then rethrown rather than swallowed, so the
                // repository's caller still gets it.
                Timber.w(exception)
                throw exception
            }
        }

    /**
     * The return type is inferred from `payload` as `PropositionResponse`.
     */
    override suspend fun getProposition(eticketCode: String) = withContext(dispatcher) {
        try {
            ticketCatalogueApiService.getProposition(eticketCode).payload
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            Timber.w(exception)
            throw exception
        }
    }
}
