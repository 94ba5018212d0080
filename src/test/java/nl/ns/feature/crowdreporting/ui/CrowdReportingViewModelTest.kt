/*
 * Sends crowd reports from CrowdReportingViewModel through the real crowdReportingModule to a
 * local JDK HttpServer, then checks the JSON bodies and the view model's navigation, error and
 * submitted states. Koin is started globally per test instance with the environment pointed at the
 * server's port, a plain OkHttpClient and real preferences, and tearDown stops it along with the
 * server. Requests cross a real socket on another thread, so submit polls the main looper until a
 * condition holds.
 */
package nl.ns.feature.crowdreporting.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.util.Collections
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import nl.ns.feature.crowdreporting.crowdReportingModule
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.storage.NsPreferences
import nl.ns.framework.storage.NsPreferencesImpl
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.locations.StationCode
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrowdReportingViewModelTest {

    /**
     * The handler reads this on every request; the second test switches it to 500 halfway through.
     */
    private var status = 204
    /**
     * Synchronized because the server thread appends while the test thread reads.
     */
    private val reports: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 uses the system default;
     * start() begins serving on the server's own thread.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each body is parsed as a JSON object and recorded before the reply. A response length of
        // -1 means the reply has no body.
        createContext("/reisinformatie-api/v2/crowd") { exchange ->
            reports += Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        start()
    }

    /**
     * Started globally, so stopKoin in tearDown is required before the next test starts Koin
     * again.
     */
    private val koin = startKoin {
        modules(
            crowdReportingModule,
            module {
                // The port is read from the running server, so the client reaches this server and
                // no other.
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client")) { OkHttpClient() }
                single<AnalyticsTracker> { mockk(relaxed = true) }
                // Real preferences over Robolectric shared preferences, so the installationId sent
                // can be compared with getApplicationUID().
                single<NsPreferences> {
                    NsPreferencesImpl(
                        SharedPreferencesKeyValueStore(
                            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ns", Context.MODE_PRIVATE),
                        ),
                        propertyService = mockk(),
                    )
                }
            },
        )
    }.koin

    /**
     * Trace: the date-time becomes date "2025-03-14" (the time is not sent), "3547" becomes
     * serviceId, UT becomes stationFrom and ASD becomes stationTo.
     */
    private val viewModel = koin.get<CrowdReportingViewModel> {
        parametersOf(LocalDateTime.of(2025, 3, 14, 8, 30), "3547", StationCode("UT"), StationCode("ASD"))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    /**
     * Idles the main looper first, so work posted back from the network thread runs before until()
     * is checked. The loop gives up silently after about 1000 × 10 ms, leaving the assertions to
     * fail.
     */
    private fun submit(until: () -> Boolean) {
        viewModel.onSubmitButtonClicked()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun `a complete report is sent for the trip and confirmed`() {
        // Trace: Stand gives couldSit false and couldBoard true, Second gives secondClass true,
        // and GOOD is sent as happiness GOOD.
        viewModel.onSituationSelected(Situation.Stand)
        viewModel.onClassSelected(TrainClass.Second)
        viewModel.onFaceSelected(Face.GOOD)

        submit { viewModel.navigation.value != null }

        assertEquals(CrowdReportingViewModel.Navigation.ConfirmationBottomSheet, viewModel.navigation.value)
        // single() requires that exactly one request reached the server.
        val report = reports.single()
        assertEquals(koin.get<NsPreferences>().getApplicationUID(), (report["installationId"] as JsonPrimitive).content)
        // installationId is checked separately above. content gives each primitive's unquoted
        // text, so Booleans are compared as "true" and "false".
        assertEquals(
            mapOf(
                "date" to "2025-03-14", "serviceId" to "3547", "stationFrom" to "UT", "stationTo" to "ASD",
                "couldSit" to "false", "secondClass" to "true", "couldBoard" to "true", "happiness" to "GOOD",
            ),
            report.filterKeys { it != "installationId" }.mapValues { (it.value as JsonPrimitive).content },
        )
    }

    @Test
    fun `an incomplete report marks what is missing, and one that could not board is sent as bad`() {
        viewModel.onFaceSelected(Face.GOOD)
        // Validation happens before any request, so one idle round is enough and no polling is
        // needed.
        submit { true }
        // Only the face was chosen, so situation and class are flagged as missing.
        assertEquals(ErrorState(situationError = true, trainClassError = true, faceError = false), viewModel.errorState.value)
        assertTrue(reports.isEmpty())

        // The server still records the body; only the reply becomes an error.
        status = 500
        // Without any class chosen this report is still sent, and happiness goes out as BAD even
        // though GOOD was selected.
        viewModel.onSituationSelected(Situation.CouldNotBoard)
        submit { viewModel.state.value.submittedError }

        assertTrue(viewModel.state.value.submittedError)
        // The first attempt sent nothing, so this failed request is the only recorded report.
        assertEquals(listOf("false", "BAD"), listOf("couldBoard", "happiness").map { (reports.single()[it] as JsonPrimitive).content })
    }
}
