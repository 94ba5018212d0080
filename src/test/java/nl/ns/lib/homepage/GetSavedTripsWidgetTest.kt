/*
 * Runs GetSavedTripsWidget through the real homepage and saved-trips modules against a local HTTP
 * server. It checks what is sent, what is kept and what is returned as the server's answer
 * changes. The handler records each Push-Id header and replies with the status and body held in
 * answer, which the test swaps between calls. The three calls must run in this order, because the
 * offline and error answers are compared with the content returned by the first call.
 */
package nl.ns.lib.homepage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.homepage.data.homepageLibModule
import nl.ns.lib.homepage.data.savedTripsWidgetLibModule
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.homepage.domain.usecase.GetSavedTripsWidget
import okhttp3.OkHttpClient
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
class GetSavedTripsWidgetTest {

    /**
     * Status and body for the next response. This first body is a content state with a header and
     * the trip info of one saved trip.
     */
    private var answer = 200 to """{"widgetState": "content", "content": {
        "header": {"title": "Your trip", "button": "All trips"},
        "tripInfo": {"date": "Today", "lastUpdated": "12:00", "lastUpdatedDateTime": "2025-08-20T12:00:00+02:00", "ctxRecon": "ctx",
            "isCancelled": false,
            "departureData": {"locationName": "Utrecht Centraal", "time": "12:10", "trackName": "5"},
            "arrivalData": {"locationName": "Amsterdam Centraal", "time": "12:40"}}}}"""
    /**
     * The Push-Id header of every request. getFirst gives null when the header is absent, so a
     * missing header shows up as a null entry.
     */
    private val pushIds = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/homepage-api/api/v1/contents/saved-trips-widget") { exchange ->
            pushIds += exchange.requestHeaders.getFirst("Push-Id")
            val body = answer.second.toByteArray()
            exchange.sendResponseHeaders(answer.first, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The Robolectric application context is given to Koin for modules that need an Android
     * context. This Koin is global, so tearDown must stop it.
     */
    private val getSavedTripsWidget: GetSavedTripsWidget = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(
            homepageLibModule,
            savedTripsWidgetLibModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client-with-consumer-auth")) { OkHttpClient() }
                // Every call reports "push-1" as the push id.
                single<GetPushId> {
                    object : GetPushId {
                        override suspend fun invoke() = "push-1"
                    }
                }
            },
        )
    }.koin.get()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun `the saved trip is kept for later, shown when offline and beneath the server's error message`() = runBlocking {
        // The cast asserts that a 200 content state maps to SavedTripsWidgetContent.Content.
        val fresh = getSavedTripsWidget()?.content as SavedTripsWidgetContent.Content
        assertEquals("Utrecht Centraal", fresh.departureStation)
        // Exactly one request so far, and it carried the push id from the GetPushId binding.
        assertEquals(listOf<String?>("push-1"), pushIds)

        // A 503 with an empty object makes the use case return the content from the previous
        // successful call, unchanged.
        answer = 503 to "{}"
        assertEquals(fresh, getSavedTripsWidget()?.content)

        answer = 200 to """{"widgetState": "error", "error": {"message": "Trips cannot be refreshed"}}"""
        // An error state pairs the server's message with that last kept content, so the saved trip
        // can still be shown beneath it.
        assertEquals(SavedTripsWidgetContent.Error("Trips cannot be refreshed", fresh), getSavedTripsWidget()?.content)
    }
}
