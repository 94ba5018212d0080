/*
 * Extra service booking details of one trip leg as the planner returns them, with the same fields
 * as ServiceBookingInfoRequest.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ServiceBookingInfoResponse(
    val name: String,
    val tripLegIndex: String,
    val stationUic: String? = null,
    val serviceTypeIds: List<String>,
    val defaultAssistanceValue: Boolean,
    val canChangeAssistance: Boolean,
    val message: String? = null
)
