/*
 * Exit side values read from a response, matched by exact constant name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class ExitSideResponse {
    LEFT,
    RIGHT,
    UNKNOWN
}
