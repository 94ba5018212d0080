/*
 * Decoded icon with light and dark mode URLs plus alt text; every field is required.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class IconResponse(
    val lightModeUrl: String,
    val darkModeUrl: String,
    val altText: String,
)
