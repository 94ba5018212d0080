/*
 * Drives one PKCE login: at construction it generates a random state plus a code verifier,
 * challenge and method, and forwards the exchanger's callbacks to its own listener. start hands
 * state, challenge and method to the listener so it can open the web login. onWebLoginCompleted
 * checks the returned state, then exchanges the code using the stored verifier, and the
 * exchanger's result reaches the listener as completion or failure. These values are fixed per
 * instance, so calling start again reuses the same state and challenge.
 */
package nl.ns.oauthpkce.internal

import nl.ns.oauthpkce.ExchangeAuthorizationCodeError
import nl.ns.oauthpkce.NSOAuthPKCEConfig
import nl.ns.oauthpkce.OAuthToken
import nl.ns.oauthpkce.WebLoginError

internal class NSOAuthPKCEPresenter(
    private val config: NSOAuthPKCEConfig,
    stateGenerator: StateGenerator = StateGeneratorImpl(),
    codeGenerator: CodeGenerator= CodeGeneratorImpl,
    private val authorizationCodeExchanger: AuthorizationCodeExchanger = AuthorizationCodeExchangerImpl(),
) {

    /**
     * Set this before start, because with no listener every event is silently dropped.
     */
    var listener: Listener? = null

    private val state: String
    private val codeVerifier: String
    private val codeChallenge: String
    private val method: String

    init {
        state = stateGenerator.generate()

        val generatedCode = codeGenerator.generate()
        codeVerifier = generatedCode.codeVerifier
        codeChallenge = generatedCode.codeChallenge
        method = generatedCode.method

        registerExchangerListener()
    }

    private fun registerExchangerListener() {
        // self names the presenter inside the anonymous object, and its listener is read at
        // callback time, so a listener set later still receives results.
        val self = this
        authorizationCodeExchanger.listener = object :
            AuthorizationCodeExchanger.Listener {
            override fun onOAuthTokensReceived(oAuthToken: OAuthToken) {
                self.listener?.onAuthorizationCompleted(oAuthToken)
            }

            override fun onOAuthTokensRetrievalError(error: ExchangeAuthorizationCodeError) {
                self.listener?.onWebTokenExchangeFailed(error)
            }
        }
    }

    private fun exchangeAuthorizationCode(code: String) {
        // The verifier never leaves this class until now, since start sent only the challenge and
        // the token endpoint checks the pair.
        authorizationCodeExchanger.exchangeCode(code, codeVerifier, config.tokenUrl, config.redirectUrl, config.clientId)
    }


    fun onWebLoginCompleted(returnedState: String?, authorizationCode: String?) {
        // A null returnedState never equals the generated state, so a missing state fails here
        // too, and the code is only looked at after the state matches.
        if (!returnedState.equals(state)) {
            listener?.onWebLoginFailed(WebLoginError.StateParameterDoesNotMatch)
            return
        }
        if (authorizationCode != null) {
            exchangeAuthorizationCode(authorizationCode)
        } else {
            listener?.onWebLoginFailed(WebLoginError.AuthorizationCodeNotPresent)
        }

    }

    fun start()  {
        listener?.onStartWebLogin(state, codeChallenge, method)
    }
    interface Listener {
        fun onStartWebLogin(state: String, codeChallenge: String, method: String)

        fun onWebLoginFailed(error: WebLoginError)

        fun onWebTokenExchangeFailed(error: ExchangeAuthorizationCodeError)

        fun onAuthorizationCompleted(oAuthToken: OAuthToken)
    }
}
