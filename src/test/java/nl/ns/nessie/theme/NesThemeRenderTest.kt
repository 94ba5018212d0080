/*
 * Renders small Compose screens in a Robolectric ComponentActivity on a 360 by 640 dp screen and
 * checks what the Nes theme gives them. Each test sets content and idles the main looper so
 * composition and layout run. It then reads either the semantics tree, found by the composeRoot
 * search over the window's views, or colors captured in onTextLayout callbacks. The captured
 * colors are compared with the light or dark core color tokens.
 */
package nl.ns.nessie.theme

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.tokens.coreColorTokensDark
import nl.ns.nessie.fundamentals.tokens.coreColorTokensLight
import nl.ns.nessie.typography.NesText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NesThemeRenderTest {

    @Test
    fun screenShowsTopAppBarHeadingAndTextInThemeColors() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Both colors start as Unspecified, so a layout callback that never ran shows up as a
        // mismatch with the token colors.
        var headingColor = Color.Unspecified
        var bodyColor = Color.Unspecified
        // Starts false, so the later assertTrue only passes if the theme's options were read
        // inside the content and report light mode.
        var isLight = false

        activity.setContent {
            NesTheme(darkTheme = false) {
                // Read inside NesTheme, so LocalNesOptions.current is the value this theme
                // provides and not whatever is in place outside it.
                isLight = LocalNesOptions.current.isLight
                Column(Modifier.fillMaxSize()) {
                    NesTextTopAppBar(title = "My trips")
                    NesHeading(text = "Today")
                    NesText(
                        text = "No trips planned",
                        style = NesTokens.typography.bodyDefault,
                        onTextLayout = { bodyColor = it.layoutInput.style.color },
                    )
                    // headingColor is filled from this text's layout, so it holds the color passed
                    // through the color argument, not the color of the NesHeading above.
                    NesText(
                        text = "Subtle note",
                        color = NesTokens.colors.contentTextSubtle,
                        onTextLayout = { headingColor = it.layoutInput.style.color },
                    )
                }
            }
        }
        // Runs the work queued on the main looper, so composition, layout and the onTextLayout
        // callbacks have all happened before anything is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Without merging every node stays separate, so the app bar title, the heading and both
        // texts each keep their own Text property.
        val nodes = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Keys are a node's texts joined with ", ". Every node without text maps to the empty key,
        // and a repeated key keeps the last node, so only distinct texts work as lookups.
        val texts = nodes.associate { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text } to node
        }
        assertTrue(texts.keys.containsAll(listOf("My trips", "Today", "No trips planned", "Subtle note")))
        assertTrue(SemanticsProperties.Heading in texts.getValue("Today").config)
        assertFalse(SemanticsProperties.Heading in texts.getValue("No trips planned").config)
        assertTrue(isLight)
        assertEquals(coreColorTokensLight.contentTextDefault, bodyColor)
        assertEquals(coreColorTokensLight.contentTextSubtle, headingColor)
    }

    @Test
    fun darkThemeGivesTextTheDarkDefaultColor() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var bodyColor = Color.Unspecified

        activity.setContent {
            NesTheme(darkTheme = true) {
                NesText(text = "Night", onTextLayout = { bodyColor = it.layoutInput.style.color })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(coreColorTokensDark.contentTextDefault, bodyColor)
    }

    /**
     * Searches depth first from this view and returns the first ViewRootForTest, which the Compose
     * view hosting setContent is. It throws when no view in the subtree is one.
     */
    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                getChildAt(index).composeRootOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }

    /**
     * runCatching turns a child subtree with no Compose root into null, so the loop above goes on
     * to the next sibling instead of failing.
     */
    private fun View.composeRootOrNull(): ViewRootForTest? =
        runCatching { composeRoot() }.getOrNull()
}
