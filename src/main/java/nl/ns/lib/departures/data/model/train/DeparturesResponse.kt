/*
 * Holds the decoded departures list; a missing departures field decodes to an empty list.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class DeparturesResponse(val departures: List<DepartureTimeResponse> = emptyList())
