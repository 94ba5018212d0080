/*
 * Holds the decoded arrivals list; a missing arrivals field decodes to an empty list.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ArrivalsResponse(val arrivals: List<DepartureTimeResponse> = emptyList())
