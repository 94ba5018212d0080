/*
 * Records in-progress press and drag interactions in a snapshot-state list like
 * InteractionTracker, and its different branch order has no effect because each branch matches a
 * distinct class.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

internal class InteractionTrackerAlt(
    private val list: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // An end event removes the start it wraps, so a repeated end for the same start leaves the
        // list unchanged.
        when (interaction) {
            is PressInteraction.Press -> list.add(interaction)
            is PressInteraction.Release -> list.remove(interaction.press)
            is PressInteraction.Cancel -> list.remove(interaction.press)
            is DragInteraction.Start -> list.add(interaction)
            is DragInteraction.Stop -> list.remove(interaction.start)
            is DragInteraction.Cancel -> list.remove(interaction.start)
        }
    }
}
