/*
 * Checks that CrowdednessAndPunctualityIndicatorView shows a punctuality value as percent text.
 * The view is set as the activity's content and given 87, then the main looper is idled. Its
 * compose child is found among its direct children, and the merged text nodes are searched for
 * "87%".
 */
package nl.ns.feature.train.details.views.route.leg.detail

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class CrowdednessAndPunctualityIndicatorViewTest {

    @Test
    fun `a punctuality passed to the view is shown as a percentage`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CrowdednessAndPunctualityIndicatorView(activity)
        activity.setContentView(view)

        view.showPunctuality(87)
        shadowOf(Looper.getMainLooper()).idle()

        // single requires exactly one direct child to be a compose root. A compose root nested
        // deeper would not be found here.
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ViewRootForTest>().single()
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // An input of 87 must appear as "87%", with no space between the number and the sign.
        assertTrue(texts.toString(), "87%" in texts)
    }
}
