package nl.ns.android.activity.mijnns.overview.widgets

import android.app.Application
import com.google.firebase.FirebaseApp
import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.CardNotificationsViewModel
import nl.ns.android.activity.mijnns.overview.widgets.cardsettings.CardSettingsViewModel
import nl.ns.android.activity.mijnns.overview.widgets.simplewidget.SimpleWidgetViewModel
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.startup.startKoinForNSApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Mijn NS widgets list builds each widget's view model from the modules the app loads; one that
 * lacks a definition makes the whole list fail when it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MijnNsWidgetsKoinTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the card widgets of Mijn NS build from the app's modules`() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        startKoinForNSApp(application, object : LiveActivitiesCounter {
            override val liveActivities: Int = 0
        })
        val koin = GlobalContext.get()

        koin.get<CardSettingsViewModel>()
        koin.get<SimpleWidgetViewModel>()
        val notifications = koin.get<CardNotificationsViewModel>()

        assertFalse(notifications.state.value.isLoading)
    }
}
