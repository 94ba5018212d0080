/*
 * Groups serializable route option data; selectedRouteOptionId defaults to null, so input that
 * omits it still deserializes.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class RouteOptions(
    val selectRouteOptionButton: SelectRouteOptionButton,
    val selectedRouteOptionId: String? = null,
    val routeOptionSelector: RouteOptionSelector
)
