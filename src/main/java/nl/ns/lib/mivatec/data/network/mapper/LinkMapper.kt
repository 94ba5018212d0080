/*
 * Converts links both ways between the network response model and the domain model, copying title
 * and url unchanged.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.core.travelplanner.data.network.model.response.LinkResponse
import nl.ns.core.travelplanner.domain.model.Link

class LinkMapper {

    fun map(data: LinkResponse): Link =
        Link(title = data.title, url = data.url)

    fun map(data: Link): LinkResponse =
        LinkResponse(title = data.title, url = data.url)
}
