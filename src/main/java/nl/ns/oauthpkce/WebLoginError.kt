package nl.ns.oauthpkce

/**
 * Failures detected on the redirect before any token exchange is attempted.
 */
internal enum class WebLoginError {
    StateParameterDoesNotMatch,
    AuthorizationCodeNotPresent
}
