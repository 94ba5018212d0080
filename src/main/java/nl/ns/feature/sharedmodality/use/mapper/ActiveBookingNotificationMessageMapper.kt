/*
 * Returns a notification message only while the booking's usage is active; null data or any other
 * state gives null. The title is a resource filled with the time formatted from the booking time
 * up to now, and the subtitle is a fixed resource.
 */
package nl.ns.feature.sharedmodality.use.mapper

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.sharedmodality.use.model.NotificationMessage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

class ActiveBookingNotificationMessageMapper(
    private val elapsedTimeFormatter: ElapsedTimeFormatter
) {
    /**
     * The now parameter defaults to the current zoned time, and a caller can pass a fixed instant
     * to get a predictable elapsed-time title.
     */
    fun map(
        data: BookingDetails?,
        now: ZonedDateTime = ZonedDateTime.now()
    ): NotificationMessage? {
        if (data == null || data.bookingState != BookingState.USAGE_ACTIVE) return null
        return NotificationMessage(
            title = ResString.ResIdWithParams(
                resId = R.string.shared_modality_active_ride_notification_title,
                elapsedTimeFormatter.formatElapsedTime(data.bookingTime, now)
            ),
            text = ResString.ResId(R.string.shared_modality_active_ride_notification_subtitle_tier)
        )
    }
}
