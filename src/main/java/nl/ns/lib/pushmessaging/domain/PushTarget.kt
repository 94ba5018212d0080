/*
 * Pairs a pushId with a targetId; data class equality compares both.
 */
package nl.ns.lib.pushmessaging.domain

data class PushTarget(
    val pushId: String,
    val targetId: String
)
