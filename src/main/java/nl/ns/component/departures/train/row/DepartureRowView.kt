/*
 * Hosts the Compose departure row inside a classic Android View so View-based screens can show it.
 * All row inputs sit in one snapshot state; update swaps in a new State, and Content reads it
 * inside NesTheme, so each change recomposes the row. Before the first update, the row has no
 * time, no click listener and a no-op time callback.
 */
package nl.ns.component.departures.train.row

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.nessie.theme.NesTheme

public class DepartureRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Placeholder values let Content compose before update is first called.
     */
    private val state = mutableStateOf(
        State(
            time = null,
            showRelativeTimes = false,
            isLastItem = false,
            onDepartureItemClickListener = null,
            onTimeClickListener = {},
        ),
    )

    @Composable
    override fun Content() {
        NesTheme {
            DepartureListItem(
                time = state.value.time,
                isHighlighted = state.value.showRelativeTimes,
                isLast = state.value.isLastItem,
                listener = state.value.onDepartureItemClickListener,
                onTimeClickListener = state.value.onTimeClickListener,
            )
        }
    }

    public fun update(
        time: DepartureTime,
        showRelativeTimes: Boolean,
        isLastItem: Boolean,
        onClickDepartureTime: OnDepartureItemClickListener,
        onTimeClickListener: () -> Unit,
    ) {
        // The default structural equality policy skips recomposition when the new State equals the
        // current one.
        this.state.value = State(time, showRelativeTimes, isLastItem, onClickDepartureTime, onTimeClickListener)
    }

    /**
     * The fields are read-only, so a change only reaches Compose by assigning a new instance to
     * state.
     */
    private data class State(
        val time: DepartureTime?,
        val showRelativeTimes: Boolean,
        val isLastItem: Boolean,
        val onDepartureItemClickListener: OnDepartureItemClickListener?,
        val onTimeClickListener: () -> Unit,
    )
}
