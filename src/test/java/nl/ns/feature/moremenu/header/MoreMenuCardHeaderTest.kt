package nl.ns.feature.moremenu.header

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class MoreMenuCardHeaderTest {

    @Test
    fun `a logged out header offers a login that raises the login event`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<CardHeaderClickEvent>()

        activity.setContent {
            NesTheme {
                MoreMenuCardHeader(
                    state = CardHeaderState.LoggedOut,
                    interaction = object : MoreMenuCardHeaderInteraction {
                        override fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent) {
                            events += cardHeaderClickEvent
                        }
                    },
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val loginButton = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains("Log in")
            }
        loginButton.config[SemanticsActions.OnClick].action?.invoke()

        assertEquals(listOf(CardHeaderClickEvent.Login), events)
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
