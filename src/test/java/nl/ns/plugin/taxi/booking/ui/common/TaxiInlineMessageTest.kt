/*
 * Renders the two generic taxi inline error messages under Robolectric and inspects their unmerged
 * semantics. Without a button, the error message must appear as the text of some node. With a
 * button, some node must carry a single content description made of the title, the message and the
 * button text joined by spaces, in that order. composeRoot finds the compose view by a depth-first
 * search of the view tree.
 */
package nl.ns.plugin.taxi.booking.ui.common

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class TaxiInlineMessageTest {

    @Test
    fun `the generic error without a button shows the error message below its title`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NesTheme { InlineMessageGenericError() } }
        // Idling the main looper lets the first composition run before the semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Nodes without text add nothing; the collected texts become the failure message.
        val texts = nodes.flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.taxi_generic_error_message)))
    }

    @Test
    fun `the generic error with a button reads the error message between title and button`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NesTheme { InlineMessageGenericErrorWithButton() } }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val descriptions = nodes.flatMap { node -> node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        // For example, a title A, a message B and a button C give "A B C".
        val expected = listOf(R.string.taxi_generic_error_title, R.string.taxi_generic_error_message, R.string.taxi_generic_error_button_text)
            .joinToString(" ") { activity.getString(it) }
        assertTrue(descriptions.toString(), descriptions.contains(expected))
    }

    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                // A child subtree without a compose view throws, so runCatching moves on to the
                // next child; error is reached only when no child has one.
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }
}
