/*
 * Refreshes the stored consumer OAuth tokens by reading the current tokens, calling the refresh
 * endpoint with their refresh token, then mapping and storing the response. The outcome is
 * returned as a Result. A mutex serialises refreshes, and the work inside it runs in
 * NonCancellable. When a feature flag is on, the refresh is wrapped in a wake lock that is
 * released in a finally block. Most failures become Result.failure, while cancellations and
 * non-Exception throwables are rethrown.
 */
package nl.ns.lib.authentication.data.usecase.consumer

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.logging.LogNes
import nl.ns.framework.authentication.mapper.OAuth2TokenResponseMapper
import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.authentication.usecase.consumer.GetConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.StoreConsumerTokens
import retrofit2.HttpException
import timber.log.Timber

class RefreshConsumerTokens(
    private val getConsumerTokensUsecase: GetConsumerTokens,
    private val storeConsumerTokens: StoreConsumerTokens,
    private val consumerAuthService: ConsumerAuthApiService,
    private val oauthTokenResponseMapper: OAuth2TokenResponseMapper,
    private val featureFlagRepository: FeatureFlagRepository,
    private val getWakeLock: GetWakeLock,
) {
    /**
     * Shared by every invoke on this instance, so concurrent callers queue and each runs its own
     * refresh in turn.
     */
    private val mutex = Mutex()

    private suspend fun performRefresh(): Result<Unit> {
        mutex.withLock {
            // Once started, the refresh and store run to completion even if the caller is cancelled
            return withContext(NonCancellable) {
                // Reading tokens inside the lock means a queued caller sees whatever the previous
                // refresh stored.
                val tokens = getConsumerTokensUsecase()
                if (tokens == null) {
                    val exception = IllegalStateException("Trying to refresh token but no token present")
                    Timber.w(exception)
                    Result.failure(exception)
                } else {
                    kotlin
                        .runCatching {
                            consumerAuthService.refreshToken(
                                grantType = "refresh_token",
                                refreshToken = tokens.refreshToken,
                            )
                        }.onFailure { exception ->
                            when (exception) {
                                is IOException -> Unit

                                is HttpException -> {
                                    // Only 4xx responses are logged as errors; 5xx and IOException
                                    // stay silent but still yield a failed Result.
                                    if (exception.code() in 400..499) LogNes.e(exception)
                                }

                                is SerializationException -> {
                                    LogNes.e(exception)
                                }

                                is JsonParseException -> {
                                    LogNes.e(exception)
                                }

                                is CancellationException -> {
                                    // Rethrown rather than turned into a failure, so cancellation
                                    // propagates to the caller.
                                    throw exception
                                }

                                // Capture all other exceptions
                                is Exception -> {
                                    LogNes.w(exception)
                                }

                                else -> throw exception
                            }
                        }.map {
                            // Runs only when the network call succeeded; map does not catch, so an
                            // exception from mapping or storing propagates instead of becoming a
                            // failure.
                            storeConsumerTokens(oauthTokenResponseMapper.mapConsumer(it))

                            Unit
                        }
                }
            }
        }
    }

    private suspend fun withWakeLock(action: suspend () -> Result<Unit>): Result<Unit> {
        val wakeLock = getWakeLock("RefreshConsumerTokens::WakeLock")

        return try {
            // The 30-second timeout (30000 ms) lets the lock expire by itself if release is never
            // reached.
            wakeLock.acquire(30.seconds.inWholeMilliseconds)

            action()
        } catch (e: CancellationException) {
            Timber.e(e, "RefreshConsumerTokens cancellation exception during wakelock")

            throw e
        } catch (e: Throwable) {
            // Any other throwable, including one rethrown from performRefresh, is converted into a
            // failed Result here.
            Timber.e(e, "RefreshConsumerTokens exception during wakelock")

            Result.failure(e)
        } finally {
            // Runs on success, failure and cancellation alike, so the lock is never held past the
            // refresh.
            wakeLock.release()
        }
    }

    suspend operator fun invoke(): Result<Unit> {
        // Checked on each call, so toggling the flag takes effect on the next refresh.
        val isEnabled = featureFlagRepository.get(FeatureFlag.SingleValue.RefreshTokenWakeLock)

        return if (isEnabled) {
            withWakeLock(::performRefresh)
        } else {
            performRefresh()
        }
    }
}
