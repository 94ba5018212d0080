/*
 * The travel assistance data of a trip: its request id and an optional terms link.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class TravelAssistanceInfo(
    val termsAndConditionsLink: String? = null,
    val tripRequestId: Int,
) : Serializable
