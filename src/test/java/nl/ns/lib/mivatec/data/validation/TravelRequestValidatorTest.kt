/*
 * Checks which TravelRequestValidationError values TravelRequestValidatorImpl returns, with the
 * clock fixed at a known moment. The place checks always apply. The travel-assistance checks on
 * station support and date range apply only once the assistance switch is on. Errors come back as
 * a list, in a fixed order.
 */
package nl.ns.lib.mivatec.data.validation

import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.DATE_IN_THE_FUTURE
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.DATE_IN_THE_PAST
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.DEPARTURE_SAME_AS_ARRIVAL
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.MISSING_ARRIVAL_LOCATION
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.MISSING_BOTH_LOCATIONS
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_ARRIVAL
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError.VIA_STATION_SAME_AS_DEPARTURE
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import org.junit.Assert.assertEquals
import org.junit.Test

class TravelRequestValidatorTest {

    private val zone = ZoneId.of("Europe/Amsterdam")
    private val now = ZonedDateTime.of(2025, 6, 2, 12, 0, 0, 0, zone)

    /**
     * isEnabled reads and writes the same StateFlow the validator can observe.
     */
    private val assistance = object : TravelAssistanceEnabled {
        override val stream = MutableStateFlow(false)
        override var isEnabled: Boolean
            get() = stream.value
            set(value) { stream.value = value }
    }
    /**
     * No support tools are set. transferTime is never assigned here.
     */
    private val settings = object : TravelAssistanceSettings {
        override var supportTool1: TravelAssistanceSupportTool? = null
        override var supportTool2: TravelAssistanceSupportTool? = null
        override lateinit var transferTime: TransferTime
    }
    /**
     * The fixed clock makes "now" the reference for every past and future check.
     */
    private val validate = TravelRequestValidatorImpl.testInstance(assistance, settings, Clock.fixed(now.toInstant(), zone))

    private val home = GpsLocation(52.09, 5.12)
    private val noAssistanceStation = TEST_STATION.copy(hasTravelAssistance = false)
    /**
     * A station at exactly the coordinates of home.
     */
    private val homeStation = TEST_STATION.copy(latitude = home.latitude, longitude = home.longitude)

    @Test
    fun `a trip needs two different places and a via station apart from both`() {
        // No places at all gives one combined error, not two separate missing errors.
        assertEquals(listOf(MISSING_BOTH_LOCATIONS), validate(TravelRequest()))
        assertEquals(listOf(MISSING_ARRIVAL_LOCATION), validate(TravelRequest(origin = home)))
        // A second GpsLocation with equal coordinates counts as the same place as the origin.
        assertEquals(listOf(DEPARTURE_SAME_AS_ARRIVAL), validate(TravelRequest(origin = home, destination = GpsLocation(52.09, 5.12))))
        // A via station at the origin's coordinates is refused.
        assertEquals(listOf(VIA_STATION_SAME_AS_DEPARTURE), validate(TravelRequest(origin = home, destination = TEST_STATION, viaStation = homeStation)))
        // With assistance off, a station without assistance and a date three weeks ahead both
        // pass.
        assertEquals(emptyList<Any>(), validate(TravelRequest(origin = home, destination = noAssistanceStation, dateTime = now.plusWeeks(3))))
    }

    @Test
    fun `with travel assistance the stations must offer it and the date must lie within two weeks from today`() {
        assistance.isEnabled = true

        // With assistance on, the same request fails twice: once on the station and once on the
        // date. The station error comes first.
        assertEquals(
            listOf(NO_TRAVEL_ASSISTANCE_ON_ARRIVAL, DATE_IN_THE_FUTURE),
            validate(TravelRequest(origin = home, destination = noAssistanceStation, dateTime = now.plusWeeks(3))),
        )
        // A date one day before now is refused.
        assertEquals(listOf(DATE_IN_THE_PAST), validate(TravelRequest(origin = home, destination = TEST_STATION.copy(hasTravelAssistance = true), dateTime = now.minusDays(1))))
        // The check works on days, not instants. Midnight plus one minute is about twelve hours
        // before the noon "now", yet it passes because it is still today.
        assertEquals(emptyList<Any>(), validate(TravelRequest(origin = home, destination = TEST_STATION.copy(hasTravelAssistance = true), dateTime = now.withHour(0).plusMinutes(1))))
    }
}
