/*
 * Fetches the first screen of the taxi booking flow. It reads the compatibility version from the
 * feature flag repository and sends it with the card number to the API. It then maps the response
 * to a screen and wraps that screen in the matching result type. Any failure other than
 * cancellation comes back as Result.failure, and the kind of exception decides how it is logged.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.featureflag.FeatureFlag.MultiValue.TaxiFlowCompatibilityVersion
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.taxi.booking.data.api.TaxiApiService
import nl.ns.plugin.taxi.booking.data.api.mapper.toScreen
import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlow
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlowResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class InitBookingFlowImpl(
    private val service: TaxiApiService,
    private val featureFlagRepository: FeatureFlagRepository
) : InitBookingFlow {

    override suspend fun invoke(ovChipCardNumber: String): Result<InitBookingFlowResult> {
        return try {
            val compatibilityVersion = featureFlagRepository.get(TaxiFlowCompatibilityVersion)
            // The flag value is turned into the integer 0 or 1 by toVersionNumber before it goes
            // into the request.
            val response = service.initBookingFlow(
                ovChipCardNumber,
                compatibilityVersion.toVersionNumber()
            )
            val screen = response.screenResponse.toScreen()
            // Any other screen type makes error() throw IllegalStateException. The final catch
            // logs that as a warning and returns it as a failure.
            Result.success(
                when (screen) {
                    is ConfigureBookingScreen -> InitBookingFlowResult.ConfigureBooking(screen)
                    is EmptyStateScreen -> InitBookingFlowResult.EmptyState(screen)
                    else -> error("Unknown screen type: $screen")
                }
            )
        } catch (e: IOException) {
            // Network failures are returned without logging.
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors are logged. For example, a 404 is logged and a 503 is returned
            // silently.
            if (e.code() in 400..499) {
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
            // Rethrown so coroutine cancellation still propagates. This catch must stay ahead of
            // the general Exception catch, which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }
}
