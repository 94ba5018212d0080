/*
 * Serialized by constant name, so DEFECT or MAINTENANCE is sent.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.Serializable

@Serializable
enum class RepairTypeRequest {
    DEFECT,
    MAINTENANCE,
}
