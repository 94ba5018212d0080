/*
 * Serializable request body that pairs a repair type with a vehicle.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * vehicleId is written under the JSON key "vehicleReadableId".
 */
@Serializable
data class OvFietsRepairRequest(
    @SerialName("repairType")
    val repairType: RepairTypeRequest,
    @SerialName("vehicleReadableId")
    val vehicleId: String
)
