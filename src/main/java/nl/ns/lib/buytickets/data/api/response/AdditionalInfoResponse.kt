/*
 * Serializable pairing of a display text with its link, decoded by kotlinx.serialization.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfoResponse(val text: String, val link: LinkResponse)
