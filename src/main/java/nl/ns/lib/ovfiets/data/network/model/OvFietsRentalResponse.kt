/*
 * Decodes a JSON object's "rentals" array into RentalResponse items.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "rentals" key decodes to an empty list.
 */
@Serializable
data class OvFietsRentalResponse(
    @SerialName("rentals")
    val rentals: List<RentalResponse> = emptyList()
)
