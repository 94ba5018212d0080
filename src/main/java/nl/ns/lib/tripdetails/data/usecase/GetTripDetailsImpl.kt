/*
 * Fetches the trip-details templates for a ctxRecon, using the replacement-trip lookup only when a
 * replacement context is given, and turns the repository Result into Content or Error.
 */
package nl.ns.lib.tripdetails.data.usecase

import nl.ns.lib.tripdetails.data.repository.TripDetailsRepository
import nl.ns.lib.tripdetails.domain.model.TripDetailsResult
import nl.ns.lib.tripdetails.domain.usecase.GetTripDetails

class GetTripDetailsImpl(
    private val repository: TripDetailsRepository
) : GetTripDetails {
    override suspend operator fun invoke(ctxRecon: String, replacementContext: String?): TripDetailsResult {
        val result = if (replacementContext != null) {
            repository.getReplacementTrip(ctxRecon = ctxRecon, replacementContext = replacementContext)
        } else {
            repository.getTripDetails(ctxRecon)
        }

        return if (result.isSuccess) {
            // If the screen or its templates are null, this still gives Content with an empty
            // list, not Error.
            TripDetailsResult.Content(result.getOrNull()?.templates ?: emptyList())
        } else {
            TripDetailsResult.Error
        }
    }
}
