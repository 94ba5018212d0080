/*
 * Loads the booking list; the card number may be null here.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

interface GetBookingList {

    suspend operator fun invoke(
        ovChipCardNumber: String?,
    ): Result<GetBookingListResult>
}
