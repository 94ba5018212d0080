/*
 * Wraps the customer consumer API service taken from the global Configuration and exposes three
 * card operations to callers. Adding a card hands back the service's Completable unchanged,
 * deleting simply suspends on the service call, and renaming turns the HTTP response into a
 * Result.
 */
package nl.ns.android.activity.mijnns.data

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Completable
import java.io.IOException
import nl.ns.android.configuration.Configuration
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.legacy.customerapi.UpdateCardAliasRequest
import timber.log.Timber

@StabilityInferred(parameters = 0)
class MijnNsCardServiceProvider {

    /**
     * Read once when the provider is constructed, so each instance keeps the service Configuration
     * held at that moment.
     */
    private val api: CustomerConsumerAuthApiService = Configuration.customerConsumerAuthApiService

    fun addCardToMijnNs(requestData: AddCardToMyNsRequest): Completable {
        return api.addCardToMyNS(requestData)
    }

    suspend fun deleteCardFromMijnNsByCouplingId(couplingId: String) {
        api.deleteCardFromMyNSByCouplingId(couplingId)
    }

    suspend fun updateCardCustomName(couplingId: String, customName: String): Result<Unit> {
        return try {
            val response = api.updateCardAlias(
                couplingId = couplingId,
                request = UpdateCardAliasRequest(alias = customName),
            )
            // Any status below 400 counts as success, redirects included; an error status raises
            // an IOException that the catch below logs as a warning and returns as Result.failure,
            // the same path network errors take.
            if (response.code() < 400) {
                Result.success(Unit)
            } else {
                throw IOException("Received status code ${response.code()} while updating card alias.")
            }
        } catch (throwable: Exception) {
            Timber.w(throwable)
            Result.failure(throwable)
        }
    }

}
