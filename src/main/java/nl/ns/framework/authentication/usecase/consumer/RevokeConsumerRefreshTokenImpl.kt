/*
 * Revokes the stored consumer refresh token on the server as a best-effort call that never throws
 * except on cancellation. It reads the tokens, sends a revoke request, drops network errors, logs
 * client HTTP and parsing errors as errors and other failures as warnings, and sends failures from
 * reading the tokens to Timber.
 */
package nl.ns.framework.authentication.usecase.consumer

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.authentication.network.ConsumerAuthApiService
import nl.ns.framework.logging.LogNes
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

class RevokeConsumerRefreshTokenImpl(
    private val getConsumerTokens: GetConsumerTokens,
    private val consumerAuthApiService: ConsumerAuthApiService
) : RevokeConsumerRefreshToken {
    @Suppress("TooGenericExceptionCaught")
    override suspend operator fun invoke() {
        try {
            // A null token set or a null refresh token ends the call quietly, with no request
            // sent.
            val refreshToken = getConsumerTokens()?.refreshToken ?: return

            try {
                consumerAuthApiService.revokeToken(
                    token = refreshToken,
                    tokenType = "refresh_token"
                )
            } catch (e: IOException) {
                // Not logged
            } catch (e: HttpException) {
                // Only client errors are logged
                if (e.code() in 400..499) {
                    // Codes outside 400..499, such as 5xx server errors, are swallowed without
                    // logging.
                    LogNes.e(e)
                }
            } catch (e: SerializationException) {
                LogNes.e(e)
            } catch (e: JsonParseException) {
                LogNes.e(e)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not absorbed by the generic Exception
                // catch that follows.
                throw e
            } catch (e: Exception) {
                LogNes.w(e)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object
}
