/*
 * Serializable button with a title, an action string and the trips-list data it carries.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ButtonResponse(
    val title: String,
    val action: String,
    val data: TripsListDataResponse
)
