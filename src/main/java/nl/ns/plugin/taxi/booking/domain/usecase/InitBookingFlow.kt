package nl.ns.plugin.taxi.booking.domain.usecase

/**
 * Use case for initializing the booking flow for the configure booking screen.
 */
interface InitBookingFlow {

    /**
     * Yields the configure screen, or an empty state when booking cannot start.
     */
    suspend operator fun invoke(
        ovChipCardNumber: String,
    ): Result<InitBookingFlowResult>
}
