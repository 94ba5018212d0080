/*
 * Decodes one travel date and its explainer from JSON.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key travelDate fills date; an absent title or validity becomes null.
 */
@Serializable
data class TravelDateResponse(
    @SerialName("title")
    val title: String? = null,
    @SerialName("travelDate")
    val date: String,
    @SerialName("validity")
    val validity: String? = null,
    @SerialName("explainer")
    val explainer: ExplainerResponse
)
