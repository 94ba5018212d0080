/*
 * Renders NesCreditcard in a Robolectric activity and types into it through the semantics SetText
 * action, recording every value passed to onValueChange. The main looper is idled after setContent
 * and after each input, so composition and callbacks run before anything is read. `composeRoot`
 * walks the view tree to the compose root, whose semantics owner yields the text field node. The
 * caller never feeds a value back, so the field stays empty between inputs.
 */
package nl.ns.nessie.components.form

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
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
class NesCreditcardTest {

    @Test
    fun typedNumberReachesCallerAsDigitsOnlyAndTooLongInputIsDropped() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val received = mutableListOf<String>()

        activity.setContent {
            NesTheme {
                NesCreditcard(value = "", onValueChange = { received += it })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Unmerged nodes are searched so the node that carries the SetText action itself is found.
        val field = activity.window.decorView.composeRoot().semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .first { SemanticsActions.SetText in it.config }
        val setText = field.config[SemanticsActions.SetText].action!!
        // Only the digits reach the caller: "4111 22-3x" arrives as "4111223".
        setText(AnnotatedString("4111 22-3x"))
        shadowOf(Looper.getMainLooper()).idle()
        // Seventeen digits are rejected as a whole, so this input adds nothing to `received`.
        setText(AnnotatedString("41112222333344445"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("4111223"), received)
    }

    /**
     * Depth-first search. runCatching turns a child subtree's "No compose view" error into null so
     * the search moves on to the next child, and the error is raised only when no branch has a
     * compose root.
     */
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
