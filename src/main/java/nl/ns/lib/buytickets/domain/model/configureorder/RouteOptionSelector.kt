package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

/**
 * Represents a route option selector used in the process of configuring an order.
 *
 * @param title The title of the route option selector.
 * @param text The descriptive text of the selector.
 * @param defaultRouteOptionId The identifier of the default route option.
 * @param routeOptions The list of available route options for the selector.
 */
@Serializable
data class RouteOptionSelector(
    val title: String,
    val text: String,
    val defaultRouteOptionId: String,
    val routeOptions: List<RouteOption>,
)
