/*
 * Battery display data held as strings; text and iconId are required, the rest default to null.
 */
package nl.ns.lib.sharedmodality.domain.find

data class SharedModalityBatteryInfo(
    val text: String,
    val iconId: String,
    val iconColor: String? = null,
    val percentage: String? = null,
    val distanceLeftInKilometers: String? = null,
)
