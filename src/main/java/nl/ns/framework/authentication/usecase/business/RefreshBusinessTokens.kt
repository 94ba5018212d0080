/*
 * Refreshes the stored business tokens with a refresh_token grant, saves the new tokens and
 * reports the outcome as a Result. It reads the current tokens and picks the CDC or the business
 * auth service from their cdc flag. It turns the call's outcome or exception into a NetworkResult.
 * On success it maps the response, together with the old tokens, into new tokens and stores them.
 * A per-instance mutex serializes calls, so concurrent callers refresh one after another.
 */
package nl.ns.framework.authentication.usecase.business

import com.google.gson.JsonParseException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException

import nl.ns.framework.authentication.mapper.OAuth2TokenResponseMapper
import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.CDCAuthApiService
import nl.ns.lib.data_common.NetworkResult

import retrofit2.HttpException

import timber.log.Timber

class RefreshBusinessTokens(
    private val businessAuthApiService: BusinessAuthApiService,
    private val cdcAuthApiService: CDCAuthApiService,
    private val getBusinessTokensUsecase: GetBusinessTokens,
    private val storeBusinessTokens: StoreBusinessTokens,
    private val oauthTokenResponseMapper: OAuth2TokenResponseMapper,
) {
    /**
     * Held for the whole refresh, so a waiting caller only reads the tokens after the previous
     * caller has stored its result.
     */
    private val mutex = Mutex()

    suspend operator fun invoke(): Result<Unit> = mutex.withLock {
        // NonCancellable lets a started refresh run through to storing, so tokens the server
        // already returned are not lost if the caller is cancelled mid-way.
        withContext(NonCancellable) {
            // With no stored tokens there is nothing to refresh, so this logs a warning and fails
            // without calling the network.
            val businessTokens = getBusinessTokensUsecase() ?: run {
                val exception = IllegalStateException("Trying to refresh token but no token present")
                Timber.w(exception)
                return@withContext Result.failure(exception)
            }
            // Each exception type maps to its own NetworkResult failure, and only JSON failures
            // are also logged as errors.
            val oauth2ResponseResult = try {
                val value = if (businessTokens.cdc) {
                    cdcAuthApiService.refreshToken(
                        "refresh_token",
                        businessTokens.refreshToken
                    )
                } else {
                    businessAuthApiService.refreshToken(
                        "refresh_token",
                        businessTokens.refreshToken
                    )
                }
                NetworkResult.Success(value)
            } catch (e: IOException) {
                NetworkResult.Failure.NetworkError(e)
            } catch (e: HttpException) {
                NetworkResult.Failure.HttpError(e)
            } catch (e: SerializationException) {
                NetworkResult.Failure.JsonError(e)
            } catch (e: JsonParseException) {
                NetworkResult.Failure.JsonError(e)
            } catch (e: CancellationException) {
                // Make sure cancellation works as expected.
                throw e
            } catch (e: Exception) {
                NetworkResult.Failure.GenericError(e)
            }.also { result ->
                if (result is NetworkResult.Failure.JsonError) {
                    Timber.e(result.error)
                }
            }

            // A failure hands its error to the caller and leaves the stored tokens untouched.
            when (oauth2ResponseResult) {
                is NetworkResult.Failure -> {
                    Result.failure(oauth2ResponseResult.error)
                }
                is NetworkResult.Success -> {
                    // The mapper gets both the response and the previous tokens, so the stored
                    // result is built from the two.
                    val refreshedTokens = oauthTokenResponseMapper.mapBusiness(oauth2ResponseResult.data, businessTokens)
                    storeBusinessTokens(refreshedTokens)

                    Result.success(Unit)
                }
            }
        }
    }
}
