/*
 * Produces a cold Flow of screen texts for order processing. Each collection calls the API, emits
 * the title with the initial text, waits the server-given delay, then emits the title with the
 * delayed text. Errors are caught inside the flow builder and logged by the same rules as the
 * configure-trip screen, so the flow completes normally instead of throwing.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.response.ProcessOrderScreenResponse
import nl.ns.lib.buytickets.domain.usecase.GetProcessOrderScreen
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts
import retrofit2.HttpException

internal class GetProcessOrderScreenImpl(
    private val apiService: BuyTicketsApiService,
) : GetProcessOrderScreen {

    /**
     * Nothing runs until collection, and every collector triggers its own API request.
     */
    override fun invoke(): Flow<ProcessOrderScreenTexts> = flow {
        try {
            apiService.getProcessOrderScreen()
                .screenResponse.let {
                    require(it is ProcessOrderScreenResponse)
                    emit(
                        ProcessOrderScreenTexts(
                            it.title,
                            it.initialText,
                        ),
                    )
                    // With delayInMilliseconds 2000, the second emission follows the first by two
                    // seconds; zero or negative values skip the wait.
                    delay(it.delayInMilliseconds)
                    emit(
                        ProcessOrderScreenTexts(
                            it.title,
                            it.delayedText,
                        ),
                    )
                }
            Result.success(Unit)
        } catch (throwable: IOException) {
            // Network failures are not logged
            Result.failure(throwable)
        } catch (throwable: HttpException) {
            // Only 4xx codes are logged; a 500 ends the flow without a log entry.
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
            // Cancellation during the delay lands here and is rethrown, keeping the collector
            // cancellable.
            throw throwable
        } catch (throwable: Exception) {
            LogNes.w(throwable)
            Result.failure(throwable)
        }
    }
}
