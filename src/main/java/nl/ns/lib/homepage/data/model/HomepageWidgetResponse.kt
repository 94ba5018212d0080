/*
 * Serializable model carrying only a homepage widget's required string id.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HomepageWidgetResponse(
    val id: String
)
