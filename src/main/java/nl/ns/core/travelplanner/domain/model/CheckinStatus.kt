/*
 * Domain check-in statuses, with the same constants as CheckinStatusRequest.
 */
package nl.ns.core.travelplanner.domain.model

enum class CheckinStatus {
    CHECKIN,
    CHECKOUT,
    OVERCHECK,
    DETOUR,
    REQUIRED_CHECK_OUT_IN,
    NOTHING
}
