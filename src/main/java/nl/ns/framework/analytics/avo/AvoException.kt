package nl.ns.framework.analytics.avo

/**
 * Thrown by a destination that cannot be made with the arguments it is given.
 */
class AvoException(message: String) : Exception(message)
