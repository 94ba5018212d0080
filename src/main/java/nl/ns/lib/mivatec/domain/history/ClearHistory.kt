package nl.ns.lib.mivatec.domain.history

/**
 * Interface for clearing travel request history.
 *
 * This interface defines the contract for clearing all travel requests from the history.
 */
interface ClearHistory {
    /**
     * Suspends, so it has to be called from a coroutine.
     */
    suspend operator fun invoke()
}
