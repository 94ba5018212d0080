/*
 * Loads the taxi services overview from TaxiApiService and maps it to a ServicesOverviewScreen
 * inside a Result. Cancellation is rethrown, and every other exception becomes a failure, logged
 * by type.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.toServicesOverviewScreen
import nl.ns.plugin.taxi.booking.data.api.response.ServicesOverviewScreenResponse
import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen
import nl.ns.plugin.taxi.booking.domain.usecase.GetTaxiServices
import retrofit2.HttpException

internal class GetTaxiServicesImpl(
    private val apiService: TaxiApiService,
) : GetTaxiServices {

    override suspend fun invoke(): Result<ServicesOverviewScreen> = try {
        val servicesOverviewScreenResponse = apiService.getTaxiServices()
            .screenResponse
        // Throws IllegalArgumentException when the screen response is another type, which the
        // Exception branch turns into a warning and a failure; it also smart-casts the value for
        // the mapping call.
        require(servicesOverviewScreenResponse is ServicesOverviewScreenResponse)

        Result.success(servicesOverviewScreenResponse.toServicesOverviewScreen())
    } catch (e: IOException) {
        // IO errors are returned without logging.
        Result.failure(e)
    } catch (e: HttpException) {
        // Only client errors are logged
        if (e.code() in 400..<500) {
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
        throw e
    } catch (e: Exception) {
        LogNes.w(e)
        Result.failure(e)
    }
}
