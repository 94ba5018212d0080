/*
 * Fetches the taxi booking list for an optional OV-chipcard number from TaxiApiService, maps the
 * screen response to a domain screen and wraps it as a BookingList or EmptyState result. Every
 * failure except coroutine cancellation comes back as Result.failure, with logging chosen by
 * exception type.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.toScreen
import nl.ns.plugin.taxi.booking.data.api.request.GetBookingListRequest
import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingList
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingListResult
import retrofit2.HttpException

internal class GetBookingListImpl(
    private val apiService: TaxiApiService,
) : GetBookingList {

    override suspend fun invoke(
        ovChipCardNumber: String?,
    ): Result<GetBookingListResult> = try {
        val bookingListScreenResponse = apiService.getBookingList(
            body = GetBookingListRequest(
                cardNumber = ovChipCardNumber,
            ),
        ).screenResponse

        // Only BookingListScreen and EmptyStateScreen become results; any other mapped screen
        // throws IllegalStateException, which the final Exception branch logs as a warning and
        // returns as a failure.
        when (val bookingListScreen = bookingListScreenResponse.toScreen()) {
            is BookingListScreen -> GetBookingListResult.BookingList(bookingListScreen)
            is EmptyStateScreen -> GetBookingListResult.EmptyState(bookingListScreen)
            else -> throw IllegalStateException("Unknown screen type: $bookingListScreen")
        }.let { bookingListResult ->
            Result.success(bookingListResult)
        }
    } catch (e: IOException) {
        Result.failure(e)
    } catch (e: HttpException) {
        // Only client errors are logged
        if (e.code() in 400..<500) {
            // A 404 is logged as an error, while a 503 falls outside 400..<500 and is only
            // returned.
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
        // Rethrown so coroutine cancellation propagates instead of becoming a failure result; it
        // must stay above the Exception branch, which would otherwise catch it.
        throw e
    } catch (e: Exception) {
        LogNes.w(e)
        Result.failure(e)
    }
}
