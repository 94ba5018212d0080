/*
 * Pairs an optional name with a flag for whether assistance is needed.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

data class TravelAssistanceServiceBookingInfo(val name: String?, val needAssistance: Boolean)
