/*
 * Gives DeparturesResponse a serializable Representation subclass by handing the response straight
 * to the Representation constructor, as for arrivals.
 */
package nl.ns.lib.departures.data.model.train.representation

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.framework.network.model.Representation
import nl.ns.lib.departures.data.model.train.DeparturesResponse

@Serializable
@JsonClass
internal class DeparturesRepresentation(
    departuresResponse: DeparturesResponse
) : Representation<DeparturesResponse>(departuresResponse)
