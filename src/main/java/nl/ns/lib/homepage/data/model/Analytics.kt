/*
 * Serializable holder of three analytics identifier strings.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Analytics(
    val ucId: String,
    val ucVariant: String,
    val bcInteractionId: String
)
