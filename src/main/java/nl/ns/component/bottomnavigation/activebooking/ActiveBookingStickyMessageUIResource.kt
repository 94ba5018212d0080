/*
 * Turns optional booking details into the text pair for the sticky active-booking bar. map returns
 * a value only while a booking is in use and picks the message and link resources per provider.
 * For every provider except OV_FIETS, it also adds a formatted elapsed time to the message. The
 * helpers are pure lookups, so the result depends only on the booking, the formatter and the
 * reference time.
 */
package nl.ns.component.bottomnavigation.activebooking

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

data class ActiveBookingStickyMessageUIResource(
    val message: ResString,
    val linkLabel: ResString,
) {
    companion object {
        /**
         * Returns null for a null booking or for any state other than USAGE_ACTIVE; now defaults
         * to the current clock but can be passed in to fix the elapsed time, for example in tests.
         */
        fun map(
            data: BookingDetails?,
            elapsedTimeFormatter: ElapsedTimeFormatter,
            now: ZonedDateTime = ZonedDateTime.now(),
        ): ActiveBookingStickyMessageUIResource? = data?.let {
            if (it.bookingState == BookingState.USAGE_ACTIVE) {
                ActiveBookingStickyMessageUIResource(
                    message = buildMessage(
                        data = it,
                        elapsedTimeFormatter = elapsedTimeFormatter,
                        now = now,
                    ),
                    linkLabel = ResString.ResId(linkTextResId(it.sharedModalityType.provider)),
                )
            } else {
                null
            }
        }

        private fun buildMessage(
            data: BookingDetails,
            elapsedTimeFormatter: ElapsedTimeFormatter,
            now: ZonedDateTime,
        ): ResString = if (data.sharedModalityType.provider == SharedModalityProvider.OV_FIETS) {
            ResString.ResId(messageResId(data.sharedModalityType.provider)) // OV-fiets message takes no elapsed time
        } else {
            // The elapsed time runs from the booking's bookingTime to now and becomes the single
            // parameter of the message resource.
            val duration = elapsedTimeFormatter.formatElapsedTime(data.bookingTime, now)
            ResString.ResIdWithParams(messageResId(data.sharedModalityType.provider), duration)
        }

        /**
         * The when is exhaustive over the provider enum, so a new provider fails to compile until
         * it gets a link text here and a message in messageResId.
         */
        private fun linkTextResId(provider: SharedModalityProvider) = when (provider) {
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE,
            -> R.string.shared_modality_active_shared_electrical_bike_booking_message_bar_linktext

            // OV_FIETS shares the shared-electrical-bike link text; only its message differs.
            SharedModalityProvider.OV_FIETS -> R.string.shared_modality_active_shared_electrical_bike_booking_message_bar_linktext
            SharedModalityProvider.MOVE_YOU -> R.string.shared_modality_active_parking_booking_message_bar_linktext
        }

        private fun messageResId(provider: SharedModalityProvider) = when (provider) {
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE,
            -> R.string.shared_modality_active_shared_electrical_bike_booking_message_bar_message

            SharedModalityProvider.OV_FIETS -> R.string.shared_modality_active_ov_fiets_booking_message_bar_message

            SharedModalityProvider.MOVE_YOU -> R.string.shared_modality_active_parking_booking_message_bar_message
        }
    }
}
