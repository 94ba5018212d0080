/*
 * Embeds MivaTecAlerts in a classic Android view: update writes Compose state, and Content reads
 * it, so the bars recompose after each update.
 */
package nl.ns.component.planner.alert

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class MivaTecAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    private val alerts: MutableState<List<Alert>> = mutableStateOf(emptyList())

    @Composable
    override fun Content() {
        MivaTecAlerts(alerts = alerts.value)
    }

    fun update(alerts: List<Alert>?) {
        // A null list is stored as empty, which renders nothing.
        this.alerts.value = alerts ?: emptyList()
    }
}
