/*
 * Kotlinx-serializable payload with a single required string, the discount provider name.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelCodeActivatedResponse(
    val discountProviderName: String,
)
