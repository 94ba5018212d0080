/*
 * Hosts Compose content inside a classic Android View so that view-based layouts can show a crowd
 * forecast or a punctuality badge. The setters write into Compose snapshot state, which recomposes
 * Content with the new values.
 */
package nl.ns.feature.train.details.views.route.leg.detail

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

import nl.ns.nessie.components.rush.NesRushStatus
import nl.ns.nessie.theme.NesTheme

class CrowdednessAndPunctualityIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    /**
     * Both values start null, so nothing renders until a setter runs. Neither setter clears the
     * other, and once a rush status is set it wins over punctuality.
     */
    private var rushStatus: NesRushStatus? by mutableStateOf(null)
    private var punctuality: Int? by mutableStateOf(null)

    fun showCrowdForecast(status: NesRushStatus) {
        rushStatus = status
    }

    fun showPunctuality(punctuality: Int) {
        this.punctuality = punctuality
    }

    @Composable
    override fun Content() {
        NesTheme {
            showRushOrPunctualityIndicator(rushStatus, punctuality)
        }
    }
}
