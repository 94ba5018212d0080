/*
 * Confirms a booking through the API service and turns the returned overview screen into a domain
 * Result. Network, HTTP, parse and unexpected errors become failures, while coroutine cancellation
 * still propagates. Client-side HTTP errors and parse errors are logged as errors, and unexpected
 * ones as warnings; I/O errors are not logged.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.toBookingOverviewScreen
import nl.ns.plugin.taxi.booking.data.api.request.BookingContextRequest
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingOverviewScreenResponse
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingResponse
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.usecase.ConfirmBooking
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

class ConfirmBookingImpl(
    private val service: TaxiApiService
) : ConfirmBooking {
    override suspend fun invoke(
        ovChipCardNumber: String,
        bookingContext: String
    ): Result<BookingOverviewScreen> {
        return try {
            val response = service.confirmBooking(
                ovChipCardNumber,
                body = BookingContextRequest(bookingContext)
            )
            val screenResponse = response.screenResponse
            // Throws IllegalArgumentException when the screen has another type, which lands in the
            // generic Exception catch, so it is logged as a warning and returned as a failure.
            require(screenResponse is TaxiBookingOverviewScreenResponse)
            Result.success(screenResponse.toBookingOverviewScreen())
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx codes are logged: for example, a 404 is logged as an error, while a 503
            // becomes a failure silently.
            if (e.code() in 400 until 500) {
                // HTTP client errors like a bad requests
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not wrapped as a failure; this
            // catch must come before Exception, which would otherwise absorb it.
            throw e
        } catch (e: Exception) {
            // Catch all other exceptions and wrap into Result
            LogNes.w(e)
            Result.failure(e)
        }
    }
}
