/*
 * Renders TicketsTabScreen in State.Loading with lambda7 as its content; exposed as lambda8.
 */
package nl.ns.feature.tickets.tab

import androidx.compose.runtime.Composable

internal val LoadingStatePreviewLambda: @Composable () -> Unit = {
  TicketsTabScreen(state = State.Loading, content = ComposableSingletons.lambda7)
}
