/*
 * Checks the Koin wiring of taxiFeatureModule. A TaxiNavigationManager resolved with an activity
 * as parameter must start ServicesOverviewActivity from that activity when asked for the
 * ServicesOverview destination. Koin is started inside the test and stopped after it, so each test
 * has its own container.
 */
package nl.ns.plugin.taxi.booking

import android.app.Application
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.plugin.taxi.booking.di.taxiFeatureModule
import nl.ns.plugin.taxi.booking.ui.servicesoverview.ServicesOverviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiNavigationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the taxi manager the products screen resolves opens the services overview from that activity`() {
        val koin = startKoin { modules(taxiFeatureModule) }.koin
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // parametersOf hands the host activity to the manager's definition, which is why the start
        // shows up on this activity's shadow.
        koin.get<TaxiNavigationManager> { parametersOf(activity) }.navigateTo(TaxiDestination.ServicesOverview)

        // The shadow records intents the activity started; the component's class name identifies
        // the screen that was opened.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ServicesOverviewActivity::class.java.name, started.component?.className)
    }
}
