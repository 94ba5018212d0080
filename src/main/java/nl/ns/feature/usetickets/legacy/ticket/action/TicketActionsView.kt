/*
 * Renders a vertical list of tappable rows, one per TicketAction, in the order the list gives
 * them. Each action goes through TicketActionUiModel.from, and its label is resolved to a string
 * before being handed to the private row composable. That row draws a list item with the action's
 * icon and a trailing chevron. Clicks report back the original action rather than the UI model, so
 * the caller decides what each action does.
 */
package nl.ns.feature.usetickets.legacy.ticket.action

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun TicketActionsView(
    actions: List<TicketAction>,
    modifier: Modifier = Modifier,
    onClick: (TicketAction) -> Unit
) {
    // With an empty list nothing is emitted at all, so the passed modifier and any spacing it
    // carries are not applied either.
    if (actions.isNotEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            actions.forEach { ticketAction ->
                val ticketActionUiModel = TicketActionUiModel.from(ticketAction)
                // The click lambda captures ticketAction for this iteration, so each row reports
                // its own action.
                TicketActionListItem(
                    leadingIconResId = ticketActionUiModel.leadingIconResId,
                    label = ticketActionUiModel.label.resolve(),
                    onClick = { onClick(ticketAction) },
                )
            }
        }
    }
}

@Composable
private fun TicketActionListItem(
    @DrawableRes leadingIconResId: Int,
    label: String,
    onClick: () -> Unit
) {
    // The 56dp minimum keeps every row at least that tall even for short labels, and clickable
    // makes the whole item the tap target.
    NesListItem(
        label = label,
        modifier = Modifier
            .defaultMinSize(minHeight = 56.dp)
            .clickable(onClick = { onClick() }),
        startIcon = leadingIconResId,
        endIcon = R.drawable.ic_nes_32x32_chevron_right,
    )
}

@PreviewDayNight
@Composable
fun TicketActionsFullExample() {
    NesTheme {
        TicketActionsView(
            actions = listOf(
                TicketAction.PLAN_TRIP,
                TicketAction.SHARE,
                TicketAction.REFUND,
                TicketAction.CUSTOMER_SERVICE,
                TicketAction.TERMS_AND_CONDITIONS,
                TicketAction.DELETE_TICKET,
            ),
            onClick = {},
        )
    }
}
