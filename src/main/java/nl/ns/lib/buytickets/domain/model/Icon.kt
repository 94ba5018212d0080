/*
 * Serializable icon with separate light and dark mode URLs plus alt text.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Icon(
    val lightModeUrl: String,
    val darkModeUrl: String,
    val altText: String,
)
