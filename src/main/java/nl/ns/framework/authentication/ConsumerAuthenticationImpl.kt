/*
 * Runs the consumer logout and login steps inside NonCancellable, calling the revoke, remove and
 * status-manager use cases so that each sequence runs to its end once started.
 */
package nl.ns.framework.authentication

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import nl.ns.framework.authentication.usecase.consumer.RemoveConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.RevokeConsumerRefreshToken

internal class ConsumerAuthenticationImpl(
    private val revokeConsumerRefreshToken: RevokeConsumerRefreshToken,
    private val removeConsumerTokens: RemoveConsumerTokens,
    private val authenticationStatusManager: AuthenticationStatusManager,
) : ConsumerAuthentication {
    /**
     * A cancelled caller still gets tokens removed and the logged-out status reported. The refresh
     * token is revoked only on voluntary logout, and always before the local tokens are deleted.
     */
    override suspend fun logout(voluntarily: Boolean) = withContext(NonCancellable) {
        if (voluntarily) {
            revokeConsumerRefreshToken()
        }
        removeConsumerTokens()
        authenticationStatusManager.onLoggedOutConsumer()
    }

    override suspend fun onLoggedInConsumer() {
        withContext(NonCancellable) {
            authenticationStatusManager.onLoggedInConsumer()
        }
    }
}
