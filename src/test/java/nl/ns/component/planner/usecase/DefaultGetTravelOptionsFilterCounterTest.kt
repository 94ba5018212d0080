/*
 * Checks how many travel options the filter counter reports as differing from the defaults. Two
 * in-memory repositories stand in for storage: one holds the travel request, the other the
 * selected transport modalities that GetSelectablePublicTransportModalities reads. count() builds
 * a counter over them and takes the first value of its flow.
 */
package nl.ns.component.planner.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality.TRAIN
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetSelectablePublicTransportModalities
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultGetTravelOptionsFilterCounterTest {

    /**
     * Starts with the given selection, and storing a new selection replaces it in the state flow.
     */
    private class Options(selected: List<PublicTransportationModality>) : TravelPlannerOptionsRepository {
        override val selectedPublicTransportModalitiesFlow = MutableStateFlow(selected)
        override fun storeSelectedPublicTransportModalities(publicTransportModalities: List<PublicTransportationModality>) {
            selectedPublicTransportModalitiesFlow.value = publicTransportModalities
        }
    }

    /**
     * currentTravelRequest always reads the flow's value, so both views of the request agree.
     */
    private class Requests(request: TravelRequest) : TravelRequestRepository {
        override val travelRequest = MutableStateFlow(request)
        override val currentTravelRequest: TravelRequest get() = travelRequest.value
        override fun updateTravelRequest(travelRequest: TravelRequest) {
            this.travelRequest.value = travelRequest
        }
    }

    private fun count(request: TravelRequest, selected: List<PublicTransportationModality>) = runBlocking {
        DefaultGetTravelOptionsFilterCounter(
            Requests(request),
            GetSelectablePublicTransportModalities(Options(selected)),
        )().first()
    }

    /**
     * Every modality, used as the full selection with nothing deselected.
     */
    private val all = PublicTransportationModality.entries

    @Test
    fun `options that differ from the defaults are counted, train-only ones only while trains are selected`() {
        val options = TravelRequest(
            localTrainsOnly = true,
            excludeHighSpeedTrains = true,
            addChangeTransferTime = 5,
            searchForAccessibleTrip = true,
        )

        // A default request with every modality selected counts nothing.
        assertEquals(0, count(TravelRequest(), all))
        // All modalities and four changed options: local trains only, no high-speed trains, extra
        // transfer time and accessible trip.
        assertEquals(4, count(options, all))
        // Without trains only the transfer time counts, plus the deselected train itself.
        assertEquals(2, count(options, all - TRAIN))
        // Travel assistance leaves out the options that it decides itself.
        assertEquals(1, count(options.copy(travelAssistance = true), all))
        // Resetting all four options on the same request brings the count back to zero.
        assertEquals(0, count(options.copy(addChangeTransferTime = 0, localTrainsOnly = false, excludeHighSpeedTrains = false, searchForAccessibleTrip = false), all))
    }
}
