/*
 * Asks the server to revoke the stored business refresh token, using the CDC or business auth API
 * depending on the tokens' cdc flag. Nothing is sent when there are no tokens or no refresh token.
 * Failures never reach the caller. Network errors are dropped, 4xx and parse errors are logged as
 * errors, and other exceptions are logged as warnings. Cancellation is always rethrown.
 */
package nl.ns.framework.authentication.usecase.business

import com.google.gson.JsonParseException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException

import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.CDCAuthApiService
import nl.ns.framework.logging.LogNes

import retrofit2.HttpException

import timber.log.Timber

class RevokeBusinessRefreshTokenImpl(
    private val getBusinessTokens: GetBusinessTokens,
    private val businessAuthApiService: BusinessAuthApiService,
    private val cdcAuthApiService: CDCAuthApiService,
) : RevokeBusinessRefreshToken {
    override suspend fun invoke() {
        try {
            val tokens = getBusinessTokens() ?: return
            val refreshToken = tokens.refreshToken ?: return
            try {
                if (tokens.cdc) {
                    cdcAuthApiService.revokeToken(refreshToken, "refresh_token")
                } else {
                    businessAuthApiService.revokeToken(refreshToken, "refresh_token")
                }
            } catch (_: IOException) {
                // Network errors are ignored
            } catch (error: HttpException) {
                // Only client errors are logged: 401 is logged, while 503 falls through silently.
                when (error.code()) {
                    in 400 until 500 -> {
                        LogNes.e(error)
                    }
                }
            } catch (error: SerializationException) {
                LogNes.e(error)
            } catch (error: JsonParseException) {
                LogNes.e(error)
            } catch (error: CancellationException) {
                // This must precede the generic Exception catch, which would otherwise swallow
                // coroutine cancellation.
                throw error
            } catch (error: Exception) {
                LogNes.w(error)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // This catches failures from getBusinessTokens, which runs outside the inner try.
            Timber.e(error)
        }
    }

    companion object
}
