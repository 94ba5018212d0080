/*
 * Forwards only press-start interactions to the search callback; releases, cancels and any other
 * interaction types are ignored.
 */
package nl.ns.feature.disruptions.upcoming.elements

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class PressCallbackCollector(private val onSearchClick: () -> Unit) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Press) onSearchClick()
    }
}
