/*
 * Turns a proposition order selection into a cart-creation call on the API service and maps the
 * reply into a personal-info result. The request body is built from the selection and sent
 * together with the proposition id. The reply must carry a personal-info screen, and its tracking
 * is mapped only when present. Every thrown error except coroutine cancellation is caught and
 * returned as a failed Result, and whether it is logged depends on its type.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toPersonalInfoScreen
import nl.ns.lib.buytickets.data.api.mapper.toPropositionOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.mapper.toTracking
import nl.ns.lib.buytickets.data.api.response.PersonalInfoScreenResponse
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmPropositionOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmPropositionOrderSelectionResult
import retrofit2.HttpException

internal class ConfirmPropositionOrderSelectionImpl(
    private val service: BuyTicketsApiService
) : ConfirmPropositionOrderSelection {
    override suspend fun invoke(
        propositionOrderSelection: PropositionOrderSelection
    ): Result<ConfirmPropositionOrderSelectionResult> {
        return try {
            val requestBody = propositionOrderSelection.toPropositionOrderSelectionRequest()
            val createCartToGetPersonalInfoScreenResponse =
                service.createCartToGetPersonalInfoScreen(
                    propositionId = propositionOrderSelection.propositionId.value,
                    body = requestBody
                )

            // Any other screen type makes require throw IllegalArgumentException, which no earlier
            // branch matches, so the final Exception branch logs it as a warning and returns it as
            // a failure.
            require(createCartToGetPersonalInfoScreenResponse.screenResponse is PersonalInfoScreenResponse)
            val personalInfoScreenResponse =
                createCartToGetPersonalInfoScreenResponse.screenResponse as PersonalInfoScreenResponse
            val personalInfoScreen = personalInfoScreenResponse.toPersonalInfoScreen()
            // Tracking stays null when the reply has no tracking response.
            val tracking = createCartToGetPersonalInfoScreenResponse.trackingResponse?.toTracking()
            val confirmTripOrderSelectionResult =
                ConfirmPropositionOrderSelectionResult.PersonalInfo(
                    screen = personalInfoScreen,
                    tracking = tracking
                )
            Result.success(confirmTripOrderSelectionResult)
        } catch (cause: IOException) {
            // Network I/O failures are returned without logging.
            Result.failure(cause)
        } catch (cause: HttpException) {
            // For example, a 404 is logged as an error, while a 500 or a 302 is returned without
            // logging.
            when (cause.code()) {
                // only client errors (4xx) are logged here
                in 400..499 -> LogNes.e(cause)
            }
            Result.failure(cause)
        } catch (cause: SerializationException) {
            LogNes.e(cause)
            Result.failure(cause)
        } catch (cause: JsonParseException) {
            LogNes.e(cause)
            Result.failure(cause)
        } catch (exception: CancellationException) {
            // Rethrown rather than wrapped so coroutine cancellation still propagates; this branch
            // must stay before the Exception catch, which would otherwise swallow it.
            throw exception
        } catch (cause: Exception) {
            LogNes.w(cause)
            Result.failure(cause)
        }
    }
}
