/*
 * Supplies the enabled plannable modalities as a flow built in two phases: the locally cached
 * responses are emitted first, then a remote fetch for the favorite business card number is stored
 * locally and emitted. Both lists pass through the mapper into domain models. When the remote
 * fetch fails, the flow ends after the cached emission, and the failure is logged or ignored
 * depending on its type.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import com.google.gson.JsonParseException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException

import nl.ns.framework.logging.LogNes
import nl.ns.lib.mijnns.usecase.GetFavoriteBusinessOvCardNumber
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.plannablemodality.PlannableModalitiesRepository

import retrofit2.HttpException

internal class PlannableModalitiesRepositoryImpl(
    private val remoteDataSource: PlannableModalityRemoteDataSource,
    private val localDataSource: PlannableModalityLocalDataSource,
    private val mapper: PlannableModalityMapper,
    private val getFavoriteBusinessCard: GetFavoriteBusinessOvCardNumber
) : PlannableModalitiesRepository {
    /**
     * The card number is read only when the flow is collected, and each new collection repeats the
     * lookup. distinctUntilChanged drops a remote list that equals the cached one, so collectors
     * see at most two values.
     */
    override fun getEnabledModalities(): Flow<List<PlannableModality>> = flow {
            emitAll(mapToPlannableModalities(getFavoriteBusinessCard()))
        }
        .distinctUntilChanged()

    private fun mapToPlannableModalities(cardNumber: String?): Flow<List<PlannableModality>> {
        return getPlannableModalityResponses(cardNumber)
            .map { response -> response.map(mapper::map) }
    }

    private fun getPlannableModalityResponses(cardNumber: String?): Flow<List<PlannableModalityResponse>> =
        flow {
            emit(localDataSource.getPlannableModalities())
            try {
                val remoteDto = remoteDataSource.getPlannableModalities(cardNumber)
                // The response is stored before it is emitted, so the cache is already updated
                // when the collector receives the fresh list.
                localDataSource.storePlannableModalities(remoteDto)
                emit(remoteDto)
            } catch (exception: IOException) {
                // ignore
            } catch (exception: HttpException) {
                // Only 4xx responses are logged. Other status codes end the flow silently with
                // just the cached emission.
                if (exception.code() in 400..499) {
                    LogNes.e(exception)
                }
            } catch (exception: SerializationException) {
                LogNes.e(exception)
            } catch (exception: JsonParseException) {
                LogNes.e(exception)
            } catch (exception: CancellationException) {
                // Rethrown so that coroutine cancellation still propagates. This catch has to come
                // before the general Exception catch, or that catch would swallow the
                // cancellation.
                throw exception
            } catch (exception: Exception) {
                LogNes.w(exception)
            }
        }
}
