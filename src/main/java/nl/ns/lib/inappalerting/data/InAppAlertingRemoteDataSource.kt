/*
 * Fetches the alert and maps it, returning null on any failure while still letting cancellation
 * through.
 */
package nl.ns.lib.inappalerting.data

import java.util.concurrent.CancellationException
import nl.ns.lib.inappalerting.domain.model.InAppAlert

internal class InAppAlertingRemoteDataSource(
    private val inAppAlertingApiService: InAppAlertingApiService,
    private val inAppAlertingMapper: InAppAlertingMapper,
) {
    suspend fun getAlert(language: String): InAppAlert? = try {
        inAppAlertingApiService.getAlert(language).let { inAppAlertingMapper.map(it) }
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        null
    }
}
