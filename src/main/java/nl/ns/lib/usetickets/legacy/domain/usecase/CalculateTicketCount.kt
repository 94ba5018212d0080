package nl.ns.lib.usetickets.legacy.domain.usecase

/**
 * Returns the amount of visible tickets (from saved tickets and failedTickets)
 */
interface CalculateTicketCount {
    /**
     * Failures come back as a failed Result rather than a thrown exception.
     */
    suspend operator fun invoke(): Result<Int>
}
