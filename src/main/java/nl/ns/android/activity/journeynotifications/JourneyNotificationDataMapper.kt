/*
 * Turns a travel planner Trip into the all-string Journey shown on screen, builds the fixed list
 * of five notification settings, and turns such a list back into NotificationPreferences. The
 * settings from generateNotificationSettings fit the reverse mapping, because that step looks up
 * each of the five types by value.
 */
package nl.ns.android.activity.journeynotifications

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.localization.content.R
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences

/**
 * The given locale is used only by the date formatter, while capitalization below uses the device
 * default locale.
 */
class JourneyNotificationDataMapper(private val locale: Locale) {

    fun mapTrip(trip: Trip): Journey {
        // HH:mm gives 24-hour times, for example 19:43.
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        // Full weekday and month names, for example woensdag 13 april 2022 in a Dutch locale.
        val dateFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy", locale)

        // Missing station names or times become empty strings, never null, and a null departure
        // time blanks both fromTime and date.
        return Journey(
            fromStation = trip.firstLeg.origin.name ?: "",
            toStation = trip.lastLeg.destination.name ?: "",
            fromTime = trip.departureDateTime?.format(timeFormatter) ?: "",
            toTime = trip.arrivalDateTime?.format(timeFormatter) ?: "",
            date = trip.departureDateTime?.format(dateFormatter)?.capitalizeCompat() ?: "",
        )
    }

    /**
     * Only the first character changes, so woensdag 13 april 2022 becomes Woensdag 13 april 2022,
     * and a first character that is not lowercase is left as it is.
     */
    private fun String.capitalizeCompat(): String = replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }

    /**
     * All five settings start enabled, and the list keeps this order.
     */
    fun generateNotificationSettings(): List<NotificationSetting> = listOf(
        NotificationSetting(
            type = NotificationType.Cancelled,
            titleResId = R.string.trip_detail_notifications_setup_option_cancelled,
            defaultEnabled = true,
        ),
        NotificationSetting(
            type = NotificationType.Delay,
            titleResId = R.string.trip_detail_notifications_setup_option_delay,
            defaultEnabled = true,
        ),
        NotificationSetting(
            type = NotificationType.Crowdedness,
            titleResId = R.string.trip_detail_notifications_setup_option_crowdiness,
            defaultEnabled = true,
        ),
        NotificationSetting(
            type = NotificationType.ChangeOfTrack,
            titleResId = R.string.trip_detail_notifications_setup_option_track_change,
            defaultEnabled = true,
        ),
        NotificationSetting(
            type = NotificationType.TransferAdvice,
            titleResId = R.string.trip_detail_notifications_setup_option_transfer_advice,
            defaultEnabled = true,
        ),
    )

    /**
     * Each of the five types must be in notifs, because first throws NoSuchElementException
     * otherwise, and if a type appears twice the earliest entry wins. Trip completed and wagon
     * info are always set to false, whatever the input.
     */
    fun mapNotificationSettingsToPreferences(notifs: List<NotificationSetting>): NotificationPreferences =
        NotificationPreferences(
            isCrowdsIndicatorsEnabled = notifs.first { it.type == NotificationType.Crowdedness }.enabled,
            isTrackChangeEnabled = notifs.first { it.type == NotificationType.ChangeOfTrack }.enabled,
            isDelayInfoEnabled = notifs.first { it.type == NotificationType.Delay }.enabled,
            isTripCancelledEnabled = notifs.first { it.type == NotificationType.Cancelled }.enabled,
            isTransferAdviceEnabled = notifs.first { it.type == NotificationType.TransferAdvice }.enabled,
            isTripCompletedEnabled = false,
            isWagonInfoEnabled = false,
        )
}
