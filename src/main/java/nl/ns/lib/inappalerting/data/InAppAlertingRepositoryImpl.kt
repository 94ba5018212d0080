/*
 * Implements the alert repository by delegating to the remote and preferences sources. Only the
 * remote fetch is switched onto the dispatcher, which defaults to IO and can be injected. Reading
 * and storing closed ids run on the caller's thread.
 */
package nl.ns.lib.inappalerting.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.inappalerting.domain.InAppAlertingRepository
import nl.ns.lib.inappalerting.domain.model.InAppAlert

internal class InAppAlertingRepositoryImpl(
    private val inAppAlertingRemoteDataSource: InAppAlertingRemoteDataSource,
    private val inAppAlertingPreferencesDataSource: InAppAlertingPreferencesDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : InAppAlertingRepository {
    override suspend fun getActiveAlert(language: String): InAppAlert? = withContext(dispatcher) {
        inAppAlertingRemoteDataSource.getAlert(language)
    }

    override fun getStoredAlertIds(): List<String> {
        return inAppAlertingPreferencesDataSource.getStoredAlertsIds()
    }

    override fun storeAlertId(id: String) {
        inAppAlertingPreferencesDataSource.storeAlertId(id)
    }
}
