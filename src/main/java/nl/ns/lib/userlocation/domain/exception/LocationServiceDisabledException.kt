package nl.ns.lib.userlocation.domain.exception

/**
 * Has no message or cause; callers tell failures apart by type.
 */
class LocationServiceDisabledException : Exception()
