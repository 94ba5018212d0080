/*
 * Sends a login event to the analytics backend, tagged with this device's Firebase installation
 * ID, and returns a domain Result instead of throwing. On the injected dispatcher it fetches the
 * ID, maps the event to a transfer object, sends it through the data source and converts the
 * network outcome.
 */
package nl.ns.lib.nsanalytics.data

import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.nsanalytics.data.network.mapper.EventMapper
import nl.ns.lib.nsanalytics.domain.NsAnalyticsRepository
import nl.ns.lib.nsanalytics.domain.model.LoginEvent
import timber.log.Timber

internal class NsAnalyticsRepositoryImpl(
    private val dataSource: NsAnalyticsDataSource,
    private val mapper: EventMapper,
    private val firebase: FirebaseInstallations,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NsAnalyticsRepository {
    /**
     * Any exception from the ID lookup, mapping or sending is logged and returned as Result.Error.
     */
    override suspend fun linkLoginEvent(event: LoginEvent): Result<Unit> = withContext(dispatcher) {
        var retValue: Result<Unit>
        try {
            val install = firebase.id.await()
            val dto = mapper.mapLoginEvent(event, install)
            val result = dataSource.linkLoginEvent(dto)
            // A network failure is wrapped in ServerErrorEntity.Unknown, the same type used for a
            // thrown exception.
            retValue = when (result) {
                is NetworkResult.Success -> Result.Success(Unit)
                is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Unknown(result.error))
            }
        } catch (error: Exception) {
            Timber.e(error)
            retValue = Result.Error(ServerErrorEntity.Unknown(error))
        }
        return@withContext retValue
    }
}
