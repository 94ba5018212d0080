/*
 * Serializable enum whose constant names, ONE_WAY and BOTH, are its serialized values by default.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
enum class DirectionResponse {
    ONE_WAY,
    BOTH,
}
