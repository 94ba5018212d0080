/*
 * Refreshes the stored business OAuth tokens and reports the outcome as a Result instead of
 * throwing. It reads the current tokens, picks the CDC or business auth service by their cdc flag,
 * and sends a refresh_token grant. The response and the old tokens are mapped to new tokens, which
 * are then stored. Calls are serialized by a mutex, and the body runs NonCancellable, so a started
 * refresh always reaches its store or failure result.
 */
package nl.ns.lib.authentication.data.usecase.business

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.Result
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import nl.ns.framework.authentication.mapper.OAuth2TokenResponseMapper
import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.CDCAuthApiService
import nl.ns.framework.authentication.network.response.auth.OAuth2Response
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.business.StoreBusinessTokens
import nl.ns.lib.data_common.NetworkResult
import retrofit2.HttpException
import timber.log.Timber

internal class RefreshBusinessTokens(
    private val businessAuthApiService: BusinessAuthApiService,
    private val cdcAuthApiService: CDCAuthApiService,
    private val getBusinessTokensUsecase: GetBusinessTokens,
    private val storeBusinessTokens: StoreBusinessTokens,
    private val oauthTokenResponseMapper: OAuth2TokenResponseMapper
) {

    /**
     * One lock per instance: concurrent callers queue, so each reads the tokens stored by the
     * refresh before it.
     */
    private val mutex: Mutex = Mutex()

    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Result<Unit> {
        mutex.withLock {
            // Entered only after the lock is held, so cancelling the caller cannot stop the work
            // between receiving a response and storing it.
            return withContext(NonCancellable) {
                // With no stored tokens, no network call is made; a warning is logged and an
                // IllegalStateException comes back as the failure.
                val oldTokens = getBusinessTokensUsecase() ?: return@withContext run {
                    val error = IllegalStateException("Trying to refresh token but no token present")
                    Timber.w(error)
                    Result.failure(error)
                }

                val networkResult: NetworkResult<OAuth2Response> = try {
                    // Both services get the same grant type and the old refresh token; only the
                    // endpoint differs.
                    val oauth2Response = if (oldTokens.cdc) {
                        cdcAuthApiService.refreshToken("refresh_token", oldTokens.refreshToken)
                    } else {
                        businessAuthApiService.refreshToken("refresh_token", oldTokens.refreshToken)
                    }

                    NetworkResult.Success(oauth2Response)
                } catch (e: IOException) {
                    NetworkResult.Failure.NetworkError(e)
                } catch (e: HttpException) {
                    NetworkResult.Failure.HttpError(e)
                } catch (e: SerializationException) {
                    NetworkResult.Failure.JsonError(e)
                } catch (e: JsonParseException) {
                    NetworkResult.Failure.JsonError(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    NetworkResult.Failure.GenericError(e)
                }

                // Only JSON errors are logged here; the other failures are returned without
                // logging.
                if (networkResult is NetworkResult.Failure.JsonError) {
                    Timber.e(networkResult.error)
                }

                when (networkResult) {
                    is NetworkResult.Success -> {
                        // The mapper receives both the response and the previous tokens.
                        val newBusinessTokens = oauthTokenResponseMapper.mapBusiness(
                            oauth2Response = networkResult.data,
                            businessTokens = oldTokens
                        )

                        storeBusinessTokens(businessTokens = newBusinessTokens)
                        return@withContext Result.success(Unit)
                    }

                    is NetworkResult.Failure -> {
                        // The failure carries the exception caught above.
                        return@withContext Result.failure(networkResult.error)
                    }
                }
            }
        }
    }
}
