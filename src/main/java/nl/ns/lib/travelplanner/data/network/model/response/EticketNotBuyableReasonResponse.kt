/*
 * Holds one optional text from a response. An absent "description" key decodes to null through the
 * default.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EticketNotBuyableReasonResponse(
    @SerialName("description")
    val description: String? = null,
)
