/*
 * Checkin statuses decoded from responses. Each JSON value must match a constant name exactly.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class CheckinStatusResponse {
    CHECKIN, CHECKOUT, OVERCHECK, DETOUR, REQUIRED_CHECK_OUT_IN, NOTHING
}
