/*
 * Carries a localized share message's subject and body text, decoded via kotlinx.serialization.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelLocalizedShareMessageResponse(
    val subject: String,
    val text: String
)
