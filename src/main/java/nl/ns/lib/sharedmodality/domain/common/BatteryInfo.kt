/*
 * Pairs a display text with the battery level range it belongs to.
 */
package nl.ns.lib.sharedmodality.domain.common

data class BatteryInfo(
    val text: String,
    val level: BatteryLevel
)
