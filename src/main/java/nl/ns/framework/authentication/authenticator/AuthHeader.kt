package nl.ns.framework.authentication.authenticator

/**
 * Wraps the full header value, prefix included, so it can be set on the retried request directly.
 */
@JvmInline
/**
 * The auth-header given after refreshing the token in [AuthorizationAuthenticator.refreshToken]
 */
value class AuthHeader(val value: String)
