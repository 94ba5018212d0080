package nl.ns.lib.pushmessaging.domain.exception

/**
 * Exception thrown when a push target is not found.
 */
class PushTargetNotFoundException : Exception()
