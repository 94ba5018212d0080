/*
 * Checks that the bottom navigation manager, resolved from Koin for each activity, starts a tab's
 * home screen on click and keeps each screen's selected tab separate through pause and restart. A
 * private Koin application loads the bottom navigation and station departures modules plus a
 * mocked trip notification preferences repository, so both managers read the same SelectedTabFlow.
 * The first activity's manager selects Planner and clicks DepartureTimes, which must start
 * StationDetailsActivity. A second activity then gets its own manager, and the shared flow must
 * read Planner again after the first activity restarts.
 */
package nl.ns.component.bottomnavigation

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import io.mockk.mockk
import nl.ns.feature.departures.station.StationDetailsActivity
import nl.ns.feature.departures.station.di.stationDeparturesModule
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavigationManagerTest {

    /**
     * A private Koin application rather than the global one, so nothing is shared with other
     * tests. The repository mock is strict and unstubbed, so the test depends on this path never
     * calling it.
     */
    private val koin = koinApplication {
        modules(bottomNavigationModule, stationDeparturesModule, module { single { mockk<TripNotificationPreferencesRepository>() } })
    }.koin

    /**
     * Builds a bare activity, runs it through create, start and resume, and returns the instance;
     * used for a screen whose lifecycle the test does not drive further.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun `a tab click opens that tab's home screen once, and after back the screen shows its own tab again`() {
        // Kept as a controller rather than an instance so the test can later pause, stop and
        // restart this screen.
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val manager = koin.get<BottomNavigationManager> { parametersOf(first.get()) }
        manager.setSelectedTab(Tab.Planner)

        manager.onTabClick(Tab.DepartureTimes)
        assertEquals(StationDetailsActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component?.className)
        // Pausing and stopping mirrors the first screen being covered by the screen it started.
        first.pause().stop()

        val second = activity()
        val secondManager = koin.get<BottomNavigationManager> { parametersOf(second) }
        // The opened screen's bar shows the tab, so clicking it again opens nothing.
        secondManager.onTabClick(Tab.DepartureTimes)
        assertNull(shadowOf(second).nextStartedActivity)

        // Back to the first screen: its bar shows its own tab, and the other tab opens again.
        first.restart().resume()
        // Resuming must restore Planner in the shared flow. Otherwise the next DepartureTimes
        // click would count as a click on the current tab and start nothing.
        assertEquals(Tab.Planner, koin.get<SelectedTabFlow>().currentTab.value)
        manager.onTabClick(Tab.DepartureTimes)
        assertEquals(StationDetailsActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component?.className)
    }
}
