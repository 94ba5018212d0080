/*
 * Describes a marker by id and position; label defaults to null when omitted.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

data class ZoneMarkerV3(
    val id: String,
    val lat: Double,
    val lng: Double,
    val label: String? = null,
    val nessieIconName: String,
)
