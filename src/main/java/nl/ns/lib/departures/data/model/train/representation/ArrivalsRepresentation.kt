/*
 * Gives ArrivalsResponse a serializable Representation subclass by handing the response straight
 * to the Representation constructor.
 */
package nl.ns.lib.departures.data.model.train.representation

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.framework.network.model.Representation
import nl.ns.lib.departures.data.model.train.ArrivalsResponse

@Serializable
@JsonClass
internal class ArrivalsRepresentation(
    arrivals: ArrivalsResponse
) : Representation<ArrivalsResponse>(arrivals)
