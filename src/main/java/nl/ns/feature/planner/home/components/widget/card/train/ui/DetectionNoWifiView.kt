package nl.ns.feature.planner.home.components.widget.card.train.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.nessie.theme.NesTheme

/**
 * Android view that hosts the composable no-wifi card so it can be placed in a View-based layout.
 */
internal class DetectionNoWifiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(
    context,
    attrs
) {
    /**
     * Stays null until update is called, and a null value is passed to DetectionNoWifi as is.
     */
    private var interactions: DetectionNoWifiInteractions? = null

    @Composable
    override fun Content() {
        NesTheme {
            DetectionNoWifi(interactions = interactions)
        }
    }

    fun update(interactions: DetectionNoWifiInteractions) {
        this.interactions = interactions
    }
}
