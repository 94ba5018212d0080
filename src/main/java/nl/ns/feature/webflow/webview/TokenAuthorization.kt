/*
 * Gives the web client an access token and a way to refresh it.
 */
package nl.ns.feature.webflow.webview

interface TokenAuthorization {
    fun refreshToken()

    val accessToken: String
}
