package nl.ns.component.widgets.mijnns.compose.ovfiets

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
import java.time.LocalDateTime
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetViewModel.OvFietsState
import nl.ns.framework.localization.content.R
import nl.ns.lib.ovfiets.domain.model.Rental
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2000dp")
class OvFietsWidgetTest {

    private val noNotifications = object : nl.ns.component.permissions.notifications.ui.NotificationsStateInteraction {
        override fun showNotificationAppSettings() {}
        override fun showNotificationChannelSettings() {}
    }

    @Test
    fun noSubscriptionShowsCardNumberAndSignUpButtonSendsSignUp() {
        var signUps = 0
        val activity = render(
            OvFietsState.NoSubscription(cardNumber = "3528 0100 1234 5678"),
            OvFietsWidgetInteraction(onSignUpClicked = { signUps++ }),
        )
        val texts = texts(activity)
        assertTrue(texts.containsKey("3528 0100 1234 5678"))

        val signUp = texts.getValue(activity.getString(R.string.widget_ov_bike_sign_up_button))
        clickableAncestor(signUp).config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, signUps)
    }

    @Test
    fun bikeInUseShowsTheActiveTripCardWithItsRideSummary() {
        val rental = Rental(
            id = 7,
            vehicleReadableId = "BO-123",
            startLocationId = 1,
            startDate = LocalDateTime.of(2024, 5, 6, 8, 15),
            startLocationName = "Utrecht Centraal",
            currentRental = true,
            legacyLock = false,
            endedViaCustomerService = false,
            maintenanceReporting = false,
        )
        val activity = render(OvFietsState.Activated.InUse(rental), OvFietsWidgetInteraction())
        val texts = texts(activity).keys

        assertTrue(texts.any { it.contains("Utrecht Centraal") && it.contains("08:15") })
        assertTrue(activity.getString(R.string.widget_ovfiets_trip_info_activated_currently_active_body) in texts)
        assertTrue(activity.getString(R.string.widget_ovfiets_trip_info_last_ride_info_header_active) in texts)
    }

    private fun render(state: OvFietsState, interaction: OvFietsWidgetInteraction): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme {
                OvFietsWidget(
                    widgetInteraction = interaction,
                    state = state,
                    notificationsState = NotificationsState.Enabled,
                    notificationsInteraction = noNotifications,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(activity: ComponentActivity): Map<String, SemanticsNode> =
        activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .associateBy { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text } }

    private fun clickableAncestor(node: SemanticsNode): SemanticsNode {
        var current: SemanticsNode? = node
        while (current != null && SemanticsActions.OnClick !in current.config) current = current.parent
        return current ?: error("no clickable node above ${node.id}")
    }

    private fun View.composeRoot(): ViewRootForTest =
        this as? ViewRootForTest ?: (this as ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { i -> runCatching { group.getChildAt(i).composeRoot() }.getOrNull() }
        }
}
