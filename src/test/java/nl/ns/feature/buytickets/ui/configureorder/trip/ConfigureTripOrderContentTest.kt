/*
 * Renders ConfigureTripOrderContent with a loaded price in a Robolectric ComponentActivity, then
 * presses its order button through the Compose semantics tree rather than by touch. There is no
 * Compose test rule, so the test looks for the ViewRootForTest in the view hierarchy, flattens its
 * semantics nodes, and calls the button's OnClick action directly. Each handler writes its own tag
 * into a list, so a wrong handler or a doubled call both show up in the final comparison.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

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
import androidx.compose.ui.semantics.getOrNull
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScreenState
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_SCREEN
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigureTripOrderContentTest {

    @Test
    fun `order button in the footer reaches the order handler, not the retry handler`() {
        // Tags are stored in call order; the expected single-element list catches both a retry
        // call and a second order call.
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // setContent after setup() attaches a ComposeView to the activity's window, which is where
        // findComposeRoot finds it.
        activity.setContent {
            NesTheme {
                ConfigureTripOrderContent(
                    content = ConfigureTripOrderViewModel.State.Content(
                        screen = TEST_CONFIGURE_TRIP_ORDER_SCREEN,
                        isReturnDateLoading = false,
                        isTariffSectionLoading = false,
                        configureOrderScreenState = ConfigureOrderScreenState.PriceLoaded,
                    ),
                    event = null,
                    interaction = ConfigureTripOrderInteraction(
                        onOrderButtonClicked = { clicks += "order" },
                        onRetryButtonClicked = { clicks += "retry" },
                    ),
                )
            }
        }
        // Idling the main looper runs the pending composition and layout, so semantics are
        // complete before they are searched.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findComposeRoot(activity.window.decorView)!!
        // A node qualifies only if it has both a description containing "Order" and a click
        // action, which skips label-only nodes. first throws NoSuchElementException if there is no
        // such node.
        val orderButton = root.semanticsOwner.rootSemanticsNode.all().first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Order") == true &&
                it.config.contains(SemanticsActions.OnClick)
        }
        // OnClick holds a nullable AccessibilityAction. Invoking it runs the click lambda at once
        // on this thread.
        orderButton.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf("order"), clicks)
    }

    /**
     * Depth-first pre-order: the node itself comes first, then each child's subtree in child
     * order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Recurses through child views and returns the first ViewRootForTest in depth-first order, or
     * null if the hierarchy has none.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findComposeRoot(view.getChildAt(it)) }
        else -> null
    }
}
