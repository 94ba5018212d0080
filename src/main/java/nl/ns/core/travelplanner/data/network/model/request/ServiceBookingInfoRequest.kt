/*
 * Extra service booking details of one trip leg, sent to the planner; the leg index travels as
 * text, not a number.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ServiceBookingInfoRequest(
    val name: String,
    val tripLegIndex: String,
    val stationUic: String? = null,
    val serviceTypeIds: List<String>,
    val defaultAssistanceValue: Boolean,
    val canChangeAssistance: Boolean,
    val message: String? = null
)
