/*
 * Refreshes the stored consumer tokens by sending the current refresh token to the consumer auth
 * service, then mapping the response and storing the new tokens. Each call first takes a wake
 * lock, then a mutex so that only one refresh runs at a time. The refresh itself runs
 * non-cancellable. Failures come back as a failed Result, and both success and failure are
 * reported to the forced-logout debug logger.
 */
package nl.ns.framework.authentication.usecase.consumer

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import nl.ns.framework.authentication.authenticator.ForcedLogoutDebugLogger
import nl.ns.framework.authentication.mapper.OAuth2TokenResponseMapper
import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.authentication.network.response.auth.OAuth2Response
import nl.ns.framework.logging.LogNes
import retrofit2.HttpException
import timber.log.Timber

internal class RefreshConsumerTokens(
    private val getConsumerTokensUsecase: GetConsumerTokens,
    private val storeConsumerTokens: StoreConsumerTokens,
    private val consumerAuthService: ConsumerAuthApiService,
    private val oauthTokenResponseMapper: OAuth2TokenResponseMapper,
    private val getWakeLock: GetWakeLock,
    private val forcedLogoutDebugLogger: ForcedLogoutDebugLogger
) {

    /**
     * Makes refreshes run one at a time. A second caller waits, then refreshes with whatever
     * tokens the first caller stored.
     */
    private val refreshMutex = Mutex()

    suspend operator fun invoke(): Result<Unit> = withWakeLock {
        refreshMutex.withLock {
            // NonCancellable means cancelling the caller cannot interrupt the steps between the
            // network call and storing its result.
            withContext(NonCancellable) { performRefresh() }
        }
    }

    private suspend fun performRefresh(): Result<Unit> {
        val consumerTokens = getConsumerTokensUsecase()
        // With no stored tokens there is nothing to refresh, so the call fails before any network
        // request.
        if (consumerTokens == null) {
            val error = IllegalStateException("Trying to refresh token but no token present")
            Timber.w(error)
            return Result.failure(error)
        }
        return runCatching {
            consumerAuthService.refreshToken("refresh_token", consumerTokens.refreshToken)
        }.fold(
            onSuccess = {
                val newTokens = oauthTokenResponseMapper.mapConsumer(it)
                storeConsumerTokens(newTokens)
                forcedLogoutDebugLogger.onTokenRefreshed(
                    oldToken = consumerTokens.accessToken,
                    newToken = newTokens.accessToken,
                    oldRefreshToken = consumerTokens.refreshToken,
                    newRefreshToken = newTokens.refreshToken
                )
                Result.success(Unit)
            },
            onFailure = {
                when (it) {
                    is IOException -> Unit
                    is HttpException -> {
                        // Only client errors (4xx) are logged here. Server errors and I/O failures
                        // still produce a failed Result but are not logged.
                        if (it.code() in (400..499)) {
                            LogNes.e(it)
                        }
                    }

                    is SerializationException -> LogNes.e(it)
                    is JsonParseException -> LogNes.e(it)
                    is CancellationException -> throw it
                    // Errors are not handled here
                    !is Exception -> throw it
                    else -> {
                        // Any other Exception is logged as a warning. CancellationException and
                        // non-Exception throwables are rethrown instead of being returned as a
                        // Result.
                        LogNes.w(it)
                    }
                }
                Result.failure(it)
            }
        ).also {
            // Runs only for failures that became a Result. Rethrown throwables skip this logging
            // and propagate to withWakeLock.
            it.exceptionOrNull()?.let { throwable ->
                forcedLogoutDebugLogger.onTokenRefreshFailed(
                    refreshToken = consumerTokens.refreshToken,
                    accessToken = consumerTokens.accessToken,
                    e = throwable
                )
            }
        }
    }

    private suspend fun withWakeLock(action: suspend () -> Result<Unit>): Result<Unit> {
        val wakeLock = getWakeLock(WAKELOCK_TAG)
        try {
            // The lock is acquired with a 140,000 timeout, so it is limited even if the refresh
            // hangs.
            wakeLock.acquire(WAKELOCK_MAX_TIMEOUT)
            return action()
        } catch (cancellationException: CancellationException) {
            Timber.e(cancellationException, "RefreshConsumerTokens cancellation exception during wakelock")
            throw cancellationException
        } catch (throwable: Throwable) {
            Timber.e(throwable, "RefreshConsumerTokens exception during wakelock")
            return Result.failure(throwable)
        } finally {
            // Checking isHeld skips release when acquire threw or the lock's timeout already
            // expired.
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }

    companion object {
        private const val WAKELOCK_TAG = "RefreshConsumerTokens::WakeLock"
        private const val WAKELOCK_MAX_TIMEOUT = 140_000L
    }
}
