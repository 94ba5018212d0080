/*
 * Types initials into the first passenger's field of PersonalInfoContent, rendered in a
 * Robolectric ComponentActivity, and checks what reaches the view model callback. The field is
 * found through the Compose semantics tree by its description and SetText action. The text is then
 * set in one go, and the recorded Passenger values show how the input was normalised.
 */
package nl.ns.feature.buytickets.ui.personalinfo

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
import androidx.compose.ui.text.AnnotatedString
import nl.ns.lib.buytickets.domain.model.Passenger
import nl.ns.lib.buytickets.domain.model.TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT
import nl.ns.nessie.theme.NesTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalInfoContentTest {

    /**
     * Typing launches the field's bring-into-view on Compose's UI dispatcher; it runs before the sandbox resets the
     * main looper, whose dropped message would otherwise leave that dispatcher waiting for good in every later test.
     */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `initials typed with dots and spaces reach the view model as upper case letters`() {
        // Every Passenger handed to the initials callback is kept, so extra or missing updates
        // show in the final list.
        val updates = mutableListOf<Passenger>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme {
                // Only the initials callback is given; the interaction's other handlers are left
                // out.
                PersonalInfoContent(
                    state = PersonalInfoViewModel.State(screen = TEST_PERSONAL_INFO_SCREEN_NO_USER_INPUT),
                    scrollEvent = null,
                    interaction = PersonalInfoInteraction(onPassengerInitialsUpdated = { updates += it }),
                )
            }
        }
        // Runs the first composition so the field exists in the semantics tree.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findComposeRoot(activity.window.decorView)!!
        // The description ties the match to passenger 1, and requiring SetText picks the editable
        // node rather than its label.
        val initialsField = root.semanticsOwner.rootSemanticsNode.all().first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Initials of passenger 1") == true &&
                it.config.contains(SemanticsActions.SetText)
        }
        // SetText delivers the whole string at once, as a paste would, so the field's filtering
        // handles "j.a. b" in a single update.
        initialsField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("j.a. b"))

        // Trace: "j.a. b" loses its dots and space and is upper-cased, giving exactly one update
        // with initials "JAB".
        assertEquals(listOf("JAB"), updates.map { it.initials.value })
    }

    /**
     * Pre-order list of the node and all its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Depth-first search of the view hierarchy for the Compose root; null when there is none.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findComposeRoot(view.getChildAt(it)) }
        else -> null
    }
}
