/*
 * Checks crowd reporting end to end, with Koin wiring the crowd reporting and departures modules
 * against a local Backend. Each qualified client name those modules look up gets a plain OkHttp
 * client, the language is English, and preferences sit on Robolectric SharedPreferences. A running
 * train from Rotterdam's arrivals and a later one from its departures are loaded, and a report is
 * stored for each. The first report must be accepted and change the journey's crowdedness; the
 * second must be refused. tearDown stops Koin and the server and puts the time zone back.
 */
package nl.ns.lib.crowdreporting

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import nl.ns.core.travelplanner.domain.model.Crowdedness
import nl.ns.feature.crowdreporting.crowdReportingModule
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.storage.NsPreferences
import nl.ns.framework.storage.NsPreferencesImpl
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.crowdreporting.domain.Info
import nl.ns.lib.crowdreporting.domain.StoreCrowdedness
import nl.ns.lib.departures.data.di.departuresLibModule
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.usecase.GetArrivalTimes
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.departures.domain.usecase.GetJourneyResult
import nl.ns.lib.locations.StationCode
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrowdReportingTest {

    // The phone is in the zone that the backend stand-in plans in, so a report's date is its train's day.
    private val zone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam")) }

    private val backend = Backend().start()

    private val koin = startKoin {
        modules(
            crowdReportingModule,
            departuresLibModule,
            module {
                single<Environment> { Environment.Dynamic(backend.url) }
                // Each name gets its own OkHttpClient with no interceptors.
                listOf("okhttp-client", "okhttp-client-ns", "okhttp-client-with-consumer-auth").forEach { single(named(it)) { OkHttpClient() } }
                single { GetConfiguredLanguage { Language.EN } }
                single<NsPreferences> {
                    NsPreferencesImpl(SharedPreferencesKeyValueStore(ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("ns", 0)))
                }
            },
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun `a report on a running train is taken and shows in its crowdedness, one on a train not yet running is refused`() = runBlocking {
        // The first arriving train is taken as running; the !! operators throw if its product or
        // number is missing, which fails the test.
        val running = journey(koin.get<GetArrivalTimes>()(ROTTERDAM).getOrThrow().first().product!!.number!!)
        assertTrue(running.second.isAllowCrowdReporting)
        // A BAD report from a traveller who could not board; once it is stored, the journey's
        // first departure shows HIGH crowdedness.
        assertTrue(koin.get<StoreCrowdedness>().execute(report(running, couldBoard = false)))
        assertEquals(Crowdedness.HIGH, journey(running.first).second.stops.first().departures.first().crowdedness)

        // The last departure is a train whose journey does not allow reports yet.
        val later = journey(koin.get<GetDepartureTimes>()(ROTTERDAM).getOrThrow().last().product!!.number!!)
        assertFalse(later.second.isAllowCrowdReporting)
        // execute returns false when the report is refused.
        assertFalse(koin.get<StoreCrowdedness>().execute(report(later, couldBoard = true)))
    }

    /**
     * Pairs the train number with its journey; the cast expects GetJourneyResult.Data and throws
     * on any other result.
     */
    private suspend fun journey(number: String): Pair<String, Journey> =
        number to (koin.get<GetJourney>()(number, null, null, null, null, null) as GetJourneyResult.Data).journey

    /**
     * A report timed now, from the journey's first to last stop by UIC code, for that train
     * number; the arguments after Face.BAD are positional, and only couldBoard varies.
     */
    private fun report(journey: Pair<String, Journey>, couldBoard: Boolean) = Info(
        LocalDateTime.now(), StationCode(journey.second.stops.first().stop.uicCode),
        StationCode(journey.second.stops.last().stop.uicCode), journey.first, Face.BAD, false, true, couldBoard,
    )

    private companion object {
        const val ROTTERDAM = 8400530
    }
}
