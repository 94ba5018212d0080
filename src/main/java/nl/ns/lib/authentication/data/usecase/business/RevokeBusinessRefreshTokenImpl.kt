/*
 * Revokes the stored business refresh token through whichever auth API matches the token's cdc
 * flag, and does nothing when there are no tokens or no refresh token. Failures never reach the
 * caller: the inner handler logs them by type, and the outer one logs anything else, including
 * failures while reading the tokens. Cancellation is rethrown at both levels, so coroutine
 * cancellation still propagates.
 */
package nl.ns.lib.authentication.data.usecase.business

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.CDCAuthApiService
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.business.RevokeBusinessRefreshToken
import retrofit2.HttpException
import timber.log.Timber

internal class RevokeBusinessRefreshTokenImpl(
    private val getBusinessTokens: GetBusinessTokens,
    private val businessAuthApiService: BusinessAuthApiService,
    private val cdcAuthApiService: CDCAuthApiService
) : RevokeBusinessRefreshToken {

    @Suppress("TooGenericExceptionCaught", "SwallowedException", "TooGenericExceptionThrown")
    override suspend operator fun invoke() {
        try {
            // A null token set or a null refresh token ends the call quietly, and no request is
            // sent.
            val tokens = getBusinessTokens() ?: return
            val refreshToken = tokens.refreshToken ?: return
            val isCDCUser = tokens.cdc

            try {
                if (isCDCUser) {
                    cdcAuthApiService.revokeToken(
                        refreshToken = refreshToken,
                        tokenType = REFRESH_TOKEN_TYPE
                    )
                } else {
                    businessAuthApiService.revokeToken(
                        refreshToken = refreshToken,
                        tokenType = REFRESH_TOKEN_TYPE
                    )
                }
            } catch (exception: IOException) {
                // I/O failures are ignored without logging
            } catch (exception: HttpException) {
                // Only client errors are logged here, so a 503 response, for example, is dropped
                // without a trace.
                if (exception.code() in 400..499) {
                    LogNes.e(exception)
                }
            } catch (exception: SerializationException) {
                LogNes.e(exception)
            } catch (exception: JsonParseException) {
                LogNes.e(exception)
            } catch (exception: CancellationException) {
                // This catch must come before the generic Exception catch, or cancellation would
                // be swallowed and logged as a warning.
                throw exception
            } catch (exception: Exception) {
                LogNes.w(exception)
            }
        } catch (exception: CancellationException) {
            // This catch covers cancellation thrown by getBusinessTokens, which runs outside the
            // inner try.
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    companion object {
        /**
         * Sent as the token type hint with both revoke requests.
         */
        private const val REFRESH_TOKEN_TYPE = "refresh_token"
    }
}
