/*
 * Wraps the customer API calls that add, remove and rename a Mijn NS card so that each returns a
 * Result instead of throwing. Each suspend method makes one service call, maps normal completion
 * to Result.success(Unit) and maps exceptions to Result.failure, logging them according to their
 * type. Cancellation is rethrown so that coroutine cancellation still propagates. No state is
 * shared between calls.
 */
package nl.ns.feature.mijnns.legacy.card

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await
import kotlinx.serialization.SerializationException
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.legacy.customerapi.UpdateCardAliasRequest
import nl.ns.framework.logging.LogNes
import retrofit2.HttpException
import timber.log.Timber

class MijnNsCardServiceProvider internal constructor(private val api: CustomerConsumerAuthApiService) {

    suspend fun addCardToMijnNs(requestData: AddCardToMyNsRequest): Result<Unit> {
        return try {
            // await suspends on the Rx source, so any error it emits is thrown here and handled by
            // the catch clauses below.
            api.addCardToMyNS(requestData).await()
            Result.success(Unit)
        } catch (e: IOException) {
            // Network I/O failures are returned without being logged.
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors are logged as errors
            if (e.code() in 400..499) LogNes.e(e)
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (jsonParseException: JsonParseException) {
            LogNes.e(jsonParseException)
            Result.failure(jsonParseException)
        } catch (cancellation: CancellationException) {
            // This must be rethrown before the generic Exception clause, or a cancelled coroutine
            // would be turned into an ordinary failure.
            throw cancellation
        } catch (e: Exception) {
            // Any other exception is logged only as a warning but is still returned as a failure.
            LogNes.w(e)
            Result.failure(e)
        }
    }

    suspend fun deleteCardFromMijnNsByCouplingId(couplingId: String): Result<Unit> {
        return try {
            api.deleteCardFromMyNSByCouplingId(couplingId)
            Result.success(Unit)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors are logged as errors
            if (e.code() in 400..499) LogNes.e(e)
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (jsonParseException: JsonParseException) {
            LogNes.e(jsonParseException)
            Result.failure(jsonParseException)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    /**
     * Update card alias for MijnNS
     */
    suspend fun updateCardCustomName(couplingId: String, customName: String): Result<Unit> {
        return try {
            val request = UpdateCardAliasRequest(customName)
            val response = api.updateCardAlias(couplingId, request)
            // A code of 400 or above becomes an IOException, which the catch below turns into a
            // failure. For example, 404 yields a failure with 404 in its message, while a 3xx
            // counts as success.
            if (response.code() >= 400) {
                throw IOException("Received status code ${response.code()} while updating card alias.")
            }
            Result.success(Unit)
        } catch (cancellation: CancellationException) {
            // This is caught ahead of Exception for the same reason as in the other methods.
            throw cancellation
        } catch (e: Exception) {
            Timber.w(e)
            Result.failure(e)
        }
    }
}
