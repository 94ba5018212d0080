package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Node

/**
 * Represents an option for a route.
 *
 * This data class holds information about a specific route option, including its unique identifier,
 * title, price details, and the nodes that make up the route.
 *
 * @param id The unique identifier for the route option.
 * @param title The optional title of the route option.
 * @param priceInCents The price of the route in cents.
 * @param priceTrailingText Text to display after the price.
 * @param nodes The list of [Node] objects in the route.
 * @param screenReaderText Text for screen readers to describe this route option.
 * @param selectedRouteOptionButton The [SelectRouteOptionButton] associated with this route option.
 */
@Serializable
data class RouteOption(
    val id: String,
    val title: String?,
    val priceInCents: Int,
    val priceTrailingText: String,
    val nodes: List<Node>,
    val screenReaderText: String,
    val selectedRouteOptionButton: SelectRouteOptionButton,
)
