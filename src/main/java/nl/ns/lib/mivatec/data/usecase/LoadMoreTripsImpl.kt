/*
 * Fetches another page of trips before or after the cached result and merges it into that result.
 * A cached result must already exist. The fetch goes through GetMivaTec with only the update
 * position, so that use case picks the matching scroll context. A non-success result is returned
 * unchanged.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.lib.mivatec.domain.usecase.LoadMoreTrips

internal class LoadMoreTripsImpl(
    private val mivaTecRepository: MivaTecRepository,
    private val getMivaTec: GetMivaTec,
) : LoadMoreTrips {

    /**
     * START prepends the new trips and replaces only the backward context, keeping the forward
     * one; any other position appends and replaces the forward context. For example, current [B,
     * C] plus new [A] at START gives [A, B, C], and all other fields come from the current result.
     */
    private fun mergeTrips(
        currentMivaTec: MivaTec,
        newMivaTec: MivaTec,
        updatePosition: MivaTecUpdatePosition,
    ): MivaTec {
        return if (updatePosition == MivaTecUpdatePosition.START) {
            val newScrollRequestBackwardContext = newMivaTec.scrollRequestBackwardContext
            currentMivaTec.copy(
                trips = newMivaTec.trips + currentMivaTec.trips,
                scrollRequestBackwardContext = newScrollRequestBackwardContext,
            )
        } else {
            // In case of END and an unexpected position
            val newScrollRequestForwardContext = newMivaTec.scrollRequestForwardContext
            currentMivaTec.copy(
                trips = currentMivaTec.trips + newMivaTec.trips,
                scrollRequestForwardContext = newScrollRequestForwardContext,
            )
        }
    }

    /**
     * With nothing cached, this returns an InvalidConfiguration error without making any fetch.
     */
    override suspend operator fun invoke(updatePosition: MivaTecUpdatePosition): MivaTecResult {
        val currentMivaTec = mivaTecRepository.currentMivaTec
            ?: return MivaTecResult.Error.InvalidConfiguration(
                "Current MivaTec should not be null when loading more trips",
            )

        val moreMivaTecResult = getMivaTec(
            updatePosition = updatePosition,
        )

        // The merge uses the result read before the fetch, so the returned success holds old and
        // new trips together.
        return when (moreMivaTecResult) {
            is MivaTecResult.Success ->
                MivaTecResult.Success(
                    mergeTrips(currentMivaTec, moreMivaTecResult.data, updatePosition),
                )
            else -> moreMivaTecResult
        }
    }
}
