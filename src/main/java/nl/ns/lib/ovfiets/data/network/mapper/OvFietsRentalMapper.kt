/*
 * Converts the rental list response into domain Rental objects, copying most fields unchanged and
 * parsing the start and end timestamps into LocalDateTime. A single DateTimeFormatter is created
 * lazily per mapper instance and reused for all parses. Timestamps carry no zone or offset, so
 * results are local date-times exactly as sent.
 */
package nl.ns.lib.ovfiets.data.network.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.ovfiets.data.network.model.OvFietsRentalResponse
import nl.ns.lib.ovfiets.domain.model.Rental

class OvFietsRentalMapper {
    private companion object {
        fun createFormatter(): DateTimeFormatter {
            // Pattern accepts whole seconds only; a value with fractional seconds or a trailing
            // offset makes parse throw DateTimeParseException.
            return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        }
    }

    /**
     * Kotlin lazy defaults to synchronized initialisation, so concurrent first use still builds
     * one formatter.
     */
    private val formatter = lazy {
        createFormatter()
    }

    private fun getFormatter(): DateTimeFormatter {
        return formatter.value
    }

    fun map(data: OvFietsRentalResponse): List<Rental> {
        return data.rentals.map {
            Rental(
                id = it.id,
                vehicleReadableId = it.vehicleReadableId,
                startLocationId = it.startLocationId,
                startLocationName = it.startLocationName,
                startDate = LocalDateTime.parse(it.startDate, getFormatter()),
                endLocationName = it.endLocationName,
                endDate = it.endDate?.let { date -> LocalDateTime.parse(date, getFormatter()) },
                endLocationId = it.endLocationId,
                endedViaCustomerService = it.endedViaCustomerService,
                currentRental = it.currentRental,
                legacyLock = it.legacyLock,
                maintenanceReporting = it.maintenanceReporting,
            )
        }
    }
}
