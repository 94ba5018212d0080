/*
 * Trip lookup for a travel assistance booking, offered with raw values and with typed values.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.travelplanner.domain.model.BookingNumber
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import nl.ns.lib.travelplanner.domain.model.TripRequestId

/**
 * Fetches the trip of a travel assistance booking.
 */
interface FetchBookedTrip {
    /**
     * Implementations provide this raw form. The typed overload below unwraps each value and calls
     * it, so both overloads follow the same path.
     */
    suspend operator fun invoke(
        code: String,
        bookingNumber: Int,
        requestId: Int,
        firstSupportToolCode: String?,
        secondSupportToolCode: String?,
    ): FetchTripResult

    /**
     * The same lookup with the booking's own typed values.
     */
    suspend operator fun invoke(
        code: CtxRecon,
        bookingNumber: BookingNumber,
        requestId: TripRequestId,
        firstSupportToolCode: String?,
        secondSupportToolCode: String?,
    ): FetchTripResult =
        invoke(code.value, bookingNumber.value, requestId.value, firstSupportToolCode, secondSupportToolCode)
}
