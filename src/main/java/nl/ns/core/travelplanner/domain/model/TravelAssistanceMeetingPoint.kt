/*
 * The domain form of a meeting point, with the same fields as TravelAssistanceMeetingPointRequest.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class TravelAssistanceMeetingPoint(
    val name: String,
    val minutesBefore: Int,
) : Serializable {
}
