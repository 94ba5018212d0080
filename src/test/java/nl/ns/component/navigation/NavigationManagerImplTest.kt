package nl.ns.component.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.manager.DisruptionsNavigationManager
import nl.ns.feature.disruptions.DisruptionsNavigationManagerImpl
import org.junit.Assert.assertEquals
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
class NavigationManagerImplTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private val koin = koinApplication {
        modules(
            module {
                factory<DisruptionsDeeplinkIntentResolver> { (context: Context) ->
                    object : DisruptionsDeeplinkIntentResolver {
                        override fun getDeeplinkIntent(destination: DisruptionsDestination) =
                            Intent("disruptions").putExtra("destination", destination.toString())
                    }
                }
                factory<DisruptionsNavigationManager> { (context: Context) ->
                    DisruptionsNavigationManagerImpl(context, get { parametersOf(context) })
                }
            }
        )
    }.koin

    private val navigationManager = NavigationManagerImpl(activity, koin)

    @Test
    fun `a destination is routed to the screen of its own navigation manager`() {
        navigationManager.navigateTo(DisruptionsDestination.Overview)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("disruptions", started.action)
        assertEquals(DisruptionsDestination.Overview.toString(), started.getStringExtra("destination"))
    }

    @Test
    fun `a browser destination opens its url`() {
        navigationManager.navigateTo(GlobalDestination.Browser("https://example.org/page"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/page", started.dataString)
    }
}
