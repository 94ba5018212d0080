package nl.ns.feature.disruptions.overview

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.mockk.mockk
import java.net.InetSocketAddress
import java.util.Collections
import nl.ns.feature.disruptions.disruptionsFeatureModule
import nl.ns.feature.disruptions.overview.DisruptionsOverviewViewModel.State
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.disruption.data.disruptionsLibModule
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.trackcoordinates.data.di.trackCoordinatesLibModule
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisruptionsOverviewViewModelTest {

    private fun disruption(type: String, id: String) =
        """{"type": "$type", "id": "$id", "title": "Utrecht - Amersfoort", "local": false, "isActive": true,
            "titleSections": [], "publicationSections": [], "timespans": []}"""

    private fun calamity(id: String, priority: String) =
        """{"type": "CALAMITY", "id": "$id", "title": "Storm", "isActive": true, "priority": "$priority",
            "bodyItems": [], "buttons": {"position": ["TOP"], "items": []}}"""

    private var status = 200
    private val queries: MutableList<String?> = Collections.synchronizedList(ArrayList())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/reisinformatie-api/api/v3/disruptions") { exchange ->
            queries += exchange.requestURI.query
            val body = listOf(
                disruption("MAINTENANCE", "m1"), calamity("c3", "PRIO_3"), disruption("DISRUPTION", "d1"), calamity("c1", "PRIO_1"),
            ).joinToString(prefix = "[", postfix = "]").toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val viewModel = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(
            disruptionsFeatureModule,
            disruptionsLibModule,
            trackCoordinatesLibModule,
            module {
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single(named("okhttp-client-ns")) { OkHttpClient() }
                single<AnalyticsTracker> { mockk(relaxed = true) }
                single { GetConfiguredLanguage { Language.EN } }
            },
        )
    }.koin.get<DisruptionsOverviewViewModel>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun refreshed(): State? {
        viewModel.refresh()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.state.value.takeIf { it !is State.Loading }?.let { return it }
            Thread.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun `the active disruptions are listed with calamities first, the least urgent of them last`() {
        val items = (refreshed() as State.Success).disruptionItems

        assertEquals(listOf("c1", "c3", "d1", "m1"), items.map { it.id })
        assertEquals(CalamityPriority.PRIO1, (items[0] as DisruptionItem.CalamityDisruptionItem).priority)
        assertEquals("lang=en&isActive=true", queries.single())
    }

    @Test
    fun `a failed load shows the error`() {
        status = 503
        assertEquals(State.Error, refreshed())
    }
}
