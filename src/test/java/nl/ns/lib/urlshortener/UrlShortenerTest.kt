/*
 * Checks the URL shortener against a local server that takes every path. The Koin-provided client
 * resolves every host name to the loopback address, so links on the app's own domain reach the
 * server on its random port. The server answers 200 with a fixed short link only for the path
 * "/reisplanner" with query "short", and 500 with the same body for anything else. The two tests
 * cover a shortened link, a failed call and a refused domain.
 */
package nl.ns.lib.urlshortener

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class UrlShortenerTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val shortened = exchange.requestURI.query == "short" && exchange.requestURI.path == "/reisplanner"
            val body = """{"shortUrl": "https://example.org/s/abc"}""".toByteArray()
            exchange.sendResponseHeaders(if (shortened) 200 else 500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    // Every ns.nl host name is answered by the local server.
    private val shortener: UrlShortener = startKoin {
        modules(
            urlShortenerLibModule,
            module {
                // The qualifier must match the one the library module asks for, or Koin cannot
                // resolve the client.
                single(named("okhttp-client")) {
                    OkHttpClient.Builder().dns(object : Dns {
                        override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress())
                    }).build()
                }
            },
        )
    }.koin.get()

    /**
     * The host keeps the app's own domain so the shortener accepts the link, while the port is the
     * local server's.
     */
    private val base = "http://www.ns.nl:${server.address.port}"

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `a link on the app's own domain is shortened by the server and a failed call keeps the link`() = runBlocking {
        assertEquals("https://example.org/s/abc", shortener("$base/reisplanner"))
        // On a 500 the shortener returns the input link unchanged instead of throwing.
        assertEquals("$base/elders", shortener("$base/elders"))
    }

    @Test
    fun `a link outside the app's own domain is refused`() {
        // The call suspends, so it is wrapped in runBlocking inside the lambda that assertThrows
        // runs.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { shortener("https://example.org/reisplanner") } }
    }
}
