package nl.ns.core.plugin

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import nl.ns.core.extentions.validateParameters
import nl.ns.core.navigation.PluginNavigationManager
import nl.ns.plugin.pluginModule
import nl.ns.plugin.taxi.booking.ui.servicesoverview.ServicesOverviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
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
class PluginNavigationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the taxi route opens its plugin's screen and an unregistered route opens nothing`() {
        val koin = startKoin { modules(pluginModule) }.koin
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        val manager = koin.get<PluginNavigationManager> { parametersOf(activity) }

        manager.navigateTo("/unknown")
        assertNull(shadowOf(activity).nextStartedActivity)

        manager.navigateTo("/taxi-booking")
        assertEquals(ServicesOverviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun `navigation parameters keep the valid ones, drop bad optional and unknown ones, and refuse a bad required one`() {
        val definitions = mapOf(
            "id" to ParameterInfo(isValidType = { it is String }, required = true),
            "count" to ParameterInfo(isValidType = { it is Int }, required = false),
        )

        assertEquals(mapOf("id" to "a", "count" to 2), mapOf("id" to "a", "count" to 2).validateParameters("r", definitions))
        assertEquals(mapOf("id" to "a"), mapOf("id" to "a", "count" to "2", "extra" to true).validateParameters("r", definitions))
        assertThrows(IllegalArgumentException::class.java) { mapOf("count" to 2).validateParameters("r", definitions) }
        assertThrows(IllegalArgumentException::class.java) { mapOf("id" to 1).validateParameters("r", definitions) }
    }
}
