/*
 * Submits the user's booking input for a card number and returns the next screen of the flow. The
 * input is mapped to a request, sent through the API service, and the response screen is wrapped
 * as a configure, overview or empty-state result. Exceptions become Result.failure values, except
 * cancellation, which is rethrown.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.toStartBookingRequest
import nl.ns.plugin.taxi.booking.data.api.mapper.toScreen
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput
import nl.ns.plugin.taxi.booking.domain.usecase.StartBooking
import nl.ns.plugin.taxi.booking.domain.usecase.StartBookingResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class StartBookingImpl(
    private val service: TaxiApiService
) : StartBooking {

    override suspend fun invoke(
        ovChipCardNumber: String,
        taxiBookingUserInput: TaxiBookingUserInput
    ): Result<StartBookingResult> {
        return try {
            // Building the request happens inside the try, so a mapping exception is also caught
            // and ends up as a logged warning and a failure.
            val request = taxiBookingUserInput.toStartBookingRequest()
            val response = service.startBooking(
                ovChipCardNumber,
                request
            )
            val screen = response.screenResponse.toScreen()
            // Unlike the init flow, this step can also lead to the booking overview. Any screen
            // type not listed here throws and becomes a failure.
            Result.success(
                when (screen) {
                    is ConfigureBookingScreen -> StartBookingResult.ConfigureBooking(screen)
                    is BookingOverviewScreen -> StartBookingResult.BookingOverview(screen)
                    is EmptyStateScreen -> StartBookingResult.EmptyState(screen)
                    else -> error("Unknown screen type: $screen")
                }
            )
        } catch (e: IOException) {
            // Connectivity problems are returned silently.
            Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx responses are logged as errors, and 5xx responses are not logged. Both
            // kinds are returned as failures.
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            // Malformed response bodies from either JSON library are logged as errors.
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Must come before the Exception catch, so cancelling the calling coroutine is not
            // turned into a failure result.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }
}
