/*
 * Models a decoded passengers section: a title, passengers, an explainer and an optional highlight
 * box.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * highlightBox is read from the JSON key passengerHighlightBox and is null when that key is
 * absent.
 */
@Serializable
data class PassengersSectionResponse(
    val title: String,
    @SerialName("passengerHighlightBox")
    val highlightBox: HighlightBoxResponse? = null,
    val passengers: List<PassengerResponse>,
    val explainer: ExplainerResponse
)
