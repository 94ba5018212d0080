/*
 * Hosts a Compose detection widget inside an ordinary Android View hierarchy and wraps it in
 * NesTheme, while callers supply its click handlers through update.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.nessie.theme.NesTheme

class DetectionNewWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    /**
     * This is a plain field rather than Compose state, so Content reads it only when it composes,
     * and update should therefore run before composition.
     */
    private var interactions: DetectionNewWidgetViewInteractions? = null

    @Composable
    override fun Content() {
        NesTheme {
            composeDetectionNewWidget(interactions = interactions)
        }
    }

    fun update(interactions: DetectionNewWidgetViewInteractions) {
        this.interactions = interactions
    }
}
