/*
 * Fetches the screen for configuring a proposition order and maps it to the domain model. It sends
 * the proposition id's value together with the init data mapped to a request. The screen in the
 * response must be a ConfigurePropositionOrderScreenResponse. Any exception other than
 * cancellation is returned as Result.failure: 4xx HTTP errors and parse errors are logged as
 * errors, other unexpected exceptions as warnings, and I/O and other HTTP errors are not logged.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.data.api.mapper.toPropositionOrderInitRequest
import nl.ns.lib.buytickets.data.api.response.ConfigurePropositionOrderScreenResponse
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderInit
import nl.ns.lib.buytickets.domain.usecase.GetConfigurePropositionOrderScreen
import retrofit2.HttpException

internal class GetConfigurePropositionOrderScreenImpl(
    private val service: BuyTicketsApiService,
) : GetConfigurePropositionOrderScreen {
    override suspend fun invoke(propositionOrderInit: PropositionOrderInit): Result<ConfigurePropositionOrderScreen> {
        return try {
            val response = service.getConfigurePropositionOrderScreen(
                propositionOrderInit.propositionId.value,
                propositionOrderInit.toPropositionOrderInitRequest(),
            )
            // If the screen is of another type or is null, the safe cast yields null and an
            // IllegalArgumentException is thrown. The final catch turns that into a warning and a
            // failure.
            val configurePropositionOrderScreen =
                (response.screenResponse as? ConfigurePropositionOrderScreenResponse)
                    ?: throw IllegalArgumentException("Failed requirement.")
            Result.success(configurePropositionOrderScreen.toConfigurePropositionOrderScreen())
        } catch (io: IOException) {
            Result.failure(io)
        } catch (httpException: HttpException) {
            // Only client errors are logged
            if (httpException.code() in 400 until 500) {
                LogNes.e(httpException)
            }
            Result.failure(httpException)
        } catch (se: SerializationException) {
            //response could not be serialized
            LogNes.e(se)
            Result.failure(se)
        } catch (je: JsonParseException) {
            //response could not be parsed as JSON or is not valid JSON
            LogNes.e(je)
            Result.failure(je)
        } catch (ce: CancellationException) {
            // This must precede the catch of Exception, which would otherwise swallow
            // cancellation. Rethrowing keeps coroutine cancellation working.
            throw ce
        } catch (e: Exception) {
            // Any other unexpected exception is logged as a warning
            LogNes.w(e)
            Result.failure(e)
        }
    }
}
