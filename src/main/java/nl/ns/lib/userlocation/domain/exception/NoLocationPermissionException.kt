package nl.ns.lib.userlocation.domain.exception

/**
 * Carries no message or cause, so catch sites match on type.
 */
class NoLocationPermissionException : Exception()
