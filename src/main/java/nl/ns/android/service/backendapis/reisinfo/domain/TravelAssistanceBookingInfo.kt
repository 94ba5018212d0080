/*
 * Carries one assistance-booking option for a station on a trip leg, including its default and
 * whether it can be changed.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import java.io.Serializable

data class TravelAssistanceBookingInfo(
    val name: String,
    val tripLegIndex: String,
    val stationUic: String,
    val serviceTypeIds: List<String>,
    val defaultAssistanceValue: Boolean,
    val canChangeAssistance: Boolean,
    val message: String?
) : Serializable
