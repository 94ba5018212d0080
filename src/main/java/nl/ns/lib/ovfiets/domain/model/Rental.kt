/*
 * Models one bike rental with its start details and status flags, and with end location and end
 * date fields that default to null when omitted.
 */
package nl.ns.lib.ovfiets.domain.model

import java.time.LocalDateTime

data class Rental(
    val id: Int,
    val vehicleReadableId: String,
    val startLocationId: Int,
    val startDate: LocalDateTime,
    val startLocationName: String,
    val currentRental: Boolean,
    val legacyLock: Boolean,
    val endedViaCustomerService: Boolean,
    val endLocationId: Int? = null,
    val endLocationName: String? = null,
    val endDate: LocalDateTime? = null,
    val maintenanceReporting: Boolean,
)
