/*
 * Builds the message-bar text for a ride only while its state is USAGE_ACTIVE, inserting the time
 * elapsed since booking; in every other case it returns null.
 */
package nl.ns.component.bottomnavigation.activeride

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.use.model.RideDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideState

class StickyActiveRideMessageMapper(private val elapsedTimeFormatter: ElapsedTimeFormatter) {
    /**
     * Passing a fixed now makes the elapsed-time text deterministic.
     */
    fun map(data: RideDetails?, now: ZonedDateTime = ZonedDateTime.now()): ResString? {
        return if (data != null && data.rideState == RideState.USAGE_ACTIVE) {
            val formattedTime = elapsedTimeFormatter.formatElapsedTime(data.bookingTime, now)
            ResString.ResIdWithParams(R.string.shared_modality_active_ride_message_bar_message, formattedTime)
        } else {
            // Reached both when data is null and when the ride is in any other state.
            null
        }
    }
}
