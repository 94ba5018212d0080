package nl.ns.framework.pushmessaging.pushapi

/**
 * Internal visibility makes this constant visible only within this module.
 */
internal const val MAX_ATTEMPTS = 1
