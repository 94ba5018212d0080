package nl.ns.lib.mivatec.domain.usecase

/**
 * Fetches the trip of a travel assistance booking.
 */
interface FetchBookedTrip {
    suspend operator fun invoke(
        code: String,
        bookingNumber: Int,
        requestId: Int,
        firstSupportToolCode: String?,
        secondSupportToolCode: String?,
    ): FetchTripResult
}
