/*
 * Serializable request body in which every field is optional and defaults to null.
 */
package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discount code property is serialized under the key coTravelCode.
 */
@Serializable
data class PropositionOrderInitRequest(
    val travelDate: String? = null,
    val route: RouteRequest? = null,
    @SerialName("coTravelCode")
    val coTravelDiscountCode: String? = null,
)
