/*
 * Handles consumer logout and login by delegating to token use cases and the authentication status
 * manager. Logout optionally revokes the refresh token, then removes stored tokens, then marks the
 * consumer as logged out.
 */
package nl.ns.lib.authentication.data

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import nl.ns.framework.authentication.AuthenticationStatusManager
import nl.ns.framework.authentication.usecase.consumer.RemoveConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.RevokeConsumerRefreshToken

internal class ConsumerAuthenticationImpl(
    private val revokeConsumerRefreshToken: RevokeConsumerRefreshToken,
    private val removeConsumerTokens: RemoveConsumerTokens,
    private val authenticationStatusManager: AuthenticationStatusManager,
) : ConsumerAuthentication {

    // Runs to completion even if the caller is cancelled, so the tokens and status stay consistent
    override suspend fun logout(voluntarily: Boolean) {
        withContext(NonCancellable) {
            // An involuntary logout skips revocation and goes straight to clearing tokens.
            if (voluntarily) {
                revokeConsumerRefreshToken()
            }
            removeConsumerTokens()
            authenticationStatusManager.onLoggedOutConsumer()
        }
    }

    override suspend fun onLoggedInConsumer() {
        // Also non-cancellable, so a cancelled caller cannot drop the logged-in status update.
        withContext(NonCancellable) {
            authenticationStatusManager.onLoggedInConsumer()
        }
    }
}
