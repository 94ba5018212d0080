/*
 * Holds one route option decoded from JSON, with its price in cents, its nodes and a selection
 * button.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title may be missing from the JSON; the key whenSelected fills selectedRouteOptionButton.
 */
@Serializable
data class RouteOptionResponse(
    val id: String,
    val title: String? = null,
    val priceInCents: Int,
    val priceTrailingText: String,
    val nodes: List<NodeResponse>,
    val screenReaderText: String,
    @SerialName("whenSelected") val selectedRouteOptionButton: SelectRouteOptionButtonResponse,
)
