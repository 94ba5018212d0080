/*
 * Serializable payload of user, session index, first-event timestamp and storage mechanism, nested
 * inside a session context.
 */
package nl.ns.framework.analytics.avo

import kotlinx.serialization.Serializable

@Serializable
internal data class SnowplowSessionContextData(
    val userId: String,
    val sessionId: String,
    val sessionIndex: Int,
    val firstEventTimestamp: String,
    val storageMechanism: String,
)
