/*
 * Serializable enum of error codes that a response can carry, matched by entry name.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.Serializable

@Serializable
enum class Code {
    BOOKEE_LIMIT_REACHED,
    BOOKEE_NOT_AVAILABLE,
    BOOKEE_TOO_FAR,
    LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE,
    VEHICLE_NOT_LOCKED
}
