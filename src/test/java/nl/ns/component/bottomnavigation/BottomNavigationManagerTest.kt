package nl.ns.component.bottomnavigation

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import nl.ns.feature.departures.station.StationDetailsActivity
import nl.ns.feature.departures.station.di.stationDeparturesModule
import nl.ns.feature.savedtravels.SavedTravelsActivity
import nl.ns.feature.savedtravels.savedTravelsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavigationManagerTest {

    private val koin = koinApplication { modules(bottomNavigationModule, savedTravelsModule, stationDeparturesModule) }.koin

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun `a tab click opens that tab's home screen once and the selection is shared between screens`() {
        val first = activity()
        val manager = koin.get<BottomNavigationManager> { parametersOf(first) }

        manager.onTabClick(Tab.MyTrips)
        assertEquals(SavedTravelsActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        val second = activity()
        val secondManager = koin.get<BottomNavigationManager> { parametersOf(second) }
        // The other screen's bar already shows the tab, so clicking it again opens nothing.
        secondManager.onTabClick(Tab.MyTrips)
        assertNull(shadowOf(second).nextStartedActivity)

        secondManager.onTabClick(Tab.DepartureTimes)
        assertEquals(StationDetailsActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
        assertEquals(Tab.DepartureTimes, koin.get<SelectedTabFlow>().currentTab.value)
    }
}
