/*
 * Serializable pairing of a journey detail kind with its link.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class JourneyDetailLinkResponse(
    val type: JourneyDetailTypeResponse,
    val link: LinkResponse,
)
