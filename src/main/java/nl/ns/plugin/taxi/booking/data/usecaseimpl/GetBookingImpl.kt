/*
 * Fetches a booking for the given card number by mapping the domain booking into a request. The
 * returned screen is then classified as either an overview or an empty state inside a Result.
 * Error handling matches the confirm flow: failures are wrapped, selected ones are logged, and
 * cancellation is rethrown.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.mapToBookingRequest
import nl.ns.plugin.taxi.booking.data.api.mapper.toScreen
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingResponse
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

class GetBookingImpl(
    private val service: TaxiApiService
) : GetBooking {
    override suspend fun invoke(taxiBooking: TaxiBooking, ovChipCardNumber: String): Result<GetBookingResult> =
        try {
            val response = service.getBooking(
                ovChipCardNumber,
                taxiBooking.mapToBookingRequest()
            )
            // toScreen yields a domain screen, and only overview and empty-state screens become a
            // result. Any other type hits error(), whose IllegalStateException is caught below and
            // logged as a warning.
            val screen = response.screenResponse.toScreen()
            val result = when (screen) {
                is BookingOverviewScreen -> GetBookingResult.BookingOverview(screen)
                is EmptyStateScreen -> GetBookingResult.EmptyState(screen)
                else -> error("Unknown screen type: $screen")
            }
            Result.success(result)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // For example, a 400 is logged as an error before failing, while a 500 fails without a
            // log entry.
            if (e.code() in 400 until 500) {
                // HTTP client errors like a bad requests
                LogNes.e(e)
            }
            Result.failure(e)
        }  catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failure by the Exception catch below.
            throw e
        } catch (e: Exception) {
            // Catch all other exceptions and wrap into Result
            LogNes.w(e)
            Result.failure(e)
        }
}
