/*
 * Keeps the one current travel request in a state flow that is seeded when the object is built:
 * the latest request is read from history with a blocking, time-limited call, and the planner
 * options are laid over it. Callers either read the current snapshot or collect the flow. An
 * update replaces the whole value, and the options are not laid over it again.
 */
package nl.ns.lib.mivatec.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetSelectablePublicTransportModalities
import nl.ns.lib.mivatec.domain.usecase.GetTravelRequestOptions
import nl.ns.lib.mivatec.domain.usecase.getDisabledModalities
import nl.ns.lib.travelhistory.GetLatestTravelRequestFromHistory

internal class TravelRequestRepositoryImpl(
    private val getTravelRequestOptions: GetTravelRequestOptions,
    private val getLatestTravelRequestFromHistory: GetLatestTravelRequestFromHistory,
    private val getSelectablePublicTransportModalities: GetSelectablePublicTransportModalities,
) : TravelRequestRepository {
    /**
     * Building the object blocks the calling thread until the initial request is loaded. The
     * constructor properties the load uses are already set, because they are assigned before this
     * initializer runs.
     */
    private val travelRequestState = MutableStateFlow(fetchInitialTravelRequest())
    private val travelRequestFlow = travelRequestState.asStateFlow()

    // Falls back to an empty request when the history lookup takes longer than 10 seconds or yields nothing
    private fun fetchInitialTravelRequest(): TravelRequest {
        val latestTravelRequest =
            runBlocking {
                withTimeoutOrNull(10.seconds) {
                    // An empty history throws, which counts as nothing found.
                    runCatching { getLatestTravelRequestFromHistory() }.getOrNull()
                }
            }
        return latestTravelRequest?.applyTravelRequestOptions() ?: TravelRequest().applyTravelRequestOptions()
    }

    /**
     * Overwrites only the option fields with the current planner settings and disabled modalities,
     * and keeps the receiver's origin, destination, time and other fields. Both the history
     * request and the empty fallback go through this, so each starts with the same options.
     */
    private fun TravelRequest.applyTravelRequestOptions(): TravelRequest {
        val optionsModel = getTravelRequestOptions()
        val selectablePublicTransportModalities = getSelectablePublicTransportModalities.invokeBlocking()
        return copy(
            addChangeTransferTime = optionsModel.addChangeTransferTime,
            disabledModalities = selectablePublicTransportModalities.getDisabledModalities(),
            travelAssistance = optionsModel.isTravelAssistance,
            localTrainsOnly = optionsModel.isRegionalTrainsOnly,
            excludeHighSpeedTrains = optionsModel.excludeHighSpeedTrains,
            accessibilityEquipment1 = optionsModel.accessibilityEquipment1,
            accessibilityEquipment2 = optionsModel.accessibilityEquipment2,
        )
    }

    override val currentTravelRequest: TravelRequest
        get() {
            return travelRequestFlow.value
        }

    override val travelRequest: StateFlow<TravelRequest>
        get() {
            return travelRequestFlow
        }

    /**
     * StateFlow ignores a value that equals the current one, so collectors see only real changes.
     */
    override fun updateTravelRequest(travelRequest: TravelRequest) {
        travelRequestState.value = travelRequest
    }
}
