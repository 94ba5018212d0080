package nl.ns.android.activity.mijnns.overview.widgets

import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.CardNotificationsViewModel
import nl.ns.android.activity.mijnns.overview.widgets.cardsettings.CardSettingsViewModel
import nl.ns.android.activity.mijnns.overview.widgets.simplewidget.SimpleWidgetViewModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.StartRunner

/**
 * The Mijn NS widgets list builds each widget's view model from the modules the app loads; one that
 * lacks a definition makes the whole list fail when it opens. The manifest's Application starts Koin,
 * as on a phone (in the start's own sandbox, see LauncherStartTest).
 */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MijnNsWidgetsKoinTest {

    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `the card widgets of Mijn NS build from the app's modules`() {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()

        koin.get<CardSettingsViewModel>()
        koin.get<SimpleWidgetViewModel>()
        val notifications = koin.get<CardNotificationsViewModel>()

        assertFalse(notifications.state.value.isLoading)
    }
}
