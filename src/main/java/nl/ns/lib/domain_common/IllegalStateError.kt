package nl.ns.lib.domain_common

/**
 * ErrorEntity carrying only an optional message, which defaults to null.
 */
class IllegalStateError(val message: String? = null) : ErrorEntity
