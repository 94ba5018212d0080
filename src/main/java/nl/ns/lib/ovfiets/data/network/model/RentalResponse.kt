package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One OV-fiets rental; dates are local date-times such as "2024-01-01T10:00:00".
 */
@Serializable
data class RentalResponse(
    @SerialName("id")
    val id: Int,
    @SerialName("vehicleReadableId")
    val vehicleReadableId: String,
    @SerialName("startLocationId")
    val startLocationId: Int,
    @SerialName("startLocationName")
    val startLocationName: String,
    @SerialName("startDate")
    val startDate: String,
    @SerialName("endLocationId")
    val endLocationId: Int? = null,
    @SerialName("endLocationName")
    val endLocationName: String? = null,
    @SerialName("endDate")
    val endDate: String? = null,
    @SerialName("currentRental")
    val currentRental: Boolean = false,
    @SerialName("legacyLock")
    val legacyLock: Boolean = false,
    @SerialName("endedViaCustomerService")
    val endedViaCustomerService: Boolean = false,
    @SerialName("maintenanceReporting")
    val maintenanceReporting: Boolean = false,
)
