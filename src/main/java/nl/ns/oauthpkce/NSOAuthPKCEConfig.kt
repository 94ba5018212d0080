/*
 * Settings for one login: client id, endpoints, redirect URL and optional flags.
 */
package nl.ns.oauthpkce

data class NSOAuthPKCEConfig(
    val clientId: String,
    val redirectUrl: String,
    val tokenUrl: String,
    val authorizeUrl: String,
    val acceptLanguage: String? = null,
    val clearAllCookies: Boolean = false
)
