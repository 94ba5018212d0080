package nl.ns.lib.usetickets.legacy.domain.model

/**
 * The order exists but is not complete yet, so importing it may be retried.
 */
class OrderIncompleteException : Exception()
