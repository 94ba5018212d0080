package nl.ns.lib.buytickets.legacy.domain.usecase

import java.util.concurrent.CancellationException
import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue

/**
 * Retrieves the catalogue from the ticket repository.
 */
class GetCatalogue(private val ticketRepository: TicketRepository) {

    /**
     * The repository is called on every invocation, and failures come back as Result.Error instead
     * of being thrown.
     */
    suspend operator fun invoke(): Result<Catalogue> {
        return try {
            Result.Success(
                ticketRepository.getCatalogue()
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException // Cancellation is passed on, not turned into an error result
        } catch (exception: Exception) {
            // Any other exception becomes the generic UnknownError, so the specific cause is not
            // kept in the result.
            Result.Error(UnknownError)
        }
    }
}
