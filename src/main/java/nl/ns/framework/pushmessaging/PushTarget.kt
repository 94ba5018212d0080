package nl.ns.framework.pushmessaging

/**
 * Pair of push id and target id; equality compares both fields.
 */
data class PushTarget(val pushId: String, val targetId: String)
