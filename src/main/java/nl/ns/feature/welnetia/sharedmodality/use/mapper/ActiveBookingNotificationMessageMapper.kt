/*
 * Turns a booking into the content of an ongoing-booking notification, or null when no
 * notification applies. map checks the booking state first. It then builds the title from the
 * provider's title resource filled with the formatted elapsed time, and the subtitle from a
 * provider-specific resource. Both resource choices come from the private provider extensions.
 * Their when expressions must be exhaustive, so each needs a new branch when a provider is added.
 */
package nl.ns.feature.welnetia.sharedmodality.use.mapper

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.welnetia.sharedmodality.use.model.NotificationMessage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

class ActiveBookingNotificationMessageMapper(private val elapsedTimeFormatter: ElapsedTimeFormatter) {
    /**
     * Returns null for a null booking and for every state other than USAGE_ACTIVE; now is a
     * parameter so elapsed time can be computed against a fixed instant.
     */
    fun map(data: BookingDetails?, now: ZonedDateTime = ZonedDateTime.now()): NotificationMessage? {
        return when (data?.bookingState) {
            BookingState.USAGE_ACTIVE -> NotificationMessage(
                buildElapsedTimeParams(data, now),
                ResString.ResId(data.sharedModalityType.provider.subtitleResId()),
            )
            else -> null
        }
    }

    private fun buildElapsedTimeParams(data: BookingDetails, now: ZonedDateTime): ResString.ResIdWithParams {
        val elapsedTime = elapsedTimeFormatter.formatElapsedTime(data.bookingTime, now)
        return ResString.ResIdWithParams(
            data.sharedModalityType.provider.titleResId(),
            elapsedTime,
        )
    }

    private fun SharedModalityProvider.titleResId() = when (this) {
        SharedModalityProvider.DOTT_BIKE,
        SharedModalityProvider.TIER_BIKE,
        SharedModalityProvider.OV_FIETS,
        -> R.string.shared_modality_active_shared_electrical_bike_booking_notification_title

        SharedModalityProvider.MOVE_YOU -> R.string.shared_modality_active_parking_booking_notification_title
    }

    /**
     * OV_FIETS ends up with the same subtitle resource as the two bike providers, even though it
     * sits in its own branch.
     */
    private fun SharedModalityProvider.subtitleResId() = when (this) {
        SharedModalityProvider.DOTT_BIKE,
        SharedModalityProvider.TIER_BIKE,
        -> R.string.shared_modality_active_booking_notification_subtitle_dott

        SharedModalityProvider.MOVE_YOU -> R.string.shared_modality_active_booking_notification_subtitle_parking
        SharedModalityProvider.OV_FIETS -> R.string.shared_modality_active_booking_notification_subtitle_dott
    }
}
