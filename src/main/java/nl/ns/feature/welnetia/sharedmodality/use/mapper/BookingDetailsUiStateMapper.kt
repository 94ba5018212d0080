/*
 * Converts a domain booking into the feature's UI booking model, formatting the time elapsed since
 * booking against now and optionally overriding the vehicle subtitle.
 */
package nl.ns.feature.welnetia.sharedmodality.use.mapper

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.welnetia.sharedmodality.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.ModalityDetails

class BookingDetailsUiStateMapper(
    private val elapsedTimeFormatter: ElapsedTimeFormatter = ElapsedTimeFormatter(),
) {

    /**
     * The domain type is written fully qualified because the UI model imported here shares the
     * name BookingDetails.
     */
    fun map(
        data: nl.ns.lib.sharedmodality.domain.use.model.BookingDetails,
        licensePlateNumber: String? = null,
        now: ZonedDateTime = ZonedDateTime.now(),
    ): BookingDetails {
        return with(data) {
            BookingDetails(
                id = bookingId,
                bookingState = bookingState,
                elapsedTime = elapsedTimeFormatter.formatElapsedTime(bookingTime, now),
                modalityDetails = modalityDetails?.let {
                    ModalityDetails(
                        title = it.title,
                        subTitle = licensePlateNumber ?: it.subTitle,
                        extraInfo = it.extraInfo,
                        imageUrl = it.imageUrl,
                    )
                },
            )
        }
    }
}
