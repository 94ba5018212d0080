/*
 * Converts a lib booking into the feature's booking UI model. The model gets an elapsed-time
 * string measured from the booking time to now, and it copies modality name and vehicle image URL
 * when the booking has them. Null input gives null.
 */
package nl.ns.feature.sharedmodality.use.mapper

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.sharedmodality.use.model.BookingDetails
import nl.ns.feature.sharedmodality.use.model.ModalityDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails as LibBookingDetails

class BookingDetailsUiStateMapper(
    private val elapsedTimeFormatter: ElapsedTimeFormatter
) {
    fun map(
        data: LibBookingDetails?,
        now: ZonedDateTime = ZonedDateTime.now()
    ): BookingDetails? {
        if (data == null) return null
        // Elapsed time is computed once, before the state check, and reused for every state
        // branch.
        val elapsedTime = elapsedTimeFormatter.formatElapsedTime(data.bookingTime, now)

        // There is no else branch, so this compiles only while BookingState has just these two
        // values; a new state needs its own mapping here.
        return when (data.bookingState) {
            BookingState.USAGE_ACTIVE,
            BookingState.USAGE_ENDED ->
                BookingDetails(
                    bookingId = data.bookingId,
                    bookingState = data.bookingState,
                    elapsedTime = elapsedTime,
                    modalityDetails = data.modalityDetails?.let {
                        // Missing modality details stay null rather than becoming an empty
                        // ModalityDetails.
                        ModalityDetails(it.name, it.vehicleImageUrl)
                    }
                )
        }
    }
}
