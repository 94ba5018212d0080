/*
 * Pairs a parking mode code with a message, both non-null strings.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class ZoneParkingModeV3(
    val code: String,
    val message: String,
)
