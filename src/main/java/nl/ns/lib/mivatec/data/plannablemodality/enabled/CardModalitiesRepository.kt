/*
 * Serves a card's modality statuses as a flow. It first emits the statuses cached in preferences,
 * then fetches from the network at most once per card for the life of the remote data source. A
 * successful fetch is cached and emitted as a second value.
 */
package nl.ns.lib.mivatec.data.plannablemodality.enabled

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import retrofit2.HttpException
import timber.log.Timber

internal class CardModalitiesRepository(
    private val localDataSource: CardModalityLocalDataSource,
    private val remoteDataSource: CardModalityRemoteDataSource,
    private val mapResponse: CardModalityDataMapper,
) {
    fun getCardModalities(cardNumber: String): Flow<List<ModalityEnabledStatus>> = flow {
        emit(localDataSource.getCardModalities(cardNumber).map(mapResponse::invoke))
        // The fetched mark is set only after a successful remote call, so a card whose earlier
        // fetch failed is fetched again on the next collection.
        if (remoteDataSource.fetched.containsKey(cardNumber)) return@flow

        // Any exception other than these three propagates to the collector after the cached list
        // has been emitted.
        val result = try {
            NetworkResult.Success(remoteDataSource.getCardModalities(cardNumber))
        } catch (error: IOException) {
            NetworkResult.Failure.NetworkError(error)
        } catch (exception: HttpException) {
            NetworkResult.Failure.HttpError(exception)
        } catch (exception: SerializationException) {
            NetworkResult.Failure.JsonError(exception)
        }

        if (result is NetworkResult.Success) {
            localDataSource.setCardModalities(cardNumber, result.data)
            emit(result.data.map(mapResponse::invoke))
        }

        // Network and HTTP failures are dropped silently, and only JSON errors are logged, so on
        // failure the collector sees just the cached list, which may be empty.
        if (result is NetworkResult.Failure.JsonError) {
            Timber.w(result.error)
        }
    }
}
