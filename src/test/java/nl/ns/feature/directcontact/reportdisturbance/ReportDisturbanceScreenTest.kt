package nl.ns.feature.directcontact.reportdisturbance

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class ReportDisturbanceScreenTest {

    @Test
    fun `the toast that the state holds is shown with its message`() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            ReportDisturbanceScreen(
                state = ReportDisturbanceViewModel.State(MessageToast(ResString.ResId(R.string.swapp_sms_not_supported), MessageToastType.ERROR)),
                interaction = object : ReportDisturbanceInteraction {
                    override fun onMessageToastShown() {}
                    override fun onSMSButtonClicked() {}
                    override fun onWhatsappButtonClicked() {}
                },
                bottomNavigationBarState = BottomNavigationBarState(),
                bottomNavigationInteraction = object : BottomNavigationBarInteraction {
                    override fun onTabClick(tab: Tab) {}
                    override fun onActiveBookingMessageClick() {}
                },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val message = activity.getString(R.string.swapp_sms_not_supported)
        val texts = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertTrue(texts.toString(), message in texts)
        // Gone with the screen, the toast's timeout no longer wakes Compose's UI dispatcher during a later test.
        controller.destroy()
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
