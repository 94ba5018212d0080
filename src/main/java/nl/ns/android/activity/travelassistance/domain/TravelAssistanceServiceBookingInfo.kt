/*
 * Holds a service's name, status and whether assistance is needed.
 */
package nl.ns.android.activity.travelassistance.domain

data class TravelAssistanceServiceBookingInfo(
    val name: String?,
    val needAssistance: Boolean,
    val status: String?,
)
