/*
 * Turns a Booking into the network request for booking travel assistance. buildRequest first
 * converts the booking's service points through toServicePointRequests, then copies the other
 * booking fields into the request. The builder holds no state, so one instance can build any
 * number of requests.
 */
package nl.ns.lib.travelassistance.booking.network.request

import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.lib.travelassistance.booking.model.Booking

internal class BookTravelAssistanceRequestBuilder {
    /**
     * Maps each service point one-to-one and keeps their order; an empty list gives an empty
     * services list.
     */
    private fun toServicePointRequests(assistanceServicePoints: List<AssistanceServicePoint>): List<BookTravelAssistanceServicePointRequest> =
        assistanceServicePoints.map {
            BookTravelAssistanceServicePointRequest(
                tripLegIndex = it.tripLegIndex,
                stationUic = it.stationUic,
                serviceTypeIds = it.serviceTypeIds,
                needAssistance = it.needAssistance
            )
        }

    fun buildRequest(booking: Booking): BookTravelAssistanceRequest {
        val servicePointRequests = toServicePointRequests(booking.servicePoints)
        // Two fields are renamed: sourceCtxRecon is unwrapped through value into reconstructionId,
        // and sendBookingConfirmation becomes bookingConfirmation.
        return BookTravelAssistanceRequest(
            reconstructionId = booking.sourceCtxRecon.value,
            tripRequestId = booking.tripRequestId,
            meetingPoint = booking.meetingPoint,
            supportToolIds = booking.supportToolIds,
            bookingConfirmation = booking.sendBookingConfirmation,
            services = servicePointRequests,
        )
    }
}
