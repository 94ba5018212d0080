package nl.ns.android.ui.home.widget.history

import android.app.Application
import androidx.activity.ComponentActivity
import io.mockk.mockk
import io.mockk.verify
import nl.ns.component.widgets.R
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.framework.analytics.AnalyticsTracker
import org.junit.After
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

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `removing the card reports it as the history widget`() {
        startKoin {
            modules(
                module {
                    viewModel { mockk<HistoryWidgetViewModel>(relaxed = true) }
                    single { analyticsTracker }
                    single { mockk<WidgetConfigurationRepository>(relaxed = true) }
                },
            )
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)

        HistoryCard(activity, "history").onContextMenuItemClicked(R.id.remove)

        verify { analyticsTracker.trackLegacyEvent("Widgets", "removeWidget", "HISTORY", 0L) }
    }
}
