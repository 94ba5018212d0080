/*
 * Sends a trip order selection to the API service to create a cart, and returns the personal-info
 * screen from the reply wrapped in a Result. The service call takes only the mapped request body.
 * The reply's screen must be a personal-info screen, and tracking is mapped only when the reply
 * includes it. Thrown errors become failed Results with logging chosen per type, while
 * cancellation is rethrown.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toPersonalInfoScreen
import nl.ns.lib.buytickets.data.api.mapper.toTracking
import nl.ns.lib.buytickets.data.api.mapper.toTripOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.response.PersonalInfoScreenResponse
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelectionResult
import retrofit2.HttpException

internal class ConfirmTripOrderSelectionImpl(
    private val service: BuyTicketsApiService
) : ConfirmTripOrderSelection {
    override suspend fun invoke(
        tripOrderSelection: TripOrderSelection
    ): Result<ConfirmTripOrderSelectionResult> {
        return try {
            val requestBody = tripOrderSelection.toTripOrderSelectionRequest()
            val createCartToGetPersonalInfoScreenResponse =
                service.createCartToGetPersonalInfoScreen(requestBody)

            // A screen of any other type makes require throw IllegalArgumentException here, which
            // only the final Exception branch catches, giving a warning log and a failure.
            require(createCartToGetPersonalInfoScreenResponse.screenResponse is PersonalInfoScreenResponse)
            val personalInfoScreenResponse =
                createCartToGetPersonalInfoScreenResponse.screenResponse as PersonalInfoScreenResponse
            val personalInfoScreen = personalInfoScreenResponse.toPersonalInfoScreen()
            val tracking = createCartToGetPersonalInfoScreenResponse.trackingResponse?.toTracking()
            val confirmTripOrderSelectionResult =
                ConfirmTripOrderSelectionResult.PersonalInfo(
                    screen = personalInfoScreen,
                    tracking = tracking
                )
            Result.success(confirmTripOrderSelectionResult)
        } catch (cause: IOException) {
            // I/O failures such as lost connectivity are returned without logging.
            Result.failure(cause)
        } catch (cause: HttpException) {
            // A 401, for example, is logged, while a 503 goes straight to the failure result.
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
            // This branch must come before the Exception catch so that cancelling the calling
            // coroutine is not turned into a failed Result.
            throw exception
        } catch (cause: Exception) {
            LogNes.w(cause)
            Result.failure(cause)
        }
    }
}
