/*
 * Converts a Rental into the trip detail UI model. The start location is always filled, the end
 * location only when the rental has both an end name and an end time string, and the trip details
 * carry resource strings chosen from the rental's flags. Whether the end location is present also
 * decides some of the damage reporting flags. Nothing is held between calls, so one instance can
 * map any number of rentals.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel.DamageReportingDetails
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel.LocationDetails
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel.TripDetails
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.ovfiets.domain.model.Rental

class OvFietsDetailsUiModelMapper {

    fun map(data: Rental): OvFietsTripDetailUiModel {
        // Both the end name and the resolved end time must be non-null, otherwise
        // endLocationDetails stays null.
        val endLocationDetails = data.endLocationName
            ?.let { endLocationName ->
                data.resolveEndTimeString()
                    ?.let { endTime ->
                        LocationDetails(
                            timeString = endTime,
                            name = endLocationName,
                        )
                    }
            }
        // Reporting options show only for a non-legacy lock with no end location, while the
        // lost-and-found link shows for every legacy lock, so the two are never both true.
        return OvFietsTripDetailUiModel(
            startLocationDetails = LocationDetails(
                timeString = data.resolveStartTimeString(),
                name = data.startLocationName,
            ),
            endLocationDetails = endLocationDetails,
            tripDetails = TripDetails(
                tripDateString = data.resolveStartDateString(),
                tripDurationString = data.resolveDuration(),
                headerText = data.durationHeader(),
                lockText = data.lockDescription(),
                bikeNumberText = data.bikeNumberText(),
            ),
            damageReportingDetails = DamageReportingDetails(
                shouldShowMaintenanceReportingButton = data.maintenanceReporting,
                shouldShowReportingOptions = !data.legacyLock && endLocationDetails == null,
                shouldShowLostAndFoundLink = data.legacyLock,
                lostAndFoundUrl = ResString.ResId(R.string.widget_ovfiets_trip_info_damage_reporting_lost_found_url),
                shouldShowMaintenanceReportingExplanation = data.maintenanceReporting && !data.legacyLock,
                damageReportingUrl = ResString.ResId(R.string.widget_ovfiets_trip_info_damage_reporting_info_url),
            ),
        )
    }

    private fun Rental.resolveDuration(): ResString {
        val startTime = startDate
        // A rental with no end date is measured up to the current moment.
        val endTime = endDate ?: LocalDateTime.now()
        // ChronoUnit.between truncates, so hours counts only whole hours.
        val hours = ChronoUnit.HOURS.between(startTime, endTime).toInt()
        // The remainder keeps the minutes within the hour, for example 135 minutes gives hours 2
        // and minutes 15.
        val minutes = (ChronoUnit.MINUTES.between(startTime, endTime) %
            HOURS_IN_MINUTES).toInt()
        val hourString = ResString.PluralIdWithParams(R.plurals.global_hours, hours)
        val minutesString = ResString.PluralIdWithParams(R.plurals.global_minutes, minutes)
        // For example 120 minutes gives only the hours text, 135 gives both joined by a comma, and
        // 45 or 0 gives only the minutes text.
        return when {
            hours > 0 && minutes == 0 -> hourString
            hours > 0 -> ResString.MultiResString(listOf(hourString, minutesString), ", ")
            else -> minutesString
        }
    }

    /**
     * A legacy lock gets the normal lock text and any other lock gets the smart lock text.
     */
    private fun Rental.lockDescription(): ResString.ResId = ResString.ResId(
        if (legacyLock) {
            R.string.widget_ovfiets_trip_info_last_ride_info_lock_description_normal
        } else {
            R.string.widget_ovfiets_trip_info_last_ride_info_lock_description_smart
        },
    )

    /**
     * The header text differs for a current rental and a finished one.
     */
    private fun Rental.durationHeader(): ResString.ResId = ResString.ResId(
        if (currentRental) {
            R.string.widget_ovfiets_trip_info_last_ride_info_header_active
        } else {
            R.string.widget_ovfiets_trip_info_last_ride_info_header_inactive
        },
    )

    /**
     * The label and vehicleReadableId are joined by one space.
     */
    private fun Rental.bikeNumberText(): ResString.MultiResString =
        ResString.MultiResString(
            resStrings = listOf(
                ResString.ResId(R.string.ovfiets_trip_info_last_ride_detail_bike_number),
                ResString.String(vehicleReadableId),
            ),
            separator = " ",
        )

    companion object {
        // Used as the modulus that turns total minutes into minutes past the last whole hour.
        private const val HOURS_IN_MINUTES = 60L
    }
}
