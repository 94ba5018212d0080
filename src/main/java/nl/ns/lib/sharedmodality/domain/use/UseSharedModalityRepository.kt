/*
 * Declares the contract for shared-modality bookings. Callers observe the current booking as a
 * flow, ask for a check for an active booking or clear it, run an operation on it, and start a new
 * one.
 */
package nl.ns.lib.sharedmodality.domain.use

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.userlocation.domain.UserLocation

interface UseSharedModalityRepository {

    /**
     * The emitted value is nullable, so collectors must handle the case where there is no booking.
     */
    fun observeBooking(): Flow<BookingDetails?>

    /**
     * The card number may be null here, unlike in startBooking.
     */
    fun checkForActiveBooking(cardNumber: String?, cardType: CardType)

    fun clearActiveBooking()

    suspend fun executeOperation(
        operation: BookingOperation,
        cardNumber: String?,
        cardType: CardType,
        userLocation: UserLocation?,
    ): Result<Unit>

    /**
     * A non-null card number is required here. Success or failure comes back as a Result instead
     * of being thrown.
     */
    suspend fun startBooking(
        cardNumber: String,
        cardType: CardType,
        bookingContext: String,
        provider: String,
        userLocation: UserLocation?,
        modalityId: String,
        pushId: String?,
        modalityLocation: LatLng,
        licensePlate: String?,
        termsAcceptedFirstTime: Boolean?,
    ): Result<Unit>
}
