/*
 * Reasons a login redirect can fail: the state does not match, or no authorization code is
 * present.
 */
package nl.ns.oauthpkce

enum class WebLoginError {
    StateParameterDoesNotMatch,
    AuthorizationCodeNotPresent
}
