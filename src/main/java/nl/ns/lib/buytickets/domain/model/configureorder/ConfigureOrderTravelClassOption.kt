/*
 * Pairs a display label with a TravelClass as one serializable choice.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTravelClassOption(
    val label: String,
    val type: TravelClass
)
