/*
 * Loads feature toggles for a group number and channel from the API service and maps each response
 * item to the domain model. The call runs on the injected dispatcher, which is IO by default.
 */
package nl.ns.lib.featuretoggle.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.data_common.Mapper
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.featuretoggle.data.model.FeatureToggleResponse
import nl.ns.lib.featuretoggle.domain.FeatureToggleRepository
import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

internal class FeatureToggleApiRepository(
    private val apiService: FeatureToggleApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val featureToggleDataMapper: Mapper<FeatureToggleResponse, FeatureToggle>
) : FeatureToggleRepository {

    override suspend fun getFeatureToggles(groupNumber: Int, channel: String): Result<List<FeatureToggle>> {
        return withContext(dispatcher) {
            try {
                val response = apiService.getFeatureToggles(groupNumber, channel)
                // Success needs both a 2xx status and a non-null body; a failed status or an empty
                // body becomes InvalidResponse.
                if (response.isSuccessful && response.body() != null) {
                    Result.Success(data = response.body()!!.featureToggles.map { featureToggleDataMapper.map(it) })
                } else {
                    Result.Error(ServerErrorEntity.InvalidResponse)
                }
            } catch (exception: Exception) {
                Result.Error(ServerErrorEntity.Unknown(exception))
            }
        }
    }
}
