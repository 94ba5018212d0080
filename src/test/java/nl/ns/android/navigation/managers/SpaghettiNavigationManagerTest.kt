/*
 * Builds a navigation manager on a real activity with a Koin application holding only the
 * spaghetti navigation module, and checks which activity each destination starts.
 */
package nl.ns.android.navigation.managers

import android.app.Application
import androidx.activity.ComponentActivity
import nl.ns.android.activity.news.NewsListActivity
import nl.ns.component.navigation.NavigationManagerImpl
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.feature.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpaghettiNavigationManagerTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * An isolated Koin instance is passed in, so destinations resolve only against
     * spaghettiNavigationModule.
     */
    private val navigationManager = NavigationManagerImpl(
        activity,
        koinApplication { modules(spaghettiNavigationModule) }.koin,
    )

    @Test
    fun `each spaghetti destination starts its own screen`() {
        navigationManager.navigateTo(SpaghettiDestination.News)
        // nextStartedActivity removes the oldest recorded start intent, so each check reads the
        // intent of the navigateTo just before it.
        assertEquals(NewsListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        navigationManager.navigateTo(SpaghettiDestination.Settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
