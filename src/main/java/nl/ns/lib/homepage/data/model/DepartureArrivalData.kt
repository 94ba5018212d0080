/*
 * Serializable record of a location and its time, with optional delay and track values.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class DepartureArrivalData(
    val locationName: String,
    val time: String,
    val delay: String? = null,
    val trackName: String? = null,
    val changedTrackName: String? = null,
)
