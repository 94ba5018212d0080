package nl.ns.lib.mivatec.data.usecase

import java.time.LocalDateTime
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.lib.mivatec.domain.usecase.LoadMoreTrips
import nl.ns.lib.mivatec.domain.usecase.OptionallyRefreshMivaTec
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec

/**
 * Dispatches a retrieval action and caches successful results.
 */
class RetrieveMivaTecImpl(
    private val getMivaTec: GetMivaTec,
    private val retrieveMoreTrips: LoadMoreTrips,
    private val optionallyRefreshMivaTec: OptionallyRefreshMivaTec,
    private val mivaTecRepository: MivaTecRepository,
) : RetrieveMivaTec {
    /**
     * Only a Success updates the active advice, and the fetch time unless it is the advice already
     * cached; failures leave the cache as it was, so the next optional refresh still sees the older
     * timestamp.
     */
    override suspend fun invoke(action: RetrieveMivaTec.Action): MivaTecResult {
        return when (action) {
            is RetrieveMivaTec.Action.ForceRefresh -> getMivaTec()
            is RetrieveMivaTec.Action.LoadMoreTrips -> retrieveMoreTrips(updatePosition = action.position)
            is RetrieveMivaTec.Action.OptionalRefresh -> optionallyRefreshMivaTec()
            is RetrieveMivaTec.Action.SpecificRequest -> getMivaTec(preferredTravelRequest = action.request)
        }.also { result ->
            if (result is MivaTecResult.Success) {
                // Cached advice from the optional refresh keeps its fetch time, so it still expires.
                if (result.data !== mivaTecRepository.currentMivaTec) {
                    mivaTecRepository.storeLastFetchedDateTime(LocalDateTime.now())
                }
                mivaTecRepository.storeActiveMivaTec(result.data)
            }
        }
    }
}
