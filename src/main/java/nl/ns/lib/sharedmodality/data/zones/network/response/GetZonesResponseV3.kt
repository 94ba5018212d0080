/*
 * Serialized top-level zones response, holding a required list of zones.
 */
package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GetZonesResponseV3(
    val zones: List<ZoneResponseV3>,
)
