/*
 * Shows an NS Go card by passing the state and the card's interaction to NSGoCardView.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import androidx.compose.runtime.Composable

@Composable
internal fun NSGoCardContent(card: NSGoCard, state: NSGoCardViewModel.State) {
    NSGoCardView(state = state, interaction = card.interaction)
}
