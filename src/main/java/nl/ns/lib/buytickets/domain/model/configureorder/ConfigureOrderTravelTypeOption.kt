/*
 * Serializable option pairing a display label with its travel type.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTravelTypeOption(
    val label: String,
    val type: TravelType,
)
