/*
 * Starts a shared-modality booking from the intent data stored for a booking context. It loads the
 * intent and reads the location only when the service type requires one. It also gets the push id
 * and the provider's terms acceptance state, then calls the repository. On success, the card used
 * is recorded as the active booking card. Exceptions thrown along the way come back as a failed
 * Result.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.sharedmodality.domain.onboarding.usecase.HasTermsAccepted
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.ActiveBookingSelectedCard
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation

class StartBooking(
    private val repository: UseSharedModalityRepository,
    private val getPermissionSafeLastUserLocation: GetPermissionSafeLastUserLocation,
    private val getBookingIntentData: GetBookingIntentData,
    private val getPushId: GetPushId,
    private val activeBookingSelectedCard: ActiveBookingSelectedCard,
    private val hasTermsAccepted: HasTermsAccepted,
) {
    /**
     * Gives null when no intent data exists for the context.
     */
    fun getModalityType(bookingContext: String) = getBookingIntentData(bookingContext)?.modalityType

    suspend fun start(bookingContext: String): Result<Unit> {
        return runCatching {
            // Missing intent data throws IllegalStateException, which runCatching turns into a
            // failure, so no booking is attempted without intent data.
            val bookingIntentData = checkNotNull(getBookingIntentData.invoke(bookingContext))

            val location = if (bookingIntentData.modalityType.serviceType.locationRequired) {
                // getOrThrow makes a failed location lookup fail the whole start before the
                // repository is called.
                getPermissionSafeLastUserLocation().getOrThrow()
            } else {
                null
            }
            val pushId = getPushId()

            val hasTermsAccepted = hasTermsAccepted(bookingIntentData.modalityType.provider)

            val bookingResult = repository.startBooking(
                bookingIntentData.cardNumber,
                bookingIntentData.cardType,
                bookingIntentData.bookingContext,
                bookingIntentData.provider,
                location,
                bookingIntentData.modalityId,
                pushId,
                bookingIntentData.initialVehicleLocation,
                bookingIntentData.licensPlateNumber,
                hasTermsAccepted.isFirstTimeAcceptance
            )
            // The card becomes the active booking card only after a successful start; a failed
            // start leaves the earlier selection untouched.
            if (bookingResult.isSuccess) {
                activeBookingSelectedCard.set(bookingIntentData.cardNumber, bookingIntentData.cardType)
            }

            // Rethrows a repository failure so runCatching wraps it again; on success this yields
            // Unit.
            bookingResult.getOrThrow()
        }
    }
}
