/*
 * Sends an updated proposition order selection to the buy-tickets API and maps the returned screen
 * to a ConfigurePropositionOrderScreen inside a Result. Request, parse and mapping failures come
 * back as a failed Result after logging by kind, while cancellation and Errors are rethrown.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.data.api.mapper.toPropositionOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.response.ConfigurePropositionOrderScreenResponse
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection
import nl.ns.lib.buytickets.domain.usecase.UpdatePropositionOrderSelection
import retrofit2.HttpException

internal class UpdatePropositionOrderSelectionImpl(
    private val service: BuyTicketsApiService
) : UpdatePropositionOrderSelection {

    /**
     * The CancellationException branch must precede the Exception branch, since
     * CancellationException is an Exception; swapped, cancellation would be logged as a warning
     * and returned as a plain failure. An HttpException with code 404 is logged as an error, while
     * 503 is not logged but still fails.
     */
    override suspend fun invoke(propositionOrderSelection: PropositionOrderSelection): Result<ConfigurePropositionOrderScreen> =
        kotlin.runCatching {
            val response = service.updatePropositionOrder(
                propositionOrderSelection.propositionId.value,
                propositionOrderSelection.toPropositionOrderSelectionRequest()
            ).screenResponse

            // Any other screen subtype throws IllegalArgumentException here, which reaches the
            // Exception branch, so it is logged as a warning and returned as failure.
            require(response is ConfigurePropositionOrderScreenResponse)
            response.toConfigurePropositionOrderScreen()
        }.onFailure { throwable ->
            // IO failures are not logged, 4xx responses are; cancellation and non-Exception throwables are rethrown
            when (throwable) {
                is IOException -> Unit
                is HttpException -> if (throwable.code() in 400..499) LogNes.e(throwable)
                is SerializationException, is JsonParseException -> LogNes.e(throwable)
                is CancellationException -> throw throwable
                is Exception -> LogNes.w(throwable)
                else -> throw throwable
            }
        }
}
