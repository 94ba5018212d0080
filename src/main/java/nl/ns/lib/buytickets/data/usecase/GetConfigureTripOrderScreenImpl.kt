/*
 * Fetches the configure-trip-order screen for a ctxRecon string and returns it as a domain model
 * inside a Result. The string goes through CtxRecon into a request, and the response's
 * screenResponse must be a ConfigureTripOrderScreenResponse before mapping. Every failure except
 * cancellation comes back as Result.failure, logged by kind.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toConfigureTripOrderScreen
import nl.ns.lib.buytickets.data.api.mapper.toCtxReconRequest
import nl.ns.lib.buytickets.data.api.response.ConfigureTripOrderScreenResponse
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.usecase.GetConfigureTripOrderScreen
import retrofit2.HttpException

internal class GetConfigureTripOrderScreenImpl(
    private val apiService: BuyTicketsApiService,
) : GetConfigureTripOrderScreen {

    override suspend fun invoke(ctxRecon: String): Result<ConfigureTripOrderScreen> =
        try {
            apiService.getConfigureTripOrderScreen(CtxRecon(ctxRecon).toCtxReconRequest())
                .screenResponse.let {
                    // Any other screen type throws IllegalArgumentException here, which reaches
                    // the final Exception branch and is logged as a warning.
                    require(it is ConfigureTripOrderScreenResponse)
                    Result.success(it.toConfigureTripOrderScreen())
                }
        } catch (throwable: IOException) {
            // Network failures are not logged
            Result.failure(throwable)
        } catch (throwable: HttpException) {
            // Only client errors such as 404 are logged; a 503 is returned silently.
            if (throwable.code() in 400 until 500) {
                LogNes.e(throwable)
            }
            Result.failure(throwable)
        } catch (throwable: SerializationException) {
            LogNes.e(throwable)
            Result.failure(throwable)
        } catch (throwable: JsonParseException) {
            LogNes.e(throwable)
            Result.failure(throwable)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            LogNes.w(throwable)
            Result.failure(throwable)
        }
}
