/*
 * Checks that ItineraryToTrajectFactory.create turns a saved itinerary's via code into a via stop
 * on the resulting traject. The factory gets its GetStationByCodeRx from the global Koin context.
 * setUp therefore starts Koin with a fake that answers any code with a station carrying that code.
 * tearDown stops Koin so the next test can start its own.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary

import io.reactivex.Maybe
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByCodeRx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class ItineraryToTrajectFactoryTest {

    @Before
    fun setUp() {
        // startKoin fails if a global Koin is already running, which is why tearDown has to stop
        // it after each test.
        startKoin {
            modules(module {
                single<GetStationByCodeRx> {
                    object : GetStationByCodeRx {
                        /**
                         * Every lookup succeeds, so the test needs no real station data, and the
                         * returned station's code is the same as the code asked for.
                         */
                        override fun invoke(code: String): Maybe<Station> = Maybe.just(station(code))
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a saved itinerary with a via station keeps its via stop`() {
        val itinerary = Itinerary().apply {
            fromStationCode = "UT"
            viaStationCode = "AMF"
            toStationCode = "ZL"
        }

        val traject = ItineraryToTrajectFactory.create(itinerary)

        // The code read back from the via stop has to be the one given as viaStationCode, which
        // the fake lookup copies into the station.
        assertEquals("AMF", traject.via.get().station.codeValue)
    }

    /**
     * Builds a minimal station in which only the name and the code come from the argument. Every
     * other field is zero, empty or null because the test never reads it.
     */
    private fun station(code: String) = Station(
        synonyms = emptySet(),
        names = Station.Names(code),
        type = null,
        code = StationCode(code),
        uicCode = UicCode(0),
        radius = 0.0,
        approachRadius = 0.0,
        country = "NL",
        hasTravelAssistance = false,
        welneTiaLocationId = null,
        latitude = 0.0,
        longitude = 0.0,
    )
}
