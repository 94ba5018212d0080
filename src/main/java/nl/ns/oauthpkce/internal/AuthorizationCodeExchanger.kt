/*
 * Trades an authorization code and PKCE verifier for tokens at the token URL; results arrive later
 * through the Listener, which must be set first.
 */
package nl.ns.oauthpkce.internal

import nl.ns.oauthpkce.ExchangeAuthorizationCodeError
import nl.ns.oauthpkce.OAuthToken

interface AuthorizationCodeExchanger {

    var listener: Listener?

    fun exchangeCode(authorizationCode: String, codeVerifier: String, tokenUrl: String, redirectUri: String, clientId: String)

    interface Listener {
        fun onOAuthTokensReceived(oAuthToken: OAuthToken)
        fun onOAuthTokensRetrievalError(error: ExchangeAuthorizationCodeError)
    }
}
