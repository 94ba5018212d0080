/*
 * Serializable pair of a title and a destination string for one homepage action.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CallToAction(
    val title: String,
    val destination: String,
)
