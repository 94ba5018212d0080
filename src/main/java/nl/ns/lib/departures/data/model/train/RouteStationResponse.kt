/*
 * Serializable station entry with an optional medium name and UIC code. Both default to null when
 * missing from the JSON.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class RouteStationResponse(
    val mediumName: String? = null,
    val uicCode: String? = null,
)
