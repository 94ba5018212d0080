/*
 * Serializable link with display text, URL and an icon ID that defaults to null.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val text: String,
    val url: String,
    val nesIconId: String? = null,
)
