package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
internal enum class DirectionResponse {
    ONE_WAY,
    BOTH,
}
