/*
 * Opens TrainRadarActivity the way the app's navigation manager does, with the real Koin modules
 * and a local HttpServer standing in for the backend. The server answers only the ritnummer path
 * for 20341, with a body of 2034. openTrainRadar takes the intent started from a caller activity,
 * sets a Material3 theme, creates the activity and idles the main looper so its fragment is
 * attached. The tests then check the fragment's views, the menu panel switching and the jump from
 * a carriage search to train details.
 */
package nl.ns.feature.trainradar.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import com.google.android.gms.maps.MapView
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.mockk.every
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.component.bottomnavigation.bottomNavigationModule
import nl.ns.component.navigation.destinations.TrainRadarDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.feature.train.details.TrainDetailsActivity
import nl.ns.feature.train.details.navigation.TrainDetailsNavigationManagerImpl
import nl.ns.feature.trainradar.R
import nl.ns.feature.trainradar.TrainRadarActivity
import nl.ns.feature.trainradar.di.trainRadarModule
import nl.ns.feature.trainradar.navigation.TrainRadarNavigationManagerImpl
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.websocket.webSocketModule
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.trackcoordinates.data.di.trackCoordinatesLibModule
import nl.ns.lib.virtualtrain.di.virtualTrainLibModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class TrainRadarFragmentTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only this exact path is registered, so any other number gets the server's default 404.
        createContext("/virtual-train-api/api/v1/ritnummer/20341") { exchange ->
            exchange.sendResponseHeaders(200, 4)
            exchange.responseBody.use { it.write("2034".toByteArray()) }
        }
        start()
    }
    private val environment = Environment.Dynamic("http://127.0.0.1:${server.address.port}")

    init {
        // Started in the constructor, before any activity asks Koin for dependencies. stopKoin in
        // tearDown lets the next test start it again.
        startKoin {
            modules(
                trainRadarModule,
                virtualTrainLibModule,
                trackCoordinatesLibModule,
                webSocketModule,
                bottomNavigationModule,
                module {
                    single<Environment> { environment }
                    single<GetEnvironment> {
                        object : GetEnvironment {
                            override fun invoke() = environment
                        }
                    }
                    single(named("okhttp-client-ns")) { OkHttpClient() }
                    single { Gson() }
                    single<AnalyticsTracker> { mockk(relaxed = true) }
                    // Only the new-trip-notification count is stubbed, as a flow holding 0. Any
                    // other call on this mock throws.
                    single<TripNotificationPreferencesRepository> { mockk { every { getNewTripNotificationsCount() } returns MutableStateFlow(0) } }
                    // Takes the activity as a parameter, so each activity that asks gets a manager
                    // bound to itself.
                    factory<TrainDetailsNavigationManager> { (activity: ComponentActivity) -> TrainDetailsNavigationManagerImpl(activity) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun openTrainRadar(): TrainRadarActivity {
        // A throwaway activity, used only to catch the intent the navigation manager starts.
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrainRadarNavigationManagerImpl(caller).navigateTo(TrainRadarDestination.TrainRadar)
        val intent = shadowOf(caller).nextStartedActivity
        val controller = Robolectric.buildActivity(TrainRadarActivity::class.java, intent)
        // The theme must be set before setup, because setup runs onCreate and inflates the layout
        // with it.
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        // Idling runs the work posted during creation, such as fragment transactions, before the
        // tests look up views.
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun `the train radar screen shows its fragment with the map, the search and the filters`() {
        val activity = openTrainRadar()

        val fragment = activity.supportFragmentManager.findFragmentById(R.TrainRadarViewIds.trainRadarFragment)
        val view = (fragment as TrainRadarFragment).requireView()
        // The map may be nested inside the wrapper, so findMap searches the whole subtree.
        assertNotNull(findMap(view.findViewById(R.TrainRadarViewIds.mapWrapper)))
        assertNotNull(view.findViewById<TrainRadarSearchView>(R.TrainRadarViewIds.search))
        assertNotNull(view.findViewById<TrainRadarFilterView>(R.TrainRadarViewIds.filters))
    }

    @Test
    fun `the menu opens one panel at a time and closes the open one when chosen again`() {
        val activity = openTrainRadar()
        val fragment = activity.supportFragmentManager.findFragmentById(R.TrainRadarViewIds.trainRadarFragment) as TrainRadarFragment
        val filters = activity.findViewById<View>(R.TrainRadarViewIds.filters)
        val search = activity.findViewById<View>(R.TrainRadarViewIds.search)

        // Each click is followed by a two-second idle, so delayed posts such as animations finish
        // before the state is read.
        shadowOf(activity).clickMenuItem(R.TrainRadarViewIds.filter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // From the map state, the filter item opens the filter panel.
        assertEquals(TrainRadarState.FILTER to View.VISIBLE, fragment.state to filters.visibility)

        shadowOf(activity).clickMenuItem(R.TrainRadarViewIds.train_search)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Choosing search while filters are open switches panels: filters hide and search shows.
        assertEquals(listOf(TrainRadarState.SEARCH, View.GONE, View.VISIBLE), listOf(fragment.state, filters.visibility, search.visibility))

        shadowOf(activity).clickMenuItem(R.TrainRadarViewIds.train_search)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Choosing search again while it is open closes it and returns to KAART.
        assertEquals(TrainRadarState.KAART to View.GONE, fragment.state to search.visibility)
    }

    @Test
    fun `a carriage number that the backend finds opens the train details of its trip`() {
        val activity = openTrainRadar()
        // Opens the search panel, enters the carriage number the server knows and submits it.
        shadowOf(activity).clickMenuItem(R.TrainRadarViewIds.train_search)
        activity.findViewById<EditText>(R.TrainRadarViewIds.search_edit_text).setText("20341")
        activity.findViewById<View>(R.TrainRadarViewIds.button).performClick()

        // The request runs off the main thread, so this polls up to 50 times at 100 ms, about 5
        // seconds. Each round idles the looper to run posted results, then takes the first started
        // activity.
        val started = (1..50).firstNotNullOfOrNull {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(TrainDetailsActivity::class.java.name, started?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("2034", (started?.getSerializableExtra("journey_info") as JourneyInfo).journeyNumber)
    }

    /**
     * Depth-first search that returns the first MapView in the view tree, or null if there is
     * none.
     */
    private fun findMap(view: View): MapView? =
        view as? MapView ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findMap(group.getChildAt(it)) } }
}
