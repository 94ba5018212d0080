/*
 * Fetches remote preferences through the real dependency module from a local HTTP server. The
 * server always answers with one boolean preference wrapped in a payload, using whatever status
 * the test has set. A test module supplies the module's named HTTP client and an environment
 * pointing at the server, and both Koin and the server are stopped after each test.
 */
package nl.ns.lib.remotepreference

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.remotepreference.data.di.remotePreferenceLibsModule
import nl.ns.lib.remotepreference.domain.model.PreferenceValue
import nl.ns.lib.remotepreference.domain.usecase.GetRemotePreference
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class RemotePreferenceTest {

    /**
     * The handler reads this on every request, so changing it mid-test changes the status of the
     * next answer.
     */
    private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/customer-api/api/v1/preferences") { exchange ->
            val body = """{"payload": {"nsr": "1", "preferences": [{"scope": "travel", "restricted": false, "values": [
                {"key": "share", "value": true, "type": "boolean", "creationTime": "2025-01-01T10:00:00Z",
                 "updateTime": "2025-01-02T10:00:00Z", "version": 2}]}]}}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val koin = startKoin {
        modules(
            remotePreferenceLibsModule,
            module {
                // Registered under the qualifier that the module looks up, as a plain client with
                // no authentication.
                single(named("okhttp-client-with-consumer-auth")) { OkHttpClient() }
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
            },
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `a preference is found by scope, key and value type, and a refused fetch is a failure`() = runBlocking {
        val getRemotePreference = koin.get<GetRemotePreference>()

        // The type argument selects the value type; a match returns the preference with its value
        // and its update time.
        val share = getRemotePreference<PreferenceValue.BooleanValue>("travel", "share").getOrThrow()
        assertEquals(PreferenceValue.BooleanValue(true), share?.value)
        assertEquals(Instant.parse("2025-01-02T10:00:00Z"), share?.updateTime)
        // The same scope and key with a different value type gives null, not a failure.
        assertNull(getRemotePreference<PreferenceValue.StringValue>("travel", "share").getOrThrow())

        // The body stays the same and only the status changes; a 401 turns the whole fetch into a
        // failure.
        status = 401
        assertTrue(getRemotePreference("travel").isFailure)
    }
}
