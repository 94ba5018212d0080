/*
 * Serializable pairing of a detail type with its link; both fields required.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class JourneyDetailLinkRequest(
    val type: JourneyDetailTypeRequest,
    val link: LinkRequest
)
