/*
 * Serializable travel-type picker state: a title, the selected type, and the one-way and return
 * options.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTravelType(
    val title: String,
    val selectedType: TravelType,
    val oneWay: ConfigureOrderTravelTypeOption,
    val returnWay: ConfigureOrderTravelTypeOption,
)
