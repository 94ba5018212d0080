/*
 * Renders ReviewAndPaymentContent from a fixture screen in a Robolectric ComponentActivity. It
 * finds the required terms checkbox in the Compose semantics tree and fires its click action
 * directly. Each callback records a tag plus its Boolean argument, so the check covers which
 * handler runs and with what value.
 */
package nl.ns.feature.buytickets.ui.payment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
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
class ReviewAndPaymentContentTest {

    @Test
    fun `tapping the unchecked terms row asks to check the terms and leaves the newsletter alone`() {
        // Each entry holds the handler name and its argument, for example "terms true".
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme {
                ReviewAndPaymentContent(
                    state = ReviewAndPaymentViewModel.State(screen = TEST_REVIEW_AND_PAYMENT_SCREEN),
                    reviewAndPaymentInteraction = ReviewAndPaymentInteraction(
                        onTermsAndConditionsCheckboxClicked = { clicks += "terms $it" },
                        onNewsLetterCheckboxClicked = { clicks += "newsletter $it" },
                    ),
                )
            }
        }
        // Runs the pending composition and layout before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findComposeRoot(activity.window.decorView)!!
        // The checkbox role narrows the search to the two checkboxes. "Required" in the
        // description is what separates the terms row from the newsletter row.
        val termsRow = root.semanticsOwner.rootSemanticsNode.all().first {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox &&
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Required") == true
        }
        // Invoking OnClick runs the row's toggle handler synchronously.
        termsRow.config[SemanticsActions.OnClick].action!!.invoke()

        // The row starts unchecked, so the callback receives the new state, true. No newsletter
        // entry may appear.
        assertEquals(listOf("terms true"), clicks)
    }

    /**
     * Pre-order flattening of the semantics tree, with each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Returns the first ViewRootForTest found depth-first under the decor view, or null.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findComposeRoot(view.getChildAt(it)) }
        else -> null
    }
}
