/*
 * Tests NSOAuthPKCEPresenter on its own, with recording implementations of the code exchanger and
 * the presenter listener. start wires the listener and then calls presenter.start, which is
 * expected to report the state, code challenge and method through onStartWebLogin. The tests then
 * call onWebLoginCompleted and check what reached the exchanger or the listener.
 */
package nl.ns.oauthpkce.internal

import android.util.Base64
import java.security.MessageDigest
import nl.ns.oauthpkce.ExchangeAuthorizationCodeError
import nl.ns.oauthpkce.NSOAuthPKCEConfig
import nl.ns.oauthpkce.OAuthToken
import nl.ns.oauthpkce.WebLoginError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NSOAuthPKCEPresenterTest {

    private val config = NSOAuthPKCEConfig("client", "app://redirect", "https://login.test/token", "https://login.test/authorize")

    /**
     * Keeps only the code and verifier of the last exchangeCode call and never calls its listener,
     * so no token or exchange error ever comes back to the presenter.
     */
    private class RecordingExchanger : AuthorizationCodeExchanger {
        override var listener: AuthorizationCodeExchanger.Listener? = null
        var code: String? = null
        var verifier: String? = null

        override fun exchangeCode(authorizationCode: String, codeVerifier: String, tokenUrl: String, redirectUri: String, clientId: String) {
            code = authorizationCode
            verifier = codeVerifier
        }
    }

    /**
     * Records the values from onStartWebLogin and the last web login failure; the other two
     * callbacks do nothing.
     */
    private class RecordingListener : NSOAuthPKCEPresenter.Listener {
        var state: String? = null
        var challenge: String? = null
        var method: String? = null
        var failure: WebLoginError? = null

        override fun onStartWebLogin(state: String, codeChallenge: String, method: String) {
            this.state = state
            challenge = codeChallenge
            this.method = method
        }

        override fun onWebLoginFailed(error: WebLoginError) {
            failure = error
        }

        override fun onWebTokenExchangeFailed(error: ExchangeAuthorizationCodeError) = Unit

        override fun onAuthorizationCompleted(oAuthToken: OAuthToken) = Unit
    }

    private fun start(exchanger: RecordingExchanger): Pair<NSOAuthPKCEPresenter, RecordingListener> {
        val presenter = NSOAuthPKCEPresenter(config, authorizationCodeExchanger = exchanger)
        val listener = RecordingListener()
        // The listener must be set before start, or the state and challenge it reports would go
        // unrecorded.
        presenter.listener = listener
        presenter.start()
        return presenter to listener
    }

    @Test
    fun `the verifier exchanged for the code hashes to the challenge the login started with`() {
        val exchanger = RecordingExchanger()
        val (presenter, listener) = start(exchanger)

        presenter.onWebLoginCompleted(listener.state, "the-code")

        val verifier = exchanger.verifier!!
        assertEquals("the-code", exchanger.code)
        assertEquals("S256", listener.method)
        // The verifier must be 43 to 128 characters long and use only letters, digits, '-' and
        // '_'.
        assertTrue(verifier.length in 43..128 && verifier.all { it.isLetterOrDigit() || it == '-' || it == '_' })
        // For S256 the challenge is the unpadded URL-safe Base64 of the SHA-256 of the verifier's
        // ASCII bytes. The 32-byte digest gives 43 characters.
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        val expected = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        assertEquals(expected, listener.challenge)
    }

    @Test
    fun `a redirect with another state or without a code is refused before any exchange`() {
        val exchanger = RecordingExchanger()
        val (presenter, listener) = start(exchanger)

        // Appending a character guarantees a state that differs from the one the login started
        // with, whatever its value.
        presenter.onWebLoginCompleted(listener.state + "x", "the-code")
        assertEquals(WebLoginError.StateParameterDoesNotMatch, listener.failure)

        // The same presenter is reused: the right state with a null code must give the other
        // error. exchanger.code staying null shows that neither call reached exchangeCode.
        presenter.onWebLoginCompleted(listener.state, null)
        assertEquals(WebLoginError.AuthorizationCodeNotPresent, listener.failure)
        assertNull(exchanger.code)
    }
}
