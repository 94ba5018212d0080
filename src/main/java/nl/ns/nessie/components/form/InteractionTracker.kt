/*
 * Collects an Interaction flow into a snapshot-state list of the press and drag interactions still
 * in progress.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

internal class InteractionTracker(private val list: SnapshotStateList<Interaction>) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // Press and drag Start add themselves, while Release, Cancel and Stop remove the Press or
        // Start they reference; removing one not in the list changes nothing, and other types are
        // ignored.
        when (interaction) {
            is PressInteraction.Press -> list.add(interaction)
            is PressInteraction.Cancel -> list.remove(interaction.press)
            is PressInteraction.Release -> list.remove(interaction.press)
            is DragInteraction.Cancel -> list.remove(interaction.start)
            is DragInteraction.Start -> list.add(interaction)
            is DragInteraction.Stop -> list.remove(interaction.start)
        }
    }
}
