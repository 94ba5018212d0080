/*
 * Renders TicketsTabScreen in State.Ready with a ticket count of 2 and lambda5 as content; exposed
 * as lambda6.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.runtime.Composable

internal val ReadyStatePreviewLambda: @Composable () -> Unit = {
  TicketsTabScreen(state = State.Ready(ticketCount = 2), content = ComposableSingletons.lambda5)
}
