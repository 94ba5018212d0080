/*
 * Builds the ongoing-ride notification text only for rides in USAGE_ACTIVE; null details or any
 * other state give null. The title carries the time elapsed since booking, measured against now,
 * which callers can pin to a fixed time. The subtitle is a fixed resource.
 */
package nl.ns.feature.sharedmodality.use.mapper

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.sharedmodality.use.model.NotificationMessage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.use.model.RideDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideState

internal class ActiveRideNotificationMessageMapper(
    private val elapsedTimeFormatter: ElapsedTimeFormatter
) {

    fun map(
        data: RideDetails?,
        now: ZonedDateTime = ZonedDateTime.now()
    ): NotificationMessage? = if (data?.rideState == RideState.USAGE_ACTIVE) {
        // data is non-null here because null never equals USAGE_ACTIVE.
        val elapsedTime = elapsedTimeFormatter.formatElapsedTime(
            timestamp = data.bookingTime,
            now = now
        )
        NotificationMessage(
            title = ResString.ResIdWithParams(
                R.string.shared_modality_active_ride_notification_title,
                elapsedTime
            ),
            subtitle = ResString.ResId(R.string.shared_modality_active_ride_notification_subtitle_tier)
        )
    } else {
        null
    }
}
