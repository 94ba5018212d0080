/*
 * Builds and sends a trip search to the repository. When paging, it takes a scroll context from
 * the cached current result. It maps the configured language to a two-letter code and uses the
 * given travel request, or the repository's current one if none is given. That request is adjusted
 * for travel assistance and recorded in history only when the user started the call.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.AdjustTravelRequestForTravelAssistance
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.lib.travelhistory.InsertTravelRequestInHistory

internal class GetMivaTecImpl(
    private val adjustTravelRequestForTravelAssistance: AdjustTravelRequestForTravelAssistance,
    private val insertTravelRequestInHistory: InsertTravelRequestInHistory,
    private val travelRequestRepository: TravelRequestRepository,
    private val mivaTecRepository: MivaTecRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : GetMivaTec {

    override suspend operator fun invoke(
        updatePosition: MivaTecUpdatePosition?,
        preferredTravelRequest: TravelRequest?,
        isTriggeredByUser: Boolean,
    ): MivaTecResult {
        val currentMivaTec = mivaTecRepository.currentMivaTec
        // With no cached result there is nothing to continue from, so no context is sent;
        // otherwise START takes the backward context and END the forward one, so each page
        // continues from the matching end of what is already loaded.
        val scrollRequestContext = when (currentMivaTec) {
            null -> null
            else -> {
                when (updatePosition) {
                    MivaTecUpdatePosition.START -> currentMivaTec.scrollRequestBackwardContext
                    MivaTecUpdatePosition.END -> currentMivaTec.scrollRequestForwardContext
                    null -> null
                }
            }
        }
        // Only EN maps to "en"; every other configured language falls back to "nl".
        val language =
            if (getConfiguredLanguage() == Language.EN) {
                "en"
            } else {
                "nl"
            }
        val travelRequest = preferredTravelRequest ?: travelRequestRepository.currentTravelRequest

        // History receives the adjusted request, so the stored entry matches exactly what is sent
        // to the repository.
        val adjustedTravelRequest = adjustTravelRequestForTravelAssistance(travelRequest)
        // Paging or other calls not marked as user-triggered leave history untouched.
        if (isTriggeredByUser) {
            insertTravelRequestInHistory(travelRequest = adjustedTravelRequest)
        }
        return mivaTecRepository.retrieveMivaTec(
            travelRequest = adjustedTravelRequest,
            updatePosition = updatePosition,
            scrollContext = scrollRequestContext,
            languageCode = language,
        )
    }
}
