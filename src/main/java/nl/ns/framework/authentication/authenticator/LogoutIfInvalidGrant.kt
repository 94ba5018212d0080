package nl.ns.framework.authentication.authenticator

/**
 * What the authenticators need when a refresh is refused with an invalid grant: the user is
 * logged out, and the forced logout is written to the debug log.
 */
class LogoutIfInvalidGrant(
    val forcedLogoutDebugLogger: ForcedLogoutDebugLogger,
)
