/*
 * A View bridge that renders the Compose TipsAndTricksWidget inside NesTheme, so that the
 * View-based card can embed it. @JvmOverloads generates the one- and two-argument constructors
 * that view inflation expects.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.ui.TipsAndTricksWidget
import nl.ns.nessie.theme.NesTheme

internal class TipsAndTricksView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AbstractComposeView(context, attributeSet) {

    @Composable
    override fun Content() {
        NesTheme {
            TipsAndTricksWidget()
        }
    }
}
