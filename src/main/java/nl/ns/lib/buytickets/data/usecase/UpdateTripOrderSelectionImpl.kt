/*
 * Sends an updated trip order selection, mapped to its request body, to the buy-tickets API and
 * converts the answer to a ConfigureTripOrderScreen in a Result. Failures are logged by kind as in
 * the proposition variant.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toConfigureTripOrderScreen
import nl.ns.lib.buytickets.data.api.mapper.toTripOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.response.ConfigureTripOrderScreenResponse
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.UpdateTripOrderSelection
import retrofit2.HttpException

internal class UpdateTripOrderSelectionImpl(
    private val service: BuyTicketsApiService
) : UpdateTripOrderSelection {

    /**
     * runCatching captures every throwable, including cancellation and Errors; onFailure rethrows
     * those two so they leave invoke instead of becoming Result.failure, while an IOException
     * yields a failure with no log entry.
     */
    override suspend fun invoke(tripOrderSelection: TripOrderSelection): Result<ConfigureTripOrderScreen> =
        kotlin.runCatching {
            val response = service.updateTripOrder(
                tripOrderSelection.toTripOrderSelectionRequest()
            ).screenResponse

            // A screen response of another type fails require with IllegalArgumentException,
            // logged through LogNes.w and returned as failure.
            require(response is ConfigureTripOrderScreenResponse)
            response.toConfigureTripOrderScreen()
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
