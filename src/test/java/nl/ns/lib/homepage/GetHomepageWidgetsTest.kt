/*
 * Runs GetHomepageWidgets from the real homepage module against a local HTTP server. The server
 * always sends the same four widget ids, with the status read from the mutable status field on
 * each request. Koin supplies an Environment that points at the server and a plain OkHttpClient
 * under the named qualifier.
 */
package nl.ns.lib.homepage

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.homepage.data.homepageLibModule
import nl.ns.lib.homepage.domain.model.HomepageWidget
import nl.ns.lib.homepage.domain.usecase.GetHomepageWidgets
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class GetHomepageWidgetsTest {

    private var status = 200
    /**
     * Port 0 lets the OS choose a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The context path must match the path the widgets request uses, otherwise the JDK server
        // answers 404.
        createContext("/homepage-api/api/v2/widgets") { exchange ->
            val body = """{"widgets": [{"id": "personalDisruptionsWidget"}, {"id": "weatherWidget"},
                {"id": "savedTripsWidget"}, {"id": "marketingBannerWidget"}]}""".toByteArray()
            // status is read per request, so changing it between calls affects only the next
            // response.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * startKoin starts the global Koin, which refuses a second start while one runs, so tearDown
     * must call stopKoin before the next test instance.
     */
    private val getHomepageWidgets: GetHomepageWidgets = startKoin {
        modules(
            homepageLibModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client-with-consumer-auth")) { OkHttpClient() }
            },
        )
    }.koin.get()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `the homepage shows the widgets it knows in the server's order, and only saved trips when the server fails`() = runBlocking {
        // weatherWidget is dropped, and the other three keep the order the server sent them in.
        assertEquals(
            listOf(HomepageWidget.PERSONAL_DISRUPTIONS, HomepageWidget.SAVED_TRIPS, HomepageWidget.MARKETING_BANNER),
            getHomepageWidgets(),
        )

        status = 500
        // On a 500 response the use case falls back to the saved-trips widget alone.
        assertEquals(listOf(HomepageWidget.SAVED_TRIPS), getHomepageWidgets())
    }
}
