/*
 * Check-in statuses from a response, matched to these constants by their exact serialized names.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class CheckinStatusResponse {
    CHECKIN,
    CHECKOUT,
    OVERCHECK,
    DETOUR,
    REQUIRED_CHECK_OUT_IN,
    NOTHING
}
