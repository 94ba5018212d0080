package nl.ns.lib.userlocation.domain.exception

/**
 * No message or cause is attached; the class itself signals.
 */
class UnknownLocationException : Exception()
