package nl.ns.framework.authentication

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import nl.ns.framework.authentication.usecase.business.RemoveBusinessTokens
import nl.ns.framework.authentication.usecase.business.RevokeBusinessRefreshToken

/**
 * [BusinessAuthentication] implementation providing authentication logic contract to
 * the host application. Authentication logic includes:
 *
 * 1. Logon
 * 2. Logout
 */
internal class BusinessAuthenticationImpl(
  private val removeBusinessTokens: RemoveBusinessTokens,
  private val authenticationStatusManager: AuthenticationStatusManager,
  private val revokeBusinessRefreshToken: RevokeBusinessRefreshToken,
) : BusinessAuthentication {
  /**
   * Logs the currently logged-in business user out of the application.
   */
  override suspend fun logout(voluntarily: Boolean) =
    withContext(NonCancellable) { // Makes sure the logout cannot be cancelled halfway.
      // An involuntary logout skips revocation and only clears local state. Revocation runs before
      // the tokens are removed.
      if (voluntarily) { // When voluntarily logging out, also revoke the refresh token.
        revokeBusinessRefreshToken()
      }

      // Runs whether or not revocation was attempted.
      removeBusinessTokens()

      // Listeners are notified only after the tokens are gone, so they observe a logged-out state.
      authenticationStatusManager.onLoggedOutBusiness()
    }

  /**
   * Propagates the "loggedIn" authentication status.
   */
  override suspend fun onLoggedInBusiness() =
    withContext(NonCancellable) {
      // NonCancellable lets the broadcast finish even if the caller is cancelled.
      authenticationStatusManager.onLoggedInBusiness()
    }
}
