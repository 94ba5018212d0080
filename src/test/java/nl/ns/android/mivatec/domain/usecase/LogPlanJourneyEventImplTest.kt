package nl.ns.android.mivatec.domain.usecase

import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.storage.NsPreferences
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TEST_TRAVEL_REQUEST
import nl.ns.lib.mivatec.domain.usecase.GetDisabledPublicTransportModalities
import nl.ns.lib.mivatec.domain.usecase.LogPlanJourneyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class LogPlanJourneyEventImplTest {

    private val tracker = mockk<AnalyticsTracker>(relaxed = true)
    private val optionsRepository = mockk<TravelPlannerOptionsRepository> {
        every { selectedPublicTransportModalitiesFlow } returns flowOf(
            listOf(PublicTransportationModality.TRAIN, PublicTransportationModality.BUS, PublicTransportationModality.TRAM),
        )
    }
    private val preferences = mockk<NsPreferences> { every { tripOptionToegankelijkeReizen } returns true }

    private fun logged(travelAssistance: Boolean): Map<String, Any> {
        val parameters = slot<Map<String, Any>>()
        LogPlanJourneyEventImpl(
            preferences = preferences,
            getDisabledPublicTransportModalities = GetDisabledPublicTransportModalities(optionsRepository),
            analyticsTracker = tracker,
        )(TEST_TRAVEL_REQUEST.copy(travelAssistance = travelAssistance), LogPlanJourneyEvent.Trigger.PLAN_BUTTON)
        verify { tracker.trackEvent("plan_journey", capture(parameters)) }
        return parameters.captured
    }

    @Test
    fun `a planned journey reports its stations, the stored accessibility option and the disabled modalities`() {
        val parameters = logged(travelAssistance = false)

        assertEquals("plan_button", parameters["trigger"])
        assertEquals("ORG", parameters["origin_station_code"])
        assertEquals("DEST", parameters["destination_station_code"])
        assertEquals("true", parameters["option_only_accessible_trips"])
        assertEquals(0, parameters["option_extra_transfer_time"])
        assertEquals("METRO,FERRY", parameters["disabled_transport_modalities"])
    }

    @Test
    fun `with travel assistance the trip filters report false and no transfer time is sent`() {
        val parameters = logged(travelAssistance = true)

        assertEquals("false", parameters["option_only_accessible_trips"])
        assertFalse(parameters.containsKey("option_extra_transfer_time"))
    }
}
