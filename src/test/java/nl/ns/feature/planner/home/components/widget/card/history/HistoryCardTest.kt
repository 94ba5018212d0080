/*
 * Checks that the remove item in the context menu of two HistoryCard classes sends the same
 * analytics event. One class is in the planner home package and the other in the legacy home
 * screen package. Each test starts Koin with a relaxed view model mock, the shared tracker mock
 * and a relaxed configuration repository, then builds a themed ComponentActivity for the card.
 * Koin is stopped after each test so the next setUp can start it again.
 */
package nl.ns.feature.planner.home.components.widget.card.history

import android.app.Application
import androidx.activity.ComponentActivity
import io.mockk.mockk
import io.mockk.verify
import nl.ns.android.ui.home.widget.history.HistoryWidgetViewModel
import nl.ns.component.widgets.R
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.framework.analytics.AnalyticsTracker
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryCardTest {

    private val analyticsTracker = mockk<AnalyticsTracker>(relaxed = true)
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        startKoin {
            modules(
                module {
                    // Being relaxed, the view model mock answers every call with defaults.
                    viewModel { mockk<HistoryWidgetViewModel>(relaxed = true) }
                    // Koin and the verify calls share this one tracker instance, so events the
                    // cards send can be checked.
                    single { analyticsTracker }
                    single { mockk<WidgetConfigurationRepository>(relaxed = true) }
                },
            )
        }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `removing the planner's history card reports it as the history widget`() {
        HistoryCard(activity, "history").onContextMenuItemClicked(R.id.remove)

        // Both cards must report category Widgets, action removeWidget, label HISTORY and value
        // 0L. Any other label or value makes verify fail.
        verify { analyticsTracker.trackLegacyEvent("Widgets", "removeWidget", "HISTORY", 0L) }
    }

    @Test
    fun `removing the home screen's history card reports it as the history widget`() {
        // Fully qualified because this HistoryCard has the same simple name as the one in this
        // test's package.
        nl.ns.android.ui.home.widget.history.HistoryCard(activity, "history").onContextMenuItemClicked(R.id.remove)

        verify { analyticsTracker.trackLegacyEvent("Widgets", "removeWidget", "HISTORY", 0L) }
    }
}
