/*
 * Values for the type field of each response item, decoded by exact constant name.
 */
package nl.ns.lib.disruption.data.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class DisruptionTypeResponse {
    CALAMITY,

    DISRUPTION,

    MAINTENANCE
}
