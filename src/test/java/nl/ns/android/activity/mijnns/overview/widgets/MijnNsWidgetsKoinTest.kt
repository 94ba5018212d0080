/*
 * Starts the app's full Koin setup on the Robolectric application, with Firebase initialized and a
 * live-activities counter fixed at zero. The first test opens the account activity while signed
 * out, finds the login widget by walking the Compose semantics trees under the window's views, and
 * clicks it. The second test resolves the card widget view models directly. stopKoin after each
 * test clears the global context that startKoinForNSApp fills.
 */
package nl.ns.android.activity.mijnns.overview.widgets

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.CardNotificationsViewModel
import nl.ns.android.activity.mijnns.overview.widgets.cardsettings.CardSettingsViewModel
import nl.ns.android.activity.mijnns.overview.widgets.simplewidget.SimpleWidgetViewModel
import nl.ns.feature.login.WebLoginActivity
import nl.ns.feature.mijnns.mijnns.MijnNsActivity
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.startup.startKoinForNSApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account widgets list builds each widget's view model from the modules the app loads; one that
 * lacks a definition makes the whole list fail when it opens. Signed out, the list shows the login widget.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MijnNsWidgetsKoinTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the login widget of the account screen opens the web login`() {
        startAppKoin()
        val activity = Robolectric.buildActivity(MijnNsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // first throws NoSuchElementException if no node's content description contains "Log in".
        val login = activity.window.decorView.semanticsNodes()
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Log in") == true }
        // Runs the node's click action directly. The lookup throws if the node has no OnClick, and
        // !! throws if the action is null.
        login.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records started intents; nextStartedActivity returns the oldest one not yet
        // taken.
        assertEquals(WebLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun startAppKoin() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        startKoinForNSApp(application, object : LiveActivitiesCounter {
            override val liveActivities: Int = 0
        })
    }

    /**
     * A Compose root yields its unmerged tree level by level, and generateSequence stops at the
     * first level with no children. Other view groups recurse into their children, and plain views
     * add nothing. The unmerged tree keeps nodes that merging would fold into a parent.
     */
    private fun View.semanticsNodes(): List<SemanticsNode> = when (this) {
        is ViewRootForTest -> generateSequence(listOf(semanticsOwner.unmergedRootSemanticsNode)) { nodes ->
            nodes.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes() }
        else -> emptyList()
    }

    @Test
    fun `the card widgets of the account screen build from the app's modules`() {
        startAppKoin()
        val koin = GlobalContext.get()

        // Resolving is the whole check: a missing definition makes get throw.
        koin.get<CardSettingsViewModel>()
        koin.get<SimpleWidgetViewModel>()
        val notifications = koin.get<CardNotificationsViewModel>()

        // A freshly built notifications model must not report that it is loading.
        assertFalse(notifications.state.value.isLoading)
    }
}
