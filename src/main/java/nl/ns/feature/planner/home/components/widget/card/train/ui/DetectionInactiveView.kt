package nl.ns.feature.planner.home.components.widget.card.train.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.nessie.theme.NesTheme

/**
 * Hosts the inactive detection card inside a View layout, wrapped in the app theme.
 */
class DetectionInactiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AbstractComposeView(context, attrs) {

    /**
     * A plain field rather than Compose state, so setting it does not by itself trigger
     * recomposition; call update before the view is first composed.
     */
    private var interactions: DetectionInactiveInteractions? = null

    @Composable
    override fun Content() {
        NesTheme {
            DetectionInactive(interactions)
        }
    }

    /**
     * Sets the interaction callbacks for the stop showing and switch on actions
     *
     * @param interactions the callbacks to invoke on button presses
     */
    fun update(interactions: DetectionInactiveInteractions) {
        this.interactions = interactions
    }
}
