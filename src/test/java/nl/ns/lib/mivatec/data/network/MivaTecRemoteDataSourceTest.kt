/*
 * Runs MivaTecRemoteDataSource against a local HTTP server that answers the planner's trip search
 * path. Each test registers a fixed status and body, runs one search from UT to ASD, and checks
 * the mapped MivaTecResult. The handler saves the raw query string so the request parameters can
 * be checked afterwards.
 */
package nl.ns.lib.mivatec.data.network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.StationCode
import nl.ns.lib.mivatec.data.network.mapper.MivaTecResponseMapper
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The planner's trips come from its API on the gateway that the environment names; here a server on
 * this machine answers the trip search with one trip of one leg.
 */
class MivaTecRemoteDataSourceTest {

    /**
     * Port 0 lets the system pick a free port, and the real port is read from server.address
     * later.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Holds the raw query of the last request, and stays null until a request arrives.
     */
    private var query: String? = null

    @After
    fun tearDown() = server.stop(0)

    /**
     * Registers the handler and starts the server. It can run only once per test, because the
     * context and start may be set up just once on a server.
     */
    private fun serve(status: Int, body: String) {
        server.createContext("/planner-api/api/v3/trips") { exchange ->
            query = exchange.requestURI.rawQuery
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is sent with the headers before the body, so it must match the number of
            // bytes written.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // use closes the body stream, which ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun search(): MivaTecResult = runBlocking {
        // The gateway URL uses the port the server actually got.
        val environment = Environment.Dynamic(gatewayUrl = "http://127.0.0.1:${server.address.port}/")
        MivaTecRemoteDataSource(
            apiService = MivaTecApiConfig.create(environment, OkHttpClient()),
            getTripHeaders = object : GetTripHeaders {
                // No extra request headers are added.
                override fun invoke() = emptyMap<String, String>()
            },
            mivaTecResponseMapper = MivaTecResponseMapper(),
        ).getMivaTec(
            travelRequest = TravelRequest(
                origin = TEST_STATION.copy(code = StationCode("UT")),
                destination = TEST_STATION.copy(code = StationCode("ASD")),
            ),
            scrollContext = null,
            languageCode = "en",
        )
    }

    @Test
    fun `a trip search between two stations gives the trips the planner answers`() {
        serve(
            200,
            """{"trips":[{"ctxRecon":"trip-1","transfers":0,"status":"NORMAL","optimal":true,"legs":[
                {"cancelled":false,"changePossible":true,"alternativeTransport":false,"reachable":true,"stops":[],
                 "origin":{"name":"Utrecht Centraal"},"destination":{"name":"Amsterdam Centraal"}}]}]}""",
        )

        // The cast throws on any result other than Success.
        val trips = (search() as MivaTecResult.Success).data.trips

        assertEquals(listOf("trip-1"), trips.map { it.ctxRecon.value })
        assertEquals(1, trips.single().legs.size)
        // The origin and destination station codes must reach the server as query parameters.
        assertTrue(query!!.contains("fromStation=UT") && query!!.contains("toStation=ASD"))
    }

    @Test
    fun `a refused search shows the planner's messages`() {
        serve(400, """{"errors":[{"type":"IDENTICAL_ORIGIN_AND_DESTINATION_LAT_LNG","message":"Same place"},{"message":"Pick another"}]}""")

        // The first error's type selects the result kind. The messages of all errors, including
        // the one without a type, are joined with a blank line: "Same place" + "\n\n" + "Pick
        // another".
        assertEquals(MivaTecResult.Error.IdenticalOriginDestination("Same place\n\nPick another"), search())
    }
}
