/*
 * Runs the journey registration use cases through the real dependency module against a local HTTP
 * server. The server records each request body and answers with whatever status and body the
 * current test has put in answer. Koin is started globally when the test object is built, and it
 * is stopped after each test together with the server, because a second global start would fail.
 * The first test checks the request fields and that a successful registration is remembered; the
 * second checks that an error code maps to a domain error and that nothing is stored.
 */
package nl.ns.lib.registerjourney

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.domain_common.Result
import nl.ns.lib.registerjourney.data.di.registerJourneyLibModule
import nl.ns.lib.registerjourney.data.network.createRegisterJourneyApi
import nl.ns.lib.registerjourney.domain.RegisterJourneyError
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.AreJourneyNotificationsEnabled
import nl.ns.lib.registerjourney.domain.usecase.RegisterJourney
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterJourneyTest {

    /**
     * Defaults to a created response carrying a registration id; a test that needs a refusal
     * replaces it before calling.
     */
    private var answer = 201 to """{"registrationId": 7}"""
    /**
     * Synchronized because the handler runs on the server's own threads while the test reads the
     * list.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address when the
     * environment is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/customer-api/api/v2/registrations") { exchange ->
            sent += exchange.requestBody.readBytes().decodeToString()
            val body = answer.second.toByteArray()
            // The exact body length is sent, so the client reads a fixed-length response.
            exchange.sendResponseHeaders(answer.first, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(
            registerJourneyLibModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                // A factory, so each lookup builds the API against the environment above with a
                // plain client.
                factory { CustomerApiConfig.createRegisterJourneyApi(get(), OkHttpClient()) }
            },
        )
    }.koin

    /**
     * Two toggles are on and two are off, so the request assertions can tell the mapped flags
     * apart.
     */
    private val preferences = NotificationPreferences.fromToggles(
        toggleChangesInTrip = true, toggleStationsAndTransfer = false, toggleLessSeatingAvailability = true, toggleAccessibility = false,
    )

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `a registered trip is sent with its push id and remembered as notifying`() = runBlocking {
        val notifying = koin.get<AreJourneyNotificationsEnabled>()
        // Checked before registering, so the later true can only come from the registration
        // itself.
        assertFalse(notifying(TEST_TRIP))

        val result = koin.get<RegisterJourney>()(TEST_TRIP, shouldIncludeBike = false, pushId = "push-1", notificationPreferences = preferences)

        assertTrue(result is Result.Success)
        assertTrue(notifying(TEST_TRIP))
        val request = Json.parseToJsonElement(sent.single()).jsonObject
        // The expected values follow the toggles: less seating is true, so the crowded-train flag
        // is true, and stations-and-transfer is false, so the departure flag is false.
        assertEquals(
            listOf(TEST_TRIP.ctxRecon.value, "push-1", "true", "false"),
            listOf("ctxRecon", "pushId", "wantsCrowdedTrainNotification", "wantsDepartureNotification").map { (request[it] as JsonPrimitive).content },
        )
    }

    @Test
    fun `a refusal gives the server's reason and the trip is not remembered`() = runBlocking {
        // The test expects error code 9017 in this body to become MaxRegistrationsReached.
        answer = 400 to """{"errors": [{"code": 9017, "message": "Too many registrations"}]}"""
        // A different ctxRecon keeps the final check independent of anything stored for TEST_TRIP.
        val trip = TEST_TRIP.copy(ctxRecon = CtxRecon("other-trip"))

        val result = koin.get<RegisterJourney>()(trip, shouldIncludeBike = false, pushId = "push-1", notificationPreferences = preferences)

        assertEquals(RegisterJourneyError.MaxRegistrationsReached, (result as Result.Error).error)
        assertFalse(koin.get<AreJourneyNotificationsEnabled>()(trip))
    }
}
