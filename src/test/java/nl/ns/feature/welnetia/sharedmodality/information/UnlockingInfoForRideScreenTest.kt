package nl.ns.feature.welnetia.sharedmodality.information

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class UnlockingInfoForRideScreenTest {

    @Test
    fun `the unlocking info shows its steps and closes through the interaction`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val closes = mutableListOf<String>()

        activity.setContent {
            NesTheme {
                UnlockingInfoForRideScreen(
                    object : UnlockingInfoForRideScreenInteraction {
                        override fun onExitClicked() {
                            closes += "exit"
                        }

                        override fun onCloseClicked() {
                            closes += "close"
                        }
                    },
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertTrue(texts.containsAll(listOf("Unlocking the bike", "Scan", "Ride")))

        // The top bar's close icon and the bottom bar's button both read "Close"; the lower one is the button.
        nodes.filter { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains("Close")
        }.maxBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action?.invoke()

        assertEquals(listOf("close"), closes)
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
