/*
 * Checks that pressing the close icon in the damage reporting bottom sheet calls onCloseClicked
 * exactly once. The screen reads its State from a Compose mutable state that the close callback
 * itself sets to hidden. The test therefore also catches a sheet whose hiding produces a second
 * close call. The clickable Close node is found by walking the view tree down to the Compose root
 * and searching its merged semantics.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailViewModel
import nl.ns.framework.localization.ResString
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class OvFietsDetailScreenTest {

    @Test
    fun `the close icon of the damage reporting sheet notifies close once`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // One placeholder string fills every text field, because the test looks only at the close
        // action.
        val text = ResString.String("text")
        val uiModel = OvFietsTripDetailUiModel(
            startLocationDetails = OvFietsTripDetailUiModel.LocationDetails("10:00", "Utrecht"),
            endLocationDetails = null,
            tripDetails = OvFietsTripDetailUiModel.TripDetails("1 May", text, text, text, text),
            damageReportingDetails = OvFietsTripDetailUiModel.DamageReportingDetails(false, false, false, text, false, text),
        )
        // Delegating to mutableStateOf lets the assignment inside the callback recompose the
        // screen with the sheet hidden.
        var state by mutableStateOf(OvFietsTripDetailViewModel.State(bottomSheetVisible = true))
        val closes = mutableListOf<String>()

        activity.setContent {
            NesTheme {
                OvFietsDetailScreen(
                    uiModel = uiModel,
                    interaction = OvFietsDetailInteraction(
                        damageReportingInteraction = DamageReportingInteraction(
                            onCloseClicked = {
                                closes += "close"
                                state = state.copy(bottomSheetVisible = false)
                            }
                        )
                    ),
                    state = state,
                )
            }
        }
        // Two seconds of looper time let the sheet appear, including any animation, before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // single throws if no clickable node, or more than one, carries the Close description. The
        // click action is invoked directly.
        activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).single { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains("Close")
        }.config[SemanticsActions.OnClick].action?.invoke()
        // Idling again lets the sheet's hiding run, which is when a repeated close would be
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("close"), closes)
    }

    /**
     * Searches depth first for the first view that implements ViewRootForTest. A child subtree
     * without a Compose root throws, and runCatching turns that into null so the search moves on
     * to the next child.
     */
    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        // Reached only when neither this view nor any of its descendants is a Compose root.
        error("No compose view in $this")
    }
}
