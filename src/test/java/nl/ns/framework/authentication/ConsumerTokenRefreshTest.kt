/*
 * Tests consumer-token refresh end to end through the app's own Koin graph and its consumer-auth
 * OkHttp client, against an in-process HTTP server. The server logs every token refresh and API
 * call in order. It hands out a new token for any refresh and accepts only that new bearer token;
 * each test compares that log. Tokens are stored through StoreConsumerTokens before each call. The
 * environment is switched to the server's port right after Koin starts.
 */
package nl.ns.framework.authentication

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.util.Collections
import kotlinx.coroutines.runBlocking
import nl.ns.android.activity.auth.di.authenticationModule
import nl.ns.android.di.appModule
import nl.ns.feature.mijnns.di.mijnNsFeatureModule
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.StoreConsumerTokens
import nl.ns.framework.frameworksModule
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.SetEnvironment
import nl.ns.lib.libsModule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumerTokenRefreshTest {

    /**
     * The list is synchronized because the server handles exchanges on its own threads while the
     * test reads it.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Port 0 lets the system pick a free port; the chosen port is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/oauth2/consumer/token") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString()
            // Keeps only the refresh_token field of the form body, so the log shows which refresh
            // token was sent.
            requests += "refresh " + form.split('&').first { it.startsWith("refresh_token=") }
            // Every refresh returns the access token "new" and the next refresh token r2, whatever
            // was sent.
            val body = """{"access_token": "new", "refresh_token": "r2", "expires_in": 3600}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        createContext("/api") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            requests += "api $auth"
            // Only the token handed out by refresh gets 200, anything else gets 401; a length of
            // -1 sends no body.
            exchange.sendResponseHeaders(if (auth == "Bearer new") 200 else 401, -1)
            exchange.close()
        }
        start()
    }

    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        // The whole app graph is loaded, with analytics replaced by a relaxed mock.
        modules(appModule, frameworksModule, libsModule, authenticationModule, mijnNsFeatureModule,
            module { single { mockk<AnalyticsTracker>(relaxed = true) } })
    }.koin.also { it.get<SetEnvironment>()(Environment.Dynamic("http://127.0.0.1:${server.address.port}")) }

    /**
     * Stores the tokens "old" and r1 with the given expiry, makes one call to the api path and
     * returns its status code.
     */
    private fun callApi(expiration: LocalDateTime): Int {
        runBlocking { koin.get<StoreConsumerTokens>()(ConsumerTokens("old", "r1", expiration)) }
        val client = koin.get<OkHttpClient>(named("okhttp-client-with-consumer-auth"))
        return client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/api").build()).execute().use { it.code }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `an expired consumer token is refreshed before the call, which carries the new token`() {
        // An expiry one minute in the past makes the client refresh first. The server therefore
        // sees the refresh with r1, then a single call with the new token.
        assertEquals(200, callApi(LocalDateTime.now().minusMinutes(1)))

        assertEquals(listOf("refresh refresh_token=r1", "api Bearer new"), requests)
        // The refresh token r2 from the response must have been stored.
        assertEquals("r2", koin.get<ConsumerTokensRepository>().getConsumerTokens()?.refreshToken)
    }

    @Test
    fun `a valid token goes as it is, and when the server rejects it the token is refreshed and the call retried`() {
        // An expiry an hour ahead sends "old" as it is. The 401 that follows triggers a refresh
        // with r1 and one retry with "new", which gets 200.
        assertEquals(200, callApi(LocalDateTime.now().plusHours(1)))

        assertEquals(listOf("api Bearer old", "refresh refresh_token=r1", "api Bearer new"), requests)
    }
}
