/*
 * Serializable link whose title and url are both optional and decode as null when absent.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
data class LinkResponse(
    val title: String? = null,
    val url: String? = null,
)
