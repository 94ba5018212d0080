/*
 * Drives VehicleDetectionEngine against a local HTTP server that plays back queued JSON answers,
 * reached through a Retrofit client from VehicleDetectionApi.setupRetroFit. The server records the
 * path of each request it receives and answers with the next queued answer wrapped in a "payload"
 * object, so an answer must be queued before every call that reaches the server. The single test
 * takes one engine through four answers in a row, so each expectation depends on the state that
 * the earlier calls left in the engine.
 */
package nl.ns.plugin.vehicledetection.detection

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import nl.ns.plugin.vehicledetection.api.vehicledetection.VehicleDetectionApi
import nl.ns.plugin.vehicledetection.location.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleDetectionEngineTest {

    /**
     * Port 0 lets the system pick a free port, which the test reads back from server.address to
     * build the base URL; the second 0 keeps the default backlog.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Consumed front first; removeFirst throws when nothing is queued.
     */
    private val answers = ArrayDeque<String>()
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    init {
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            // Example: queuing {"consideredTrains": [], "retryDelayInSeconds": 30} makes the body
            // {"payload": {"consideredTrains": [], "retryDelayInSeconds": 30}}.
            val bytes = """{"payload": ${answers.removeFirst()}}""".toByteArray()
            // The length is the byte count of the encoded body, so the header matches what is
            // written.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // Started in the constructor, so the server listens before the test builds its client;
        // stopServer ends it after the test.
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun `the server's answers become detections, and a held train is let go when it is no longer considered`() = runBlocking {
        // Retrofit requires a base URL that ends in "/".
        val api = VehicleDetectionApi.setupRetroFit("http://127.0.0.1:${server.address.port}/").create(VehicleDetectionApi::class.java)
        val engine = VehicleDetectionEngine(ApplicationProvider.getApplicationContext<Application>(), vehicleDetectionApi = api)
        val location = Location.from(android.location.Location("gps").apply {
            latitude = 52.09
            longitude = 5.11
            accuracy = 12f
            time = 1_700_000_000_000
        })

        // With no locations and a null third argument, the engine returns null without contacting
        // the server, as the request count of 0 shows.
        assertNull(engine.detectTrain(emptyList(), emptyList(), null))
        assertEquals(0, requests.size)

        answers += """{"detectedTrain": {"journeyNumber": 3512, "detectionMethod": "WIFI"},
            "consideredTrains": [{"journeyNumber": 3512, "detectionMethod": "WIFI"}, {"journeyNumber": 812, "detectionMethod": "USER_LOCATION"}],
            "retryDelayInSeconds": 20}"""
        // The detected journey 3512 becomes TrainDetected with every considered journey number,
        // paired with the answer's retry delay of 20.
        assertEquals(Pair(VehicleDetectionResult.VehicleDetected.TrainDetected(3512, listOf(3512, 812)), 20), engine.detectTrain(listOf(location), emptyList(), "push"))
        // single() also proves that exactly one request was sent, to the detect path.
        assertEquals("/api/v2/vehicles/trains/detect", requests.single())

        answers += """{"consideredTrains": [{"journeyNumber": 812, "detectionMethod": "USER_LOCATION"}], "retryDelayInSeconds": 10}"""
        // An answer without detectedTrain right after a detection is expected to give Detecting.
        assertEquals(VehicleDetectionResult.Detecting, engine.detectTrain(listOf(location), emptyList(), null)?.first)

        answers += """{"consideredTrains": [{"journeyNumber": 812, "detectionMethod": "USER_LOCATION"}], "retryDelayInSeconds": 10}"""
        // The same answer a second time is expected to give UncertainTrainDetection with the one
        // considered journey.
        assertEquals(VehicleDetectionResult.VehicleDetected.UncertainTrainDetection(listOf(812)), engine.detectTrain(listOf(location), emptyList(), null)?.first)

        answers += """{"consideredTrains": [], "retryDelayInSeconds": 30}"""
        // An empty list of considered trains gives NotInVehicle with the new delay of 30.
        assertEquals(Pair(VehicleDetectionResult.NotInVehicle, 30), engine.detectTrain(listOf(location), emptyList(), null))
    }
}
