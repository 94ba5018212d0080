/*
 * Cancels a taxi booking through the API and turns the reply into a Result holding the updated
 * booking overview. invoke wraps the booking context in a request body, calls the service with the
 * card number, and maps the returned screen only if it is an overview screen. Failures become
 * Result.failure, with logging that depends on the exception type. Cancellation is the exception:
 * it is rethrown so coroutine cancellation still propagates.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.toBookingOverviewScreen
import nl.ns.plugin.taxi.booking.data.api.request.BookingContextRequest
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingOverviewScreenResponse
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.usecase.CancelBooking
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class CancelBookingImpl(private val service: TaxiApiService): CancelBooking {
    override suspend fun invoke(
        ovChipCardNumber: String,
        bookingContext: String
    ): Result<BookingOverviewScreen> = try {
        val request = BookingContextRequest(
            bookingContext = bookingContext
        )
        val response = service.cancelBooking(
            ovChipCardNumber = ovChipCardNumber,
            body = request
        )
        val screenResponse = response.screenResponse
        // If the server sends another screen type, require throws IllegalArgumentException, which
        // falls to the generic Exception branch and is logged as a warning. The check also
        // smart-casts the response for the mapping below.
        require(screenResponse is TaxiBookingOverviewScreenResponse)
        val result = screenResponse.toBookingOverviewScreen()
        Result.success(result)
    } catch (e: IOException) {
        Result.failure(e)
    } catch (e: HttpException) {
        // Only client errors are logged; a 503, for example, still yields a failure but leaves no
        // log entry.
        if (e.code() in 400..499) LogNes.e(error = e)
        Result.failure(e)
    } catch (e: SerializationException) {
        LogNes.e(error = e)
        Result.failure(e)
    } catch (e: JsonParseException) {
        LogNes.e(error = e)
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogNes.w(error = e)
        Result.failure(e)
    }
}
