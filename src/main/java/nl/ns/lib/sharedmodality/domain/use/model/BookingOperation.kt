package nl.ns.lib.sharedmodality.domain.use.model

/**
 * Represents the operations that can be performed on a booking.
 */
enum class BookingOperation {
    END_USAGE,
    /**
     * RESUME_USAGE is never returned by availableOperations, whatever the state or type.
     */
    RESUME_USAGE,
}
