/*
 * Serializable model of a station, carrying its name and uicCdCode.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StationResponse(
    val name: String,
    val uicCdCode: String,
)
