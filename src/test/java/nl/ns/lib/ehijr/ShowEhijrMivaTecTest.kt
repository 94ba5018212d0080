/*
 * Checks when ShowEhijrMivaTecImpl returns true for a trip, using a fixed clock and a stub
 * language. The trip has one leg, planned to leave at 12:00 Amsterdam time and arrive an hour
 * later. show() builds a new use case for each instant, language and trip type, then calls it on a
 * copy of that trip.
 */
package nl.ns.lib.ehijr

import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.ehijr.data.usecase.ShowEhijrMivaTecImpl
import org.junit.Assert.assertEquals
import org.junit.Test

class ShowEhijrMivaTecTest {

    private val departure = ZonedDateTime.of(2025, 8, 20, 12, 0, 0, 0, ZoneId.of("Europe/Amsterdam"))
    private val trip = TEST_TRIP.copy(
        legs = listOf(
            TEST_LEG.copy(
                origin = TEST_LEG.origin.copy(plannedDateTime = departure),
                destination = TEST_LEG.destination.copy(plannedDateTime = departure.plusHours(1)),
            ),
        ),
    )

    /**
     * Clock.fixed pins the use case's notion of now to the given instant and zone, so each call is
     * judged at one exact minute.
     */
    private fun show(now: ZonedDateTime, language: Language = Language.NL, type: TripType = TripType.NS) =
        ShowEhijrMivaTecImpl(
            object : GetConfiguredLanguage {
                override fun invoke() = language
            },
            Clock.fixed(now.toInstant(), now.zone),
        )(trip.copy(type = type))

    @Test
    fun `advice shows for Dutch train trips from ten minutes before departure to ten after arrival`() {
        // 11 minutes before departure gives false and 9 before gives true. 69 minutes after
        // departure is 9 after arrival (true), and 71 minutes after is 11 after arrival (false).
        assertEquals(
            listOf(false, true, true, false),
            listOf(departure.minusMinutes(11), departure.minusMinutes(9), departure.plusMinutes(69), departure.plusMinutes(71)).map { show(it) },
        )
        // The time is inside the window, but with English configured the result is false.
        assertEquals(false, show(departure, language = Language.EN))
        // NEGENTWEE trips also give false at departure time, whatever the language.
        assertEquals(false, show(departure, type = TripType.NEGENTWEE))
    }
}
