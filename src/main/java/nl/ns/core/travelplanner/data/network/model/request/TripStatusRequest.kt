/*
 * Lists the trip statuses a request can carry; kotlinx.serialization writes each constant under
 * its exact name.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class TripStatusRequest {
    CANCELLED,
    CHANGE_NOT_POSSIBLE,
    ALTERNATIVE_TRANSPORT,
    DISRUPTION,
    MAINTENANCE,
    UNCERTAIN,
    REPLACEMENT,
    ADDITIONAL,
    SPECIAL,
    NORMAL
}
