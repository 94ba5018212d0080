package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.Serializable

/**
 * A class to represent markers for zones.
 *
 * @property id A string that identifies the marker.
 * @property lat The latitude of the marker's location.
 * @property lng The longitude of the marker's location.
 * @property label An optional label for this marker.
 * @property nessieIconName The name of Nessie icon to be used for this marker.
 */
@Serializable
data class ZoneMarkerResponseV3(
    val id: String,
    val lat: Double,
    val lng: Double,
    val label: String? = null,
    val nessieIconName: String,
)
