package nl.ns.feature.login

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
import nl.ns.nessie.theme.NesTheme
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
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class WebLoginScreenTest {

    private val clicks = mutableListOf<Any>()

    private val interaction = object : WebLoginScreenInteraction {
        override fun onAccountTypeClick(accountType: WebLoginAccountType) { clicks += accountType }
        override fun onLoginButtonClick() { clicks += "login" }
        override fun onCDCPilotClick() {}
        override fun onHelpMessageButtonClick(helpMessage: HelpMessage) {}
        override fun onCloseClick() {}
    }

    @Test
    fun `account type and login taps reach the interaction, and login is disabled while loading`() {
        val root = showScreen(isLoading = false)
        root.clickText("Go account")
        root.clickText("Continue")
        assertEquals(listOf(WebLoginAccountType.Business.NSGo, "login"), clicks)
        assertFalse(root.isDisabled("Continue"))

        assertTrue(showScreen(isLoading = true).isDisabled("Continue"))
    }

    private fun showScreen(isLoading: Boolean): ViewRootForTest {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme { WebLoginScreen(isLoading = isLoading, interaction = interaction) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView.composeRoot()
    }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    private fun ViewRootForTest.clickable(text: String): SemanticsNode =
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node -> SemanticsActions.OnClick in node.config && text in node.labels() }

    private fun ViewRootForTest.isDisabled(text: String): Boolean =
        SemanticsProperties.Disabled in clickable(text).config

    private fun ViewRootForTest.clickText(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action?.invoke()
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
