package nl.ns.feature.planner.trip.notification

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushTarget
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository
import nl.ns.lib.registerjourney.domain.usecase.AreJourneyNotificationsEnabled
import nl.ns.nessie.theme.NesTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class TripDetailsJourneyNotificationCardTest {

    private val enabledTrips = mutableSetOf<CtxRecon>()

    private fun startKoinWith(pushId: String?) {
        val pushMessagingRepository = mockk<PushMessagingRepository> {
            coEvery { getPushTarget() } returns pushId?.let { PushTarget(pushId = it, targetId = "target") }
        }
        val registerJourneyRepository = mockk<RegisterJourneyRepository> {
            every { areJourneyNotificationsEnabled(any()) } answers { firstArg<Trip>().ctxRecon in enabledTrips }
        }
        startKoin {
            modules(
                module {
                    viewModel {
                        TripDetailsJourneyNotificationCardViewModel(
                            getPushId = GetPushId(pushMessagingRepository),
                            areJourneyNotificationsEnabled = AreJourneyNotificationsEnabled(registerJourneyRepository),
                        )
                    }
                },
            )
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun `card offers the setup for a trip without notifications and says they are on once enabled`() {
        startKoinWith(pushId = "push-id")
        val clicked = mutableListOf<Trip>()

        val root = showCard { clicked += it }
        assertTrue("Notifications for this trip" in root.texts())
        root.clickText("Set up notifications")
        assertEquals(listOf(TEST_TRIP_UI_MODEL.trip), clicked)

        enabledTrips += TEST_TRIP_UI_MODEL.trip.ctxRecon
        val enabledRoot = showCard { clicked += it }
        assertTrue("Notifications are on" in enabledRoot.texts())
        assertTrue("Set up notifications" !in enabledRoot.texts())
    }

    @Test
    fun `card stays empty while no push id exists`() {
        startKoinWith(pushId = null)

        assertEquals(emptyList<String>(), showCard {}.texts())
    }

    private fun showCard(onClick: (Trip) -> Unit): ViewRootForTest {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme { TripDetailsJourneyNotificationCard(tripUiModel = TEST_TRIP_UI_MODEL, onClick = onClick) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView.composeRoot()
    }

    private fun ViewRootForTest.texts(): List<String> =
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.labels() }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    private fun ViewRootForTest.clickText(text: String) {
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node ->
                SemanticsActions.OnClick in node.config && text in node.labels()
            }
            .config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }
}
