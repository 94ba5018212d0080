/*
 * Wraps an arrivals payload by handing the ArrivalsResponse to the Representation base
 * constructor, marked for both serialization annotations.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.framework.network.model.Representation

@Serializable
@JsonClass
class ArrivalsRepresentation(arrivals: ArrivalsResponse) : Representation<ArrivalsResponse>(arrivals)
