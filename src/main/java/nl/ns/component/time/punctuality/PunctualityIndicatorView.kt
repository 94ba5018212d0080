/*
 * Wraps PunctualityIndicator in a classic Android View so XML layouts and view code can host it.
 * The delay is held in Compose state, and writing to it through update makes Content recompose
 * with the new color.
 */
package nl.ns.component.time.punctuality

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.time.Duration
import nl.ns.nessie.theme.NesTheme

public class PunctualityIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Starts at zero, so the dot shows the on-time color until update is called.
     */
    private val delay: MutableState<Duration> = mutableStateOf(Duration.ZERO)

    @Composable
    override fun Content() {
        NesTheme {
            PunctualityIndicator(
                delay = delay.value,
                canceled = false,
            )
        }
    }

    public fun update(delay: Duration) {
        this.delay.value = delay
    }
}
