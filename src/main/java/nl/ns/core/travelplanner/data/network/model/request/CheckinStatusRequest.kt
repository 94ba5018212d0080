/*
 * Lists the check-in statuses a request can carry. Each constant has a same-named counterpart in
 * the domain CheckinStatus.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

/**
 * Constants are written as their exact names; renaming one silently changes the request payload.
 */
@Serializable
enum class CheckinStatusRequest {
    CHECKIN,
    CHECKOUT,
    OVERCHECK,
    DETOUR,
    REQUIRED_CHECK_OUT_IN,
    NOTHING
}
