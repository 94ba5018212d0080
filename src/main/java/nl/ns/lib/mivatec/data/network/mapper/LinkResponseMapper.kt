/*
 * Maps links in both directions between the network and domain types, copying title and url
 * unchanged.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.core.travelplanner.domain.model.Link
import nl.ns.lib.travelplanner.data.network.model.response.LinkResponse

fun LinkResponse.toLink(): Link = Link(title = title, url = url)

fun Link.toLinkResponse(): LinkResponse = LinkResponse(title = title, url = url)
