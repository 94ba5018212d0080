/*
 * Trip statuses sent in requests. Each is serialized by its constant name, so renaming a constant
 * changes the value sent.
 */
package nl.ns.lib.travelplanner.data.network.model.request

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
