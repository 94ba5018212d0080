/*
 * Hosts the BtmDepartureTimeItem composable inside a classic Android view. Callers push data
 * through update, which swaps an observed state holder so Content recomposes; before the first
 * update only the theme wrapper is drawn. In the layout editor a test departure on a fixed epoch
 * clock fills the preview.
 */
package nl.ns.component.btm.departures

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.getTestBtmDepartureFromGivenClock
import nl.ns.nessie.theme.NesTheme

class BtmDepartureTimeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Backed by mutableStateOf, so each assignment triggers recomposition of Content.
     */
    private var state: State? by mutableStateOf(null)

    init {
        if (isInEditMode) {
            update(
                departureTime = getTestBtmDepartureFromGivenClock(
                    clock = Clock.fixed(Instant.EPOCH, ZoneId.systemDefault())
                ),
                showAbsoluteTime = false
            )
        }
    }

    @Composable
    override fun Content() {
        NesTheme {
            state?.let { state ->
                BtmDepartureTimeItem(departureTime = state.departureTime, showAbsoluteTime = state.showAbsoluteTime)
            }
        }
    }

    fun update(departureTime: BtmDepartureTime, showAbsoluteTime: Boolean) {
        state = State(departureTime, showAbsoluteTime)
        // The content description is set together with the state so accessibility services read
        // the same departure that is drawn.
        contentDescription = createDepartureTimeDescription(context = context, departureTime = departureTime)
    }

    private data class State(val departureTime: BtmDepartureTime, val showAbsoluteTime: Boolean)
}
