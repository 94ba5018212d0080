/*
 * Runs the trip details use case through its real dependency module against an in-process HTTP
 * server, so both the JSON mapping and the request query are checked. The server records every
 * query string in `queries` and answers each request with the same three-template body. The Koin
 * graph is built once per test instance and has to be stopped in tearDown before the next test
 * starts Koin again. Each test then checks the mapped cards and the recorded queries.
 */
package nl.ns.lib.tripdetails

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.tripdetails.data.di.tripDetailsLibModule
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TripDetailsResult
import nl.ns.lib.tripdetails.domain.usecase.GetTripDetails
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class GetTripDetailsTest {

    /**
     * Synchronized because the handler runs on the server's own threads while the test reads the
     * list from its coroutine.
     */
    private val queries: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Port 0 lets the OS pick a free port, and the Koin module reads the real port back from
     * `server.address`.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/planner-api/api/v1/trip") { exchange ->
            val query = exchange.requestURI.query
            queries += query
            val body = """{"templates": [
                {"template": "origin", "label": "From", "name": "Utrecht Centraal", "progress": {"start": "10:00", "end": "10:05"}},
                {"template": "message", "label": "Busy train", "status": "SOMETHING_NEW"},
                {"template": "carousel"}]}""".toByteArray()
            // Only a context of "broken" gets a 500, with the same body, so the error state must
            // follow from the status code and not the body. For example, "ctxRecon=broken&lang=en"
            // gives 500 and "ctxRecon=ctx1&lang=en" gives 200.
            exchange.sendResponseHeaders(if ("ctxRecon=broken" in query) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * `get()` resolves the use case from `tripDetailsLibModule`. The extra module supplies an
     * environment pointing at the local server, the qualified HTTP client and a fixed English
     * language, which shows up as `lang=en` in the query.
     */
    private val getTripDetails: GetTripDetails = startKoin {
        modules(
            tripDetailsLibModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client-with-consumer-auth")) { OkHttpClient() }
                single { GetConfiguredLanguage { Language.EN } }
            },
        )
    }.koin.get()

    @After
    fun tearDown() {
        // Koin is a global context, and `startKoin` fails when one is already running, so without
        // this the next test could not build its graph.
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `the templates become list items in order, unknown kinds and statuses are kept as unsupported`() = runBlocking {
        // A null replacement context means no `replacementContext` parameter appears in the query,
        // as the last assertion shows.
        val items = (getTripDetails("ctx1", null) as TripDetailsResult.Content).modalityCards

        assertEquals("Utrecht Centraal", (items[0] as ModalityListItem.Origin).name)
        // The unrecognised status "SOMETHING_NEW" becomes UNSUPPORTED instead of failing the whole
        // response.
        assertEquals(ModalityListItem.Message.Status.UNSUPPORTED, (items[1] as ModalityListItem.Message).status)
        assertEquals(ModalityListItem.Unknown("carousel"), items[2])
        assertEquals(listOf("ctxRecon=ctx1&lang=en"), queries)
    }

    @Test
    fun `a replacement trip is asked with its context and a server error gives the error state`() = runBlocking {
        assertEquals(3, (getTripDetails("ctx1", "bus") as TripDetailsResult.Content).modalityCards.size)
        assertEquals(TripDetailsResult.Error, getTripDetails("broken", null))
        // The parameter order is ctxRecon, then lang, then replacementContext when one is given.
        // The failing call is recorded too, because the handler stores the query before choosing
        // the status.
        assertEquals(listOf("ctxRecon=ctx1&lang=en&replacementContext=bus", "ctxRecon=broken&lang=en"), queries)
    }
}
