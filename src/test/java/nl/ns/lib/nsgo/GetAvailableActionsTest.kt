/*
 * Checks GetAvailableActions as wired by the library's and the widget's Koin modules, against a
 * local HTTP server. Only the notifications path of user 1234 answers 200, and every other user
 * gets 404 with the same body. Koin starts when the test class is constructed and is stopped along
 * with the server after each test.
 */
package nl.ns.lib.nsgo

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.nsGoWidgetModule
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.nsgo.data.di.nsGoLibModule
import nl.ns.lib.nsgo.domain.model.Action
import nl.ns.lib.nsgo.domain.usecase.GetAvailableActions
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class GetAvailableActionsTest {

    /**
     * The server starts as soon as the test class is built, before Koin resolves anything that
     * uses its port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/maas-api/api/v1/nsgo/users/") { exchange ->
            val known = exchange.requestURI.path.endsWith("/1234/notifications")
            fun action(n: Int) =
                """{"type": "t", "title": "Message $n", "body": "b", "actionText": "Open $n", "actionUrl": "https://example.org/go/$n"}"""
            val body = """{"payload": {"data": [${action(1)}, ${action(2)}]}}""".toByteArray()
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The environment points at the local server. A plain OkHttpClient is bound under the
     * business-auth name, so requests go out without signing in.
     */
    private val getAvailableActions: GetAvailableActions = startKoin {
        modules(
            nsGoLibModule,
            nsGoWidgetModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client-with-business-auth")) { OkHttpClient() }
            },
        )
    }.koin.get()

    @After
    fun tearDown() {
        // Koin is stopped first, so the next test can start it again.
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `a card's actions come in the server's order and a failed call is a failure`() = runBlocking {
        // Each action keeps its title, action text and URL, in server order. The type and body
        // fields are not part of Action.
        assertEquals(
            listOf(Action("Message 1", "Open 1", "https://example.org/go/1"), Action("Message 2", "Open 2", "https://example.org/go/2")),
            getAvailableActions("1234").getOrThrow(),
        )
        // For any other user, the 404 makes the result a failure.
        assertTrue(getAvailableActions("9999").isFailure)
    }
}
