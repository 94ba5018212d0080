/*
 * Serializable battery display data, with every value held as a string.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so decoded input may omit them.
 */
@Serializable
data class SharedModalityBatteryInfo(
    val text: String,
    val iconId: String,
    val iconColor: String? = null,
    val percentage: String? = null,
    val distanceLeftInKilometers: String? = null
)
