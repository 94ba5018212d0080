package nl.ns.lib.sharedmodality.domain.use.model

/**
 * Represents the state of a booking.
 *
 * @property USAGE_ACTIVE The booking is currently active and the user has access to the modality.
 * @property USAGE_ENDED The booking has ended and the user no longer has access to the modality.
 */
enum class BookingState {
    /**
     * Only USAGE_ACTIVE yields operations; reordering or adding values must keep
     * availableOperations exhaustive.
     */
    USAGE_ACTIVE,
    USAGE_ENDED
}
