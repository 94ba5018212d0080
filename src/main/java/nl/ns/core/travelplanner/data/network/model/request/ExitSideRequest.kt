/*
 * Exit side of a train in requests, with the same three constants as the domain ExitSide.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

/**
 * Serialized by name, so LEFT, RIGHT and UNKNOWN must match the names the other side accepts.
 */
@Serializable
enum class ExitSideRequest {
    LEFT,
    RIGHT,
    UNKNOWN
}
