/*
 * Suspending contract returning a ticket count, or its failure, as a Result.
 */
package nl.ns.lib.ticket.domain.usecase

interface CalculateTicketCount {
    suspend operator fun invoke(): Result<Int>
}
