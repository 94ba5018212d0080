/*
 * Posts a form-encoded authorization_code grant with the PKCE verifier to the token endpoint
 * through OkHttp and reports the outcome to the listener. The call is enqueued, so the HTTP work
 * and body parsing run on OkHttp's threads, and every listener call is posted through
 * MainThreadRunner so it reaches the listener on the main thread. An IOException maps to
 * ClientError, a non-2xx status to UnexpectedStatusCode, and a 2xx body lacking any token field to
 * Unparseable.
 */
package nl.ns.oauthpkce.internal

import java.io.IOException

import nl.ns.oauthpkce.ExchangeAuthorizationCodeError
import nl.ns.oauthpkce.OAuthToken

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class AuthorizationCodeExchangerImpl(private val okHttpClient: OkHttpClient = OkHttpClient(),
                                              private val jsonDeserializer: JsonDeserializer = JsonDeserializer(),
                                              private val mainThreadRunner: MainThreadRunner = MainThreadRunnerImpl) : AuthorizationCodeExchanger {

    /**
     * Read at delivery time, not when the call starts, so whichever listener is set then gets the
     * result; while it is null, results are dropped.
     */
    override var listener: AuthorizationCodeExchanger.Listener? = null

    override fun exchangeCode(authorizationCode: String, codeVerifier: String, tokenUrl: String, redirectUri: String, clientId: String) {
        val parameters = mapOf(
                "grant_type" to "authorization_code",
                "code_verifier" to codeVerifier,
                "code" to authorizationCode,
                "redirect_uri" to redirectUri,
                "client_id" to clientId
        )

        val requestBodyBuilder = FormBody.Builder()
        // Each pair becomes one form field; FormBody URL-encodes the names and values.
        parameters.forEach { (name, value) -> requestBodyBuilder.add(name, value) }
        val requestBody = requestBodyBuilder.build()

        val request = Request.Builder()
                .post(requestBody)
                .url(tokenUrl)
                .build()


        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainThreadRunner.runOnMainThread { notifyClientError() }
            }

            override fun onResponse(call: Call, response: Response) {
                // OkHttp counts only 200–299 as successful, so a 400 from the token endpoint goes
                // to UnexpectedStatusCode without reading the body.
                if (response.isSuccessful) {
                    // Parsing stays on the callback thread because reading the body blocks; only
                    // the finished token, or null, is handed to the main thread.
                    val oAuthToken = parseToken(response)
                    mainThreadRunner.runOnMainThread { deliverToken(oAuthToken) }
                } else {
                    mainThreadRunner.runOnMainThread { notifyUnexpectedStatusCode() }
                }
            }

            private fun notifyClientError() {
                listener?.onOAuthTokensRetrievalError(ExchangeAuthorizationCodeError.ClientError)
            }

            private fun notifyUnexpectedStatusCode() {
                listener?.onOAuthTokensRetrievalError(ExchangeAuthorizationCodeError.UnexpectedStatusCode)
            }

            private fun deliverToken(oAuthToken: OAuthToken?) {
                if (oAuthToken != null) {
                    listener?.onOAuthTokensReceived(oAuthToken)
                } else {
                    listener?.onOAuthTokensRetrievalError(ExchangeAuthorizationCodeError.Unparseable)
                }
            }
        }

        okHttpClient.newCall(request).enqueue(callback)
    }

    /**
     * Reads the whole body once and needs all three fields: a body without refresh_token yields
     * null, which deliverToken reports as Unparseable. expires_in is fetched as text, so a JSON
     * number 3600 arrives as "3600" before toLong.
     */
    private fun parseToken(successfulResponse: Response): OAuthToken? {
        val responseString = successfulResponse.body?.string()
        var token: OAuthToken? = null
        if (responseString != null) {
            val accessToken = jsonDeserializer.getString(responseString, "access_token")
            val refreshToken = jsonDeserializer.getString(responseString, "refresh_token")
            val expiresIn = jsonDeserializer.getString(responseString, "expires_in")?.toLong()

            if (accessToken != null && refreshToken != null && expiresIn != null) {
                token = OAuthToken(accessToken, refreshToken, expiresIn)
            }
        }
        return token
    }
}
